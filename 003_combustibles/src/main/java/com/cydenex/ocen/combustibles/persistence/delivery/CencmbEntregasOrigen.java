/*
 * Maps one row of table CENCMB_ENTREGAS_ORIGEN to an object that holds, for each column, a value,
 * a null flag and a modified flag. Setters fill the flags, and insert and update turn them into
 * SQL that names only the modified columns. insertAll writes every column whatever the flags say.
 * OPTIMIST_LOCK works as a version counter: inserts write 1, and update and delete match the
 * stored value in their WHERE clause, with update moving it on. read, search and loadResultSet
 * build objects from rows; the static count, sum, max and min helpers run aggregate queries over
 * caller-supplied WHERE text; newId takes the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.delivery;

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

/**
 * Each column follows one pattern: a value, a Null flag that starts true, and a Modified flag that
 * starts false. A setter sets Modified and clears Null. A setNull method sets both and stores 0 or
 * null. loadResultSet sets only the value and the Null flag.
 */
public class CencmbEntregasOrigen {
	/**
	 * The ten columns are listed in the same order in which insertAll binds its parameters, so any
	 * change here must be matched there.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ENTREGAS_ORIGEN("
			+ "N_ENTREGAS_ORIGEN," + "N_USUARIO," + "FEC_HOR_ACT,"
			+ "N_UNIDAD_SUMIN," + "N_MARCOS_ENTREGA," + "FECHA,"
			+ "COD_MUESTRA_REDUCIDA," + "CANTIDAD_SECA," + "CANTIDAD_HUMEDA,"
			+ "OPTIMIST_LOCK) VALUES(" + "?," + "?," + "?," + "?," + "?," + "?," + "?,"
			+ "?," + "?," + "?)";
	/**
	 * Both the key and the lock value must match, so a row whose lock has moved on since this
	 * object read it is not deleted.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_ENTREGAS_ORIGEN WHERE N_ENTREGAS_ORIGEN=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_ENTREGAS_ORIGEN WHERE N_ENTREGAS_ORIGEN=?";
	
	/**
	 * This is the lock value last read or written; update and delete send it as the expected old
	 * value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	

	
	
	private long nEntregasOrigen;

	/**  
	 *
	 * Is primary key
	 *
	 **/
	private boolean nEntregasOrigenNull = true;
	/**
	 * insert and update include a column only when this kind of flag is true. Nothing in this
	 * class resets these flags to false, so an object that has been saved once writes the same
	 * columns again on its next update.
	 */
	private boolean nEntregasOrigenModified = false;
	

	/** Access methods for the field: N_ENTREGAS_ORIGEN **/
	public long getNEntregasOrigen() {
		return this.nEntregasOrigen;
	}

	/**
	 * The column is marked modified and not null, so the next insert or update writes this value.
	 */
	public void setNEntregasOrigen(long _nEntregasOrigen) {
		this.nEntregasOrigen = _nEntregasOrigen;

		this.nEntregasOrigenModified = true;
		this.nEntregasOrigenNull = false;
	}

	/**
	 * The field holds 0, but the null flag makes insert and update bind SQL NULL instead of 0.
	 */
	public void setNullNEntregasOrigen() {
		this.nEntregasOrigen = 0;

		this.nEntregasOrigenModified = true;
		this.nEntregasOrigenNull = true;
	}

	/**
	 * Delegates to sumByCriteria. The _where text is pasted into the SQL as it is, without
	 * parameters.
	 */
	public static double sumNEntregasOrigen(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_ENTREGAS_ORIGEN");
	}

