/*
 * Maps rows of table CENCMB_COMB_FACTURABLES to objects and back over JDBC. Each column is kept as
 * a value plus a null flag and a modified flag. The setters raise the modified flag; insert and
 * update write only the flagged columns plus OPTIMIST_LOCK, then clear the flags. read, search and
 * the iterator build objects through loadResultSet, which also clears the flags. update and delete
 * match the key and the current OPTIMIST_LOCK, and throw GcgcCorruptedRegisterException when no
 * row matches; the static count, sum, max and min helpers append caller text after WHERE.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CencmbCombFacturables {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_COMB_FACTURABLES(N_COMB_FACTURABLE,N_USUARIO,FEC_HOR_ACT,COD_CENTRAL,TIPO_COMBUSTIBLE,SUBTIPO_COMBUSTIBLE,COMBUSTIBLE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_COMB_FACTURABLES WHERE N_COMB_FACTURABLE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_COMB_FACTURABLES WHERE N_COMB_FACTURABLE=?";

	/**
	 * Each column has three fields: the value, a Null flag that stays true until the column is set
	 * or loaded (so a new object reads as all-null), and a Modified flag that decides whether
	 * insert and update include the column.
	 */
	private long nCombFacturable;
	private boolean nCombFacturableNull = true;
	private boolean nCombFacturableModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	/**
	 * Version counter. insert and insertAll write it as 1, update advances it, and update and
	 * delete put it in their WHERE clause to detect rows changed since this object last read or
	 * wrote them.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codCentral;
	private boolean codCentralNull = true;
	private boolean codCentralModified = false;
	private long tipoCombustible;
	private boolean tipoCombustibleNull = true;
	private boolean tipoCombustibleModified = false;
	private long subtipoCombustible;
	private boolean subtipoCombustibleNull = true;
	private boolean subtipoCombustibleModified = false;
	private long combustible;
	private boolean combustibleNull = true;
	private boolean combustibleModified = false;

	public long getNCombFacturable() {
		return nCombFacturable;
	}

	/**
	 * Also marks the key as modified, so a later update puts N_COMB_FACTURABLE in its SET list as
	 * well as in its WHERE clause; newId sets the key through this method.
	 */
	public void setNCombFacturable(long _nCombFacturable) {
		nCombFacturable = _nCombFacturable;
		nCombFacturableModified = true;
		nCombFacturableNull = false;
	}

	/**
	 * The stored 0 is never written: insert and update bind SQL NULL whenever the Null flag is
	 * set. The getter returns 0 afterwards, so use isNullNCombFacturable to tell this apart from a
	 * real 0.
	 */
	public void setNullNCombFacturable() {
		nCombFacturable = 0;
		nCombFacturableModified = true;
		nCombFacturableNull = true;
	}

	/**
	 * Sums the column over the rows matched by _where through sumByCriteria, so no matching rows
	 * gives 0.
	 */
	public static double sumNCombFacturable(Connection _connection,
		String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_COMB_FACTURABLE");
	}

	public boolean isNullNCombFacturable() {
		return nCombFacturableNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
	 * A null argument makes the column null. Modified is raised even then, so insert and update
	 * bind NULL and skip their automatic current-time stamp.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null) ? true : false;
	}

	/**
	 * Has the same effect as setFecHorAct, including the null handling.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null) ? true : false;
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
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
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public long getCodCentral() {
		return codCentral;
	}

	public void setCodCentral(long _codCentral) {
		codCentral = _codCentral;
		codCentralModified = true;
		codCentralNull = false;
	}

	public void setNullCodCentral() {
		codCentral = 0;
		codCentralModified = true;
		codCentralNull = true;
	}

	public static double sumCodCentral(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COD_CENTRAL");
	}

	public boolean isNullCodCentral() {
		return codCentralNull;
	}

	public long getTipoCombustible() {
		return tipoCombustible;
	}

	public void setTipoCombustible(long _tipoCombustible) {
		tipoCombustible = _tipoCombustible;
		tipoCombustibleModified = true;
		tipoCombustibleNull = false;
	}

	public void setNullTipoCombustible() {
		tipoCombustible = 0;
		tipoCombustibleModified = true;
		tipoCombustibleNull = true;
	}

	public static double sumTipoCombustible(Connection _connection,
		String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "TIPO_COMBUSTIBLE");
	}

	public boolean isNullTipoCombustible() {
		return tipoCombustibleNull;
	}

	public long getSubtipoCombustible() {
		return subtipoCombustible;
	}

	public void setSubtipoCombustible(long _subtipoCombustible) {
		subtipoCombustible = _subtipoCombustible;
		subtipoCombustibleModified = true;
		subtipoCombustibleNull = false;
	}

	public void setNullSubtipoCombustible() {
		subtipoCombustible = 0;
		subtipoCombustibleModified = true;
		subtipoCombustibleNull = true;
	}

	public static double sumSubtipoCombustible(Connection _connection,
		String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullSubtipoCombustible() {
		return subtipoCombustibleNull;
	}

	public long getCombustible() {
		return combustible;
	}

	public void setCombustible(long _combustible) {
		combustible = _combustible;
		combustibleModified = true;
		combustibleNull = false;
	}

	public void setNullCombustible() {
		combustible = 0;
		combustibleModified = true;
		combustibleNull = true;
	}

	public static double sumCombustible(Connection _connection, String _where)
		throws SQLException {
		return sumByCriteria(_connection, _where, "COMBUSTIBLE");
	}

	public boolean isNullCombustible() {
		return combustibleNull;
	}

	/**
	 * Every column goes through a setter, so each column of the copy is marked modified whatever
	 * the source's flags were. An insert of the copy therefore writes every column, and the copied
	 * optimistLock is the one an update of the copy would match.
	 */
	public CencmbCombFacturables copy() {
		CencmbCombFacturables newObj = new CencmbCombFacturables();

		if (nCombFacturableNull) {
			newObj.setNullNCombFacturable();
		}
		else {
			newObj.setNCombFacturable(getNCombFacturable());
		}

		if (nUsuarioNull) {
			newObj.setNullNUsuario();
		}
		else {
			newObj.setNUsuario(getNUsuario());
		}

		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct(getFecHorAct());
		}

		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock(getOptimistLock());
		}

		if (codCentralNull) {
			newObj.setNullCodCentral();
		}
		else {
			newObj.setCodCentral(getCodCentral());
		}

		if (tipoCombustibleNull) {
			newObj.setNullTipoCombustible();
		}
		else {
			newObj.setTipoCombustible(getTipoCombustible());
		}

		if (subtipoCombustibleNull) {
			newObj.setNullSubtipoCombustible();
		}
		else {
			newObj.setSubtipoCombustible(getSubtipoCombustible());
		}

		if (combustibleNull) {
			newObj.setNullCombustible();
		}
		else {
			newObj.setCombustible(getCombustible());
		}

		return newObj;
	}

	/**
	 * Called only after a successful write or a load, so the next update sends just the columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags() {
		nCombFacturableModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		codCentralModified = false;
		tipoCombustibleModified = false;
		subtipoCombustibleModified = false;
		combustibleModified = false;
	}

	/**
	 * Used after delete, so inserting the same object again writes every column rather than only
	 * those changed since the last write.
	 */
	protected void setModifiedFlags() {
		nCombFacturableModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		codCentralModified = true;
		tipoCombustibleModified = true;
		subtipoCombustibleModified = true;
		combustibleModified = true;
	}

	/**
	 * Builds the column list and the placeholder list in one pass, then binds values in a second
	 * pass. Both passes test the same flags in the same order; if they diverge, values land in the
	 * wrong columns. Example: with only nUsuario and codCentral set, FEC_HOR_ACT is stamped, and
	 * the columns are N_USUARIO, FEC_HOR_ACT, COD_CENTRAL, OPTIMIST_LOCK, matched by four
	 * placeholders.
	 */
	public boolean insert(Connection _connection)
		throws SQLException {
		StringBuffer strColumns = new StringBuffer(131);
		StringBuffer strValues = new StringBuffer(24);
		// Starts as a space and becomes a comma after the first column, so neither list begins
		// with a comma.
		char cFirstTime = ' ';
		int iIndex = 1;

		// Stamps the current time only if the caller never touched FEC_HOR_ACT; an explicit
		// setNullFecHorAct counts as touched and stays NULL.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (nCombFacturableModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_COMB_FACTURABLE").append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_USUARIO").append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (codCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_CENTRAL").append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (tipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("TIPO_COMBUSTIBLE").append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (subtipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("SUBTIPO_COMBUSTIBLE").append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		if (combustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COMBUSTIBLE").append('"');

			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}

		// OPTIMIST_LOCK is appended last whatever its flag says, so its placeholder is always the
		// final one.
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');

		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer((47 +
				strColumns.length() + strValues.length()));

		strSentence.append("INSERT INTO CENCMB_COMB_FACTURABLES(");
		strSentence.append(strColumns).append(") VALUES (");
		strSentence.append(strValues).append(")");

		PreparedStatement ps = null;

		try{
			ps = _connection.prepareStatement(strSentence.toString());
			iIndex = 1;

			if (nCombFacturableModified) {
				if (nCombFacturableNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nCombFacturable);
				}

				iIndex++;
			}

			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, nUsuario);
				}

				iIndex++;
			}

			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					// Binding through Timestamp keeps the full millisecond value of the Date,
					// including the time of day.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}

				iIndex++;
			}

			if (codCentralModified) {
				if (codCentralNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codCentral);
				}

				iIndex++;
			}

			if (tipoCombustibleModified) {
				if (tipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, tipoCombustible);
				}

				iIndex++;
			}

			if (subtipoCombustibleModified) {
				if (subtipoCombustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, subtipoCombustible);
				}

				iIndex++;
			}

			if (combustibleModified) {
				if (combustibleNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, combustible);
				}

				iIndex++;
			}

			// Binds 1 and records the same value in the object, so a later update or delete
			// matches the row just inserted.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);

			ps.executeUpdate();
			} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Reached only if executeUpdate returned; on an exception the flags stay set and the
		// finally block has already closed the statement.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Uses the fixed eight-column statement and ignores the Modified flags, binding SQL NULL
	 * wherever a Null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so a new object
	 * with no date inserts NULL.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException {
		PreparedStatement ps = null;

		int iIndex = 1;

		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (nCombFacturableNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nCombFacturable);
			}

			iIndex++;

			if (nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, nUsuario);
			}

			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}

			iIndex++;

			if (codCentralNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codCentral);
			}

			iIndex++;

			if (tipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, tipoCombustible);
			}

			iIndex++;

			if (subtipoCombustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, subtipoCombustible);
			}

			iIndex++;

			if (combustibleNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, combustible);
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

		resetModifiedFlags();

		return true;
	}

	/**
	 * Builds a SET list from the modified columns plus OPTIMIST_LOCK, and a WHERE clause on the
	 * key and the lock this object currently holds. Binding follows the same flag order as the SET
	 * list, then the two WHERE values.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(147);
		char cFirstTime = ' ';
		int iIndex = 1;
		boolean hasColumnToUpdate = false;
		// Holds the lock value to write; the object adopts it only after the row has been updated.
		long lNextOptimistLock = 1;

		// Because of this stamp, every update refreshes FEC_HOR_ACT unless the caller set that
		// column.
		if (!fecHorActModified) {
			setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (nCombFacturableModified) {
			strSet.append(cFirstTime).append("N_COMB_FACTURABLE").append(
				"=?");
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

		if (codCentralModified) {
			strSet.append(cFirstTime).append("COD_CENTRAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (tipoCombustibleModified) {
			strSet.append(cFirstTime).append("TIPO_COMBUSTIBLE").append(
				"=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (subtipoCombustibleModified) {
			strSet.append(cFirstTime).append("SUBTIPO_COMBUSTIBLE").append(
				"=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		if (combustibleModified) {
			strSet.append(cFirstTime).append("COMBUSTIBLE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		cFirstTime = ',';

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(81 +
					strSet.length());

			strSentence.append("UPDATE CENCMB_COMB_FACTURABLES SET ");
			strSentence.append(strSet);
			strSentence.append(
				" WHERE N_COMB_FACTURABLE=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (nCombFacturableModified) {
					if (nCombFacturableNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nCombFacturable);
					}

					iIndex++;
				}

				if (nUsuarioModified) {
					if (nUsuarioNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, nUsuario);
					}

					iIndex++;
				}

				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					}
					else {
						psUpdate.setTimestamp(iIndex,
							new Timestamp(fecHorAct.getTime()));
					}

					iIndex++;
				}

				if (codCentralModified) {
					if (codCentralNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, codCentral);
					}

					iIndex++;
				}

				if (tipoCombustibleModified) {
					if (tipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, tipoCombustible);
					}

					iIndex++;
				}

				if (subtipoCombustibleModified) {
					if (subtipoCombustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, subtipoCombustible);
					}

					iIndex++;
				}

				if (combustibleModified) {
					if (combustibleNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					}
					else {
						psUpdate.setLong(iIndex, combustible);
					}

					iIndex++;
				}

				// The lock counts up and wraps below 100: a lock of 5 becomes 6, and a lock of 99
				// becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				}
				else {
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				// The last two parameters fill the WHERE clause: the key, then the lock the object
				// held before this update.
				psUpdate.setLong(iIndex, nCombFacturable);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);

				// Zero rows means no row has this key with this lock, for example because another
				// writer moved the lock on. The exception is thrown before the local lock and
				// flags change, so the object keeps its prior state.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
						"No rows updated in table CENCMB_COMB_FACTURABLES");
				}
			}
			finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// Storing the new lock lets the next update or delete on this object match the row.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Deletes only while the stored lock still matches, and throws GcgcCorruptedRegisterException
	 * otherwise. Afterwards it raises every Modified flag, so insert would write all columns
	 * again; the local lock value is left as it was.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;

		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			ps.setLong(iIndex, nCombFacturable);
			iIndex++;
			ps.setLong(iIndex, optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENCMB_COMB_FACTURABLES");
			}
		}
		finally {
			if (ps != null) {
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given key; otherwise the loaded object has all Modified
	 * flags cleared. Closing the statement also closes its result set under JDBC.
	 */
	public static CencmbCombFacturables read(Connection _connection,
		long _nCombFacturable) throws SQLException {
		CencmbCombFacturables refCencmbCombFacturables = new CencmbCombFacturables();
		ResultSet rs = null;
		PreparedStatement ps = null;

		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nCombFacturable);
		iIndex++;

		rs = ps.executeQuery();

		if (rs.next()) {
			refCencmbCombFacturables.loadResultSet(rs);
		}
		else {
			refCencmbCombFacturables = null;
		}

		ps.close();
		return refCencmbCombFacturables;
	}

	/**
	 * Reads the cursor's current row by column name. Each getLong is followed by wasNull because
	 * getLong returns 0 for SQL NULL.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nCombFacturable = _rs.getLong("N_COMB_FACTURABLE");
		nCombFacturableNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		// For a non-null value, getDate is called a second time and copied into a new Date.
		// wasNull below then reports on whichever getDate call ran last.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			fecHorAct = null;
		}

		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		codCentral = _rs.getLong("COD_CENTRAL");
		codCentralNull = _rs.wasNull();

		tipoCombustible = _rs.getLong("TIPO_COMBUSTIBLE");
		tipoCombustibleNull = _rs.wasNull();

		subtipoCombustible = _rs.getLong("SUBTIPO_COMBUSTIBLE");
		subtipoCombustibleNull = _rs.wasNull();

		combustible = _rs.getLong("COMBUSTIBLE");
		combustibleNull = _rs.wasNull();

		// Clears the flags so an update right after loading sends only what the caller changes.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are pasted in as given after WHERE and ORDER BY, and either is skipped when
	 * null or blank. Example: "COD_CENTRAL=3" and "N_COMB_FACTURABLE" give SELECT * FROM
	 * CENCMB_COMB_FACTURABLES WHERE COD_CENTRAL=3 ORDER BY N_COMB_FACTURABLE. Every matching row
	 * is loaded into the Vector before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where,
		String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_COMB_FACTURABLES ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += ("WHERE " + _where + " ");
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += (" ORDER BY " + _sort + " ");
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CencmbCombFacturables myCencmbCombFacturables;
		Vector myCencmbCombFacturableses = new Vector();

		while (ls_rs.next()) {
			myCencmbCombFacturables = new CencmbCombFacturables();
			myCencmbCombFacturables.loadResultSet(ls_rs);
			myCencmbCombFacturableses.addElement(myCencmbCombFacturables);
		}

		ls_rs.close();
		myStatement.close();

		return myCencmbCombFacturableses;
	}

	/**
	 * Builds the same query as search but loads rows lazily. The Statement stays open, and the
	 * caller must call close on the returned iterator to release it.
	 */
	public static ISQLIterator searchIterator(Connection _connection,
		String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_COMB_FACTURABLES ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += ("WHERE " + _where + " ");
		}

		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += (" ORDER BY " + _sort + " ");
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbCombFacturableses = new SQLIterator(ls_rs);

		return itCencmbCombFacturableses;
	}

	/**
	 * COUNT(*) always yields exactly one row, so the result of next() is not checked.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_COMB_FACTURABLES ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += ("WHERE " + _where + " ");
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
	 * Shared by the per-column sum methods, with the column name placed inside SUM(). When no row
	 * matches, SUM is NULL and getDouble returns 0, so an empty match looks the same as a real
	 * total of 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
		String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName +
			") AS SUMATORY FROM CENCMB_COMB_FACTURABLES ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += ("WHERE " + _where + " ");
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
	 * Places the function and column names into the query as given. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types pass through as the driver
	 * returns them. The result is null when there is no row or the value is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection,
		String _where, String _columnName, String _function)
		throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName +
			") AS CALCULATION FROM CENCMB_COMB_FACTURABLES ";

		if ((_where != null) && (_where.trim().length() > 0)) {
			query += ("WHERE " + _where + " ");
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");

			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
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
	 * Takes the next value of sequence CENCMB_SEQ_COMB_FACTURABLES from the default generator,
	 * passing this class's name and the given connection. Setting it marks the key as modified, so
	 * insert includes it; call this before insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setNCombFacturable(
			SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
				"CENCMB_SEQ_COMB_FACTURABLES", this.getClass().getName(),
				_connection));
	}

	/**
	 * Borrows a pooled connection and returns it in the finally block even when the generator
	 * throws.
	 */
	public void newId() throws SQLException {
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
	 * Reads one row ahead: ne says whether an unread row sits under the cursor. Example with two
	 * rows: the constructor sets ne true; the first next returns row 1 and ne stays true; the
	 * second returns row 2 and sets ne false; a third next throws NoSuchElementException.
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
		 * Loads the current row before advancing; moving the cursor first would skip it.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CencmbCombFacturables myCencmbCombFacturables = new CencmbCombFacturables();
				myCencmbCombFacturables.loadResultSet(rs);
				ne = rs.next();

				return myCencmbCombFacturables;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement behind the result set, which searchIterator left open, and then the
		 * result set.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
