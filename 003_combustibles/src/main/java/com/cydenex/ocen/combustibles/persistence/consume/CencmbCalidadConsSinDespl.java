/*
 * Maps rows of the CENCMB_CALIDAD_CONS_SIN_DESPL table to objects and runs the SQL that reads,
 * writes, counts and aggregates them over a JDBC connection the caller passes in. Each column is
 * held as a value plus a null flag and a modified flag. Setters raise these flags, and insert and
 * update send only the columns whose modified flag is set, then clear the flags. Rows carry an
 * OPTIMIST_LOCK counter: inserts start it at 1, and updates and deletes match the row by key and
 * by the counter held in memory, with updates advancing it. Static search, count, sum, min and max
 * helpers splice raw WHERE text into the query, and newId fills the key from a named database
 * sequence.
 */
package com.cydenex.ocen.combustibles.persistence.consume;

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

/**
 * One instance stands for one row and holds no connection, so each persistence method takes a
 * Connection and leaves committing and closing it to the caller.
 */
public class CencmbCalidadConsSinDespl {


//Attributes

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CALIDAD_CONS_SIN_DESPL"
		+ "(N_CAL_CONS_SIN_DESPL,FEC_HOR_ACT,N_USUARIO,COD_PARAMETRO,COD_UNIDAD,RESULTADO,N_CONSUMOS_SIN_DESPL,COD_VERSION"
		+ ",FACTOR_HUMEDAD,OPTIMIST_LOCK)" +	" VALUES(?,?,?,?,?,?,?,?,?,?)";

	/**
	 * Deletes only when both the key and the lock counter match, so a row whose counter has moved
	 * on since it was read is left in place and delete reports it by exception.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CALIDAD_CONS_SIN_DESPL"
		+ " WHERE N_CAL_CONS_SIN_DESPL=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ = "SELECT * FROM CENCMB_CALIDAD_CONS_SIN_DESPL"
		+ " WHERE N_CAL_CONS_SIN_DESPL=?";

	/**
	 * Primary key value; update, delete and read all locate the row by it, and insert writes it
	 * only if it was set, for instance by newId.
	 */
	private long nCalConsSinDespl;
	/**
	 * Null flags start true and modified flags start false, so a freshly built object inserts
	 * nothing but the defaulted timestamp and the lock counter.
	 */
	private boolean nCalConsSinDesplNull = true;
	private boolean nCalConsSinDesplModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	/**
	 * Lock counter held in memory; it must equal the stored OPTIMIST_LOCK for update and delete to
	 * touch the row. Its modified flag is never read when SQL is built, because insert and update
	 * both write the lock column unconditionally.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long codParametro;
	private boolean codParametroNull = true;
	private boolean codParametroModified = false;
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	private double resultado;
	private boolean resultadoNull = true;
	private boolean resultadoModified = false;
	private long nConsumosSinDespl;
	private boolean nConsumosSinDesplNull = true;
	private boolean nConsumosSinDesplModified = false;
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	private double factorHumedad;
	private boolean factorHumedadNull = true;
	private boolean factorHumedadModified = false;


//Methods



	public long getNCalConsSinDespl () {
		return this.nCalConsSinDespl;
	}

	/**
	 * Setters store the value, mark the column for the next insert or update, and clear its null
	 * flag.
	 */
	public void setNCalConsSinDespl (long _nCalConsSinDespl) {
		this.nCalConsSinDespl = _nCalConsSinDespl;
		this.nCalConsSinDesplModified = true;
		this.nCalConsSinDesplNull = false;
	}

	/**
	 * Stores 0 only as filler; the null flag, not the value, decides that SQL NULL is bound on
	 * write.
	 */
	public void setNullNCalConsSinDespl () {
		this.nCalConsSinDespl = 0L;
		this.nCalConsSinDesplModified = true;
		this.nCalConsSinDesplNull = true;
	}