	public boolean isNullNEntregasOrigen() {
		return this.nEntregasOrigenNull;
	}
	
	
	private long nUsuario;

	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	/** Access methods for the field: N_USUARIO **/
	public long getNUsuario() {
		return this.nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;

		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	/**
	 * As with the other setNull methods, the column is still written, but as SQL NULL.
	 */
	public void setNullNUsuario() {
		this.nUsuario = 0;

		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}
	
	private Date fecHorAct;

	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	/** Access methods for the field: FEC_HOR_ACT **/
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/**
	 * Passing null counts as an explicit null, so the column is marked modified and written as
	 * NULL. The time of day is kept, unlike setFecha.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;

		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/**
	 * This has the same body as setFecHorAct: the value is stored as given and the null flag
	 * follows it.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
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
	
	
	
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/**
	 * insert, insertAll and a successful update all call this, so this field tracks the value last
	 * written to the row.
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

	/**
	 * Sums the lock column through sumByCriteria, using the same raw _where handling.
	 */
	public static double sumOptimistLock(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}
	
	private long nUnidadSumin;

	private boolean nUnidadSuminNull = true;
	private boolean nUnidadSuminModified = false;

	/** Access methods for the field: N_UNIDAD_SUMIN **/
	public long getNUnidadSumin() {
		return this.nUnidadSumin;
	}

	public void setNUnidadSumin(long _nUnidadSumin) {
		this.nUnidadSumin = _nUnidadSumin;

		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = false;
	}

	public void setNullNUnidadSumin() {
		this.nUnidadSumin = 0;

		this.nUnidadSuminModified = true;
		this.nUnidadSuminNull = true;
	}

	/**
	 * Same aggregate path as the other sum methods; SQL NULL results come back as 0.
	 */
	public static double sumNUnidadSumin(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_UNIDAD_SUMIN");
	}

	public boolean isNullNUnidadSumin() {
		return this.nUnidadSuminNull;
	}

	/** Access methods for the field: N_MARCOS_ENTREGA **/		
	private long nMarcosEntrega;

	private boolean nMarcosEntregaNull = true;
	private boolean nMarcosEntregaModified = false;
	public long getNMarcosEntrega() {
		return this.nMarcosEntrega;
	}

	/**
	 * The value is written on the next insert or update because the modified flag is set.
	 */
	public void setNMarcosEntrega(long _nMarcosEntrega) {
		this.nMarcosEntrega = _nMarcosEntrega;

		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = false;
	}

	public void setNullNMarcosEntrega() {
		this.nMarcosEntrega = 0;

		this.nMarcosEntregaModified = true;
		this.nMarcosEntregaNull = true;
	}

	public static double sumNMarcosEntrega(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "N_MARCOS_ENTREGA");
	}

	public boolean isNullNMarcosEntrega() {
		return this.nMarcosEntregaNull;
	}

	
	private Date fecha;

	private boolean fechaNull = true;
	private boolean fechaModified = false;

	/** Access methods for the field: FECHA **/
	public Date getFecha() {
		return this.fecha;
	}

	/**
	 * The time part is dropped through SQLLanguageHelper.simpleDateWithoutTime. The null flag is
	 * checked after that call, so it follows whatever the helper returns.
	 */
	public void setFecha(Date _fecha) {
		this.fecha = SQLLanguageHelper
				.simpleDateWithoutTime(_fecha);

		this.fechaModified = true;
		this.fechaNull = (this.fecha == null);
	}

	/**
	 * Unlike setFecha, the date is stored as given, time of day included.
	 */
	public void setFechaExtended(Date _fecha) {
		this.fecha = _fecha;

		this.fechaModified = true;
		this.fechaNull = (this.fecha == null);
	}

	public void setNullFecha() {
		this.fecha = null;

		this.fechaModified = true;
		this.fechaNull = true;
	}

	public boolean isNullFecha() {
		return this.fechaNull;
	}
	
	private String codMuestraReducida;

	private boolean codMuestraReducidaNull = true;
	private boolean codMuestraReducidaModified = false;
	

