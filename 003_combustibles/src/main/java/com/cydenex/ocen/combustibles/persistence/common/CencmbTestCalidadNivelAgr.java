/*
 * Maps one row of CENCMB_TEST_CALIDAD_NIVEL_AGR to an object and runs its SQL over a JDBC
 * Connection supplied by the caller. Each column is held as a value plus a null flag and a
 * modified flag. Setters raise those flags, and insert and update build their column lists from
 * the modified flags, binding parameters in the same fixed order as they append columns.
 * OPTIMIST_LOCK works as a version counter: inserts write 1, update and delete match on the held
 * value, and a zero-row result raises GcgcCorruptedRegisterException. Static helpers read, search,
 * count and aggregate rows, and newId fills the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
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
import java.util.Vector;

public class CencmbTestCalidadNivelAgr {
	/** COLUMN SENTENCES **/
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_TEST_CALIDAD_NIVEL_AGR(N_TEST_CALIDAD_NIVEL_AGR,N_USUARIO,FEC_HOR_ACT,N_DATOS_NIVEL_AGR,N_TEST_CALIDAD,COD_TIPO_TEST,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Both the key and the held lock must match, so a row whose lock has moved on since it was
	 * read is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_TEST_CALIDAD_NIVEL_AGR WHERE N_TEST_CALIDAD_NIVEL_AGR=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_TEST_CALIDAD_NIVEL_AGR WHERE N_TEST_CALIDAD_NIVEL_AGR=?";

	/** COLUMN FIELDS **/
	private long nTestCalidadNivelAgr;
	/**
	 * Each column has two flags. The Null flag starts true, so an unset column is bound as SQL
	 * NULL. The Modified flag starts false, so insert and update leave the column out until a
	 * setter runs.
	 */
	private boolean nTestCalidadNivelAgrNull = true;
	private boolean nTestCalidadNivelAgrModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nDatosNivelAgr;
	private boolean nDatosNivelAgrNull = true;
	private boolean nDatosNivelAgrModified = false;
	private long nTestCalidad;
	private boolean nTestCalidadNull = true;
	private boolean nTestCalidadModified = false;
	private String codTipoTest;
	private boolean codTipoTestNull = true;
	private boolean codTipoTestModified = false;

	public long getNTestCalidadNivelAgr() {
		return nTestCalidadNivelAgr;
	}

	/**
	 * Setting a value marks the column modified and non-null. The setNull variants zero the
	 * primitive but still mark it modified, so the column is then written as NULL.
	 */
	public void setNTestCalidadNivelAgr(long _nTestCalidadNivelAgr) {
		this.nTestCalidadNivelAgr = _nTestCalidadNivelAgr;
		nTestCalidadNivelAgrModified = true;
		nTestCalidadNivelAgrNull = false;
	}

	public void setNullNTestCalidadNivelAgr() {
		this.nTestCalidadNivelAgr = 0L;
		nTestCalidadNivelAgrModified = true;
		nTestCalidadNivelAgrNull = true;
	}

	/**
	 * Every static sum helper delegates to sumByCriteria with a fixed column name, and _where is
	 * appended as raw SQL text after WHERE.
	 */
	public static double sumNTestCalidadNivelAgr(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_TEST_CALIDAD_NIVEL_AGR");
	}

	public boolean isNullNTestCalidadNivelAgr() {
		return nTestCalidadNivelAgrNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		this.nUsuario = 0L;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns. If that is null, the column
	 * becomes null while still marked modified.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * Keeps the given Date as passed, without the helper used by setFecHorAct. A null argument
	 * marks the column null.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (this.fecHorAct == null);
	}

	public void setNullFecHorAct() {
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getNDatosNivelAgr() {
		return nDatosNivelAgr;
	}

	public void setNDatosNivelAgr(long _nDatosNivelAgr) {
		this.nDatosNivelAgr = _nDatosNivelAgr;
		nDatosNivelAgrModified = true;
		nDatosNivelAgrNull = false;
	}

	public void setNullNDatosNivelAgr() {
		this.nDatosNivelAgr = 0L;
		nDatosNivelAgrModified = true;
		nDatosNivelAgrNull = true;
	}

	public static double sumNDatosNivelAgr(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_DATOS_NIVEL_AGR");
	}

	public boolean isNullNDatosNivelAgr() {
		return nDatosNivelAgrNull;
	}

	public long getNTestCalidad() {
		return nTestCalidad;
	}

	public void setNTestCalidad(long _nTestCalidad) {
		this.nTestCalidad = _nTestCalidad;
		nTestCalidadModified = true;
		nTestCalidadNull = false;
	}

	public void setNullNTestCalidad() {
		this.nTestCalidad = 0L;
		nTestCalidadModified = true;
		nTestCalidadNull = true;
	}

	public static double sumNTestCalidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_TEST_CALIDAD");
	}

	public boolean isNullNTestCalidad() {
		return nTestCalidadNull;
	}

	/**
	 * Returns an empty string both for a null field and for the literal text "null", so this
	 * getter never returns null. Use isNullCodTipoTest to tell those cases apart.
	 */
	public String getCodTipoTest() {
		if (codTipoTest == null)
			return "";
		if (codTipoTest.equals("null"))
			return "";
		return codTipoTest;
	}

	/**
	 * Stores the argument as is, so the text "null" is kept here and written to the database even
	 * though the getter hides it.
	 */
	public void setCodTipoTest(String _codTipoTest) {
		this.codTipoTest = _codTipoTest;
		codTipoTestModified = true;
		codTipoTestNull = (this.codTipoTest == null);
	}

	public void setNullCodTipoTest() {
		this.codTipoTest = null;
		codTipoTestModified = true;
		codTipoTestNull = true;
	}

	public boolean isNullCodTipoTest() {
		return codTipoTestNull;
	}

	/**
	 * Builds the new instance through the public setters, so every column of the copy is marked
	 * modified, null ones included, and an insert of the copy lists them all. FEC_HOR_ACT passes
	 * through setFecHorAct and its helper, and COD_TIPO_TEST passes through getCodTipoTest, so a
	 * stored "null" string becomes an empty string in the copy.
	 */
	public CencmbTestCalidadNivelAgr copy() {
		CencmbTestCalidadNivelAgr newObj = new CencmbTestCalidadNivelAgr();

		// N_TEST_CALIDAD_NIVEL_AGR
		if (nTestCalidadNivelAgrNull) newObj.setNullNTestCalidadNivelAgr();
		else newObj.setNTestCalidadNivelAgr(getNTestCalidadNivelAgr());

		// N_USUARIO
		if (nUsuarioNull) newObj.setNullNUsuario();
		else newObj.setNUsuario(getNUsuario());

		// FEC_HOR_ACT
		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());

		// OPTIMIST_LOCK
		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		// N_DATOS_NIVEL_AGR
		if (nDatosNivelAgrNull) newObj.setNullNDatosNivelAgr();
		else newObj.setNDatosNivelAgr(getNDatosNivelAgr());

		// N_TEST_CALIDAD
		if (nTestCalidadNull) newObj.setNullNTestCalidad();
		else newObj.setNTestCalidad(getNTestCalidad());

		// COD_TIPO_TEST
		if (codTipoTestNull) newObj.setNullCodTipoTest();
		else newObj.setCodTipoTest(getCodTipoTest());

		return newObj;
	}

	/**
	 * Inserts only the columns whose modified flag is set, plus OPTIMIST_LOCK, which is always
	 * written as 1. For example, with only N_USUARIO and N_TEST_CALIDAD set, the statement lists (
	 * "N_USUARIO","N_TEST_CALIDAD","OPTIMIST_LOCK") with values ( ?,?,?). It returns true whenever
	 * no exception is thrown.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// create the query
		StringBuffer strColumns = new StringBuffer(122);
		StringBuffer strValues = new StringBuffer(21);
		// Separator placed before the next entry: a space before the first one and a comma after
		// that, so neither list needs trimming.
		char cFirstTime = ' ';
		if (nTestCalidadNivelAgrModified) {
			strColumns.append(cFirstTime).append('\"').append("N_TEST_CALIDAD_NIVEL_AGR").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime).append('\"').append("N_USUARIO").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('\"').append("FEC_HOR_ACT").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nDatosNivelAgrModified) {
			strColumns.append(cFirstTime).append('\"').append("N_DATOS_NIVEL_AGR").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nTestCalidadModified) {
			strColumns.append(cFirstTime).append('\"').append("N_TEST_CALIDAD").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTipoTestModified) {
			strColumns.append(cFirstTime).append('\"').append("COD_TIPO_TEST").append('\"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime).append('\"').append("OPTIMIST_LOCK").append('\"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// 53 is the length of the fixed text around the two lists, used only as the initial buffer
		// capacity.
		StringBuffer strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_TEST_CALIDAD_NIVEL_AGR(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		// do the insert
		PreparedStatement ps = null;
		// Parameters must be bound in the same order and under the same conditions as the columns
		// were appended above. Any mismatch shifts every later value into the wrong column.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nTestCalidadNivelAgrModified) {
				if (nTestCalidadNivelAgrNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nTestCalidadNivelAgr);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				// A non-null date is bound as a Timestamp built from its milliseconds, so any time
				// part held in fecHorAct is sent. A null is typed as DATE.
				if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nDatosNivelAgrModified) {
				if (nDatosNivelAgrNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nDatosNivelAgr);
				iIndex++;
			}
			if (nTestCalidadModified) {
				if (nTestCalidadNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nTestCalidad);
				iIndex++;
			}
			if (codTipoTestModified) {
				if (codTipoTestNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codTipoTest);
				iIndex++;
			}
			// The lock placeholder always comes last, and the object's lock is set to 1 to match
			// what the row receives.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * Writes all seven columns with the fixed SQL_INSERT_ALL, regardless of the modified flags.
	 * Columns never set go in as NULL because their null flags start true. The lock is written as
	 * 1 whatever optimistLock holds.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// do the insert
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nTestCalidadNivelAgrNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nTestCalidadNivelAgr);
			iIndex++;
			if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (nDatosNivelAgrNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nDatosNivelAgr);
			iIndex++;
			if (nTestCalidadNull) ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex, nTestCalidad);
			iIndex++;
			if (codTipoTestNull) ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex, codTipoTest);
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * Sets the modified columns and the next lock value on the row whose key and lock match the
	 * held values. If no column is modified, it returns true without running SQL and leaves the
	 * lock unchanged. On success the held lock advances; if zero rows are updated it throws and
	 * the held lock stays as it was.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// create the query
		StringBuffer strSet = new StringBuffer(136);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;
		if (nTestCalidadNivelAgrModified) {
			strSet.append(cFirstTime).append("N_TEST_CALIDAD_NIVEL_AGR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nDatosNivelAgrModified) {
			strSet.append(cFirstTime).append("N_DATOS_NIVEL_AGR").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nTestCalidadModified) {
			strSet.append(cFirstTime).append("N_TEST_CALIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTipoTestModified) {
			strSet.append(cFirstTime).append("COD_TIPO_TEST").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set but does not count toward hasColumnToUpdate, so calling
		// setOptimistLock alone does not cause an update.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (!hasColumnToUpdate) return true;
		StringBuffer strSentence = new StringBuffer(94 + strSet.length());
		strSentence.append("UPDATE CENCMB_TEST_CALIDAD_NIVEL_AGR SET ").append(strSet).append(" WHERE N_TEST_CALIDAD_NIVEL_AGR=? AND OPTIMIST_LOCK=?");
		// do the update
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (nTestCalidadNivelAgrModified) {
				if (nTestCalidadNivelAgrNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nTestCalidadNivelAgr);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nDatosNivelAgrModified) {
				if (nDatosNivelAgrNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nDatosNivelAgr);
				iIndex++;
			}
			if (nTestCalidadModified) {
				if (nTestCalidadNull) ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex, nTestCalidad);
				iIndex++;
			}
			if (codTipoTestModified) {
				if (codTipoTestNull) ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex, codTipoTest);
				iIndex++;
			}
			// the lock value wraps back to 1 after 99
			if (optimistLock < 99L) {
				// Example: a held lock of 5 sends 6, while 99 or anything above sends the starting
				// value of 1.
				lNextOptimistLock = optimistLock + 1;
			}
			ps.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// The WHERE key is the current nTestCalidadNivelAgr field, so if the key was changed
			// before update, the row matched is the one with the new key.
			ps.setLong(iIndex, nTestCalidadNivelAgr);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows means the key is absent or the row's lock differs from the held one.
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TEST_CALIDAD_NIVEL_AGR");
		} finally {
			if (ps != null) ps.close();
		}
		// Reached only after a successful update, so the object now carries the lock value the row
		// holds.
		setOptimistLock(lNextOptimistLock);
		return true;
	}

	/**
	 * Deletes by key and held lock, ignoring the other fields, and throws
	 * GcgcCorruptedRegisterException when zero rows are deleted. Key and lock are bound even when
	 * their null flags are set, which sends 0.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// delete the object
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nTestCalidadNivelAgr);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_TEST_CALIDAD_NIVEL_AGR");
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * Returns null when no row has the key. Otherwise it returns a loaded object whose modified
	 * flags are all false, so a later update sends only columns changed afterwards.
	 */
	public static CencmbTestCalidadNivelAgr read(Connection _connection, long _nTestCalidadNivelAgr) throws SQLException {
		CencmbTestCalidadNivelAgr refCencmbTestCalidadNivelAgr = new CencmbTestCalidadNivelAgr();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nTestCalidadNivelAgr);
		iIndex++;
		rs = ps.executeQuery();
		if (rs.next()) refCencmbTestCalidadNivelAgr.loadResultSet(rs);
		else refCencmbTestCalidadNivelAgr = null;
		ps.close();
		return refCencmbTestCalidadNivelAgr;
	}

	/**
	 * Reads every column by name and takes each null flag from wasNull right after the matching
	 * getter, so each getter and wasNull pair must stay adjacent. The modified flags are left
	 * untouched.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nTestCalidadNivelAgr = _rs.getLong("N_TEST_CALIDAD_NIVEL_AGR");
		nTestCalidadNivelAgrNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// The column is read twice, and a non-null value is copied into a new Date through its
		// milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		// wasNull here reports on the last getDate call for FEC_HOR_ACT.
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nDatosNivelAgr = _rs.getLong("N_DATOS_NIVEL_AGR");
		nDatosNivelAgrNull = _rs.wasNull();
		nTestCalidad = _rs.getLong("N_TEST_CALIDAD");
		nTestCalidadNull = _rs.wasNull();
		codTipoTest = _rs.getString("COD_TIPO_TEST");
		codTipoTestNull = _rs.wasNull();
	}

	/**
	 * _where and _sort are concatenated into the SQL text without binding, so they must already be
	 * valid SQL fragments; a null or blank value omits its clause. Returns a Vector of loaded
	 * objects, empty when no row matches.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Create the query
		String query = "SELECT * FROM CENCMB_TEST_CALIDAD_NIVEL_AGR ";
		// Adding the WHERE Clause;
		if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		// Adding the ORDER BY Clause;
		if (_sort != null && _sort.trim().length() > 0) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbTestCalidadNivelAgres = new Vector();
		// read the result set
		while (ls_rs.next()) {
			CencmbTestCalidadNivelAgr myCencmbTestCalidadNivelAgr = new CencmbTestCalidadNivelAgr();
			myCencmbTestCalidadNivelAgr.loadResultSet(ls_rs);
			myCencmbTestCalidadNivelAgres.addElement(myCencmbTestCalidadNivelAgr);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbTestCalidadNivelAgres;
	}

	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// Create the query
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_TEST_CALIDAD_NIVEL_AGR ";
		// Adding the WHERE Clause;
		if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// A COUNT(*) without grouping returns one row, which is why next is called once without
		// checking its result.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Create the query
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_TEST_CALIDAD_NIVEL_AGR ";
		// Adding the WHERE Clause;
		if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows, or over only nulls, is SQL NULL, which getDouble returns as 0.0. An
		// empty match and a real zero therefore look the same.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs the named aggregate on one column, with both names spliced into the SQL. BigDecimal
	 * results become Double and Timestamp results become java.sql.Date, while other types pass
	 * through unchanged. Returns null when no row comes back.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Create the query
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_TEST_CALIDAD_NIVEL_AGR ";
		// Adding the WHERE Clause;
		if (_where != null && _where.trim().length() > 0) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) obj_result = new Double (((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp) obj_result = new Date (((Timestamp)obj_result).getTime());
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
	 * Takes the next value of the CENCMB_SEQ_TEST_CALIDAD_NIVEL_ sequence from DUAL and stores it
	 * as the key, which marks it modified so insert includes it. If no row comes back, the key is
	 * left as it was.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_TEST_CALIDAD_NIVEL_.NEXTVAL FROM DUAL");
			if (rs.next()) setNTestCalidadNivelAgr(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool and returns it in finally, even when the sequence
	 * query fails.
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
