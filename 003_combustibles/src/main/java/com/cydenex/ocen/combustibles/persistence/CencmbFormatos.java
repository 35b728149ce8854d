/*
 * Maps one row of table CENCMB_FORMATOS onto an object that keeps, for each column, a value, a
 * null flag and a modified flag. Setters mark columns as modified, so insert and update write only
 * those columns, while insertAll writes every column. OPTIMIST_LOCK acts as a row version: inserts
 * store 1, update moves it to the next value and matches the old one in its WHERE clause, and
 * delete also matches it, so a stale object gets a GcgcCorruptedRegisterException instead of a
 * silent write. Static methods read one row by key, or build SELECT, COUNT, SUM, MAX and MIN
 * queries from caller-supplied WHERE text, filling objects through loadResultSet. newId takes the
 * next key from a database sequence, on a given connection or on one borrowed from Pool.
 */
package com.cydenex.ocen.combustibles.persistence;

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
import java.util.Vector;

public class CencmbFormatos {

	/**
	 * Placeholder order here is the order insertAll binds in: six data columns, then OPTIMIST_LOCK
	 * as the seventh.
	 */
	private static final String SQL_INSERT_ALL =
		 "INSERT INTO CENCMB_FORMATOS" + 
		 "(N_FORMATO,N_USUARIO,FEC_HOR_ACT,N_EMPRESA,NOM_FORMATO,COD_PERIODICIDAD,OPTIMIST_LOCK) " + 
		 "VALUES(?,?,?,?,?,?,?)";
	/**
	 * The row is removed only when both the key and the version held by this object still match
	 * the stored row.
	 */
	private static final String SQL_DELETE =
		 "DELETE FROM CENCMB_FORMATOS WHERE N_FORMATO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ =
		 "SELECT * FROM CENCMB_FORMATOS WHERE N_FORMATO=?";
	
	/* Class fields */
	private long nFormato;
	/**
	 * Every column follows the same pattern: a value, a Null flag that starts true and a Modified
	 * flag that starts false. Null decides whether SQL NULL is bound; Modified decides whether
	 * insert and update include the column at all.
	 */
	private boolean nFormatoNull = true;
	private boolean nFormatoModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nEmpresa;
	private boolean nEmpresaNull = true;
	private boolean nEmpresaModified = false;
	private String nomFormato;
	private boolean nomFormatoNull = true;
	private boolean nomFormatoModified = false;
	private String codPeriodicidad;
	private boolean codPeriodicidadNull = true;
	private boolean codPeriodicidadModified = false;
	