	/**
	 * Sums this column over all rows matching the raw _where text; see sumByCriteria for what an
	 * empty match returns.
	 */
	public static double sumNCalConsSinDespl (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "N_CAL_CONS_SIN_DESPL");
	}

	public boolean isNullNCalConsSinDespl () {
		return this.nCalConsSinDesplNull;
	}

	public Date getFecHorAct () {
		return this.fecHorAct;
	}

	/**
	 * A null argument acts like setNullFecHorAct: the column is marked modified and NULL is
	 * written, which also stops insert and update from filling in the current time.
	 */
	public void setFecHorAct (Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	/**
	 * Has the same effect as setFecHorAct.
	 */
	public void setFecHorActExtended (Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = this.fecHorAct == null;
	}

	public void setNullFecHorAct () {
		this.fecHorAct = null;
		this.fecHorActModified = true;
		this.fecHorActNull = true;
	}

	public boolean isNullFecHorAct () {
		return this.fecHorActNull;
	}

	public long getNUsuario () {
		return this.nUsuario;
	}

	public void setNUsuario (long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	public void setNullNUsuario () {
		this.nUsuario = 0L;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario () {
		return this.nUsuarioNull;
	}

	public long getOptimistLock () {
		return this.optimistLock;
	}

	public void setOptimistLock (long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock () {
		this.optimistLock = 0L;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock () {
		return this.optimistLockNull;
	}

	public long getCodParametro () {
		return this.codParametro;
	}

	public void setCodParametro (long _codParametro) {
		this.codParametro = _codParametro;
		this.codParametroModified = true;
		this.codParametroNull = false;
	}

	public void setNullCodParametro () {
		this.codParametro = 0L;
		this.codParametroModified = true;
		this.codParametroNull = true;
	}

	public static double sumCodParametro (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "COD_PARAMETRO");
	}

	public boolean isNullCodParametro () {
		return this.codParametroNull;
	}

	public long getCodUnidad () {
		return this.codUnidad;
	}

	public void setCodUnidad (long _codUnidad) {
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}

	public void setNullCodUnidad () {
		this.codUnidad = 0L;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}

	public static double sumCodUnidad (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "COD_UNIDAD");
	}

	public boolean isNullCodUnidad () {
		return this.codUnidadNull;
	}

	public double getResultado () {
		return this.resultado;
	}

	public void setResultado (double _resultado) {
		this.resultado = _resultado;
		this.resultadoModified = true;
		this.resultadoNull = false;
	}

	public void setNullResultado () {
		this.resultado = 0;
		this.resultadoModified = true;
		this.resultadoNull = true;
	}

	public static double sumResultado (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "RESULTADO");
	}

	public boolean isNullResultado () {
		return this.resultadoNull;
	}

	public long getNConsumosSinDespl () {
		return this.nConsumosSinDespl;
	}

	public void setNConsumosSinDespl (long _nConsumosSinDespl) {
		this.nConsumosSinDespl = _nConsumosSinDespl;
		this.nConsumosSinDesplModified = true;
		this.nConsumosSinDesplNull = false;
	}

	public void setNullNConsumosSinDespl () {
		this.nConsumosSinDespl = 0L;
		this.nConsumosSinDesplModified = true;
		this.nConsumosSinDesplNull = true;
	}

	public static double sumNConsumosSinDespl (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "N_CONSUMOS_SIN_DESPL");
	}

	public boolean isNullNConsumosSinDespl () {
		return this.nConsumosSinDesplNull;
	}

	public long getCodVersion () {
		return this.codVersion;
	}

	public void setCodVersion (long _codVersion) {
		this.codVersion = _codVersion;
		this.codVersionModified = true;
		this.codVersionNull = false;
	}

	public void setNullCodVersion () {
		this.codVersion = 0L;
		this.codVersionModified = true;
		this.codVersionNull = true;
	}

	public static double sumCodVersion (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "COD_VERSION");
	}

	public boolean isNullCodVersion () {
		return this.codVersionNull;
	}

	public double getFactorHumedad () {
		return this.factorHumedad;
	}

	public void setFactorHumedad (double _factorHumedad) {
		this.factorHumedad = _factorHumedad;
		this.factorHumedadModified = true;
		this.factorHumedadNull = false;
	}

	public void setNullFactorHumedad () {
		this.factorHumedad = 0;
		this.factorHumedadModified = true;
		this.factorHumedadNull = true;
	}

	public static double sumFactorHumedad (Connection _connection, String _where) throws SQLException {
		return CencmbCalidadConsSinDespl.sumByCriteria(_connection, _where, "FACTOR_HUMEDAD");
	}

	public boolean isNullFactorHumedad () {
		return this.factorHumedadNull;
	}


	/**
	 * Builds the copy through the setters, so every column of the result is flagged modified, null
	 * or not, and a later insert of the copy writes all columns. The lock counter is copied too,
	 * and the date field refers to the same Date instance as the original.
	 */
	public CencmbCalidadConsSinDespl copy () {

		CencmbCalidadConsSinDespl newObj = new CencmbCalidadConsSinDespl ();

		if (this.nCalConsSinDesplNull) {
			newObj.setNullNCalConsSinDespl ();
		} else {
			newObj.setNCalConsSinDespl (this.getNCalConsSinDespl ());
		}

		if (this.fecHorActNull) {
			newObj.setNullFecHorAct ();
		} else {
			newObj.setFecHorAct (this.getFecHorAct ());
		}

		if (this.nUsuarioNull) {
			newObj.setNullNUsuario ();
		} else {
			newObj.setNUsuario (this.getNUsuario ());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock ();
		} else {
			newObj.setOptimistLock (this.getOptimistLock ());
		}

		if (this.codParametroNull) {
			newObj.setNullCodParametro ();
		} else {
			newObj.setCodParametro (this.getCodParametro ());
		}

		if (this.codUnidadNull) {
			newObj.setNullCodUnidad ();
		} else {
			newObj.setCodUnidad (this.getCodUnidad ());
		}

		if (this.resultadoNull) {
			newObj.setNullResultado ();
		} else {
			newObj.setResultado (this.getResultado ());
		}

		if (this.nConsumosSinDesplNull) {
			newObj.setNullNConsumosSinDespl ();
		} else {
			newObj.setNConsumosSinDespl (this.getNConsumosSinDespl ());
		}

		if (this.codVersionNull) {
			newObj.setNullCodVersion ();
		} else {
			newObj.setCodVersion (this.getCodVersion ());
		}

		if (this.factorHumedadNull) {
			newObj.setNullFactorHumedad ();
		} else {
			newObj.setFactorHumedad (this.getFactorHumedad ());
		}

		return newObj;
	}


	/**
	 * Called after a successful write or load, so that the flags then describe only changes made
	 * after that point.
	 */
	protected void resetModifiedFlags () {
		this.nCalConsSinDesplModified = false;
		this.fecHorActModified = false;
		this.nUsuarioModified = false;
		this.optimistLockModified = false;
		this.codParametroModified = false;
		this.codUnidadModified = false;
		this.resultadoModified = false;
		this.nConsumosSinDesplModified = false;
		this.codVersionModified = false;
		this.factorHumedadModified = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column, not only
	 * those changed since the last write.
	 */
	protected void setModifiedFlags () {
		this.nCalConsSinDesplModified = true;
		this.fecHorActModified = true;
		this.nUsuarioModified = true;
		this.optimistLockModified = true;
		this.codParametroModified = true;
		this.codUnidadModified = true;
		this.resultadoModified = true;
		this.nConsumosSinDesplModified = true;
		this.codVersionModified = true;
		this.factorHumedadModified = true;
	}

	/**
	 * Builds an INSERT that names only the modified columns plus OPTIMIST_LOCK, binds the values
	 * in the same order, and stores lock 1 on both the row and the object. A driver failure
	 * surfaces as SQLException and skips resetModifiedFlags, so the changes stay pending.
	 */
	public boolean insert (Connection _connection) throws SQLException {

		StringBuffer strColumns = new StringBuffer (160);
		StringBuffer strValues = new StringBuffer (30);
		// Separator for the next column: a space before the first, then a comma. For example, a
		// changed key and RESULTADO yield the columns
		// "N_CAL_CONS_SIN_DESPL","FEC_HOR_ACT","RESULTADO","OPTIMIST_LOCK" and the values ?,?,?,?
		// each preceded by one space.
		char cFirstTime = ' ';


		// Stamps the current time when the caller has not set FEC_HOR_ACT. This must run before
		// the column list is built so that the stamp is included.
		if (!this.fecHorActModified) {
			this.setFecHorAct (new Date (System.currentTimeMillis ()));
		}

		if (this.nCalConsSinDesplModified) {
			strColumns.append (cFirstTime);
			// Column names are wrapped in double quotes here, making them quoted identifiers,
			// while update writes them unquoted.
			strColumns.append ('"');
				strColumns.append ("N_CAL_CONS_SIN_DESPL");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.fecHorActModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("FEC_HOR_ACT");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.nUsuarioModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("N_USUARIO");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.codParametroModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("COD_PARAMETRO");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.codUnidadModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("COD_UNIDAD");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.resultadoModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("RESULTADO");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.nConsumosSinDesplModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("N_CONSUMOS_SIN_DESPL");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.codVersionModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("COD_VERSION");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

		if (this.factorHumedadModified) {
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("FACTOR_HUMEDAD");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';
		}

			// OPTIMIST_LOCK is appended last on every insert, so its placeholder is always the
			// final one; the binding at the end of the try block relies on that.
			strColumns.append (cFirstTime);
			strColumns.append ('"');
				strColumns.append ("OPTIMIST_LOCK");
			strColumns.append ('"');
			strValues.append (cFirstTime);
			strValues.append ('?');
			cFirstTime = ',';

		// Pre-sizes the buffer to the exact length of the assembled statement.
		StringBuffer strSentence = new StringBuffer (
			"INSERT INTO CENCMB_CALIDAD_CONS_SIN_DESPL(".length() +
			strColumns.length() +
			") VALUES (".length() +
			strValues.length() +
			")".length()
		);

		strSentence.append ("INSERT INTO CENCMB_CALIDAD_CONS_SIN_DESPL(");
		strSentence.append (strColumns);
		strSentence.append (") VALUES (");
		strSentence.append (strValues);
		strSentence.append (")");

		PreparedStatement ps = null;

		try {

			// The parameter index advances only for modified columns, so each block below must
			// keep the same order and condition as its matching column block above, or values land
			// in the wrong columns.
			int iIndex = 1;
			ps = _connection.prepareStatement (strSentence.toString());

			if (this.nCalConsSinDesplModified) {
				if (this.nCalConsSinDesplNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, this.nCalConsSinDespl);
				}
				++iIndex;
			}

			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull (iIndex, Types.DATE);
				} else {
					// The date is bound as a Timestamp built from its milliseconds, so the time of
					// day is kept.
					ps.setTimestamp (iIndex, new Timestamp (this.fecHorAct.getTime()));
				}
				++iIndex;
			}

			if (this.nUsuarioModified) {
				if (this.nUsuarioNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, this.nUsuario);
				}
				++iIndex;
			}

			if (this.codParametroModified) {
				if (this.codParametroNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, this.codParametro);
				}
				++iIndex;
			}

			if (this.codUnidadModified) {
				if (this.codUnidadNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, this.codUnidad);
				}
				++iIndex;
			}

			if (this.resultadoModified) {
				if (this.resultadoNull) {
					ps.setNull (iIndex, Types.DOUBLE);
				} else {
					ps.setDouble (iIndex, this.resultado);
				}
				++iIndex;
			}

			if (this.nConsumosSinDesplModified) {
				if (this.nConsumosSinDesplNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, this.nConsumosSinDespl);
				}
				++iIndex;
			}

			if (this.codVersionModified) {
				if (this.codVersionNull) {
					ps.setNull (iIndex, Types.NUMERIC);
				} else {
					ps.setLong (iIndex, this.codVersion);
				}
				++iIndex;
			}

			if (this.factorHumedadModified) {
				if (this.factorHumedadNull) {
					ps.setNull (iIndex, Types.DOUBLE);
				} else {
					ps.setDouble (iIndex, this.factorHumedad);
				}
				++iIndex;
			}

			// New rows always start with lock counter 1, and the object is set to match before the
			// statement runs.
			ps.setLong (iIndex, 1L);
			this.setOptimistLock (1L);

			ps.executeUpdate ();

		} finally {
			// Close the PreparedStatement
			if (ps != null) {
				ps.close();
			}
		}

		// Only reached when executeUpdate returned without exception; clearing the flags means a
		// following update sends only later changes.
		this.resetModifiedFlags ();

		return true;
	}


	/**
	 * Writes all ten columns in a fixed order, ignoring the modified flags, and binds NULL for any
	 * column whose null flag is set. Unlike insert, it does not default FEC_HOR_ACT, so an unset
	 * timestamp is stored as NULL.
	 */
	public boolean insertAll (Connection _connection) throws SQLException {

		PreparedStatement ps = null;

		try {

			int iIndex = 1;
			ps = _connection.prepareStatement (SQL_INSERT_ALL);

			if (this.nCalConsSinDesplNull) {
				ps.setNull (iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, this.nCalConsSinDespl);
			}
			++iIndex;

			if (this.fecHorActNull) {
				ps.setNull (iIndex, Types.DATE);
			} else {
				ps.setTimestamp (iIndex, new Timestamp (this.fecHorAct.getTime()));
			}
			++iIndex;

			if (this.nUsuarioNull) {
				ps.setNull (iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, this.nUsuario);
			}
			++iIndex;

			if (this.codParametroNull) {
				ps.setNull (iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, this.codParametro);
			}
			++iIndex;

			if (this.codUnidadNull) {
				ps.setNull (iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, this.codUnidad);
			}
			++iIndex;

			if (this.resultadoNull) {
				ps.setNull (iIndex, Types.DOUBLE);
			} else {
				ps.setDouble (iIndex, this.resultado);
			}
			++iIndex;

			if (this.nConsumosSinDesplNull) {
				ps.setNull (iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, this.nConsumosSinDespl);
			}
			++iIndex;

			if (this.codVersionNull) {
				ps.setNull (iIndex, Types.NUMERIC);
			} else {
				ps.setLong (iIndex, this.codVersion);
			}
			++iIndex;

			if (this.factorHumedadNull) {
				ps.setNull (iIndex, Types.DOUBLE);
			} else {
				ps.setDouble (iIndex, this.factorHumedad);
			}
			++iIndex;

			ps.setLong (iIndex, 1L);
			this.setOptimistLock (1L);

			ps.executeUpdate ();

		} finally {
			// Close the PreparedStatement
			if (ps != null) {
				ps.close();
			}
		}

		this.resetModifiedFlags ();

		return true;
	}


	/**
	 * Sends an UPDATE of the modified columns plus the advanced lock counter, matching the row by
	 * key and by the counter held in memory. If no row matches, because the key is absent or the
	 * stored counter differs, GcgcCorruptedRegisterException is thrown and the object keeps its
	 * old counter and its pending flags.
	 */
	public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {


		StringBuffer strSet = new StringBuffer (180);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1L;


		// Refreshes the timestamp on every update unless the caller set it, which also means the
		// SET list always holds at least one column before the lock.
		if (!this.fecHorActModified) {
			this.setFecHorAct (new Date (System.currentTimeMillis ()));
		}

		if (this.nCalConsSinDesplModified) {
			strSet.append (cFirstTime);
				strSet.append ("N_CAL_CONS_SIN_DESPL");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.fecHorActModified) {
			strSet.append (cFirstTime);
				strSet.append ("FEC_HOR_ACT");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.nUsuarioModified) {
			strSet.append (cFirstTime);
				strSet.append ("N_USUARIO");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.codParametroModified) {
			strSet.append (cFirstTime);
				strSet.append ("COD_PARAMETRO");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.codUnidadModified) {
			strSet.append (cFirstTime);
				strSet.append ("COD_UNIDAD");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.resultadoModified) {
			strSet.append (cFirstTime);
				strSet.append ("RESULTADO");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.nConsumosSinDesplModified) {
			strSet.append (cFirstTime);
				strSet.append ("N_CONSUMOS_SIN_DESPL");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.codVersionModified) {
			strSet.append (cFirstTime);
				strSet.append ("COD_VERSION");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

		if (this.factorHumedadModified) {
			strSet.append (cFirstTime);
				strSet.append ("FACTOR_HUMEDAD");
				strSet.append ("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;;
		}

			// The lock column goes last in the SET list, just before the two WHERE placeholders,
			// matching the bind sequence below.
			strSet.append (cFirstTime);
				strSet.append ("OPTIMIST_LOCK");
				strSet.append ("=?");

		if (hasColumnToUpdate) {

			StringBuffer strSentence = new StringBuffer (
				"UPDATE CENCMB_CALIDAD_CONS_SIN_DESPL SET ".length() +
				strSet.length() +
				" WHERE N_CAL_CONS_SIN_DESPL=? AND OPTIMIST_LOCK=?".length()
			);

			strSentence.append ("UPDATE CENCMB_CALIDAD_CONS_SIN_DESPL SET ");
			strSentence.append (strSet);
			strSentence.append (" WHERE N_CAL_CONS_SIN_DESPL=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;

			try {

				int iIndex = 1;
				psUpdate = _connection.prepareStatement (strSentence.toString());

				if (this.nCalConsSinDesplModified) {
					if (this.nCalConsSinDesplNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, this.nCalConsSinDespl);
					}
					++iIndex;
				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull (iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp (iIndex, new Timestamp (this.fecHorAct.getTime()));
					}
					++iIndex;
				}

				if (this.nUsuarioModified) {
					if (this.nUsuarioNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, this.nUsuario);
					}
					++iIndex;
				}

				if (this.codParametroModified) {
					if (this.codParametroNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, this.codParametro);
					}
					++iIndex;
				}

				if (this.codUnidadModified) {
					if (this.codUnidadNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, this.codUnidad);
					}
					++iIndex;
				}

				if (this.resultadoModified) {
					if (this.resultadoNull) {
						psUpdate.setNull (iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble (iIndex, this.resultado);
					}
					++iIndex;
				}

				if (this.nConsumosSinDesplModified) {
					if (this.nConsumosSinDesplNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, this.nConsumosSinDespl);
					}
					++iIndex;
				}

				if (this.codVersionModified) {
					if (this.codVersionNull) {
						psUpdate.setNull (iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong (iIndex, this.codVersion);
					}
					++iIndex;
				}

				if (this.factorHumedadModified) {
					if (this.factorHumedadNull) {
						psUpdate.setNull (iIndex, Types.DOUBLE);
					} else {
						psUpdate.setDouble (iIndex, this.factorHumedad);
					}
					++iIndex;
				}

				// The counter cycles through 1 to 99: 5 becomes 6 and 99 wraps to 1. An object
				// never loaded or inserted has counter 0, so it sends 1 and matches only a stored
				// 0.
				if (this.optimistLock < 99) {
					lNextOptimistLock = this.optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				// Bind order is the SET values, then the new counter, then the key and the old
				// counter for the WHERE clause.
				psUpdate.setLong (iIndex, lNextOptimistLock);
				++iIndex;
				psUpdate.setLong (iIndex, this.nCalConsSinDespl);
				++iIndex;
				psUpdate.setLong (iIndex, this.optimistLock);


				// Zero affected rows means the row is gone or its counter has moved on since this
				// object last read or wrote it.
				if (psUpdate.executeUpdate () == 0) {
					throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_CALIDAD_CONS_SIN_DESPL");
				}



			} finally {
				// Close the PreparedStatement
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The counter in memory advances only after the row was actually updated, keeping the
			// object in step with the stored value for the next update or delete.
			this.setOptimistLock (lNextOptimistLock);
			this.resetModifiedFlags ();
		}
		return true;
	}


	/**
	 * Removes the row matching both the key and the lock counter held in memory, and throws
	 * GcgcCorruptedRegisterException when none matches. The object keeps its values and is flagged
	 * fully modified afterwards.
	 */
	public boolean delete (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;

		try {

			int iIndex = 1;
			ps = _connection.prepareStatement (SQL_DELETE);

			ps.setLong (iIndex, this.nCalConsSinDespl);
			++iIndex;
			ps.setLong (iIndex, this.optimistLock);

			if (ps.executeUpdate () == 0) {
				throw new GcgcCorruptedRegisterException ("No rows updated in table CENCMB_CALIDAD_CONS_SIN_DESPL");
			}



		} finally {
			// Close the PreparedStatement
			if (ps != null) {
				ps.close();
			}
		}

		// Marks all columns modified so that a later insert of this object recreates the full row.
		this.setModifiedFlags ();

		return true;
	}

	/**
	 * Loads the row with the given key into a new object, or returns null when no row has that
	 * key.
	 */
	public static CencmbCalidadConsSinDespl read (
		Connection _connection,
		long _nCalConsSinDespl
	) throws SQLException {

		CencmbCalidadConsSinDespl refCencmbCalidadConsSinDespl = new CencmbCalidadConsSinDespl ();
		PreparedStatement ps = null;


		int iIndex = 1;
		ps = _connection.prepareStatement (SQL_READ);
		ps.setLong (iIndex, _nCalConsSinDespl);
		++iIndex;

		ResultSet rs = ps.executeQuery ();

		// Only the first returned row is loaded.
		if (rs.next()) {
			refCencmbCalidadConsSinDespl.loadResultSet (rs);
		} else {
			refCencmbCalidadConsSinDespl = null;
		}

		ps.close();

		return refCencmbCalidadConsSinDespl;
	}

	/**
	 * Copies every column of the result set's current row into this object and clears the modified
	 * flags, so the object then counts as unchanged. The caller owns the cursor position, and this
	 * method does not move it.
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException {

		this.nCalConsSinDespl = _rs.getLong ("N_CAL_CONS_SIN_DESPL");
		// wasNull reports on the last getter called, so each flag must be read straight after its
		// own get.
		this.nCalConsSinDesplNull = _rs.wasNull();

		// When the value is not null the column is read a second time, and the wasNull below then
		// refers to that last read.
		if (_rs.getDate ("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date (_rs.getDate ("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();

		this.nUsuario = _rs.getLong ("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();

		this.optimistLock = _rs.getLong ("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.codParametro = _rs.getLong ("COD_PARAMETRO");
		this.codParametroNull = _rs.wasNull();

		this.codUnidad = _rs.getLong ("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();

		this.resultado = _rs.getDouble ("RESULTADO");
		this.resultadoNull = _rs.wasNull();

		this.nConsumosSinDespl = _rs.getLong ("N_CONSUMOS_SIN_DESPL");
		this.nConsumosSinDesplNull = _rs.wasNull();

		this.codVersion = _rs.getLong ("COD_VERSION");
		this.codVersionNull = _rs.wasNull();

		this.factorHumedad = _rs.getDouble ("FACTOR_HUMEDAD");
		this.factorHumedadNull = _rs.wasNull();

		this.resetModifiedFlags ();

		return ;
	}


	/**
	 * Runs a SELECT of all columns with _where and _sort appended verbatim when they hold
	 * non-blank text, and returns each matching row as a loaded object in a Vector, which is empty
	 * when nothing matches. Both strings go into the SQL as given, so they must be valid SQL
	 * fragments without the WHERE or ORDER BY keywords.
	 */
	public static Vector search (
		Connection _connection,
		String _where,
		String _sort
	) throws SQLException {

		// The trailing space lets the WHERE and ORDER BY pieces follow directly. A blank or null
		// _where or _sort is skipped, so passing both as null returns every row.
		String query = "SELECT * FROM CENCMB_CALIDAD_CONS_SIN_DESPL ";

			if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			if (_sort != null && _sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);

		Vector myCencmbCalidadConsSinDesples = new Vector ();

		// Each row becomes a new object through loadResultSet, so the returned objects start with
		// no pending changes.
		while (ls_rs.next ()) {
			CencmbCalidadConsSinDespl myCencmbCalidadConsSinDespl = new CencmbCalidadConsSinDespl ();

			myCencmbCalidadConsSinDespl.loadResultSet (ls_rs);
			myCencmbCalidadConsSinDesples.addElement (myCencmbCalidadConsSinDespl);
		}

		ls_rs.close ();
		myStatement.close ();

		return myCencmbCalidadConsSinDesples;
	}



	/**
	 * Runs the same query as search, but the returned iterator turns rows into objects one at a
	 * time, and the statement stays open until the caller closes the iterator.
	 */
	public static ISQLIterator searchIterator (
		Connection _connection,
		String _where,
		String _sort
	) throws SQLException {

		String query = "SELECT * FROM CENCMB_CALIDAD_CONS_SIN_DESPL ";

			if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}
			if (_sort != null && _sort.trim().length() > 0) {
				query += " ORDER BY " + _sort + " ";
			}

		Statement myStatement = _connection.createStatement ();
		// The result set and its statement are handed to the iterator without being closed.
		ResultSet ls_rs = myStatement.executeQuery (query);

		ISQLIterator itCencmbCalidadConsSinDesples = new SQLIterator (ls_rs);

		return itCencmbCalidadConsSinDesples;
	}


	/**
	 * COUNT(*) always yields exactly one row, so a single next call is enough; the result is 0
	 * when nothing matches.
	 */
	public static long countByCriteria (
		Connection _connection,
		String _where
	) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CALIDAD_CONS_SIN_DESPL ";

			if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);

		ls_rs.next();

		long ll_recordCount = ls_rs.getLong ("RECORD_COUNT");

		ls_rs.close ();
		myStatement.close ();

		return ll_recordCount;
	}

	/**
	 * Applies SUM to the named column, which is spliced into the SQL as given. getDouble turns an
	 * SQL NULL sum, as happens when no rows match, into 0.0, so callers cannot tell an empty match
	 * from a true zero.
	 */
	private static double sumByCriteria (
		Connection _connection,
		String _where,
		String _columnName
	) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CALIDAD_CONS_SIN_DESPL ";

			if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);

		ls_rs.next();

		double ld_sumatory = ls_rs.getDouble ("SUMATORY");

		ls_rs.close ();
		myStatement.close ();

		return ld_sumatory;
	}

	/**
	 * Runs _function over _columnName and normalises the driver's value: a BigDecimal becomes a
	 * Double and a Timestamp becomes a java.sql.Date with the same milliseconds, while other types
	 * pass through unchanged. Returns null when the aggregate is SQL NULL, for example MAX over no
	 * rows.
	 */
	private static Object functionByCriteria (
		Connection _connection,
		String _where,
		String _columnName,
		String _function
	) throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CALIDAD_CONS_SIN_DESPL ";

			if (_where != null && _where.trim().length() > 0) {
				query += "WHERE " + _where + " ";
			}

		Statement myStatement = _connection.createStatement ();
		ResultSet ls_rs = myStatement.executeQuery (query);

		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject ("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double (((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date (((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close ();
		myStatement.close ();

		return obj_result;
	}

	/**
	 * Largest value of the column among the matching rows, typed as functionByCriteria returns it.
	 */
	public static Object maxByCriteria (
		Connection _connection,
		String _where,
		String _columnName
	) throws SQLException {
		return CencmbCalidadConsSinDespl.functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria (
		Connection _connection,
		String _where,
		String _columnName
	) throws SQLException {
		return CencmbCalidadConsSinDespl.functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the named sequence through the default generator, passing this class
	 * name as well, and stores it as the key, marking it modified so that insert writes it.
	 */
	public void newId (Connection _connection) throws SQLException {
		this.setNCalConsSinDespl (SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence
				("CENCMB_SEQ_CAL_CONS_SIN_DESPL", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared pool for the sequence call and returns it in every
	 * case, even when the call throws.
	 */
	public void newId () throws SQLException {

        Pool refPool = Pool.getInstance();
        Connection conn = null;
        try {
        	conn = refPool.getConnection ();
        	this.newId(conn);
        } finally {
        	if (conn != null) {
            	refPool.freeConnection (conn);
            }
        }
	}


    /**
     * Reads one row ahead: ne records whether the cursor sits on an unread row. With two rows,
     * construction moves to row 1 and sets ne true; the first next loads row 1 and moves to row 2,
     * and the second loads row 2 and sets ne false.
     */
    protected static class SQLIterator implements ISQLIterator {
        ResultSet rs;
        boolean ne;

		public SQLIterator (ResultSet _rs) throws SQLException {
            this.rs = _rs;
            this.ne = this.rs.next();
        }

        @Override
        public boolean hasNext () throws SQLException {
            return this.ne;
        }

        /*
		 * @throw NoSuchElementException
         */
        @Override
        public Object next() throws SQLException {
            // Calling next after the last row throws NoSuchElementException instead of reading
            // past the cursor.
            if (this.hasNext()) {
                CencmbCalidadConsSinDespl myCencmbCalidadConsSinDespl = new CencmbCalidadConsSinDespl();
                myCencmbCalidadConsSinDespl.loadResultSet (this.rs);
                this.ne = this.rs.next();
                return myCencmbCalidadConsSinDespl;
            } else {
				throw new NoSuchElementException();
			}
        }

        @Override
        public void close() throws SQLException {
            // Closes the statement that produced the cursor, which ends the query started by
            // searchIterator.
            this.rs.getStatement().close();
            this.rs.close();
        }
    }

}