	/** Access methods for the field: COD_MUESTRA_REDUCIDA **/
	public String getCodMuestraReducida() {
		// Both a null field and the literal text "null" come back as "", so only
		// isNullCodMuestraReducida can tell a real null from an empty value.
		if (this.codMuestraReducida == null) {
			return "";
		}

		if (this.codMuestraReducida.equals("null")) {
			return "";
		} else {
			return this.codMuestraReducida;
		}
	}

	/**
	 * The text "null" is stored as it is; only the getter hides it.
	 */
	public void setCodMuestraReducida(String _codMuestraReducida) {
		this.codMuestraReducida = _codMuestraReducida;

		this.codMuestraReducidaModified = true;
		this.codMuestraReducidaNull = (this.codMuestraReducida == null);
	}

	public void setNullCodMuestraReducida() {
		this.codMuestraReducida = null;

		this.codMuestraReducidaModified = true;
		this.codMuestraReducidaNull = true;
	}

	public boolean isNullCodMuestraReducida() {
		return this.codMuestraReducidaNull;
	}

	private double cantidadSeca;

	private boolean cantidadSecaNull = true;
	private boolean cantidadSecaModified = false;
	

	/** Access methods for the field: CANTIDAD_SECA **/
	public double getCantidadSeca() {
		return this.cantidadSeca;
	}

	/**
	 * Any double is accepted; there is no range check.
	 */
	public void setCantidadSeca(double _cantidadSeca) {
		this.cantidadSeca = _cantidadSeca;

		this.cantidadSecaModified = true;
		this.cantidadSecaNull = false;
	}

	public void setNullCantidadSeca() {
		this.cantidadSeca = 0;

		this.cantidadSecaModified = true;
		this.cantidadSecaNull = true;
	}

	/**
	 * SUM over the wet and dry amount columns goes through the same helper and returns a double.
	 */
	public static double sumCantidadSeca(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD_SECA");
	}

	public boolean isNullCantidadSeca() {
		return this.cantidadSecaNull;
	}

	private double cantidadHumeda;

	private boolean cantidadHumedaNull = true;
	private boolean cantidadHumedaModified = false;
	

	/** Access methods for the field: CANTIDAD_HUMEDA **/
	public double getCantidadHumeda() {
		return this.cantidadHumeda;
	}

	/**
	 * The value is written on the next save because the modified flag is set.
	 */
	public void setCantidadHumeda(double _cantidadHumeda) {
		this.cantidadHumeda = _cantidadHumeda;

		this.cantidadHumedaModified = true;
		this.cantidadHumedaNull = false;
	}

	public void setNullCantidadHumeda() {
		this.cantidadHumeda = 0;

		this.cantidadHumedaModified = true;
		this.cantidadHumedaNull = true;
	}

	public static double sumCantidadHumeda(Connection _connection, String _where)
			throws SQLException {
		return sumByCriteria(_connection, _where, "CANTIDAD_HUMEDA");
	}

	public boolean isNullCantidadHumeda() {
		return this.cantidadHumedaNull;
	}

	/**
	 * Every value is copied through a setter, so every column of the copy is marked modified, even
	 * if the source had left it untouched; an insert of the copy therefore names all columns.
	 * FECHA passes through setFecha, which drops its time of day. COD_MUESTRA_REDUCIDA is read
	 * through its getter, so the stored text "null" becomes "".
	 */
	public CencmbEntregasOrigen copy() {
		CencmbEntregasOrigen newObj = new CencmbEntregasOrigen();

		if (this.nEntregasOrigenNull) {
			newObj.setNullNEntregasOrigen();
		} else {
			newObj.setNEntregasOrigen(this.getNEntregasOrigen());
		}

		if (this.nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(this.getNUsuario());
		}

		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}

		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		
		if (this.nUnidadSuminNull) {
			newObj.setNullNUnidadSumin();
		} else {
			newObj.setNUnidadSumin(this.getNUnidadSumin());
		}

		if (this.nMarcosEntregaNull) {
			newObj.setNullNMarcosEntrega();
		} else {
			newObj.setNMarcosEntrega(this.getNMarcosEntrega());
		}
		