	/* Methods */
	public long getNFormato() {
		return nFormato;
	}
	/**
	 * The setter also marks the key as modified. update binds this same field in its WHERE clause,
	 * so once the key is changed, update targets the row that has the new number, not the row that
	 * was read.
	 */
	public void setNFormato(long _nFormato) {
		this.nFormato = _nFormato;
		this.nFormatoModified = true;
		this.nFormatoNull = false;
	}
	/**
	 * The primitive is reset to 0, so getNFormato returns 0 for a null key; only isNullNFormato
	 * tells a null apart from a real 0.
	 */
	public void setNullNFormato() {
		this.nFormato = 0;
		this.nFormatoModified = true;
		this.nFormatoNull = true;
	}
	/**
	 * Delegates to sumByCriteria with the column name fixed, so the caller supplies only the WHERE
	 * text.
	 */
	public static double sumNFormato(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_FORMATO");
	}
	public boolean isNullNFormato() {
		return this.nFormatoNull;
	}
	public long getNUsuario() {
		return nUsuario;
	}
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}
	public void setNullNUsuario() {
		this.nUsuario = 0;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}
	public Date getFecHorAct() {
		return fecHorAct;
	}
	/**
	 * The null flag follows whatever SimpleDateWithoutTime returns, so a null result is written as
	 * SQL NULL. setFecHorActExtended stores the Date exactly as given. Both paths are later bound
	 * as a Timestamp built from getTime, so any time part kept in the Date reaches the column.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct==null;
	}
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct==null;
	}
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}
	public long getOptimistLock() {
		return optimistLock;
	}
	/**
	 * insert, insertAll and update never check optimistLockModified; they bind the version
	 * themselves. A value set here matters only as the expected version in the WHERE clause of
	 * update and delete.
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
	public long getNEmpresa() {
		return nEmpresa;
	}
	public void setNEmpresa(long _nEmpresa) {
		this.nEmpresa = _nEmpresa;
		this.nEmpresaModified = true;
		this.nEmpresaNull = false;
	}
	public void setNullNEmpresa() {
		this.nEmpresa = 0;
		this.nEmpresaModified = true;
		this.nEmpresaNull = true;
	}
	public static double sumNEmpresa(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_EMPRESA");
	}
	public boolean isNullNEmpresa() {
		return this.nEmpresaNull;
	}
	/**
	 * Both null and the literal text "null" come back as "", so callers must use isNullNomFormato
	 * to detect a real null. The same mapping applies in getCodPeriodicidad.
	 */
	public String getNomFormato() {
		if (this.nomFormato == null)
			return "";
		else if (this.nomFormato.equals("null"))
			return "";
		else
			return this.nomFormato;
	}
	public void setNomFormato(String _nomFormato) {
		this.nomFormato = _nomFormato;
		this.nomFormatoModified = true;
		this.nomFormatoNull = this.nomFormato==null;
	}
	public void setNullNomFormato() {
		this.nomFormato = null;
		this.nomFormatoModified = true;
		this.nomFormatoNull = true;
	}
	public boolean isNullNomFormato() {
		return this.nomFormatoNull;
	}
	public String getCodPeriodicidad() {
		if (this.codPeriodicidad == null)
			return "";
		else if (this.codPeriodicidad.equals("null"))
			return "";
		else
			return this.codPeriodicidad;
	}
	public void setCodPeriodicidad(String _codPeriodicidad) {
		this.codPeriodicidad = _codPeriodicidad;
		this.codPeriodicidadModified = true;
		this.codPeriodicidadNull = this.codPeriodicidad==null;
	}
	public void setNullCodPeriodicidad() {
		this.codPeriodicidad = null;
		this.codPeriodicidadModified = true;
		this.codPeriodicidadNull = true;
	}
	public boolean isNullCodPeriodicidad() {
		return this.codPeriodicidadNull;
	}

	/**
	 * The copy is built through the setters, so every column of the copy is marked modified
	 * whatever the source's flags were. A later insert or update on the copy therefore writes all
	 * columns. The date goes through setFecHorAct, not the Extended variant. String values pass
	 * through their getters, so a stored "null" text is copied as "".
	 */
	public CencmbFormatos copy() {
		CencmbFormatos newObj = new CencmbFormatos();
		if (this.nFormatoNull)
			newObj.setNullNFormato();
		else
			newObj.setNFormato(this.getNFormato());
		if (this.nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(this.getNUsuario());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(this.getFecHorAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(this.getOptimistLock());
		if (this.nEmpresaNull)
			newObj.setNullNEmpresa();
		else
			newObj.setNEmpresa(this.getNEmpresa());
		if (this.nomFormatoNull)
			newObj.setNullNomFormato();
		else
			newObj.setNomFormato(this.getNomFormato());
		if (this.codPeriodicidadNull)
			newObj.setNullCodPeriodicidad();
		else
			newObj.setCodPeriodicidad(this.getCodPeriodicidad());
		return newObj;
	}

	/**
	 * Builds the column list and the placeholder list from the modified flags only, and binds
	 * values in the same fixed order so the indexes line up. Example: with only nFormato and
	 * nomFormato modified, the statement lists N_FORMATO, NOM_FORMATO and OPTIMIST_LOCK with three
	 * placeholders bound at indexes 1, 2 and 3.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(99);
		StringBuffer strValues = new StringBuffer(21);
		// The separator starts as a space and becomes a comma after the first column, so neither
		// list begins with a comma.
		char cFirstTime = ' ';
		if (nFormatoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_FORMATO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (nEmpresaModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_EMPRESA"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (nomFormatoModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NOM_FORMATO"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		if (codPeriodicidadModified) {
			strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_PERIODICIDAD"); strColumns.append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally, so the lists are never empty even when no
		// column was modified.
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// The 39 is a capacity hint for the fixed INSERT text around the two lists; StringBuffer
		// grows if the hint is too small.
		StringBuffer strSentence = new StringBuffer(39+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_FORMATOS("); strSentence.append(strColumns); strSentence.append(") VALUES (");
		strSentence.append(strValues); strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (nFormatoModified) {
				if (nFormatoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nFormato);
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (nEmpresaModified) {
				if (nEmpresaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nEmpresa);
				iIndex++;
			}
			if (nomFormatoModified) {
				if (nomFormatoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, nomFormato);
				iIndex++;
			}
			if (codPeriodicidadModified) {
				if (codPeriodicidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, codPeriodicidad);
				iIndex++;
			}
			// A new row always starts at version 1. The object is updated to match before
			// executeUpdate runs, so a later update or delete looks for version 1.
			ps.setLong(iIndex, 1); this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * Unlike insert, every column is bound whatever its modified flag, and null columns are sent
	 * as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (nFormatoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nFormato);
			iIndex++;
			if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario);
			iIndex++;
			if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (nEmpresaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nEmpresa);
			iIndex++;
			if (nomFormatoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, nomFormato);
			iIndex++;
			if (codPeriodicidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, codPeriodicidad);
			iIndex++;
			ps.setLong(iIndex, 1); this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	 * The SET list holds the modified columns plus OPTIMIST_LOCK. When no column is modified, no
	 * statement is run and true is returned.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(113);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (nFormatoModified) {
			strSet.append(cFirstTime); strSet.append("N_FORMATO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioModified) {
			strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nEmpresaModified) {
			strSet.append(cFirstTime); strSet.append("N_EMPRESA"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nomFormatoModified) {
			strSet.append(cFirstTime); strSet.append("NOM_FORMATO"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPeriodicidadModified) {
			strSet.append(cFirstTime); strSet.append("COD_PERIODICIDAD"); strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// The version column is added even when nothing else changed, but the statement is only
		// executed if hasColumnToUpdate is true.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(65+strSet.length());
			strSentence.append("UPDATE CENCMB_FORMATOS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_FORMATO=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex = 1;

			try {
				ps = _connection.prepareStatement(strSentence.toString());

				if (nFormatoModified) {
					if (nFormatoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else ps.setLong(iIndex, nFormato);
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else ps.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
					else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nEmpresaModified) {
					if (nEmpresaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
					else ps.setLong(iIndex, nEmpresa);
					iIndex++;
				}
				if (nomFormatoModified) {
					if (nomFormatoNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else ps.setString(iIndex, nomFormato);
					iIndex++;
				}
				if (codPeriodicidadModified) {
					if (codPeriodicidadNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
					else ps.setString(iIndex, codPeriodicidad);
					iIndex++;
				}
				// Versions cycle from 1 to 99: 5 becomes 6, 99 becomes 1, and any stored value of
				// 99 or more also becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock); iIndex++;
				// The WHERE values are the current key and the version this object last saw. If
				// another writer has moved the version, no row matches and the exception below is
				// raised.
				ps.setLong(iIndex, nFormato); iIndex++;
				ps.setLong(iIndex, optimistLock);

				if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FORMATOS");
			} finally {
				if (ps != null) ps.close();
			}
			// The new version is stored only after a successful update. On an exception the object
			// keeps its old version and its modified flags.
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Matches on both key and version. A missing row or a changed version causes the same
	 * exception; its message says "updated" even here.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException  {
			PreparedStatement ps = null;
			int iIndex = 1;

			try {
				ps = _connection.prepareStatement(SQL_DELETE);

				ps.setLong(iIndex, nFormato); iIndex++;
				ps.setLong(iIndex, optimistLock);

				if (ps.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_FORMATOS");
				} finally {
						if (ps != null) ps.close();
					}
			return true;
	}

	/**
	 * Returns null when no row has the key. A returned object is new, so all its modified flags
	 * are false, and a later update sends only the columns set after the read.
	 */
	public static CencmbFormatos read(Connection _connection, long _nFormato) throws SQLException {
		CencmbFormatos refCencmbFormatos = new CencmbFormatos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nFormato); iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbFormatos.loadResultSet(rs);
		} else {
			refCencmbFormatos = null;
		}
		// Closing the statement also closes the ResultSet it produced, as JDBC requires.
		ps.close();
		return refCencmbFormatos;
	}

	/**
	 * Columns are read by name. Each wasNull call must come straight after its getter because it
	 * reports on the last value read. Modified flags are left untouched, so pending changes on
	 * this object stay marked after a load.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nFormato = _rs.getLong("N_FORMATO");
		nFormatoNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// getDate is called twice, and the following wasNull reports on the second call. The value
		// is copied into a new java.sql.Date.
		if (_rs.getDate("FEC_HOR_ACT")!=null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nEmpresa = _rs.getLong("N_EMPRESA");
		nEmpresaNull = _rs.wasNull();
		nomFormato = _rs.getString("NOM_FORMATO");
		nomFormatoNull = _rs.wasNull();
		codPeriodicidad = _rs.getString("COD_PERIODICIDAD");
		codPeriodicidadNull = _rs.wasNull();
	}

	/**
	 * The WHERE and ORDER BY text is put into the SQL as given. Blank or null arguments leave the
	 * clause out, and an empty Vector is returned when no rows match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_FORMATOS ";

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length() > 0))
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCencmbFormatoses = new Vector();
		while (ls_rs.next()) {
			CencmbFormatos myCencmbFormatos = new CencmbFormatos();

			myCencmbFormatos.loadResultSet(ls_rs);
			myCencmbFormatoses.addElement(myCencmbFormatos);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbFormatoses;
	}

	/**
	 * COUNT(*) always returns exactly one row, even for an empty match, so the result of next() is
	 * not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FORMATOS ";
		long ll_recordCount = 0;

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows gives SQL NULL, which getDouble returns as 0.0. So a filter that matches
	 * nothing yields 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FORMATOS ";
		double ld_sumatory = 0;

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * The function name and column are joined into the SQL text. BigDecimal results become Double
	 * and Timestamp results become java.sql.Date; other types are returned as the driver gives
	 * them. The result is null when no row is returned or the aggregate is NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_FORMATOS ";
		Object obj_result = null;

		if ((_where != null) && (_where.trim().length() > 0))
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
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
	 * Takes NEXTVAL from the CENCMB_SEQ_FORMATOS sequence through DUAL and sets it as the key,
	 * which marks N_FORMATO as modified for the next insert. If no row is returned, the key is
	 * left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT " + "CENCMB_SEQ_FORMATOS.NEXTVAL" +  " FROM DUAL");
			if (rs.next())
				this.setNFormato(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}
	/**
	 * Borrows a connection from Pool and hands it back in the finally block, so it is returned
	 * even when the sequence query fails.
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
