/*
 * Maps one row of table CENBDT_INDICADORES_VALIDA to an object that holds, for each column, a
 * value, a null flag and a modified flag, and moves it to and from the database over JDBC. Setters
 * mark columns as modified; insert and update write only those columns and then clear the flags,
 * while insertAll writes every column. OPTIMIST_LOCK works as a version number: inserts set it to
 * 1, updates and deletes must match the loaded value in their WHERE clause, and updates advance
 * it. FICHERO is stored in two steps: the row first gets an empty Oracle BLOB, then insertBlob
 * locks that row and streams the bytes into it. Static helpers read by id, search with WHERE and
 * ORDER BY text supplied by the caller, count, sum, take MIN or MAX, and draw new ids from a
 * sequence.
 */
package com.cydenex.ocen.bdi.persistence;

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

public class CenbdtIndicadoresValida {
	//Members
	private long idIndValida;
	/**
	 * Each column uses the same three fields: the value, a Null flag that starts true so a fresh
	 * object reads as all-null, and a Modified flag that starts false. insert and update consult
	 * the Modified flags to decide which columns appear in the SQL. They consult the Null flags to
	 * choose between setNull and a real bind.
	 */
	private boolean idIndValidaNull = true;
	private boolean idIndValidaModified = false;
	private String codTecValida;
	private boolean codTecValidaNull = true;
	private boolean codTecValidaModified = false;
	private Date fechaPeriodoValida;
	private boolean fechaPeriodoValidaNull = true;
	private boolean fechaPeriodoValidaModified = false;
	private String codUsuValida;
	private boolean codUsuValidaNull = true;
	private boolean codUsuValidaModified = false;
	private Date fechaHorUsuValida;
	private boolean fechaHorUsuValidaNull = true;
	private boolean fechaHorUsuValidaModified = false;
	private byte[] fichero;
	private boolean ficheroNull = true;
	private boolean ficheroModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private String nombreFichero;
	private boolean nombreFicheroNull = true;
	private boolean nombreFicheroModified = false;

