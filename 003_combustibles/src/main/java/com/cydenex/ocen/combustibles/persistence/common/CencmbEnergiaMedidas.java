/*
 * Maps one row of table CENCMB_ENERGIA_MEDIDAS to a Java object and back. Each column is held as a
 * value with a Null flag and a Modified flag. Setters raise the Modified flag, and insert and
 * update then build SQL only from the flagged columns. Loading a row or writing one successfully
 * clears the flags. The OPTIMIST_LOCK column guards update and delete, which match both the key
 * and the lock value held in memory. Static finders and aggregates build SELECT text from
 * caller-supplied WHERE and ORDER BY fragments and turn the rows into objects through
 * loadResultSet.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.NoSuchElementException;

public class CencmbEnergiaMedidas {

	/**
	 * Full-row insert used by insertAll. Its eleven placeholders follow the exact order that
	 * insertAll binds, with OPTIMIST_LOCK last, so changing the column order means changing the
	 * bind order too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENERGIA_MEDIDAS(N_ENERGIA_MEDIDAS,N_USUARIO,FEC_HOR_ACT,COD_GRUPO,COD_TIPO_COMBUSTIBLE,COD_SUBTIPO_COMBUSTIBLE,N_COMBUSTIBLE,COD_MEDIDA,IDENTIFICADOR_MEDIDA,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the in-memory lock match the stored row. A row whose lock
	 * has moved on since it was read is left untouched, and delete then sees zero affected rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_ENERGIA_MEDIDAS WHERE N_ENERGIA_MEDIDAS=? AND OPTIMIST_LOCK=?";
	/**
	 * Reads every column for one key. loadResultSet fetches columns by name, so the column order
	 * of the table does not matter here.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_ENERGIA_MEDIDAS WHERE N_ENERGIA_MEDIDAS=?";
	/**
	 * Each column is stored as three fields: the value, a Null flag that starts true so a new
	 * object reads as all-null, and a Modified flag that starts false. A primitive long cannot be
	 * null, so the setNull methods store 0 and rely on the flag.
	 */
	private long nEnergiaMedidas;
	private boolean nEnergiaMedidasNull = true;
	private boolean nEnergiaMedidasModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;
	private long codTipoCombustible;
	private boolean codTipoCombustibleNull = true;
	private boolean codTipoCombustibleModified = false;
	private long codSubtipoCombustible;
	private boolean codSubtipoCombustibleNull = true;
	private boolean codSubtipoCombustibleModified = false;
	private long nCombustible;
	private boolean nCombustibleNull = true;
	private boolean nCombustibleModified = false;
	private long codMedida;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
	private String identificadorMedida;
	private boolean identificadorMedidaNull = true;
	private boolean identificadorMedidaModified = false;
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	public long getNEnergiaMedidas() {return nEnergiaMedidas;}
	public void setNEnergiaMedidas(long _nEnergiaMedidas) {nEnergiaMedidas = _nEnergiaMedidas; nEnergiaMedidasModified = true; nEnergiaMedidasNull = false;}
	public void setNullNEnergiaMedidas() {nEnergiaMedidas = 0; nEnergiaMedidasModified = true; nEnergiaMedidasNull = true;}
	/**
	 * Sums the column over the rows matching the optional WHERE fragment, through sumByCriteria.
	 * The result is a double, so very large long totals can lose precision.
	 */
	public static double sumNEnergiaMedidas(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "N_ENERGIA_MEDIDAS");}public boolean isNullNEnergiaMedidas() {return nEnergiaMedidasNull;}
	public long getNUsuario() {return nUsuario;}
	public void setNUsuario(long _nUsuario) {nUsuario = _nUsuario; nUsuarioModified = true; nUsuarioNull = false;}
	public void setNullNUsuario() {nUsuario = 0; nUsuarioModified = true; nUsuarioNull = true;}
	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "N_USUARIO");}public boolean isNullNUsuario() {return nUsuarioNull;}
	public java.sql.Date getFecHorAct() {return fecHorAct;}
	/**
	 * The Null flag follows the argument, so passing null has the same effect as setNullFecHorAct,
	 * and the column is still marked for writing.
	 */
	public void setFecHorAct(java.sql.Date _fecHorAct) {fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = fecHorAct == null;}
	/**
	 * Behaves exactly like setFecHorAct: it sets the value, marks it modified and derives the Null
	 * flag from the argument.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {fecHorAct = _fecHorAct; fecHorActModified = true; fecHorActNull = fecHorAct == null;}
	public void setNullFecHorAct() {fecHorAct = null; fecHorActModified = true; fecHorActNull = true;}
	public boolean isNullFecHorAct() {return fecHorActNull;}
	public long getOptimistLock() {return optimistLock;}
	public void setOptimistLock(long _optimistLock) {optimistLock = _optimistLock; optimistLockModified = true; optimistLockNull = false;}
	public void setNullOptimistLock() {optimistLock = 0; optimistLockModified = true; optimistLockNull = true;}
	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");}public boolean isNullOptimistLock() {return optimistLockNull;}
	public long getCodGrupo() {return codGrupo;}
	public void setCodGrupo(long _codGrupo) {codGrupo = _codGrupo; codGrupoModified = true; codGrupoNull = false;}
	public void setNullCodGrupo() {codGrupo = 0; codGrupoModified = true; codGrupoNull = true;}
	public static double sumCodGrupo(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "COD_GRUPO");}public boolean isNullCodGrupo() {return codGrupoNull;}
	public long getCodTipoCombustible() {return codTipoCombustible;}
	public void setCodTipoCombustible(long _codTipoCombustible) {codTipoCombustible = _codTipoCombustible; codTipoCombustibleModified = true; codTipoCombustibleNull = false;}
	public void setNullCodTipoCombustible() {codTipoCombustible = 0; codTipoCombustibleModified = true; codTipoCombustibleNull = true;}
	public static double sumCodTipoCombustible(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "COD_TIPO_COMBUSTIBLE");}public boolean isNullCodTipoCombustible() {return codTipoCombustibleNull;}
	public long getCodSubtipoCombustible() {return codSubtipoCombustible;}
	public void setCodSubtipoCombustible(long _codSubtipoCombustible) {codSubtipoCombustible = _codSubtipoCombustible; codSubtipoCombustibleModified = true; codSubtipoCombustibleNull = false;}
	public void setNullCodSubtipoCombustible() {codSubtipoCombustible = 0; codSubtipoCombustibleModified = true; codSubtipoCombustibleNull = true;}
	public static double sumCodSubtipoCombustible(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "COD_SUBTIPO_COMBUSTIBLE");}public boolean isNullCodSubtipoCombustible() {return codSubtipoCombustibleNull;}
	public long getNCombustible() {return nCombustible;}
	public void setNCombustible(long _nCombustible) {nCombustible = _nCombustible; nCombustibleModified = true; nCombustibleNull = false;}
	public void setNullNCombustible() {nCombustible = 0; nCombustibleModified = true; nCombustibleNull = true;}
	public static double sumNCombustible(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "N_COMBUSTIBLE");}public boolean isNullNCombustible() {return nCombustibleNull;}
	public long getCodMedida() {return codMedida;}
	public void setCodMedida(long _codMedida) {codMedida = _codMedida; codMedidaModified = true; codMedidaNull = false;}
	public void setNullCodMedida() {codMedida = 0; codMedidaModified = true; codMedidaNull = true;}
	public static double sumCodMedida(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "COD_MEDIDA");}public boolean isNullCodMedida() {return codMedidaNull;}
	/**
	 * Returns an empty string both for a real null and for the literal text "null".
	 * isNullIdentificadorMedida still reports true only for a real null, so callers that must tell
	 * these cases apart should check it first.
	 */
	public String getIdentificadorMedida() {if (identificadorMedida==null) return ""; if (identificadorMedida.equals("null")) return ""; return identificadorMedida;}
	public void setIdentificadorMedida(String _identificadorMedida) {identificadorMedida = _identificadorMedida; identificadorMedidaModified = true; identificadorMedidaNull = identificadorMedida == null;}
	public void setNullIdentificadorMedida() {identificadorMedida = null; identificadorMedidaModified = true; identificadorMedidaNull = true;}
	public boolean isNullIdentificadorMedida() {return identificadorMedidaNull;}
	public long getIdSecuencialElementos() {return idSecuencialElementos;}
	public void setIdSecuencialElementos(long _idSecuencialElementos) {idSecuencialElementos = _idSecuencialElementos; idSecuencialElementosModified = true; idSecuencialElementosNull = false;}
	public void setNullIdSecuencialElementos() {idSecuencialElementos = 0; idSecuencialElementosModified = true; idSecuencialElementosNull = true;}
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws java.sql.SQLException {return sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");}public boolean isNullIdSecuencialElementos() {return idSecuencialElementosNull;}
	
	/**
	 * Starts with every column null and unmodified, so an insert right away writes only the audit
	 * date and the lock.
	 */
	public CencmbEnergiaMedidas() {
	}

	/**
	 * Rebuilds each column through the setters, so every column of the copy is marked modified
	 * whatever the source flags were, and an insert of the copy writes all of them. The identifier
	 * is copied through its getter, so a stored "null" text arrives as an empty string.
	 */
	public CencmbEnergiaMedidas copy() {

		CencmbEnergiaMedidas newObj = new CencmbEnergiaMedidas();
		if (nEnergiaMedidasNull) newObj.setNullNEnergiaMedidas(); else newObj.setNEnergiaMedidas(getNEnergiaMedidas());
		if (nUsuarioNull) newObj.setNullNUsuario(); else newObj.setNUsuario(getNUsuario());
		if (fecHorActNull) newObj.setNullFecHorAct(); else newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
		if (codGrupoNull) newObj.setNullCodGrupo(); else newObj.setCodGrupo(getCodGrupo());
		if (codTipoCombustibleNull) newObj.setNullCodTipoCombustible(); else newObj.setCodTipoCombustible(getCodTipoCombustible());
		if (codSubtipoCombustibleNull) newObj.setNullCodSubtipoCombustible(); else newObj.setCodSubtipoCombustible(getCodSubtipoCombustible());
		if (nCombustibleNull) newObj.setNullNCombustible(); else newObj.setNCombustible(getNCombustible());
		if (codMedidaNull) newObj.setNullCodMedida(); else newObj.setCodMedida(getCodMedida());
		if (identificadorMedidaNull) newObj.setNullIdentificadorMedida(); else newObj.setIdentificadorMedida(getIdentificadorMedida());
		if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos(); else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
		return newObj;
	}

	/**
	 * Called after a successful insert or update and after loading a row. A later update then
	 * sends only the columns changed since that point.
	 */
	protected void resetModifiedFlags ()
	{
		nEnergiaMedidasModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codGrupoModified = false;
		codTipoCombustibleModified = false;
		codSubtipoCombustibleModified = false;
		nCombustibleModified = false;
		codMedidaModified = false;
		identificadorMedidaModified = false;
		idSecuencialElementosModified = false;
	}

	/**
	 * Used after delete so that a re-insert of the same object writes every column, not only the
	 * ones changed since the last load.
	 */
	protected void setModifiedFlags ()
	{
		nEnergiaMedidasModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codGrupoModified = true;
		codTipoCombustibleModified = true;
		codSubtipoCombustibleModified = true;
		nCombustibleModified = true;
		codMedidaModified = true;
		identificadorMedidaModified = true;
		idSecuencialElementosModified = true;
	}

	/**
	 * Builds an INSERT that names only modified columns plus OPTIMIST_LOCK, so unmodified columns
	 * take their database defaults. Example: after newId and setCodMedida, the columns are
	 * N_ENERGIA_MEDIDAS, FEC_HOR_ACT (defaulted just below), COD_MEDIDA and OPTIMIST_LOCK, with
	 * four placeholders.
	 */
	public boolean insert(Connection _connection) throws SQLException {

		StringBuffer strColumns = new java.lang.StringBuffer (201);
		StringBuffer strValues = new java.lang.StringBuffer (33);
		// The separator starts as a space, so the first column gets no leading comma. It switches
		// to a comma once any column has been appended.
		char cFirstTime =  ' ';

		// Set the default value for auditable attribute
		if (! fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Column names are written inside double quotes, so the database reads them as quoted
		// identifiers in exactly this upper case.
		if (nEnergiaMedidasModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_ENERGIA_MEDIDAS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (nUsuarioModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_USUARIO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (fecHorActModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codGrupoModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_GRUPO"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codTipoCombustibleModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_TIPO_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codSubtipoCombustibleModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_SUBTIPO_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (nCombustibleModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("N_COMBUSTIBLE"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (codMedidaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("COD_MEDIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (identificadorMedidaModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("IDENTIFICADOR_MEDIDA"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }
		if (idSecuencialElementosModified) { strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("ID_SECUENCIAL_ELEMENTOS"); strColumns.append('"'); strValues.append(cFirstTime); strValues.append('?'); cFirstTime = ','; }

		// Insert the optimistic lock explicitly
		strColumns.append(cFirstTime); strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		// The lock column is always appended, so the column and placeholder lists are never empty.
		strValues.append(cFirstTime); strValues.append('?');
		cFirstTime = ',';

		// The 46 is the length of the fixed text appended below: 35 for the table prefix, 10 for
		// the VALUES part and 1 for the closing parenthesis. It only sizes the buffer, which still
		// grows if needed.
		StringBuffer strSentence = new java.lang.StringBuffer (46 + strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENCMB_ENERGIA_MEDIDAS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Placeholder position. The binding blocks below must visit columns in the same order and
		// with the same Modified tests as the list built above, or values land in the wrong
		// columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement (strSentence.toString());
			// The iIndex++ sits after the if/else inside the braces, so it runs whether a NULL or
			// a value was bound. It is skipped only when the column is unmodified.
			if (nEnergiaMedidasModified) {
				if (nEnergiaMedidasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nEnergiaMedidas); iIndex++; }
			if (nUsuarioModified) {
				if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nUsuario); iIndex++; }
			if (fecHorActModified) {
				// A null date is bound with type DATE. A non-null date is bound as a Timestamp
				// built from its milliseconds, so any time-of-day part is sent along.
				if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
				else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); iIndex++; }
			if (codGrupoModified) {
				if (codGrupoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codGrupo); iIndex++; }
			if (codTipoCombustibleModified) {
				if (codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codTipoCombustible); iIndex++; }
			if (codSubtipoCombustibleModified) {
				if (codSubtipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codSubtipoCombustible); iIndex++; }
			if (nCombustibleModified) {
				if (nCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, nCombustible); iIndex++; }
			if (codMedidaModified) {
				if (codMedidaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, codMedida); iIndex++; }
			if (identificadorMedidaModified) {
				if (identificadorMedidaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else ps.setString(iIndex, identificadorMedida); iIndex++; }
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else ps.setLong(iIndex, idSecuencialElementos); iIndex++; }
			// Every new row starts at lock version 1. The in-memory lock is set to match, so the
			// next update or delete sends 1 as the expected value.
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		// Flags are cleared only after executeUpdate succeeds. If it throws, the finally block
		// closes the statement, the exception propagates, and the flags remain for a retry.
		resetModifiedFlags();


		// Always true when it returns; failures arrive as SQLException instead.
		return true;
	}

	/**
	 * Writes every column whatever its Modified flag, choosing NULL or the value from the Null
	 * flags. Unlike insert it does not default FEC_HOR_ACT, so an unset date is stored as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nEnergiaMedidasNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nEnergiaMedidas); iIndex++;
			if (nUsuarioNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nUsuario); iIndex++;
			if (fecHorActNull) ps.setNull(iIndex, java.sql.Types.DATE);
			else ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); iIndex++;
			if (codGrupoNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codGrupo); iIndex++;
			if (codTipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codTipoCombustible); iIndex++;
			if (codSubtipoCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codSubtipoCombustible); iIndex++;
			if (nCombustibleNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, nCombustible); iIndex++;
			if (codMedidaNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, codMedida); iIndex++;
			if (identificadorMedidaNull) ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else ps.setString(iIndex, identificadorMedida); iIndex++;
			if (idSecuencialElementosNull) ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else ps.setLong(iIndex, idSecuencialElementos); iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Sets only the modified columns plus a new lock value, and matches the row on key and current
	 * lock. A concurrent change is therefore detected rather than overwritten.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		StringBuffer strSet = new java.lang.StringBuffer (223);
		char cFirstTime =  ' ';
		boolean hasColumnToUpdate = false;
		// The lock value to write. It is computed from the current lock just before binding.
		long lNextOptimistLock = 1;

		// Set the default value for auditable attribute
		if (! fecHorActModified) setFecHorAct(new java.sql.Date(System.currentTimeMillis()));

		// Same separator scheme as in insert, but these names are not quoted.
		if (nEnergiaMedidasModified) { strSet.append(cFirstTime); strSet.append("N_ENERGIA_MEDIDAS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (nUsuarioModified) { strSet.append(cFirstTime); strSet.append("N_USUARIO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (fecHorActModified) { strSet.append(cFirstTime); strSet.append("FEC_HOR_ACT"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codGrupoModified) { strSet.append(cFirstTime); strSet.append("COD_GRUPO"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codTipoCombustibleModified) { strSet.append(cFirstTime); strSet.append("COD_TIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codSubtipoCombustibleModified) { strSet.append(cFirstTime); strSet.append("COD_SUBTIPO_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (nCombustibleModified) { strSet.append(cFirstTime); strSet.append("N_COMBUSTIBLE"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codMedidaModified) { strSet.append(cFirstTime); strSet.append("COD_MEDIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (identificadorMedidaModified) { strSet.append(cFirstTime); strSet.append("IDENTIFICADOR_MEDIDA"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (idSecuencialElementosModified) { strSet.append(cFirstTime); strSet.append("ID_SECUENCIAL_ELEMENTOS"); strSet.append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		// Set the optimistic lock
		strSet.append(cFirstTime); strSet.append("OPTIMIST_LOCK"); strSet.append("=?");

		// When no column is marked, no SQL runs and both the lock and the flags stay as they are.
		if (hasColumnToUpdate)
		{
			// 80 is the combined length of the fixed UPDATE prefix (34) and WHERE suffix (46). It
			// only sizes the buffer.
			StringBuffer strSentence = new java.lang.StringBuffer (80 + strSet.length());

			strSentence.append("UPDATE CENCMB_ENERGIA_MEDIDAS SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_ENERGIA_MEDIDAS=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try
			{
				psUpdate = _connection.prepareStatement (strSentence.toString());
				if (nEnergiaMedidasModified) {
					if (nEnergiaMedidasNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nEnergiaMedidas); iIndex++; }
				if (nUsuarioModified) {
					if (nUsuarioNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nUsuario); iIndex++; }
				if (fecHorActModified) {
					if (fecHorActNull) psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); iIndex++; }
				if (codGrupoModified) {
					if (codGrupoNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codGrupo); iIndex++; }
				if (codTipoCombustibleModified) {
					if (codTipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codTipoCombustible); iIndex++; }
				if (codSubtipoCombustibleModified) {
					if (codSubtipoCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codSubtipoCombustible); iIndex++; }
				if (nCombustibleModified) {
					if (nCombustibleNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, nCombustible); iIndex++; }
				if (codMedidaModified) {
					if (codMedidaNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, codMedida); iIndex++; }
				if (identificadorMedidaModified) {
					if (identificadorMedidaNull) psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else psUpdate.setString(iIndex, identificadorMedida); iIndex++; }
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else psUpdate.setLong(iIndex, idSecuencialElementos); iIndex++; }

				// The version cycles through 1 to 99. For example, a lock of 5 becomes 6, and a
				// lock of 99 wraps back to 1.
				if (optimistLock < 99) lNextOptimistLock = optimistLock + 1;
				else lNextOptimistLock = 1; // Reset when 99th version was reached
				// Binding order after the SET columns: the new lock for the SET clause, then the
				// key and the original lock for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock); iIndex++;
				psUpdate.setLong(iIndex, nEnergiaMedidas); iIndex++; 
				psUpdate.setLong(iIndex, optimistLock); // Optimist lock (origin).
				// Zero rows means that no row with this key still holds the expected lock, for
				// example because another writer bumped it. The exception leaves the in-memory
				// lock and flags unchanged.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENERGIA_MEDIDAS");
			}
			finally
			{
				if (psUpdate != null) psUpdate.close();
			}

			// The new lock is stored only after success, so the next update sends it as the
			// expected original value.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;

	}

	/**
	 * Uses the in-memory key and lock, so the object must come from a load or from its own insert
	 * or update for the lock to match.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try
		{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nEnergiaMedidas); iIndex++;
			ps.setLong(iIndex, optimistLock);
			// Zero rows is treated like a lock mismatch in update: the row is missing or was
			// changed since this object last saw it.
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ENERGIA_MEDIDAS");
		}
		finally
		{
			if (ps != null) ps.close();
		}

		// Marks every column modified so that a later insert of this object recreates the whole
		// row. insert resets the lock to 1 in any case.
		setModifiedFlags();

		return true;
	}

	/**
	 * Returns null when no row has the key. Closing the statement also closes its result set.
	 */
	public static CencmbEnergiaMedidas read(Connection _connection, long _nEnergiaMedidas) throws SQLException {

		CencmbEnergiaMedidas refCencmbEnergiaMedidas = new CencmbEnergiaMedidas();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement (SQL_READ);
		ps.setLong(iIndex, _nEnergiaMedidas); iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) refCencmbEnergiaMedidas.loadResultSet(rs);
		else refCencmbEnergiaMedidas = null;
		ps.close();

		return refCencmbEnergiaMedidas;

	}

	/**
	 * Copies the current row of a cursor that the caller has already positioned; it never advances
	 * the cursor. Each wasNull call reports on the getter immediately before it, so each get must
	 * be followed directly by its own wasNull.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		nEnergiaMedidas = _rs.getLong("N_ENERGIA_MEDIDAS"); nEnergiaMedidasNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO"); nUsuarioNull = _rs.wasNull();
		// getDate runs twice when the value is non-null. wasNull on the next line then refers to
		// the second call, which gives false; when the first call returns null, it refers to that
		// call and gives true.
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null; fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK"); optimistLockNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO"); codGrupoNull = _rs.wasNull();
		codTipoCombustible = _rs.getLong("COD_TIPO_COMBUSTIBLE"); codTipoCombustibleNull = _rs.wasNull();
		codSubtipoCombustible = _rs.getLong("COD_SUBTIPO_COMBUSTIBLE"); codSubtipoCombustibleNull = _rs.wasNull();
		nCombustible = _rs.getLong("N_COMBUSTIBLE"); nCombustibleNull = _rs.wasNull();
		codMedida = _rs.getLong("COD_MEDIDA"); codMedidaNull = _rs.wasNull();
		identificadorMedida = _rs.getString("IDENTIFICADOR_MEDIDA"); identificadorMedidaNull = _rs.wasNull();
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS"); idSecuencialElementosNull = _rs.wasNull();

		// A freshly loaded object has no pending changes, so an immediate update sends only the
		// audit date and the lock.
		resetModifiedFlags ();

	}

	/**
	 * WHERE and ORDER BY text are appended unchanged, so they must be valid SQL fragments; null or
	 * blank values omit the clause. Every matching row is loaded into a raw Vector, which is empty
	 * when nothing matches.
	 */
	public static java.util.Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		java.lang.String query = "SELECT * FROM CENCMB_ENERGIA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		java.util.Vector myCencmbEnergiaMedidases = new java.util.Vector ();
		while (ls_rs.next())
		{
			CencmbEnergiaMedidas myCencmbEnergiaMedidas = new CencmbEnergiaMedidas();
			myCencmbEnergiaMedidas.loadResultSet(ls_rs);
			myCencmbEnergiaMedidases.addElement(myCencmbEnergiaMedidas);

		}
		ls_rs.close();
		myStatement.close();

		return myCencmbEnergiaMedidases;

	}

	/**
	 * Returns a lazy iterator over an open statement and result set. The caller must call close on
	 * it to release them, because this method does not keep the statement.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException {

		java.lang.String query = "SELECT * FROM CENCMB_ENERGIA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbEnergiaMedidases = new SQLIterator(ls_rs);
		return itCencmbEnergiaMedidases;

	}

	/**
	 * COUNT(*) always returns exactly one row, even when nothing matches, so next() is called
	 * without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException {

		java.lang.String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENERGIA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/**
	 * SUM over no rows or only NULL values yields SQL NULL, which getDouble turns into 0.0, so an
	 * empty match and a true zero look the same. The column name goes into the text directly; the
	 * callers in this class pass fixed names.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

		java.lang.String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ENERGIA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/**
	 * Splices the function and column names into the SELECT. A BigDecimal result becomes a Double
	 * and a Timestamp becomes a java.sql.Date; other types come back as the driver returns them.
	 * The result is null when the aggregate is SQL NULL, for example MAX over no rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException {

		java.lang.String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ENERGIA_MEDIDAS ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())
		{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) obj_result = new Double((((java.math.BigDecimal)obj_result).doubleValue()));
			else if (obj_result instanceof java.sql.Timestamp) obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();

		return obj_result;

	}

	/**
	 * Largest value of the given column among matching rows, typed as described in
	 * functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MAX");

	}

	/**
	 * Smallest value of the given column among matching rows, typed as described in
	 * functionByCriteria.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MIN");

	}

	/**
	 * Takes the next value of sequence CENCMB_SEQ_ENERGIA_MEDIDAS from the default generator and
	 * sets it as the key. The key is marked modified, so a following insert includes it; call this
	 * before insert when the key is not supplied.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNEnergiaMedidas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_ENERGIA_MEDIDAS", getClass().getName(), _connection));
	}

	/**
	 * Same as newId(Connection), but borrows a pool connection and returns it in the finally block
	 * even when fetching the sequence fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try
		{
			conn = refPool.getConnection();
			newId (conn);
		}
		finally
		{
			if (conn != null) refPool.freeConnection(conn);
		}

	}

	/**
	 * Reads one row ahead. ne holds whether the cursor currently sits on an unread row, and it
	 * starts from the first next() in the constructor.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator (ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Only reports the read-ahead flag without moving the cursor, so repeated calls are
		 * harmless.
		 */
		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Builds an object from the current row, then advances the cursor and stores whether
		 * another row exists. Past the last row it throws NoSuchElementException.
		 */
		public Object next() throws SQLException {

			if (hasNext())
			{
				CencmbEnergiaMedidas myCencmbEnergiaMedidas = new CencmbEnergiaMedidas();
				myCencmbEnergiaMedidas.loadResultSet(rs);
				ne = rs.next();
				return myCencmbEnergiaMedidas;
			}
			else
			{
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that searchIterator created, which no other object holds, and then
		 * the result set.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
