/*
 * Maps one row of table CENMAN_EM_AC_MTO_ADMIN to an object and runs its JDBC inserts, updates,
 * deletes, reads, searches and aggregate queries. Each setter records two bits for its field: one
 * in __flagsMod, marking the field as changed, and one in __flagsNul, marking it as SQL NULL.
 * insert and update build their statements from the changed bits only and bind either values or
 * NULLs according to the null bits; afterwards they clear the changed bits, and loadResultSet also
 * clears them after filling the fields from a row. OPTIMIST_LOCK is written as 1 on insert,
 * advanced on each update and checked in the WHERE clause of update and delete, and both throw
 * GcgcCorruptedRegisterException when no row matches.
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

public class CenmanEmAcMtoAdmin {
	
	/**
	 * Primary key; besides being a column, it is bound in the WHERE clause of update and delete.
	 */
	private long idAccionMto;
	private Date createDate;
	private Date updateDate;
	private String updateUser;
	private String updateProgram;
	/**
	 * Version counter for optimistic locking: insert writes 1, update cycles it through 1..99, and
	 * update and delete require the stored value to equal it.
	 */
	private long optimistLock;
	private double impTotal;
	private String observaciones;
	private double numHorasTotal;
	private long numPersonasTotal;

	/**
	 * The column order here fixes the parameter order bound in insertAll, with OPTIMIST_LOCK as
	 * the tenth and last placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENMAN_EM_AC_MTO_ADMIN("
			+ "ID_ACCION_MTO,CREATE_DATE,UPDATE_DATE,UPDATE_USER,"
			+ "UPDATE_PROGRAM,IMP_TOTAL,OBSERVACIONES,NUM_HORAS_TOTAL,"
			+ "NUM_PERSONAS_TOTAL,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Removes the row only if its stored lock still equals this object's optimistLock.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENMAN_EM_AC_MTO_ADMIN WHERE "
			+ "ID_ACCION_MTO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENMAN_EM_AC_MTO_ADMIN"
			+ " WHERE ID_ACCION_MTO=?";
	
	
	/**
	 * Bit mask of fields that are currently SQL NULL, one bit per field: 1 idAccionMto, 2
	 * createDate, 4 updateDate, 8 updateUser, 16 updateProgram, 32 optimistLock, 64 impTotal, 128
	 * observaciones, 256 numHorasTotal, 512 numPersonasTotal. Starting at -1 sets every bit, so a
	 * new object treats every field as NULL until a setter or loadResultSet clears that field's
	 * bit.
	 */
	private short __flagsNul = -1;
	/**
	 * Bit mask of fields changed since the last insert, update or load, using the same bit per
	 * field as __flagsNul; starting at 0 means nothing is pending.
	 */
	private short __flagsMod = 0;
	
	public long getIdAccionMto() {
		return idAccionMto;
	}
	
	/**
	 * Primitive setters always clear the field's null bit, here bit 1 through mask 0xfffe; the
	 * compound &= narrows the int result back to short, so a starting -1 becomes -2.
	 */
	public void setIdAccionMto(long _idAccionMto) {
		idAccionMto = _idAccionMto;
		__flagsMod |= 1;
		__flagsNul &= 0xfffe;
	}
	
	/**
	 * The field is zeroed, but only the null bit makes insert and update bind SQL NULL instead of
	 * 0.
	 */
	public void setNullIdAccionMto() {
		idAccionMto = 0;
		__flagsMod |= 1;
		__flagsNul |= 1;
	}

	/**
	 * Returns the sum of the column over the rows matching _where, as a double whatever the column
	 * type.
	 */
	public static double sumIdAccionMto(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ACCION_MTO");
	}
	
	public boolean isNullIdAccionMto() {
		return (__flagsNul & 1) != 0;
	}
	
	public Date getCreateDate() {
		return createDate;
	}
	
	/**
	 * The argument passes through SQLLanguageHelper.simpleDateWithoutTime before it is stored,
	 * while setCreateDateExtended stores it as given; the null bit follows the stored result, so a
	 * null argument marks the field NULL.
	 */
	public void setCreateDate(Date _createDate) {
		createDate = SQLLanguageHelper.simpleDateWithoutTime(_createDate);
		__flagsMod |= 2;
		// The conditional expression yields an int, so each branch needs an explicit short cast,
		// which the compound assignments elsewhere do not.
		__flagsNul = createDate == null ? (short) (__flagsNul | 2)
				: (short) (__flagsNul & 0xfffd);
	}
	
	public void setCreateDateExtended(Date _createDate) {
		createDate = _createDate;
		__flagsMod |= 2;
		__flagsNul = createDate == null ? (short) (__flagsNul | 2)
				: (short) (__flagsNul & 0xfffd);
	}
	
	public void setNullCreateDate() {
		createDate = null;
		__flagsMod |= 2;
		__flagsNul |= 2;
	}
	
	public boolean isNullCreateDate() {
		return (__flagsNul & 2) != 0;
	}
	
	public Date getUpdateDate() {
		return updateDate;
	}
	
	public void setUpdateDate(Date _updateDate) {
		updateDate = SQLLanguageHelper.simpleDateWithoutTime(_updateDate);
		__flagsMod |= 4;
		__flagsNul = updateDate == null ? (short) (__flagsNul | 4)
				: (short) (__flagsNul & 0xfffb);
	}
	
	public void setUpdateDateExtended(Date _updateDate) {
		updateDate = _updateDate;
		__flagsMod |= 4;
		__flagsNul = updateDate == null ? (short) (__flagsNul | 4)
				: (short) (__flagsNul & 0xfffb);
	}
	
	public void setNullUpdateDate() {
		updateDate = null;
		__flagsMod |= 4;
		__flagsNul |= 4;
	}
	
	public boolean isNullUpdateDate() {
		return (__flagsNul & 4) != 0;
	}
	
	/**
	 * Returns an empty string both for a Java null and for the literal text "null", so
	 * isNullUpdateUser is the way to test for SQL NULL.
	 */
	public String getUpdateUser() {
		if (updateUser == null) {
			return "";
		} else {
			if(updateUser.equals("null")) return "";
			return updateUser;
		}
	}
	
	/**
	 * Reference setters derive the null bit from the argument: null sets bit 8 and any other value
	 * clears it.
	 */
	public void setUpdateUser(String _updateUser) {
		updateUser = _updateUser;
		__flagsMod |= 8;
		__flagsNul = updateUser == null ? (short) (__flagsNul | 8) : (short) (__flagsNul & 0xfff7);
	}
	
	public void setNullUpdateUser() {
		updateUser = null;
		__flagsMod |= 8;
		__flagsNul |= 8;
	}

	public boolean isNullUpdateUser() {
		return (__flagsNul & 8) != 0;
	}
	
	public String getUpdateProgram() {
		if (updateProgram == null) {
			return "";
		} else {
			if(updateProgram.equals("null")) return "";
			return updateProgram;
		}
	}
	
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		__flagsMod |= 16;
		__flagsNul = updateProgram == null ? (short) (__flagsNul | 16) : (short) (__flagsNul & 0xffef);
	}
	
	public void setNullUpdateProgram() {
		updateProgram = null;
		__flagsMod |= 16;
		__flagsNul |= 16;
	}

	public boolean isNullUpdateProgram() {
		return (__flagsNul & 16) != 0;
	}
	
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * Setting the lock by hand marks bit 32 as changed, but insert and update never test that bit;
	 * they always write OPTIMIST_LOCK themselves.
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		__flagsMod |= 32;
		__flagsNul &= 0xffdf;
	}
	
	public void setNullOptimistLock() {
		optimistLock = 0;
		__flagsMod |= 32;
		__flagsNul |= 32;
	}
	
	public static double sumOptimistLock(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return (__flagsNul & 32) != 0;
	}
	
	public double getImpTotal() {
		return impTotal;
	}
	
	public void setImpTotal(double _impTotal) {
		impTotal = _impTotal;
		__flagsMod |= 64;
		__flagsNul &= 0xffbf;
	}
	
	public void setNullImpTotal() {
		impTotal = 0;
		__flagsMod |= 64;
		__flagsNul |= 64;
	}
	
	public static double sumImpTotal(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "IMP_TOTAL");
	}

	public boolean isNullImpTotal() {
		return (__flagsNul & 64) != 0;
	}
	
	public String getObservaciones() {
		if (observaciones == null) {
			return "";
		} else {
			if(observaciones.equals("null")) return "";
			return observaciones;
		}
	}
	
	public void setObservaciones(String _observaciones) {
		observaciones = _observaciones;
		__flagsMod |= 128;
		__flagsNul = observaciones == null ? (short) (__flagsNul | 128) : (short) (__flagsNul & 0xff7f);
	}
	
	public void setNullObservaciones() {
		observaciones = null;
		__flagsMod |= 128;
		__flagsNul |= 128;
	}

	public boolean isNullObservaciones() {
		return (__flagsNul & 128) != 0;
	}
	
	public double getNumHorasTotal() {
		return numHorasTotal;
	}
	
	public void setNumHorasTotal(double _numHorasTotal) {
		numHorasTotal = _numHorasTotal;
		__flagsMod |= 256;
		__flagsNul &= 0xfeff;
	}
	
	public void setNullNumHorasTotal() {
		numHorasTotal = 0;
		__flagsMod |= 256;
		__flagsNul |= 256;
	}
	
	public static double sumNumHorasTotal(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_HORAS_TOTAL");
	}

	public boolean isNullNumHorasTotal() {
		return (__flagsNul & 256) != 0;
	}
	
	public long getNumPersonasTotal() {
		return numPersonasTotal;
	}
	
	public void setNumPersonasTotal(long _numPersonasTotal) {
		numPersonasTotal = _numPersonasTotal;
		__flagsMod |= 512;
		__flagsNul &= 0xfdff;
	}
	
	public void setNullNumPersonasTotal() {
		numPersonasTotal = 0;
		__flagsMod |= 512;
		__flagsNul |= 512;
	}
	
	public static double sumNumPersonasTotal(Connection _connection,
			String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_PERSONAS_TOTAL");
	}

	public boolean isNullNumPersonasTotal() {
		return (__flagsNul & 512) != 0;
	}
	
	
	/**
	 * Builds a fresh object through the setters, so every field of the copy is marked changed and
	 * an insert of it writes all columns. Non-null strings are read through the getters, so a
	 * stored "null" text becomes "", and dates go through setCreateDate and setUpdateDate rather
	 * than the Extended variants.
	 */
	public CenmanEmAcMtoAdmin copy(){
		CenmanEmAcMtoAdmin newObj = new CenmanEmAcMtoAdmin();
		if((__flagsNul & 1) != 0)
			newObj.setNullIdAccionMto();
		else
			newObj.setIdAccionMto(getIdAccionMto());
		if((__flagsNul & 2) != 0)
			newObj.setNullCreateDate();
		else
			newObj.setCreateDate(getCreateDate());
		if((__flagsNul & 4) != 0)
			newObj.setNullUpdateDate();
		else
			newObj.setUpdateDate(getUpdateDate());
		if((__flagsNul & 8) != 0)
			newObj.setNullUpdateUser();
		else
			newObj.setUpdateUser(getUpdateUser());
		if((__flagsNul & 16) != 0)
			newObj.setNullUpdateProgram();
		else
			newObj.setUpdateProgram(getUpdateProgram());
		if((__flagsNul & 32) != 0)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if((__flagsNul & 64) != 0)
			newObj.setNullImpTotal();
		else
			newObj.setImpTotal(getImpTotal());
		if((__flagsNul & 128) != 0)
			newObj.setNullObservaciones();
		else
			newObj.setObservaciones(getObservaciones());
		if((__flagsNul & 256) != 0)
			newObj.setNullNumHorasTotal();
		else
			newObj.setNumHorasTotal(getNumHorasTotal());
		if((__flagsNul & 512) != 0)
			newObj.setNullNumPersonasTotal();
		else
			newObj.setNumPersonasTotal(getNumPersonasTotal());
		return newObj;
	}
	
	/**
	 * Clears bits 1 through 512 of __flagsMod one at a time and leaves the null bits untouched.
	 */
	protected void resetModifiedFlags(){
		__flagsMod &= 0xfffe;
		__flagsMod &= 0xfffd;
		__flagsMod &= 0xfffb;
		__flagsMod &= 0xfff7;
		__flagsMod &= 0xffef;
		__flagsMod &= 0xffdf;
		__flagsMod &= 0xffbf;
		__flagsMod &= 0xff7f;
		__flagsMod &= 0xfeff;
		__flagsMod &= 0xfdff;
	}
	
	/**
	 * Marks all ten fields as changed; delete calls this so that a later insert of the same object
	 * writes every column.
	 */
	protected void setModifiedFlags(){
		__flagsMod |= 1;
		__flagsMod |= 2;
		__flagsMod |= 4;
		__flagsMod |= 8;
		__flagsMod |= 16;
		__flagsMod |= 32;
		__flagsMod |= 64;
		__flagsMod |= 128;
		__flagsMod |= 256;
		__flagsMod |= 512;
	}
	
	/**
	 * Example: after setIdAccionMto(7) and setImpTotal(2.5) on a new object, the columns are
	 * "ID_ACCION_MTO","IMP_TOTAL","OPTIMIST_LOCK", the values are ?,?,? and the binds are 7, 2.5
	 * and 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(158);
		StringBuffer strValues = new StringBuffer(30);
		// Separator written before each column: a space for the first and a comma after that, so
		// the list never starts with a comma.
		char cFirstTime = ' ';

		if ((__flagsMod & 1) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("ID_ACCION_MTO").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 2) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("CREATE_DATE").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 4) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_DATE").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 8) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_USER").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 16) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("UPDATE_PROGRAM").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// Bit 32 (OPTIMIST_LOCK) has no block here; the lock column is appended unconditionally
		// below, so it is always last.
		if ((__flagsMod & 64) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("IMP_TOTAL").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 128) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("OBSERVACIONES").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 256) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("NUM_HORAS_TOTAL").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if ((__flagsMod & 512) != 0) {
			strColumns.append(cFirstTime);
			strColumns.append('\"').append("NUM_PERSONAS_TOTAL").append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always inserted; if no other field was changed, cFirstTime is still a
		// space and the lock is the only column.
		strColumns.append(cFirstTime);
		strColumns.append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The 46 only presizes the buffer for the fixed text around the two lists.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENMAN_EM_AC_MTO_ADMIN(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Binding must test the flags in the same order as the column list above, because
			// iIndex advances only for the columns that were included.
			if ((__flagsMod & 1) != 0) {
				if ((__flagsNul & 1) != 0)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, idAccionMto);
				iIndex++;
			}
			if ((__flagsMod & 2) != 0) {
				// A non-null date is bound as a Timestamp built from its millisecond value, so any
				// time part it carries reaches the database.
				if ((__flagsNul & 2) != 0)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate
							.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 4) != 0) {
				if ((__flagsNul & 4) != 0)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(updateDate
							.getTime()));
				iIndex++;
			}
			if ((__flagsMod & 8) != 0) {
				if ((__flagsNul & 8) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateUser);
				iIndex++;
			}
			if ((__flagsMod & 16) != 0) {
				if ((__flagsNul & 16) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, updateProgram);
				iIndex++;
			}
			if ((__flagsMod & 64) != 0) {
				if ((__flagsNul & 64) != 0)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, impTotal);
				iIndex++;
			}
			if ((__flagsMod & 128) != 0) {
				if ((__flagsNul & 128) != 0)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, observaciones);
				iIndex++;
			}
			if ((__flagsMod & 256) != 0) {
				if ((__flagsNul & 256) != 0)
					ps.setNull(iIndex, Types.DOUBLE);
				else
					ps.setDouble(iIndex, numHorasTotal);
				iIndex++;
			}
			if ((__flagsMod & 512) != 0) {
				if ((__flagsNul & 512) != 0)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, numPersonasTotal);
				iIndex++;
			}
			// The lock placeholder comes last, so iIndex here equals the number of included
			// columns plus one.
			ps.setLong(iIndex, 1);
			// The in-memory lock becomes 1 before the statement runs; if executeUpdate throws, the
			// object keeps lock 1 and its changed bits, because resetModifiedFlags is reached only
			// after the try completes.
			setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Writes all ten columns in the order of SQL_INSERT_ALL, whatever the changed bits say; a
	 * field whose null bit is set is sent as SQL NULL, so on a fresh object every column except
	 * OPTIMIST_LOCK is NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if ((__flagsNul & 1) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, idAccionMto);
			iIndex++;
			// The non-null branch calls createDate.getTime(), which relies on the null bit being
			// set whenever createDate is null, as the setters, the setNull methods and
			// loadResultSet all keep it.
			if ((__flagsNul & 2) != 0)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(createDate
						.getTime()));
			iIndex++;
			if ((__flagsNul & 4) != 0)
				ps.setNull(iIndex, Types.DATE);
			else
				ps
						.setTimestamp(iIndex, new java.sql.Timestamp(updateDate
								.getTime()));
			iIndex++;
			if ((__flagsNul & 8) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateUser);
			iIndex++;
			if ((__flagsNul & 16) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, updateProgram);
			iIndex++;
			if ((__flagsNul & 64) != 0)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, impTotal);
			iIndex++;
			if ((__flagsNul & 128) != 0)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, observaciones);
			iIndex++;
			if ((__flagsNul & 256) != 0)
				ps.setNull(iIndex, Types.DOUBLE);
			else
				ps.setDouble(iIndex, numHorasTotal);
			iIndex++;
			if ((__flagsNul & 512) != 0)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, numPersonasTotal);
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
	 * Only changed columns plus OPTIMIST_LOCK appear in the SET list; if no column changed,
	 * nothing is sent and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(178);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		// Value the lock will take once the update succeeds.
		long lNextOptimistLock = 1;

		if ((__flagsMod & 1) != 0) {
			strSet.append(cFirstTime);
			strSet.append("ID_ACCION_MTO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 2) != 0) {
			strSet.append(cFirstTime);
			strSet.append("CREATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 4) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_DATE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 8) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_USER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 16) != 0) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 64) != 0) {
			strSet.append(cFirstTime);
			strSet.append("IMP_TOTAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 128) != 0) {
			strSet.append(cFirstTime);
			strSet.append("OBSERVACIONES").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 256) != 0) {
			strSet.append(cFirstTime);
			strSet.append("NUM_HORAS_TOTAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if ((__flagsMod & 512) != 0) {
			strSet.append(cFirstTime);
			strSet.append("NUM_PERSONAS_TOTAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK always ends the SET list, but changing only the lock does not trigger an
		// update, because hasColumnToUpdate is set only by the other nine fields.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			// The 76 presizes the buffer for the fixed UPDATE prefix and the WHERE suffix.
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE CENMAN_EM_AC_MTO_ADMIN SET ").append(strSet)
					.append(" WHERE ID_ACCION_MTO=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if ((__flagsMod & 1) != 0) {
					if ((__flagsNul & 1) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, idAccionMto);
					iIndex++;
				}
				if ((__flagsMod & 2) != 0) {
					if ((__flagsNul & 2) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								createDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 4) != 0) {
					if ((__flagsNul & 4) != 0)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(
								updateDate.getTime()));
					iIndex++;
				}
				if ((__flagsMod & 8) != 0) {
					if ((__flagsNul & 8) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateUser);
					iIndex++;
				}
				if ((__flagsMod & 16) != 0) {
					if ((__flagsNul & 16) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, updateProgram);
					iIndex++;
				}
				if ((__flagsMod & 64) != 0) {
					if ((__flagsNul & 64) != 0)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, impTotal);
					iIndex++;
				}
				if ((__flagsMod & 128) != 0) {
					if ((__flagsNul & 128) != 0)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, observaciones);
					iIndex++;
				}
				if ((__flagsMod & 256) != 0) {
					if ((__flagsNul & 256) != 0)
						psUpdate.setNull(iIndex, Types.DOUBLE);
					else
						psUpdate.setDouble(iIndex, numHorasTotal);
					iIndex++;
				}
				if ((__flagsMod & 512) != 0) {
					if ((__flagsNul & 512) != 0)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, numPersonasTotal);
					iIndex++;
				}

				// The lock cycles from 1 to 99: a stored 5 becomes 6, and 99 or anything higher
				// wraps to 1.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;

				// After the SET values come the new lock, then the key and the old lock for the
				// WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE clause uses the current idAccionMto, so when the key itself was
				// changed the row is matched by the new value.
				psUpdate.setLong(iIndex, idAccionMto);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with the expected lock, either because the
				// row is gone or because another update advanced the lock first.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_ADMIN");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// The new lock and the cleared bits are applied only after the row was written; on any
			// exception the object keeps its previous lock and changed bits.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Matches the row by key and lock only; the other fields play no part.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idAccionMto);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENMAN_EM_AC_MTO_ADMIN");
		} finally {
			if (ps != null) ps.close();
		}
		// Marks every field as changed so that the object, which no longer has a stored row, can
		// be inserted again with all its columns.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Returns null when no row has the key; otherwise it returns a loaded object with no changed
	 * bits.
	 */
	public static CenmanEmAcMtoAdmin read(Connection _connection, long _idAccionMto) throws SQLException {
		CenmanEmAcMtoAdmin refCenmanEmAcMtoAdmin = new CenmanEmAcMtoAdmin();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idAccionMto);
		iIndex++;
		rs = ps.executeQuery();
		if(rs.next()){
			refCenmanEmAcMtoAdmin.loadResultSet(rs);
		} else {
			refCenmanEmAcMtoAdmin = null;
		}
		// Under JDBC, closing the statement also closes its result set, so rs is not closed
		// separately.
		ps.close();
		return refCenmanEmAcMtoAdmin;
	}
	
	/**
	 * Reads every column by name from the cursor's current row without moving the cursor, which
	 * lets search and SQLIterator advance it themselves. Values are stored directly rather than
	 * through the setters, so dates skip simpleDateWithoutTime and no changed bits are set.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idAccionMto = _rs.getLong("ID_ACCION_MTO");
		// wasNull reports on the last get call, so each null bit has to be taken right after its
		// own column is read.
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 1)
				: (short) (__flagsNul & 0xfffe);

		// getDate is called twice when the value is non-null; wasNull then reports on the second
		// call, which gives the same answer.
		if (_rs.getDate("CREATE_DATE") != null) {
			createDate = new java.sql.Date(_rs.getDate("CREATE_DATE").getTime());
		} else {
			createDate = null;
		}
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 2)
				: (short) (__flagsNul & 0xfffd);

		if (_rs.getDate("UPDATE_DATE") != null) {
			updateDate = new java.sql.Date(_rs.getDate("UPDATE_DATE").getTime());
		} else {
			updateDate = null;
		}
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 4)
				: (short) (__flagsNul & 0xfffb);

		updateUser = _rs.getString("UPDATE_USER");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 8)
				: (short) (__flagsNul & 0xfff7);

		updateProgram = _rs.getString("UPDATE_PROGRAM");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 16)
				: (short) (__flagsNul & 0xffef);

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 32)
				: (short) (__flagsNul & 0xffdf);

		impTotal = _rs.getDouble("IMP_TOTAL");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 64)
				: (short) (__flagsNul & 0xffbf);

		observaciones = _rs.getString("OBSERVACIONES");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 128)
				: (short) (__flagsNul & 0xff7f);

		numHorasTotal = _rs.getDouble("NUM_HORAS_TOTAL");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 256)
				: (short) (__flagsNul & 0xfeff);

		numPersonasTotal = _rs.getLong("NUM_PERSONAS_TOTAL");
		__flagsNul = _rs.wasNull() ? (short) (__flagsNul | 512)
				: (short) (__flagsNul & 0xfdff);

		// A freshly loaded object matches its row, so a following update sends nothing until a
		// setter is called.
		resetModifiedFlags();
	}
	
	/**
	 * _where and _sort are placed into the SQL text as given, not as parameters, and a null or
	 * blank value drops its clause. An empty Vector is returned when no rows match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_ADMIN ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenmanEmAcMtoAdmines = new Vector();
		CenmanEmAcMtoAdmin myCenmanEmAcMtoAdmin;

		while (ls_rs.next()) {
			myCenmanEmAcMtoAdmin = new CenmanEmAcMtoAdmin();
			myCenmanEmAcMtoAdmin.loadResultSet(ls_rs);
			myCenmanEmAcMtoAdmines.addElement(myCenmanEmAcMtoAdmin);
		}
		ls_rs.close();
		myStatement.close();
		return myCenmanEmAcMtoAdmines;
	}
	
	/**
	 * The statement and result set stay open for the returned iterator; the caller releases them
	 * by calling its close.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENMAN_EM_AC_MTO_ADMIN ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenmanEmAcMtoAdmines = new SQLIterator(ls_rs);
		return itCenmanEmAcMtoAdmines;
	}
	
	/**
	 * COUNT(*) always yields exactly one row, so the unchecked next() lands on it.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENMAN_EM_AC_MTO_ADMIN ";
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
	 * SUM over no matching rows is SQL NULL, which getDouble returns as 0, so an empty match and a
	 * true zero sum give the same result.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENMAN_EM_AC_MTO_ADMIN ";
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
	 * A BigDecimal result becomes a Double and a Timestamp result becomes a java.sql.Date; any
	 * other type is returned as the driver gives it, and a NULL aggregate returns null.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENMAN_EM_AC_MTO_ADMIN ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal) obj_result)
						.doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result)
						.getTime());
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
	 * Takes the next value of sequence CENMAN_SEQ_EM_AC_MTO_ADMIN from the default generator and
	 * sets it as the key, marking the key changed and non-null so the next insert includes it.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdAccionMto(SequenceGeneratorManager.getInstance().getDefaultGenerator().
				getSequence("CENMAN_SEQ_EM_AC_MTO_ADMIN", getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection for the sequence call and returns it in finally, even when the
	 * call throws.
	 */
	public void newId() throws SQLException {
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
	 * Reads one row ahead: ne holds whether the cursor currently sits on a row that has not yet
	 * been returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * The first next() runs here, so for an empty result hasNext returns false from the start.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

	    /**
	     * Loads the current row and then advances, so the returned object is complete before the
	     * cursor moves; with no row left it throws NoSuchElementException.
	     */
	    public Object next() throws SQLException {
	        if (hasNext()) {
	            CenmanEmAcMtoAdmin myCenmanEmAcMtoAdmin = new CenmanEmAcMtoAdmin();
	            myCenmanEmAcMtoAdmin.loadResultSet(rs);
	            ne = rs.next();
	            return myCenmanEmAcMtoAdmin;
	        } else {
	            throw new NoSuchElementException();
	        }
	    }

	    /**
	     * Closes the statement that produced the rows, which under JDBC also closes rs; closing an
	     * already closed result set has no effect.
	     */
	    public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
	    }
	}
}