	//Methods
	public long getIdIndValida() { return idIndValida; }
	/**
	 * The long setters always clear the null flag. setNullIdIndValida stores 0 and sets the flag,
	 * so getIdIndValida returns 0 for both a real 0 and a null; isNullIdIndValida tells them
	 * apart.
	 */
	public void setIdIndValida(long _idIndValida) { idIndValida = _idIndValida; idIndValidaModified = true; idIndValidaNull = false; }
	public void setNullIdIndValida() { idIndValida = 0; idIndValidaModified = true; idIndValidaNull = true; }
	/**
	 * Static helper over the whole table, not this instance. It delegates to sumByCriteria with
	 * the column name, so the same WHERE rules and the 0.0 result for no matching rows apply.
	 */
	public static double sumIdIndValida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_IND_VALIDA");
	}
	public boolean isNullIdIndValida() { return idIndValidaNull; }
	/**
	 * Returns "" when the field is Java null and also when it holds the four-letter text "null".
	 * Callers that must tell these apart from a real empty string have to check
	 * isNullCodTecValida.
	 */
	public String getCodTecValida() { if (codTecValida == null) { return ""; } if (codTecValida.equals("null")) { return ""; } return codTecValida; }
	public void setCodTecValida(String _codTecValida) { codTecValida = _codTecValida; codTecValidaModified = true; codTecValidaNull = (codTecValida == null); }
	public void setNullCodTecValida() { codTecValida = null; codTecValidaModified = true; codTecValidaNull = true; }
	public boolean isNullCodTecValida() { return codTecValidaNull; }
	public Date getFechaPeriodoValida() { return fechaPeriodoValida; }
	/**
	 * The plain setter routes the date through SQLLanguageHelper.simpleDateWithoutTime before
	 * storing it. The Extended variant below stores the given date unchanged. The null flag
	 * follows whatever value ends up stored.
	 */
	public void setFechaPeriodoValida(Date _fechaPeriodoValida) { fechaPeriodoValida = SQLLanguageHelper.simpleDateWithoutTime(_fechaPeriodoValida); fechaPeriodoValidaModified = true; fechaPeriodoValidaNull = (fechaPeriodoValida == null); }
	public void setFechaPeriodoValidaExtended(Date _fechaPeriodoValida) { fechaPeriodoValida = _fechaPeriodoValida; fechaPeriodoValidaModified = true; fechaPeriodoValidaNull = (fechaPeriodoValida == null); }
	public void setNullFechaPeriodoValida() { fechaPeriodoValida = null; fechaPeriodoValidaModified = true; fechaPeriodoValidaNull = true; }
	public boolean isNullFechaPeriodoValida() { return fechaPeriodoValidaNull; }
	public String getCodUsuValida() { if (codUsuValida == null) { return ""; } if (codUsuValida.equals("null")) { return ""; } return codUsuValida; }
	public void setCodUsuValida(String _codUsuValida) { codUsuValida = _codUsuValida; codUsuValidaModified = true; codUsuValidaNull = (codUsuValida == null); }
	public void setNullCodUsuValida() { codUsuValida = null; codUsuValidaModified = true; codUsuValidaNull = true; }
	public boolean isNullCodUsuValida() { return codUsuValidaNull; }
	public Date getFechaHorUsuValida() { return fechaHorUsuValida; }
	public void setFechaHorUsuValida(Date _fechaHorUsuValida) { fechaHorUsuValida = SQLLanguageHelper.simpleDateWithoutTime(_fechaHorUsuValida); fechaHorUsuValidaModified = true; fechaHorUsuValidaNull = (fechaHorUsuValida == null); }
	public void setFechaHorUsuValidaExtended(Date _fechaHorUsuValida) { fechaHorUsuValida = _fechaHorUsuValida; fechaHorUsuValidaModified = true; fechaHorUsuValidaNull = (fechaHorUsuValida == null); }
	public void setNullFechaHorUsuValida() { fechaHorUsuValida = null; fechaHorUsuValidaModified = true; fechaHorUsuValidaNull = true; }
	public boolean isNullFechaHorUsuValida() { return fechaHorUsuValidaNull; }
	public byte[] getFichero() { return fichero; }
	/**
	 * Stores the caller's array reference, so later changes to that array show up in what insert
	 * or update writes. copy() is where the bytes are duplicated.
	 */
	public void setFichero(byte[] _fichero) { fichero = _fichero; ficheroModified = true; ficheroNull = (fichero == null); }
	public void setNullFichero() { fichero = null; ficheroModified = true; ficheroNull = true; }
	public boolean isNullFichero() { return ficheroNull; }
	public Date getFecHorAct() { return fecHorAct; }
	/**
	 * Unlike the two date fields above, both setters for this field store the date exactly as
	 * given.
	 */
	public void setFecHorAct(Date _fecHorAct) { fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = (fecHorAct == null); }
	public void setFecHorActExtended(Date _fecHorAct) { fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = (fecHorAct == null); }
	public void setNullFecHorAct() { fecHorAct = null; fecHorActModified = true; fecHorActNull = true; }
	public boolean isNullFecHorAct() { return fecHorActNull; }
	public String getCodUsuarioAct() { if (codUsuarioAct == null) { return ""; } if (codUsuarioAct.equals("null")) { return ""; } return codUsuarioAct; }
	public void setCodUsuarioAct(String _codUsuarioAct) { codUsuarioAct = _codUsuarioAct; codUsuarioActModified = true; codUsuarioActNull = (codUsuarioAct == null); }
	public void setNullCodUsuarioAct() { codUsuarioAct = null; codUsuarioActModified = true; codUsuarioActNull = true; }
	public boolean isNullCodUsuarioAct() { return codUsuarioActNull; }
	public long getOptimistLock() { return optimistLock; }
	/**
	 * Marks the lock as modified, but insert, insertAll and update never bind this value directly.
	 * Inserts always write 1, and update writes the next value while matching the current one.
	 */
	public void setOptimistLock(long _optimistLock) { optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false; }
	public void setNullOptimistLock() { optimistLock = 0; optimistLockModified = true; optimistLockNull = true; }
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock() { return optimistLockNull; }
	public String getNombreFichero() { if (nombreFichero == null) { return ""; } if (nombreFichero.equals("null")) { return ""; } return nombreFichero; }
	public void setNombreFichero(String _nombreFichero) { nombreFichero = _nombreFichero; nombreFicheroModified = true; nombreFicheroNull = (nombreFichero == null); }
	public void setNullNombreFichero() { nombreFichero = null; nombreFicheroModified = true; nombreFicheroNull = true; }
	public boolean isNullNombreFichero() { return nombreFicheroNull; }

	/**
	 * Each non-null field is passed through its setter, so every Modified flag in the new object
	 * ends up true. An insert of the copy therefore lists every column.
	 */
	public CenbdtIndicadoresValida copy() {
		CenbdtIndicadoresValida newObj = new CenbdtIndicadoresValida();
		if (idIndValidaNull) { newObj.setNullIdIndValida(); } else { newObj.setIdIndValida(getIdIndValida()); }
		if (codTecValidaNull) { newObj.setNullCodTecValida(); } else { newObj.setCodTecValida(getCodTecValida()); }
		if (fechaPeriodoValidaNull) { newObj.setNullFechaPeriodoValida(); } else { newObj.setFechaPeriodoValida(getFechaPeriodoValida()); }
		if (codUsuValidaNull) { newObj.setNullCodUsuValida(); } else { newObj.setCodUsuValida(getCodUsuValida()); }
		if (fechaHorUsuValidaNull) { newObj.setNullFechaHorUsuValida(); } else { newObj.setFechaHorUsuValida(getFechaHorUsuValida()); }
		// Allocates a new array and copies the bytes, so edits to the copy's FICHERO never reach
		// this object's array.
		if (ficheroNull) { newObj.setNullFichero(); } else { byte[] aux = new byte[getFichero().length]; System.arraycopy(getFichero(), 0, aux, 0, getFichero().length); newObj.setFichero(aux); }
		if (fecHorActNull) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct(getFecHorAct()); }
		if (codUsuarioActNull) { newObj.setNullCodUsuarioAct(); } else { newObj.setCodUsuarioAct(getCodUsuarioAct()); }
		if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
		if (nombreFicheroNull) { newObj.setNullNombreFichero(); } else { newObj.setNombreFichero(getNombreFichero()); }
		return newObj;
	}

	/**
	 * Called after a successful insert, insertAll or update and after loadResultSet. Once the
	 * object matches its row, a later update sends only columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		idIndValidaModified = false;
		codTecValidaModified = false;
		fechaPeriodoValidaModified = false;
		codUsuValidaModified = false;
		fechaHorUsuValidaModified = false;
		ficheroModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		nombreFicheroModified = false;
	}

	/**
	 * Called after delete. Every column then counts as changed, so a following insert writes all
	 * of them back.
	 */
	protected void setModifiedFlags() {
		idIndValidaModified = true;
		codTecValidaModified = true;
		fechaPeriodoValidaModified = true;
		codUsuValidaModified = true;
		fechaHorUsuValidaModified = true;
		ficheroModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		nombreFicheroModified = true;
	}

	//SQL CRUD methods.
	public boolean insert(Connection _connection) throws SQLException {
		// The numbers are only initial capacities. StringBuffer grows as needed, so adding columns
		// cannot overflow it.
		StringBuffer strColumns = new StringBuffer(171);
		StringBuffer strValues = new StringBuffer(30);
		// Holds the separator for the next column: a space before the first one, then a comma. For
		// example, if only codTecValida is modified, the columns come out as `
		// "COD_TEC_VALIDA","OPTIMIST_LOCK"` and the values as ` ?,?`.
		char cFirstTime = ' ';
		if (idIndValidaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_IND_VALIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codTecValidaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TEC_VALIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (fechaPeriodoValidaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_PERIODO_VALIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codUsuValidaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USU_VALIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (fechaHorUsuValidaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FECHA_HOR_USU_VALIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (ficheroModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FICHERO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (fecHorActModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codUsuarioActModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (nombreFicheroModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("NOMBRE_FICHERO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		// OPTIMIST_LOCK is appended whatever its flag says, so every insert has at least one
		// column and one placeholder.
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ',';
		StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENBDT_INDICADORES_VALIDA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement(strSentence.toString());;
			// The binding steps must check the same flags in the same order as the column list
			// above. Otherwise a value lands under the wrong placeholder, and iIndex keeps the
			// positions in step.
			if (idIndValidaModified) { if (idIndValidaNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, idIndValida); } iIndex++; }
			if (codTecValidaModified) { if (codTecValidaNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, codTecValida); } iIndex++; }
			if (fechaPeriodoValidaModified) { if (fechaPeriodoValidaNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fechaPeriodoValida.getTime())); } iIndex++; }
			if (codUsuValidaModified) { if (codUsuValidaNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, codUsuValida); } iIndex++; }
			if (fechaHorUsuValidaModified) { if (fechaHorUsuValidaNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fechaHorUsuValida.getTime())); } iIndex++; }
			// A non-null FICHERO is first inserted as an empty Oracle BLOB. Its bytes are written
			// only after the row exists, through insertBlob.
			if (ficheroModified) { if (ficheroNull) { ps.setNull(iIndex, Types.BLOB); } else { createBlob = true; ps.setBlob(iIndex, BLOB.empty_lob()); } iIndex++; }
			if (fecHorActModified) { if (fecHorActNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); } iIndex++; }
			if (codUsuarioActModified) { if (codUsuarioActNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, codUsuarioAct); } iIndex++; }
			if (nombreFicheroModified) { if (nombreFicheroNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, nombreFichero); } iIndex++; }
			// New rows always start at version 1. The object is set to match, so a following
			// update or delete finds the row.
			ps.setLong(iIndex, 1); setOptimistLock(1); iIndex++;
			ps.executeUpdate();
			// insertBlob finds the row by idIndValida, so the id must already be set, for example
			// through newId, for the bytes to reach the new row.
			if (createBlob) {
				insertBlob(_connection);
			}
		} finally {
			if (ps != null) { ps.close(); }
		}
		// Reached only when no exception was thrown. After a failure the flags stay set, and a
		// retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Same as insert, except that all ten columns are written whatever the Modified flags say,
	 * with null columns bound as SQL NULL. OPTIMIST_LOCK is still forced to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			boolean createBlob = false;
			ps = _connection.prepareStatement("INSERT INTO CENBDT_INDICADORES_VALIDA(ID_IND_VALIDA,COD_TEC_VALIDA,FECHA_PERIODO_VALIDA,COD_USU_VALIDA,FECHA_HOR_USU_VALIDA,FICHERO,FEC_HOR_ACT,COD_USUARIO_ACT,NOMBRE_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)");
			if (idIndValidaNull) { ps.setNull(iIndex, Types.NUMERIC); } else { ps.setLong(iIndex, idIndValida); } iIndex++;
			if (codTecValidaNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, codTecValida); } iIndex++;
			if (fechaPeriodoValidaNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fechaPeriodoValida.getTime())); } iIndex++;
			if (codUsuValidaNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, codUsuValida); } iIndex++;
			if (fechaHorUsuValidaNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fechaHorUsuValida.getTime())); } iIndex++;
			if (ficheroNull) { ps.setNull(iIndex, Types.BLOB); } else { createBlob = true; ps.setBlob(iIndex, BLOB.empty_lob()); } iIndex++;
			if (fecHorActNull) { ps.setNull(iIndex, Types.DATE); } else { ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); } iIndex++;
			if (codUsuarioActNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, codUsuarioAct); } iIndex++;
			if (nombreFicheroNull) { ps.setNull(iIndex, Types.VARCHAR); } else { ps.setString(iIndex, nombreFichero); } iIndex++;
			ps.setLong(iIndex, 1); setOptimistLock(1); iIndex++;
			ps.executeUpdate();
			if (createBlob) {
				insertBlob(_connection);
			}
		} finally {
			if (ps != null) { ps.close(); }
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Must run on the same connection, after the statement that placed the empty BLOB. SELECT ...
	 * FOR UPDATE locks the row and returns a BLOB locator that can be written. If no row has this
	 * id, nothing is written and no error is raised.
	 */
	private void insertBlob(Connection _connection) throws SQLException {
		OracleResultSet rs = null;
		PreparedStatement ps = null;
		int index = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_INDICADORES_VALIDA WHERE ID_IND_VALIDA=? FOR UPDATE");
		ps.setLong(index, idIndValida); index ++;
		rs = (OracleResultSet)ps.executeQuery();
		if (rs.next()) {
			try {
				if (! ficheroNull) {
					BLOB blob = (BLOB)rs.getBLOB("FICHERO");
					// Truncating to zero first keeps shorter new content from leaving the tail of
					// earlier bytes in the BLOB.
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(fichero);
					os.close();
				}
			} catch (IOException e) {
				// Keeps the method's SQLException-only signature; only the IOException's message
				// text is carried over.
				throw new SQLException(e.getMessage());
			}
		}
		if (rs != null) { rs.close(); }
		if (ps != null) { ps.close(); }
	}

	/**
	 * Only modified columns go into SET, so a freshly loaded object with two changed fields
	 * updates just those two plus OPTIMIST_LOCK. The WHERE clause matches both the id and the lock
	 * value held in memory. That way the row is written only if nobody has changed it since it was
	 * read.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(191);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idIndValidaModified) { strSet.append(cFirstTime); strSet.append("ID_IND_VALIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codTecValidaModified) { strSet.append(cFirstTime); strSet.append("COD_TEC_VALIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (fechaPeriodoValidaModified) { strSet.append(cFirstTime); strSet.append("FECHA_PERIODO_VALIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codUsuValidaModified) { strSet.append(cFirstTime); strSet.append("COD_USU_VALIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (fechaHorUsuValidaModified) { strSet.append(cFirstTime); strSet.append("FECHA_HOR_USU_VALIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (ficheroModified) { strSet.append(cFirstTime); strSet.append("FICHERO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (fecHorActModified) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codUsuarioActModified) { strSet.append(cFirstTime); strSet.append("COD_USUARIO_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (nombreFicheroModified) { strSet.append(cFirstTime); strSet.append("NOMBRE_FICHERO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		// OPTIMIST_LOCK is always set, but it does not count toward hasColumnToUpdate. A call with
		// nothing modified runs no SQL and leaves the lock unchanged.
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");
		// With no modified column the method still returns true, and no database access takes
		// place.
		if (hasColumnToUpdate) {
			boolean createBlob = false;
			StringBuffer strSentence = new StringBuffer(79+strSet.length());
			strSentence.append("UPDATE CENBDT_INDICADORES_VALIDA SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_IND_VALIDA=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());;
				if (idIndValidaModified) { if (idIndValidaNull) { psUpdate.setNull(iIndex, Types.NUMERIC); } else { psUpdate.setLong(iIndex, idIndValida); } iIndex++; }
				if (codTecValidaModified) { if (codTecValidaNull) { psUpdate.setNull(iIndex, Types.VARCHAR); } else { psUpdate.setString(iIndex, codTecValida); } iIndex++; }
				if (fechaPeriodoValidaModified) { if (fechaPeriodoValidaNull) { psUpdate.setNull(iIndex, Types.DATE); } else { psUpdate.setTimestamp(iIndex, new Timestamp(fechaPeriodoValida.getTime())); } iIndex++; }
				if (codUsuValidaModified) { if (codUsuValidaNull) { psUpdate.setNull(iIndex, Types.VARCHAR); } else { psUpdate.setString(iIndex, codUsuValida); } iIndex++; }
				if (fechaHorUsuValidaModified) { if (fechaHorUsuValidaNull) { psUpdate.setNull(iIndex, Types.DATE); } else { psUpdate.setTimestamp(iIndex, new Timestamp(fechaHorUsuValida.getTime())); } iIndex++; }
				if (ficheroModified) { if (ficheroNull) { psUpdate.setNull(iIndex, Types.BLOB); } else { createBlob = true; psUpdate.setBlob(iIndex, BLOB.empty_lob()); } iIndex++; }
				if (fecHorActModified) { if (fecHorActNull) { psUpdate.setNull(iIndex, Types.DATE); } else { psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime())); } iIndex++; }
				if (codUsuarioActModified) { if (codUsuarioActNull) { psUpdate.setNull(iIndex, Types.VARCHAR); } else { psUpdate.setString(iIndex, codUsuarioAct); } iIndex++; }
				if (nombreFicheroModified) { if (nombreFicheroNull) { psUpdate.setNull(iIndex, Types.VARCHAR); } else { psUpdate.setString(iIndex, nombreFichero); } iIndex++; }
				// The version cycles through 1 to 99. For example, 5 becomes 6 and 99 wraps to 1.
				// A lock of 0, as on a null or never-loaded object, becomes 1.
				if (optimistLock < 99) { lNextOptimistLock = optimistLock + 1; } else { lNextOptimistLock = 1; }
				// The last three placeholders are, in order, the new lock in SET, then the id and
				// the current lock in WHERE. Their order must follow the text of the statement.
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, idIndValida); iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row had this id with this lock, because it was deleted or
				// another writer advanced the version. The exception leaves both the local lock
				// and the flags unchanged.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INDICADORES_VALIDA");
				}
				// The empty BLOB bound in SET is filled here, inside the same try, so the
				// statement is closed even if writing the bytes fails.
				if (createBlob) {
					insertBlob(_connection);
				}
			} finally {
				if (psUpdate != null) { psUpdate.close(); }
			}
			// The lock is updated before the flags are reset. The reset then clears the Modified
			// flag that setOptimistLock just raised.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Matches on the id and the version, like update, so a row changed by someone else
			// since it was read is not removed.
			ps = _connection.prepareStatement("DELETE FROM CENBDT_INDICADORES_VALIDA WHERE ID_IND_VALIDA=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idIndValida); iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero deleted rows raises the same exception as a failed update, using the same
			// message text.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INDICADORES_VALIDA");
			}
		} finally {
			if (ps != null) { ps.close(); }
		}
		// Every flag is raised after the delete, so this object can be inserted again as a
		// complete row.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id; otherwise it returns a loaded object with all
	 * flags cleared.
	 */
	public static CenbdtIndicadoresValida read(Connection _connection, long _idIndValida) throws SQLException {
		CenbdtIndicadoresValida refCenbdtIndicadoresValida = new CenbdtIndicadoresValida();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDT_INDICADORES_VALIDA WHERE ID_IND_VALIDA=?");
		ps.setLong(iIndex, _idIndValida); iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtIndicadoresValida.loadResultSet(rs);
		} else {
			refCenbdtIndicadoresValida = null;
		}
		ps.close();
		return refCenbdtIndicadoresValida;
	}

	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Columns are fetched by name, so the column order of SELECT * does not matter. Each
		// wasNull call must follow directly after the get for its own column.
		idIndValida = _rs.getLong("ID_IND_VALIDA");
		idIndValidaNull = _rs.wasNull();
		codTecValida = _rs.getString("COD_TEC_VALIDA");
		codTecValidaNull = _rs.wasNull();
		// getDate is called again to build the value. The following wasNull therefore reflects the
		// last read of this same column, which keeps the null flag correct.
		if (_rs.getDate("FECHA_PERIODO_VALIDA") != null) { fechaPeriodoValida = new Date((_rs.getDate("FECHA_PERIODO_VALIDA")).getTime()); } else { fechaPeriodoValida = null; }
		fechaPeriodoValidaNull = _rs.wasNull();
		codUsuValida = _rs.getString("COD_USU_VALIDA");
		codUsuValidaNull = _rs.wasNull();
		if (_rs.getDate("FECHA_HOR_USU_VALIDA") != null) { fechaHorUsuValida = new Date((_rs.getDate("FECHA_HOR_USU_VALIDA")).getTime()); } else { fechaHorUsuValida = null; }
		fechaHorUsuValidaNull = _rs.wasNull();
		// A null BLOB leaves fichero null. Otherwise the whole content is read into memory.
		Blob blob = _rs.getBlob("FICHERO");
		ficheroNull = _rs.wasNull();
		if (blob == null) {
			fichero = null;
		} else {
			// JDBC BLOB positions start at 1. The length is cast to int, so content is limited to
			// what a single Java array can hold.
			fichero = blob.getBytes(1, (int)blob.length());
		}
		if (_rs.getDate("FEC_HOR_ACT") != null) { fecHorAct = new Date((_rs.getDate("FEC_HOR_ACT")).getTime()); } else { fecHorAct = null; }
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nombreFichero = _rs.getString("NOMBRE_FICHERO");
		nombreFicheroNull = _rs.wasNull();
		// The loaded object starts clean, and only later setter calls will be written by update.
		resetModifiedFlags();
	}

	/**
	 * Builds `SELECT * FROM CENBDT_INDICADORES_VALIDA WHERE <where> ORDER BY <sort>`, dropping
	 * either clause when its text is null or blank. Both texts are pasted into the SQL exactly as
	 * given. Every matching row is loaded before returning, and no match gives an empty Vector.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INDICADORES_VALIDA ";
		if (_where != null && (_where.trim().length()> 0)) query = query + "WHERE " + _where + " ";
		if (_sort != null && (_sort.trim().length()> 0)) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtIndicadoresValidaes = new Vector();
		// Each row becomes a new object through loadResultSet, so every element starts with its
		// Modified flags cleared.
		while(ls_rs.next()) {
			CenbdtIndicadoresValida myCenbdtIndicadoresValida = new CenbdtIndicadoresValida();
			myCenbdtIndicadoresValida.loadResultSet(ls_rs);
			myCenbdtIndicadoresValidaes.addElement(myCenbdtIndicadoresValida);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtIndicadoresValidaes;
	}

	/**
	 * Same query building as search, but rows are loaded lazily. The Statement stays open, and the
	 * caller must call close on the returned iterator to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INDICADORES_VALIDA ";
		if (_where != null && (_where.trim().length()> 0)) query = query + "WHERE " + _where + " ";
		if (_sort != null && (_sort.trim().length()> 0)) query = query + " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtIndicadoresValidaes = new SQLIterator(ls_rs);
		return itCenbdtIndicadoresValidaes;
	}

	/**
	 * COUNT(*) always returns exactly one row, even when nothing matches, so the single next()
	 * call is enough and the result is 0 for no match.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INDICADORES_VALIDA ";
		if (_where != null && (_where.trim().length()> 0)) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * SUM over no rows yields SQL NULL, and getDouble turns that into 0.0. The column name is
	 * pasted into the SQL text, which is why only the public wrappers with fixed names call this
	 * method.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INDICADORES_VALIDA ";
		if (_where != null && (_where.trim().length()> 0)) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// The function name and the column name are both inserted as text. maxByCriteria and
		// minByCriteria pass MAX and MIN, with whatever column name their caller gives.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INDICADORES_VALIDA ";
		if (_where != null && (_where.trim().length()> 0)) query = query + "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		// An aggregate over no matching rows still returns one row holding NULL, and getObject
		// then gives null, which the method returns.
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results arrive as BigDecimal and are returned as Double. For example, a MAX
			// of 42 comes back as 42.0.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				// Timestamps become java.sql.Date carrying the same milliseconds. Any other type
				// is returned as the driver produced it.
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

	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of sequence CENBDT_SEQ_INDICADORES_VALIDA through the default
		// generator, passing the class name along. Storing it with setIdIndValida marks the id as
		// modified, so a following insert writes it.
		setIdIndValida(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_INDICADORES_VALIDA", getClass().getName(), _connection));
	}

	public void newId() throws SQLException {
		// Borrows a connection from the shared Pool just for the sequence call. The id is drawn
		// outside any transaction the caller may hold.
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// The connection goes back to the pool even when the sequence call throws.
			if (conn != null) { refPool.freeConnection(conn); }
		}
	}

	//SQL sentences.
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INDICADORES_VALIDA(ID_IND_VALIDA,COD_TEC_VALIDA,FECHA_PERIODO_VALIDA,COD_USU_VALIDA,FECHA_HOR_USU_VALIDA,FICHERO,FEC_HOR_ACT,COD_USUARIO_ACT,NOMBRE_FICHERO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INDICADORES_VALIDA WHERE ID_IND_VALIDA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_INDICADORES_VALIDA WHERE ID_IND_VALIDA=?";
	private static final String SQL_READ_FORUPDATE = "SELECT * FROM CENBDT_INDICADORES_VALIDA WHERE ID_IND_VALIDA=? FOR UPDATE";

	/**
	 * Wraps an open ResultSet and reads one row ahead. hasNext therefore never touches the
	 * database; it reports the outcome of the last cursor move.
	 */
	protected static class SQLIterator implements ISQLIterator {
		//Members
		ResultSet rs;
		/**
		 * True when the cursor currently sits on a row that next() has not yet returned.
		 */
		boolean ne;

		//Methods
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			// Moves to the first row at once. An empty result makes hasNext false from the start.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object and only then advances the cursor. The order
		 * matters, because loading after the move would skip a row and read past the end.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtIndicadoresValida myCenbdtIndicadoresValida = new CenbdtIndicadoresValida();
				myCenbdtIndicadoresValida.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtIndicadoresValida;
			} else {
				// Calling next after the last row throws NoSuchElementException instead of
				// returning null.
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the Statement that searchIterator left open, and then the ResultSet, so both
		 * resources are released by this one call.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
