/*
 * Maps one row of table CENBDT_EST_USO_CALCULADA to an object and moves it to and from the
 * database over JDBC. Each column is held as a value plus a Null flag and a Modified flag. Setters
 * raise Modified, and insert and update build their column lists from those flags. read, search
 * and the iterator fill objects through loadResultSet, which clears the flags. OPTIMIST_LOCK acts
 * as a version counter: inserts write 1, update writes the next value and matches the row on the
 * old one, and delete also matches on it, so an object must carry the lock it was read with.
 * Static helpers run COUNT, SUM, MAX and MIN over caller-supplied WHERE text, and newId takes the
 * key from a named sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CenbdtEstUsoCalculada {
	/**
	 * Fixed statement for insertAll; its seven placeholders are bound in exactly this column
	 * order, so changing the list means changing the binding order in insertAll too.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_EST_USO_CALCULADA(ID_CALCULADA,ID_CENTRAL,VALOR,FECHA_CALCULO,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)"; //$NON-NLS-1$
	private static final String SQL_DELETE = "DELETE FROM CENBDT_EST_USO_CALCULADA WHERE ID_CALCULADA=? AND OPTIMIST_LOCK=?"; //$NON-NLS-1$
	private static final String SQL_READ = "SELECT * FROM CENBDT_EST_USO_CALCULADA WHERE ID_CALCULADA=?"; //$NON-NLS-1$
	/**
	 * Each column below is a triple: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. For primitive columns a SQL NULL is kept as value 0 with the Null flag
	 * set, so callers must check isNullX rather than compare with 0.
	 */
	private long idCalculada;
	private boolean idCalculadaNull = true;
	private boolean idCalculadaModified = false;
	private long idCentral;
	private boolean idCentralNull = true;
	private boolean idCentralModified = false;
	private long valor;
	private boolean valorNull = true;
	private boolean valorModified = false;
	private java.sql.Date fechaCalculo;
	private boolean fechaCalculoNull = true;
	private boolean fechaCalculoModified = false;
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	public long getIdCalculada() {
		return this.idCalculada;
	}
	/**
	 * Marks the column as set and not null, so the next insert or update includes it.
	 */
	public void setIdCalculada(long _idCalculada) {
		this.idCalculada = _idCalculada;
		this.idCalculadaModified = true;
		this.idCalculadaNull = false;
	}
	/**
	 * Stores 0 but keeps Modified true, so the next insert or update writes an explicit NULL for
	 * this column instead of leaving it out.
	 */
	public void setNullIdCalculada() {
		this.idCalculada = 0;
		this.idCalculadaModified = true;
		this.idCalculadaNull = true;
	}
	/**
	 * Delegates to sumByCriteria; like the other sumX methods it returns 0.0 when no row matches,
	 * because SQL SUM over no rows is NULL and JDBC getDouble reads NULL as 0.
	 */
	public static double sumIdCalculada(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CALCULADA"); //$NON-NLS-1$
	}
	public boolean isNullIdCalculada() {
		return this.idCalculadaNull;
	}
	public long getIdCentral() {
		return this.idCentral;
	}
	public void setIdCentral(long _idCentral) {
		this.idCentral = _idCentral;
		this.idCentralModified = true;
		this.idCentralNull = false;
	}
	public void setNullIdCentral() {
		this.idCentral = 0;
		this.idCentralModified = true;
		this.idCentralNull = true;
	}
	public static double sumIdCentral(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CENTRAL"); //$NON-NLS-1$
	}
	public boolean isNullIdCentral() {
		return this.idCentralNull;
	}
	public long getValor() {
		return this.valor;
	}
	public void setValor(long _valor) {
		this.valor = _valor;
		this.valorModified = true;
		this.valorNull = false;
	}
	public void setNullValor() {
		this.valor = 0;
		this.valorModified = true;
		this.valorNull = true;
	}
	public static double sumValor(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "VALOR"); //$NON-NLS-1$
	}
	public boolean isNullValor() {
		return this.valorNull;
	}
	public java.sql.Date getFechaCalculo() {
		return this.fechaCalculo;
	}
	/**
	 * Stores the date exactly as given; a null argument sets the Null flag, so passing null is
	 * equivalent to setNullFechaCalculo. setFechaCalculoExtended behaves identically.
	 */
	public void setFechaCalculo(java.sql.Date _fechaCalculo) {
		this.fechaCalculo = _fechaCalculo;
		this.fechaCalculoModified = true;
		this.fechaCalculoNull = (this.fechaCalculo == null);
	}
	public void setFechaCalculoExtended(java.sql.Date _fechaCalculo) {
		this.fechaCalculo = _fechaCalculo;
		this.fechaCalculoModified = true;
		this.fechaCalculoNull = (this.fechaCalculo == null);
	}
	public void setNullFechaCalculo() {
		this.fechaCalculo = null;
		this.fechaCalculoModified = true;
		this.fechaCalculoNull = true;
	}
	public boolean isNullFechaCalculo() {
		return this.fechaCalculoNull;
	}
	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		// Unlike setFecHorActExtended, passes the value through
		// SQLLanguageHelper.simpleDateWithoutTime before storing it; the Null flag is derived from
		// that result, not from the argument.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	public void setNullFecHorAct() {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}
	public String getCodUsuarioAct() {
		// Both a Java null and the literal text "null" come back as an empty string, so an empty
		// result does not tell whether the column is NULL; use isNullCodUsuarioAct for that.
		if (this.codUsuarioAct == null) {
			return ""; //$NON-NLS-1$
		} else if (this.codUsuarioAct.equals("null")) { //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
		return this.codUsuarioAct;
	}
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}
	public long getOptimistLock() {
		return this.optimistLock;
	}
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
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK"); //$NON-NLS-1$
	}
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
	/**
	 * Every field of the new object goes through a setter or setNull, so all its Modified flags
	 * end true and inserting the copy writes every column. Values pass through the getters, so a
	 * stored "null" user code becomes "" and FEC_HOR_ACT passes through simpleDateWithoutTime
	 * again.
	 */
	public CenbdtEstUsoCalculada copy() {
		CenbdtEstUsoCalculada newObj = new CenbdtEstUsoCalculada();
		if (this.idCalculadaNull) {
			newObj.setNullIdCalculada();
		} else {
			newObj.setIdCalculada(this.getIdCalculada());
		}
		if (this.idCentralNull) {
			newObj.setNullIdCentral();
		} else {
			newObj.setIdCentral(this.getIdCentral());
		}
		if (this.valorNull) {
			newObj.setNullValor();
		} else {
			newObj.setValor(this.getValor());
		}
		if (this.fechaCalculoNull) {
			newObj.setNullFechaCalculo();
		} else {
			newObj.setFechaCalculo(this.getFechaCalculo());
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		return newObj;
	}
	/**
	 * Called after a successful insert, insertAll, update or load, so the object then counts as
	 * matching the row in the database.
	 */
	protected void resetModifiedFlags() {
		this.idCalculadaModified = false;
		this.idCentralModified = false;
		this.valorModified = false;
		this.fechaCalculoModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.optimistLockModified = false;
	}
	/**
	 * Used after delete so that a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags() {
		this.idCalculadaModified = true;
		this.idCentralModified = true;
		this.valorModified = true;
		this.fechaCalculoModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.optimistLockModified = true;
	}
	/**
	 * Writes only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
	 * written as 1. For example, with only idCalculada and valor set, the statement is INSERT INTO
	 * CENBDT_EST_USO_CALCULADA( "ID_CALCULADA","VALOR","OPTIMIST_LOCK") VALUES ( ?,?,?). With
	 * nothing modified, it inserts just the lock column.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(100);
		StringBuffer strValues = new StringBuffer(21);
		// Separator for the next item: a space before the first column, then a comma, so the lists
		// never start with a stray comma.
		char cFirstTime = ' ';
		if (this.idCalculadaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CALCULADA"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.idCentralModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CENTRAL"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.valorModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("VALOR"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fechaCalculoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FECHA_CALCULO"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT"); //$NON-NLS-1$
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK"); //$NON-NLS-1$
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// 48 is the length of the fixed text appended below: 37 for the INSERT prefix, 10 for ")
		// VALUES (" and 1 for the closing parenthesis.
		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_EST_USO_CALCULADA("); //$NON-NLS-1$
		strSentence.append(strColumns);
		strSentence.append(") VALUES ("); //$NON-NLS-1$
		strSentence.append(strValues);
		strSentence.append(")"); //$NON-NLS-1$
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in the same flag order used to build the column list,
			// otherwise values land in the wrong columns; iIndex advances only for included
			// columns.
			if (this.idCalculadaModified) {
				if (this.idCalculadaNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idCalculada);
				}
				iIndex++;
			}
			if (this.idCentralModified) {
				if (this.idCentralNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idCentral);
				}
				iIndex++;
			}
			if (this.valorModified) {
				if (this.valorNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.valor);
				}
				iIndex++;
			}
			if (this.fechaCalculoModified) {
				if (this.fechaCalculoNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// DATE columns are bound as a Timestamp built from the stored milliseconds, so
					// whatever time part the Date carries is sent as well.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaCalculo.getTime()));
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct);
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			// The object's lock is set to the value just bound so that a following update or
			// delete matches the new row; its Modified flag is cleared again below.
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		// Reached only if executeUpdate did not throw, so on failure the flags stay set and a
		// retry writes the same columns.
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Binds all seven columns whatever their Modified flags are, writing NULL for any column whose
	 * Null flag is set, including never-set ones. OPTIMIST_LOCK is forced to 1 as in insert.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.idCalculadaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idCalculada);
			}
			iIndex++;
			if (this.idCentralNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idCentral);
			}
			iIndex++;
			if (this.valorNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.valor);
			}
			iIndex++;
			if (this.fechaCalculoNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaCalculo.getTime()));
			}
			iIndex++;
			if (this.fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.resetModifiedFlags();
		return true;
	}
	/**
	 * Builds SET only from modified columns, always appends OPTIMIST_LOCK, and matches the row on
	 * ID_CALCULADA and the current lock. If no data column is modified, nothing is executed, the
	 * flags stay unchanged and the method still returns true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(114);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (this.idCalculadaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CALCULADA"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.idCentralModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CENTRAL"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.valorModified) {
			strSet.append(cFirstTime);
			strSet.append("VALOR"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fechaCalculoModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA_CALCULO"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT"); //$NON-NLS-1$
			strSet.append("=?"); //$NON-NLS-1$
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK"); //$NON-NLS-1$
		strSet.append("=?"); //$NON-NLS-1$
		if (hasColumnToUpdate) {
			// 77 is the length of the fixed text: 36 for the UPDATE prefix and 41 for the WHERE
			// clause.
			StringBuffer strSentence = new StringBuffer(77 + strSet.length());
			strSentence.append("UPDATE CENBDT_EST_USO_CALCULADA SET "); //$NON-NLS-1$
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_CALCULADA=? AND OPTIMIST_LOCK=?"); //$NON-NLS-1$
			java.sql.PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (this.idCalculadaModified) {
					if (this.idCalculadaNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idCalculada);
					}
					iIndex++;
				}
				if (this.idCentralModified) {
					if (this.idCentralNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idCentral);
					}
					iIndex++;
				}
				if (this.valorModified) {
					if (this.valorNull) {
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.valor);
					}
					iIndex++;
				}
				if (this.fechaCalculoModified) {
					if (this.fechaCalculoNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fechaCalculo.getTime()));
					}
					iIndex++;
				}
				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, this.codUsuarioAct);
					}
					iIndex++;
				}
				// The optimistic lock counter wraps back to 1 after 99
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// Example: an object read with lock 5 sets OPTIMIST_LOCK=6 and matches
				// OPTIMIST_LOCK=5; one read with lock 99 sets it to 1.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The WHERE key is the in-memory idCalculada, the same value just bound in SET
				// when the id was modified, so the row is located by the current field value.
				psUpdate.setLong(iIndex, this.idCalculada);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Zero rows means no row has this id with this lock, for example when another
				// writer has already advanced the lock. The exception is thrown before the
				// object's lock and flags change, so its state is as before the call.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_CALCULADA"); //$NON-NLS-1$
				}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// Only after a successful execute does the object take the new lock value, keeping it
			// in step with the row for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			this.resetModifiedFlags();
		}
		return true;
	}
	/**
	 * Deletes only if both the id and the lock still match; otherwise it throws, as update does.
	 * Afterwards all flags are raised, so inserting the same object again writes every column.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idCalculada);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_EST_USO_CALCULADA"); //$NON-NLS-1$
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		this.setModifiedFlags();
		return true;
	}
	/**
	 * Returns null when no row has this id; only the first row of the result is loaded. The
	 * ResultSet is left to the statement close.
	 */
	public static CenbdtEstUsoCalculada read(Connection _connection, long _idCalculada) throws SQLException {
		CenbdtEstUsoCalculada refCenbdtEstUsoCalculada = new CenbdtEstUsoCalculada();
		java.sql.PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idCalculada);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtEstUsoCalculada.loadResultSet(rs);
		} else {
			refCenbdtEstUsoCalculada = null;
		}
		ps.close();
		return refCenbdtEstUsoCalculada;
	}
	/**
	 * Reads columns by name, so it works with any result set that has these columns, such as the
	 * SELECT * used here. Each wasNull call must directly follow the getter for its column,
	 * because it reports on the last value read.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.idCalculada = _rs.getLong("ID_CALCULADA"); //$NON-NLS-1$
		this.idCalculadaNull = _rs.wasNull();
		this.idCentral = _rs.getLong("ID_CENTRAL"); //$NON-NLS-1$
		this.idCentralNull = _rs.wasNull();
		this.valor = _rs.getLong("VALOR"); //$NON-NLS-1$
		this.valorNull = _rs.wasNull();
		// FECHA_CALCULO is read twice when not null; wasNull below then reflects the second read,
		// which gives the same answer. The value is copied into a new java.sql.Date built from its
		// milliseconds.
		if (_rs.getDate("FECHA_CALCULO") != null) {
			this.fechaCalculo = new java.sql.Date(_rs.getDate("FECHA_CALCULO").getTime());
		} else {
			this.fechaCalculo = null;
		}
		this.fechaCalculoNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT"); //$NON-NLS-1$
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK"); //$NON-NLS-1$
		this.optimistLockNull = _rs.wasNull();
		// The loaded object counts as unmodified, so a following update writes only columns
		// changed after loading.
		this.resetModifiedFlags();
	}
	/**
	 * _where and _sort are appended as raw SQL text after WHERE and ORDER BY; null or blank values
	 * drop the clause. Every matching row is loaded into memory at once, and an empty Vector is
	 * returned when none match.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Se ejecuta la query
		String query = "SELECT * FROM CENBDT_EST_USO_CALCULADA "; //$NON-NLS-1$
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Se lee el resultado de la query en un objetos del tipo
		// correspondiente a la tabla
		Vector myCenbdtEstUsoCalculadaes = new Vector();
		while (ls_rs.next()) {
			CenbdtEstUsoCalculada myCenbdtEstUsoCalculada = new CenbdtEstUsoCalculada();
			myCenbdtEstUsoCalculada.loadResultSet(ls_rs);
			myCenbdtEstUsoCalculadaes.addElement(myCenbdtEstUsoCalculada);
		}
		ls_rs.close();
		myStatement.close();
		// Se retornan los objetos leidos
		return myCenbdtEstUsoCalculadaes;
	}
	/**
	 * Unlike search, the statement and result set stay open and rows are loaded one at a time as
	 * the caller iterates; the caller must call close on the iterator to release both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// Se ejecuta la query
		String query = "SELECT * FROM CENBDT_EST_USO_CALCULADA "; //$NON-NLS-1$
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query += " ORDER BY " + _sort + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// Se lee el resultado de la query en un objetos del tipo
		// correspondiente a la tabla
		ISQLIterator itCenbdtEstUsoCalculadaes = new SQLIterator(ls_rs);
		// Se retornan los objetos leidos
		return itCenbdtEstUsoCalculadaes;
	}
	/**
	 * COUNT(*) always yields one row, so the unchecked next() is enough; an empty match gives 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_EST_USO_CALCULADA "; //$NON-NLS-1$
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT"); //$NON-NLS-1$
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * The column name and WHERE text go straight into the SQL. An aggregate always returns one
	 * row, and a NULL sum comes back as 0.0.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_EST_USO_CALCULADA "; //$NON-NLS-1$
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY"); //$NON-NLS-1$
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Returns null when the aggregate is NULL, for example when no row matches. BigDecimal results
	 * become Double and Timestamp results become java.sql.Date; any other type is returned as the
	 * driver gives it.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_EST_USO_CALCULADA "; //$NON-NLS-1$
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " "; //$NON-NLS-1$ //$NON-NLS-2$
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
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
	 * Takes the next value of sequence CENBDT_SEQ_EST_USO_CALCULADA from the default generator on
	 * the given connection and stores it through setIdCalculada, so the id is marked modified for
	 * the next insert.
	 */
	public void newId(Connection _connection) throws SQLException {
		setIdCalculada(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_EST_USO_CALCULADA", getClass().getName(), _connection)); //$NON-NLS-1$ //$NON-NLS-2$
	}
	/**
	 * Borrows a pooled connection for the sequence call and returns it in the finally block even
	 * if the call throws.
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
	/**
	 * Reads one row ahead: the constructor advances to the first row, and ne records whether the
	 * cursor currently sits on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = this.rs.next();
		}
		public boolean hasNext() throws SQLException {
			return this.ne;
		}
		/**
		 * Loads the current row, then advances, so hasNext stays accurate. A call past the end
		 * throws NoSuchElementException instead of returning null.
		 */
		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenbdtEstUsoCalculada myCenbdtEstUsoCalculada = new CenbdtEstUsoCalculada();
				myCenbdtEstUsoCalculada.loadResultSet(rs);
				this.ne = this.rs.next();
				return myCenbdtEstUsoCalculada;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}
		/**
		 * Closes the statement that produced the result set and then the result set itself,
		 * releasing what searchIterator left open.
		 */
		public void close() throws SQLException {
			this.rs.getStatement().close();
			this.rs.close();
		}
	}
}
