/*
 * Maps rows of table CENBDT_MONEDA_IDIOMA to objects and back over JDBC. Each column is held with
 * a null flag and a modified flag: setters raise the modified flag, insert and update write only
 * flagged columns and then clear the flags. Rows carry an OPTIMIST_LOCK counter that inserts start
 * at 1. Update and delete match on both the id and that counter, and throw
 * GcgcCorruptedRegisterException when no row matches. Every read path (read, search and the
 * SQLIterator from searchIterator) fills objects through loadResultSet, and the static aggregate
 * helpers wrap a caller-supplied WHERE fragment in SELECT text.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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
import java.util.NoSuchElementException;
import java.util.Vector;

public class CenbdtMonedaIdioma {
	/**
	 * Column order here must match the bind order in insertAll: id, date, user, currency code,
	 * language code, short text, long text, then the lock.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_MONEDA_IDIOMA(ID_MONEDA_IDIOMA,FEC_HOR_ACT,COD_USUARIO_ACT,COD_MONEDA,COD_IDIOMA,DES_CORTA,DES_LARGA,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
	/**
	 * Matching on OPTIMIST_LOCK as well as the id means a row changed since this object last read
	 * or wrote it is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_MONEDA_IDIOMA WHERE ID_MONEDA_IDIOMA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_MONEDA_IDIOMA WHERE ID_MONEDA_IDIOMA=?";

	/**
	 * Each column is kept as three fields: the value, a null flag that starts true and a modified
	 * flag that starts false. For long columns the value is 0 whenever the null flag is set, so
	 * only isNull... tells SQL NULL apart from a real 0.
	 */
	private long idMonedaIdioma; 		private boolean idMonedaIdiomaNull = true; 	private boolean idMonedaIdiomaModified = false;
	private Date fecHorAct; 		private boolean fecHorActNull = true; 	private boolean fecHorActModified = false;
	private String codUsuarioAct; 		private boolean codUsuarioActNull = true; 	private boolean codUsuarioActModified = false;
	private long optimistLock; 		private boolean optimistLockNull = true; 	private boolean optimistLockModified = false;
	private long codMoneda; 		private boolean codMonedaNull = true; 	private boolean codMonedaModified = false;
	private String codIdioma; 		private boolean codIdiomaNull = true; 	private boolean codIdiomaModified = false;
	private String desCorta; 		private boolean desCortaNull = true; 	private boolean desCortaModified = false;
	private String desLarga; 		private boolean desLargaNull = true; 	private boolean desLargaModified = false;

	public long getIdMonedaIdioma() {
		return this.idMonedaIdioma;
	}

	/**
	 * Marks the id as set and modified, so the next insert or update includes ID_MONEDA_IDIOMA;
	 * newId sets the id through here.
	 */
	public void setIdMonedaIdioma(long _idMonedaIdioma) {
		this.idMonedaIdioma = _idMonedaIdioma;
		this.idMonedaIdiomaModified = true;
		this.idMonedaIdiomaNull = false;
	}

	/**
	 * Leaves 0 in the field, but insert and update bind SQL NULL because the null flag is checked
	 * first.
	 */
	public void setNullIdMonedaIdioma() {
		this.idMonedaIdioma = 0;
		this.idMonedaIdiomaModified = true;
		this.idMonedaIdiomaNull = true;
	}

	/**
	 * Delegates to sumByCriteria with the column name fixed; the sibling sum methods below work
	 * the same way.
	 */
	public static double sumIdMonedaIdioma(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "ID_MONEDA_IDIOMA");
	}

	public boolean isNullIdMonedaIdioma() {
		return this.idMonedaIdiomaNull;
	}

	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * The null flag follows the argument, so passing null has the same effect as setNullFecHorAct.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * Same effect as setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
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
		// Returns "" both for a null field and for the literal text "null"; callers that need to
		// tell these apart must use isNullCodUsuarioAct.
		if (codUsuarioAct == null) {
			return "";
		} else {
			if (codUsuarioAct.equals("null")) { //TODO check if this could caused harms
				return "";
			} else {
				return this.codUsuarioAct;
			}
		}
	}

	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = this.codUsuarioAct == null;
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

	/**
	 * Insert overwrites this with 1 and update with the next counter; update and delete use the
	 * current value in their WHERE clause, so it must hold the value last read or written.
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

	public static double sumOptimistLock(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public long getCodMoneda() {
		return this.codMoneda;
	}

	public void setCodMoneda(long _codMoneda) {
		this.codMoneda = _codMoneda;
		this.codMonedaModified = true;
		this.codMonedaNull = false;
	}

	public void setNullCodMoneda() {
		this.codMoneda = 0;
		this.codMonedaModified = true;
		this.codMonedaNull = true;
	}

	public static double sumCodMoneda(Connection _connection, String _where)
	throws SQLException
	{
		return sumByCriteria(_connection, _where, "COD_MONEDA");
	}

	public boolean isNullCodMoneda() {
		return this.codMonedaNull;
	}

	public String getCodIdioma() {
		// Same mapping as getCodUsuarioAct: null and the text "null" both come back as "".
		if (codIdioma == null) {
			return "";
		} else {
			if (codIdioma.equals("null")) { //TODO check if this could caused harms
				return "";
			} else {
				return this.codIdioma;
			}
		}
	}

	public void setCodIdioma(String _codIdioma) {
		this.codIdioma = _codIdioma;
		this.codIdiomaModified = true;
		this.codIdiomaNull = this.codIdioma == null;
	}

	public void setNullCodIdioma() {
		this.codIdioma = null;
		this.codIdiomaModified = true;
		this.codIdiomaNull = true;
	}

	public boolean isNullCodIdioma() {
		return this.codIdiomaNull;
	}

	public String getDesCorta() {
		if (desCorta == null) {
			return "";
		} else {
			if (desCorta.equals("null")) { //TODO check if this could caused harms
				return "";
			} else {
				return this.desCorta;
			}
		}
	}

	public void setDesCorta(String _desCorta) {
		this.desCorta = _desCorta;
		this.desCortaModified = true;
		this.desCortaNull = this.desCorta == null;
	}

	public void setNullDesCorta() {
		this.desCorta = null;
		this.desCortaModified = true;
		this.desCortaNull = true;
	}

	public boolean isNullDesCorta() {
		return this.desCortaNull;
	}

	public String getDesLarga() {
		if (desLarga == null) {
			return "";
		} else {
			if (desLarga.equals("null")) { //TODO check if this could caused harms
				return "";
			} else {
				return this.desLarga;
			}
		}
	}

	public void setDesLarga(String _desLarga) {
		this.desLarga = _desLarga;
		this.desLargaModified = true;
		this.desLargaNull = this.desLarga == null;
	}

	public void setNullDesLarga() {
		this.desLarga = null;
		this.desLargaModified = true;
		this.desLargaNull = true;
	}

	public boolean isNullDesLarga() {
		return this.desLargaNull;
	}

	/**
	 * The copy mirrors every value and null flag, but each setter or setNull call also marks the
	 * field modified, so inserting the copy writes every column. String values pass through the
	 * getters, so a stored text "null" becomes "" in the copy while its null flag stays false.
	 */
	public CenbdtMonedaIdioma copy() {
		CenbdtMonedaIdioma newObj = new CenbdtMonedaIdioma();

		if (this.idMonedaIdiomaNull) {
			newObj.setNullIdMonedaIdioma();
		} else {
			newObj.setIdMonedaIdioma(this.getIdMonedaIdioma());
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
		if (this.codMonedaNull) {
			newObj.setNullCodMoneda();
		} else {
			newObj.setCodMoneda(this.getCodMoneda());
		}
		if (this.codIdiomaNull) {
			newObj.setNullCodIdioma();
		} else {
			newObj.setCodIdioma(this.getCodIdioma());
		}
		if (this.desCortaNull) {
			newObj.setNullDesCorta();
		} else {
			newObj.setDesCorta(this.getDesCorta());
		}
		if (this.desLargaNull) {
			newObj.setNullDesLarga();
		} else {
			newObj.setDesLarga(this.getDesLarga());
		}
		return newObj;
	}

	/**
	 * Called after a successful insert, update or load, so the next update sends only columns
	 * changed after that point.
	 */
	protected void resetModifiedFlags() {

		this.idMonedaIdiomaModified = false; 
		this.fecHorActModified = false; 
		this.codUsuarioActModified = false; 
		this.optimistLockModified = false; 
		this.codMonedaModified = false; 
		this.codIdiomaModified = false; 
		this.desCortaModified = false; 
		this.desLargaModified = false; 

	}

	/**
	 * Called after delete so that a later insert of the same object writes every column again.
	 */
	protected void setModifiedFlags() {

		this.idMonedaIdiomaModified = true; 
		this.fecHorActModified = true; 
		this.codUsuarioActModified = true; 
		this.optimistLockModified = true; 
		this.codMonedaModified = true; 
		this.codIdiomaModified = true; 
		this.desCortaModified = true; 
		this.desLargaModified = true; 

	}

	public boolean insert(Connection _connection)
	throws SQLException 
	{
		// These sizes are only initial capacities; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer( 9 * 13 );
		StringBuffer strValues = new StringBuffer( 24 );
		// The first appended column is preceded by a space and every later one by a comma. For
		// example, with only codMoneda and desCorta modified the columns become
		// "COD_MONEDA","DES_CORTA","OPTIMIST_LOCK" and the values ?,?,?.
		char cFirstTime = ' ';

		if (this.idMonedaIdiomaModified) {
				strColumns.append(cFirstTime); strColumns.append('"').append("ID_MONEDA_IDIOMA").append('"');
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
		}

		if (this.fecHorActModified) {
				strColumns.append(cFirstTime); strColumns.append('"').append("FEC_HOR_ACT").append('"');
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
		}

		if (this.codUsuarioActModified) {
				strColumns.append(cFirstTime); strColumns.append('"').append("COD_USUARIO_ACT").append('"');
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
		}

		if (this.codMonedaModified) {
				strColumns.append(cFirstTime); strColumns.append('"').append("COD_MONEDA").append('"');
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
		}

		if (this.codIdiomaModified) {
				strColumns.append(cFirstTime); strColumns.append('"').append("COD_IDIOMA").append('"');
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
		}

		if (this.desCortaModified) {
				strColumns.append(cFirstTime); strColumns.append('"').append("DES_CORTA").append('"');
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
		}

		if (this.desLargaModified) {
				strColumns.append(cFirstTime); strColumns.append('"').append("DES_LARGA").append('"');
				strValues.append(cFirstTime); strValues.append('?');
				cFirstTime = ',';
		}

			// OPTIMIST_LOCK is always appended, whatever optimistLockModified holds, so it is
			// always the last placeholder.
			strColumns.append(cFirstTime); strColumns.append('"').append("OPTIMIST_LOCK").append('"');
			strValues.append(cFirstTime); strValues.append('?');
			cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO "+"CENBDT_MONEDA_IDIOMA"+"(").append(strColumns).
			append(") VALUES (").append(strValues).append(")");

		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// Parameters are bound in the same order and under the same conditions as the columns
			// above; changing one list without the other shifts every later placeholder.
			if (this.idMonedaIdiomaModified) {
				if (this.idMonedaIdiomaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.idMonedaIdioma);
				}
				iIndex++;
			}

			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// The bound Timestamp is built from the Date's milliseconds, so any time of
					// day carried in fecHorAct is written as well.
					ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.codUsuarioAct);
				}
				iIndex++;
			}

			if (this.codMonedaModified) {
				if (this.codMonedaNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.codMoneda);
				}
				iIndex++;
			}

			if (this.codIdiomaModified) {
				if (this.codIdiomaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.codIdioma);
				}
				iIndex++;
			}

			if (this.desCortaModified) {
				if (this.desCortaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.desCorta);
				}
				iIndex++;
			}

			if (this.desLargaModified) {
				if (this.desLargaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.desLarga);
				}
				iIndex++;
			}

			// After the loop iIndex points at the OPTIMIST_LOCK placeholder; the counter is always
			// stored as 1, whatever value the object held before.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Reached only when executeUpdate did not throw, so after a failed insert the modified
		// flags stay set and a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Unlike insert, writes all eight columns regardless of modified flags, binding SQL NULL for
	 * each column whose null flag is set.
	 */
	public boolean insertAll(Connection _connection)
	throws SQLException 
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.idMonedaIdiomaNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.idMonedaIdioma);
			}
			iIndex++;

			if (this.fecHorActNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if (this.codUsuarioActNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codUsuarioAct);
			}
			iIndex++;

			if (this.codMonedaNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.codMoneda);
			}
			iIndex++;

			if (this.codIdiomaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codIdioma);
			}
			iIndex++;

			if (this.desCortaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.desCorta);
			}
			iIndex++;

			if (this.desLargaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.desLarga);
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

		resetModifiedFlags();

		return true;
	}

	public boolean update(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet = new StringBuffer(7 * 19);
		boolean hasColumnToUpdate = false;
		char cFirstTime = ' ';
		// If no data column is modified, no statement runs, the lock stays unchanged and the
		// method still returns true.
		long lNextOptimistLock = 1;

		if (idMonedaIdiomaModified) {
				strSet.append(cFirstTime).append("ID_MONEDA_IDIOMA").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		}

		if (fecHorActModified) {
				strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		}

		if (codUsuarioActModified) {
				strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		}

		if (codMonedaModified) {
				strSet.append(cFirstTime).append("COD_MONEDA").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		}

		if (codIdiomaModified) {
				strSet.append(cFirstTime).append("COD_IDIOMA").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		}

		if (desCortaModified) {
				strSet.append(cFirstTime).append("DES_CORTA").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		}

		if (desLargaModified) {
				strSet.append(cFirstTime).append("DES_LARGA").append("=?");
				cFirstTime = ',';
				hasColumnToUpdate = true;
		}

		// The lock column is appended after the check below has already been decided, so it alone
		// never makes an update happen.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(62 + 15 + strSet.length());
			strSentence.append("UPDATE "+"CENBDT_MONEDA_IDIOMA"+" SET ").append(strSet).
				append(" WHERE ").append("ID_MONEDA_IDIOMA").append("=? AND ")
				.append("OPTIMIST_LOCK").append("=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;

			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

			if (idMonedaIdiomaModified) {
				if (this.idMonedaIdiomaNull) {
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex,this.idMonedaIdioma);
				}
				iIndex++;
			}

			if (fecHorActModified) {
				if (this.fecHorActNull) {
					psUpdate.setNull(iIndex,java.sql.Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex,new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.codUsuarioAct);
				}
				iIndex++;
			}

			if (codMonedaModified) {
				if (this.codMonedaNull) {
					psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex,this.codMoneda);
				}
				iIndex++;
			}

			if (codIdiomaModified) {
				if (this.codIdiomaNull) {
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.codIdioma);
				}
				iIndex++;
			}

			if (desCortaModified) {
				if (this.desCortaNull) {
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.desCorta);
				}
				iIndex++;
			}

			if (desLargaModified) {
				if (this.desLargaNull) {
					psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex,this.desLarga);
				}
				iIndex++;
			}
			// The counter cycles through 1 to 99: 5 becomes 6, 98 becomes 99, and 99 (or anything
			// larger) goes back to 1.
			if (this.optimistLock < 99) {
				lNextOptimistLock = this.optimistLock + 1;
			} else {
				lNextOptimistLock = 1;
			}

			psUpdate.setLong(iIndex,lNextOptimistLock);
			iIndex++;
			// The WHERE clause uses the current id field, which is the same value bound in SET
			// when the id was modified.
			psUpdate.setLong(iIndex,this.idMonedaIdioma);
			iIndex++;
			psUpdate.setLong(iIndex,this.optimistLock);

			// Zero rows means the id does not exist or OPTIMIST_LOCK no longer matches the value
			// held here.
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENBDT_MONEDA_IDIOMA");
			}
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The new counter and the cleared flags are stored only after the row was updated, so
			// a failed update leaves the object as it was.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection)
	throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);

			// Binds the id and lock held in the object; zero matching rows throws below, just as
			// in update.
			ps.setLong(iIndex,this.idMonedaIdioma);
			iIndex++;

			ps.setLong(iIndex,this.optimistLock);

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENBDT_MONEDA_IDIOMA");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id. Closing the statement also closes its ResultSet
	 * under JDBC rules.
	 */
	public static CenbdtMonedaIdioma read(Connection _connection , long _idMonedaIdioma)
	throws SQLException
	{
		CenbdtMonedaIdioma refCenbdtMonedaIdioma = new CenbdtMonedaIdioma();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _idMonedaIdioma);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtMonedaIdioma.loadResultSet(rs);
		} else {
			refCenbdtMonedaIdioma = null;
		}
		ps.close();
		return refCenbdtMonedaIdioma;
	}

	public void loadResultSet(ResultSet _rs)
	throws SQLException
	{
		// Each wasNull call reports on the getter just before it, so each getter and wasNull pair
		// must stay adjacent.
		this.idMonedaIdioma = _rs.getLong("ID_MONEDA_IDIOMA");
		this.idMonedaIdiomaNull = _rs.wasNull();
		// getDate is called a second time in this branch, so the wasNull after it reports on that
		// later call.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		this.codMoneda = _rs.getLong("COD_MONEDA");
		this.codMonedaNull = _rs.wasNull();
		this.codIdioma = _rs.getString("COD_IDIOMA");
		this.codIdiomaNull = _rs.wasNull();
		this.desCorta = _rs.getString("DES_CORTA");
		this.desCortaNull = _rs.wasNull();
		this.desLarga = _rs.getString("DES_LARGA");
		this.desLargaNull = _rs.wasNull();
		// A freshly loaded object has no modified columns, so an immediate update is a no-op until
		// a setter is called.
		resetModifiedFlags();
	}

	public static Vector search(Connection _connection, String _where,
		String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENBDT_MONEDA_IDIOMA ";

		// _where and _sort are inserted as raw SQL text without the WHERE and ORDER BY keywords;
		// null or blank values are skipped, so both blank returns every row.
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtMonedaIdiomaes = new Vector();

		// Builds one new object per row; with no matching rows the returned Vector is empty.
		while (ls_rs.next()) {
			CenbdtMonedaIdioma myCenbdtMonedaIdioma = new CenbdtMonedaIdioma();
			myCenbdtMonedaIdioma.loadResultSet(ls_rs);
			myCenbdtMonedaIdiomaes.addElement(myCenbdtMonedaIdioma);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtMonedaIdiomaes;
	}

	public static ISQLIterator searchIterator(Connection _connection, String _where,
		String _sort)
	throws SQLException
	{
		String query = "SELECT * FROM CENBDT_MONEDA_IDIOMA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		// The Statement stays open after return; it is closed only through the iterator's close
		// method.
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtMonedaIdiomaes = new SQLIterator(ls_rs);
		return itCenbdtMonedaIdiomaes;
	}

	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException
	{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_MONEDA_IDIOMA ";
	
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields one row, so the result is read without checking next().
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	private static double sumByCriteria(Connection _connection, String _where, String _columnName)
	throws SQLException
	{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_MONEDA_IDIOMA ";
	
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		// SUM over no rows is SQL NULL, which getDouble returns as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function)
	throws SQLException
	{
		// _function and _columnName are placed into the SQL text as given; maxByCriteria and
		// minByCriteria pass MAX and MIN.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION " +
				"FROM CENBDT_MONEDA_IDIOMA ";
	
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
	
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
	
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			// A BigDecimal result becomes a Double and a Timestamp a java.sql.Date; any other type
			// is returned unchanged, and null comes back when the aggregate is NULL.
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
	
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName)
	throws SQLException
	{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	public void newId(Connection _connection)
	throws SQLException
	{
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			// Takes the next value of sequence CENBDT_SEQ_MONEDA_IDIOMA through the one-row DUAL
			// table.
			rs = st.executeQuery("SELECT CENBDT_SEQ_MONEDA_IDIOMA.NEXTVAL FROM DUAL");

			// If the query returns no row the id is left unchanged; otherwise the setter marks it
			// modified so the next insert includes it.
			if (rs.next()) {
				this.setIdMonedaIdioma(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}
	public void newId()
	throws SQLException
	{
		// Borrows a connection from the shared Pool and hands it back in finally, even when the
		// sequence query throws.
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
	 * Reads one row ahead: ne records whether the ResultSet is positioned on a row not yet
	 * returned, so hasNext never touches the database.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
	
		public SQLIterator(ResultSet _rs)
		throws SQLException
		{
			this.rs = _rs;
			// Advances to the first row at once, so an empty result makes hasNext false from the
			// start.
			this.ne = rs.next();
		}
			
		public boolean hasNext()
		throws SQLException
		{
			return this.ne;
		}
		
		public Object next()
		throws SQLException
		{
			if (hasNext()) {
				CenbdtMonedaIdioma myCenbdtMonedaIdioma = new CenbdtMonedaIdioma();
				myCenbdtMonedaIdioma.loadResultSet(rs);
				// The row is loaded before advancing, because loadResultSet reads the current
				// cursor position.
				this.ne = rs.next();
				return myCenbdtMonedaIdioma;
			} else {
				throw new NoSuchElementException();
			}
		}
		
		public void close()
		throws SQLException
		{
			// Closes the Statement left open by searchIterator, then the ResultSet; callers must
			// call this when finished with the iterator.
			rs.getStatement().close();
			rs.close();
		}
	}
}