		if (this.fechaNull) {
			newObj.setNullFecha();
		} else {
			newObj.setFecha(this.getFecha());
		}
		 
		if (this.codMuestraReducidaNull) {
			newObj.setNullCodMuestraReducida();
		} else {
			newObj.setCodMuestraReducida(this.getCodMuestraReducida());
		}
		
		if (this.cantidadSecaNull) {
			newObj.setNullCantidadSeca();
		} else {
			newObj.setCantidadSeca(this.getCantidadSeca());
		}
		
		if (this.cantidadHumedaNull) {
			newObj.setNullCantidadHumeda();
		} else {
			newObj.setCantidadHumeda(this.getCantidadHumeda());
		}

		return newObj;
	}

	/**
	 * Builds the column list and the placeholder list from the modified flags, then binds the
	 * values in the same order. OPTIMIST_LOCK is always added last with the value 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(163);
		StringBuffer strValues = new StringBuffer(30);
		// The separator starts as a space and becomes a comma after the first column. For example,
		// with only N_USUARIO set, the columns come out as '
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values as ' ?,?,?'.
		char cFirstTime = ' ';

		// When the caller has not set FEC_HOR_ACT, it is stamped with the current time, so this
		// column is always in the statement.
		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (this.nEntregasOrigenModified) {
			strColumns.append(cFirstTime);
			// Column names are double-quoted, so the database matches them exactly as written, in
			// upper case.
			strColumns.append('"').append("N_ENTREGAS_ORIGEN").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}

		if (this.nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_USUARIO").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}

		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}

		if (this.nUnidadSuminModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_UNIDAD_SUMIN").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}

		if (this.nMarcosEntregaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("N_MARCOS_ENTREGA").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		
		if (this.fechaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FECHA").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		
		if (this.codMuestraReducidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_MUESTRA_REDUCIDA").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		
		if (this.cantidadSecaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CANTIDAD_SECA").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		
		if (this.cantidadHumedaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("CANTIDAD_HUMEDA").append('"');

			strValues.append(cFirstTime).append('?');

			cFirstTime = ',';
		}
		
		// INSERT the optimist lock field
		strColumns.append(cFirstTime);
		// The lock column is appended whatever the flags, so the statement always has at least one
		// column.
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		// The 46 only sizes the buffer at the start; StringBuffer grows if needed.
		StringBuffer strSentence = new StringBuffer(
				46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ").append("CENCMB_ENTREGAS_ORIGEN")
				.append('(').append(strColumns).append(") VALUES (").append(
						strValues).append(")");

		PreparedStatement ps = null;
		// Parameters must be bound in exactly the order in which the columns were appended above,
		// using the same flag checks, or values land in the wrong columns.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.nEntregasOrigenModified) {
				if (this.nEntregasOrigenNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nEntregasOrigen);
				}
				iIndex++;
			}

			if (this.nUsuarioModified) {
				if (this.nUsuarioNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nUsuario);
				}
				iIndex++;
			}

			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Dates are bound as Timestamp, so the time of day reaches the database.
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct
							.getTime()));
				}
				iIndex++;
			}

			if (this.nUnidadSuminModified) {
				if (this.nUnidadSuminNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nUnidadSumin);
				}
				iIndex++;
			}
			
			if (this.nMarcosEntregaModified) {
				if (this.nMarcosEntregaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.nMarcosEntrega);
				}
				iIndex++;
			}
			
			if (this.fechaModified) {
				if (this.fechaNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fecha
							.getTime()));
				}
				iIndex++;
			}
			
			if (this.codMuestraReducidaModified) {
				if (this.codMuestraReducidaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codMuestraReducida);
				}
				iIndex++;
			}
			
			if (this.cantidadSecaModified) {
				if (this.cantidadSecaNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.cantidadSeca);
				}
				iIndex++;
			}
			
			if (this.cantidadHumedaModified) {
				if (this.cantidadHumedaNull) {
					ps.setNull(iIndex, Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, this.cantidadHumeda);
				}
				iIndex++;
			}
			
			//Insert the optimist lock field
			ps.setLong(iIndex, 1);
			// The object records lock 1 before executeUpdate runs, so it holds 1 even if the
			// statement throws.
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Binds all ten columns from the null flags alone, ignoring the modified flags. Unlike insert,
	 * it does not stamp FEC_HOR_ACT, so an unset timestamp is written as NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(
					CencmbEntregasOrigen.SQL_INSERT_ALL);

			if (this.nEntregasOrigenNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nEntregasOrigen);
			}
			iIndex++;

			if (this.nUsuarioNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nUsuario);
			}
			iIndex++;

			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;

			if (this.nUnidadSuminNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nUnidadSumin);
			}
			iIndex++;

			if (this.nMarcosEntregaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.nMarcosEntrega);
			}
			iIndex++;
			
			if (this.fechaNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fecha.getTime()));
			}
			iIndex++;
			
			if (this.codMuestraReducidaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codMuestraReducida);
			}
			iIndex++;
			
			if (this.cantidadSecaNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.cantidadSeca);
			}
			iIndex++;
			
			if (this.cantidadHumedaNull) {
				ps.setNull(iIndex, Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, this.cantidadHumeda);
			}
			iIndex++;
			
			//Insert the optimist lock field
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Builds a SET clause from the modified columns plus the new lock value. The WHERE clause
	 * requires both the key and the old lock value to match, and a miss is reported by exception.
	 */
	public boolean update(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(183);
		char cFirstTime = ' ';
		// FEC_HOR_ACT is stamped whenever it is unmodified, so at least that column is always in
		// the SET clause and this flag ends true on every call.
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

		if (this.nEntregasOrigenModified) {
			strSet.append(cFirstTime);
			// If the key itself is modified, it is in the SET clause, and the WHERE clause binds
			// the same current field value.
			strSet.append("N_ENTREGAS_ORIGEN").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}

		if (this.nUsuarioModified) {
			strSet.append(cFirstTime);
			strSet.append("N_USUARIO").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}

		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}

		if (this.nUnidadSuminModified) {
			strSet.append(cFirstTime);
			strSet.append("N_UNIDAD_SUMIN").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}

		if (this.nMarcosEntregaModified) {
			strSet.append(cFirstTime);
			strSet.append("N_MARCOS_ENTREGA").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}
		
		if (this.fechaModified) {
			strSet.append(cFirstTime);
			strSet.append("FECHA").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}
		
		if (this.codMuestraReducidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MUESTRA_REDUCIDA").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}
		
		if (this.cantidadSecaModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_SECA").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}
		
		if (this.cantidadHumedaModified) {
			strSet.append(cFirstTime);
			strSet.append("CANTIDAD_HUMEDA").append('=').append('?');

			cFirstTime = ',';

			hasColumnToUpdate = true;
		}
		
		//Updates OPTIMIST LOCK
		strSet.append(cFirstTime);
		// OPTIMIST_LOCK is always the last SET item; its value is bound after every modified
		// column.
		strSet.append("OPTIMIST_LOCK").append('=').append('?');

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			strSentence.append("UPDATE ").append("CENCMB_ENTREGAS_ORIGEN")
					.append(" SET ").append(strSet)
					.append(" WHERE N_ENTREGAS_ORIGEN=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());

				if (this.nEntregasOrigenModified) {
					if (this.nEntregasOrigenNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.nEntregasOrigen);
					}
					iIndex++;
				}

				if (this.nUsuarioModified) {
					if (this.nUsuarioNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.nUsuario);
					}
					iIndex++;
				}

				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct
								.getTime()));
					}
					iIndex++;
				}

				if (this.nUnidadSuminModified) {
					if (this.nUnidadSuminNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.nUnidadSumin);
					}
					iIndex++;
				}

				if (this.nMarcosEntregaModified) {
					if (this.nMarcosEntregaNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.nMarcosEntrega);
					}
					iIndex++;
				}
				
				if (this.fechaModified) {
					if (this.fechaNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.fecha
								.getTime()));
					}
					iIndex++;
				}
				
				if (this.codMuestraReducidaModified) {
					if (this.codMuestraReducidaNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codMuestraReducida);
					}
					iIndex++;
				}
				
				if (this.cantidadSecaModified) {
					if (this.cantidadSecaNull) {
						ps.setNull(iIndex, Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, this.cantidadSeca);
					}
					iIndex++;
				}
				
				if (this.cantidadHumedaModified) {
					if (this.cantidadHumedaNull) {
						ps.setNull(iIndex, Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, this.cantidadHumeda);
					}
					iIndex++;
				}
				
				// The lock cycles from 1 to 99. For example, 5 becomes 6, 98 becomes 99, and 99 or
				// any higher value becomes 1. A null lock is held as 0 and becomes 1.
				if (optimistLock < 99) {
					//No optimist lock overflow
					lNextOptimistLock = optimistLock + 1;
				} else {
					//Optimist lock overflow
					lNextOptimistLock = 1;
				}
				
				//Optimist lock
				ps.setLong(iIndex, lNextOptimistLock);
				// The remaining parameters are the key and then the old lock, matching the WHERE
				// text appended above.
				iIndex++;
				
				//Primary keys
				ps.setLong(iIndex, this.nEntregasOrigen);
				iIndex++;
				//Old optimist lock value
				ps.setLong(iIndex, this.optimistLock);

				// Zero rows means that no row has this key, or that another writer changed the
				// lock since this object last saw it. The exception skips the lock update below,
				// so the object keeps the old lock value.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException(
							"No rows updated in table "
									+ "CENCMB_ENTREGAS_ORIGEN");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}

			//Updates the new optimist lock value
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Uses the current key and lock fields. An object loaded by read or search carries the stored
	 * lock, so it can be deleted without setting anything.
	 */
	public boolean delete(Connection _connection) throws SQLException,
			GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(CencmbEntregasOrigen.SQL_DELETE);
			ps.setLong(iIndex, this.nEntregasOrigen);
			iIndex++;
			//Old optimist lock value
			ps.setLong(iIndex, this.optimistLock);

			// As in update, zero affected rows means a missing key or a lock mismatch, and the
			// same message names the table.
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException(
						"No rows updated in table " + "CENCMB_ENTREGAS_ORIGEN");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/**
	 * Returns null when no row has the key. Closing the statement also closes its result set,
	 * under standard JDBC rules.
	 */
	public static CencmbEntregasOrigen read(Connection _connection,
			long _nEntregasOrigen)
			throws SQLException {
		CencmbEntregasOrigen refCencmbEntregasOrigen = new CencmbEntregasOrigen();

		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(CencmbEntregasOrigen.SQL_READ);

		ps.setLong(iIndex, _nEntregasOrigen);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbEntregasOrigen.loadResultSet(rs);
		} else {
			refCencmbEntregasOrigen = null;
		}
		ps.close();
		return refCencmbEntregasOrigen;
	}

	/**
	 * Assumes that the resulset is positioned in the right record (rs.next()
	 * must have been called before)
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Only the values and null flags are set here; the modified flags keep whatever the
		// setters left, so a freshly read object writes nothing but the stamped FEC_HOR_ACT and
		// the lock on update.
		this.nEntregasOrigen = _rs.getLong("N_ENTREGAS_ORIGEN");
		this.nEntregasOrigenNull = _rs.wasNull();

		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();

		// getDate is called a second time to copy the value into a new Date.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		
		// wasNull refers to the last getDate call, which reads the same column either way, so the
		// flag is correct for both branches.
		this.fecHorActNull = _rs.wasNull();
		
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();

		this.nUnidadSumin = _rs.getLong("N_UNIDAD_SUMIN");
		this.nUnidadSuminNull = _rs.wasNull();

		this.nMarcosEntrega = _rs.getLong("N_MARCOS_ENTREGA");
		this.nMarcosEntregaNull = _rs.wasNull();
		
		if (_rs.getDate("FECHA") != null) {
			this.fecha = new Date(_rs.getDate("FECHA").getTime());
		} else {
			this.fecha = null;
		}
		
		this.fechaNull = _rs.wasNull();
		
		// A stored NULL gives a null field and a true null flag; the getter then shows it as "".
		this.codMuestraReducida = _rs.getString("COD_MUESTRA_REDUCIDA");
		this.codMuestraReducidaNull = _rs.wasNull();
		
		this.cantidadSeca = _rs.getDouble("CANTIDAD_SECA");
		this.cantidadSecaNull = _rs.wasNull();
		
		this.cantidadHumeda = _rs.getDouble("CANTIDAD_HUMEDA");
		this.cantidadHumedaNull = _rs.wasNull();
	}

	/**
	 * The _where and _sort fragments are pasted into the SQL as they are, so they must be valid
	 * SQL for this table and carry their own values. For example, "N_USUARIO = 7" and "FECHA DESC"
	 * give "SELECT * FROM CENCMB_ENTREGAS_ORIGEN WHERE N_USUARIO = 7  ORDER BY FECHA DESC ". A
	 * null or blank fragment is left out.
	 */
	public static Vector search(Connection _connection, String _where,
			String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_ENTREGAS_ORIGEN ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Holds CencmbEntregasOrigen elements in result order; it is empty, not null, when no rows
		// match.
		Vector myCencmbEntregasOrigenes = new Vector();
		while (ls_rs.next()) {
			CencmbEntregasOrigen myCencmbEntregasOrigen = new CencmbEntregasOrigen();
			myCencmbEntregasOrigen.loadResultSet(ls_rs);
			myCencmbEntregasOrigenes.addElement(myCencmbEntregasOrigen);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbEntregasOrigenes;
	}

	/**
	 * COUNT(*) without GROUP BY always returns exactly one row, so next() is called without a
	 * check.
	 */
	public static long countByCriteria(Connection _connection, String _where)
			throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ENTREGAS_ORIGEN ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * SUM without GROUP BY returns one row. When no rows match, the sum is SQL NULL and getDouble
	 * turns it into 0.
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName
				+ ") AS SUMATORY FROM CENCMB_ENTREGAS_ORIGEN ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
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
	 * Runs _function over _columnName, both pasted into the SQL. A BigDecimal result becomes a
	 * Double and a Timestamp becomes a java.sql.Date; other types are returned as the driver gives
	 * them, and an SQL NULL result gives null.
	 */
	private static Object functionByCriteria(Connection _connection,
			String _where, String _columnName, String _function)
			throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName
				+ ") AS CALCULATION FROM CENCMB_ENTREGAS_ORIGEN ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result)
						.doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * MAX through functionByCriteria; the column name is raw SQL text, and the result type depends
	 * on the column.
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * MIN through the same helper, with the same type conversions.
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	
	/**
	 * Reads the next value of sequence CENCMB_SEQ_ENTREGAS_ORIGEN with a query on DUAL and stores
	 * it as the key, which marks the key modified for the next insert. If no row comes back, the
	 * key is left unchanged. The caller's connection stays open.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {

			st = _connection.createStatement();
			rs = st
					.executeQuery("SELECT CENCMB_SEQ_ENTREGAS_ORIGEN.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setNEntregasOrigen(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}

		}
	}
	
	/**
	 * Borrows a connection from the shared Pool for the sequence query and hands it back in
	 * finally, even when the query throws.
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
}
