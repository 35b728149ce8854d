/*
 * Maps rows of table CENBDT_INFORME_ESTILOS to an object that holds one value per column, each
 * paired with a null flag and a modified flag. Setters raise the modified flag. Insert and update
 * build their SQL from the modified columns only, and a successful write or a load from a result
 * set clears the modified flags again. OPTIMIST_LOCK works as a version counter: insert writes 1,
 * while update and delete match on the current value, and update writes the next value. Static
 * helpers search, count, sum, min and max run SQL that appends the caller's WHERE and ORDER BY
 * text as given, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.Vector;

public class CenbdtInformeEstilos {

	/**
	 * Lists all nine columns in the order insertAll binds its parameters, with OPTIMIST_LOCK as
	 * the last placeholder.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_ESTILOS(ID_ESTILO,NEGRITA,TAMANO,FEC_HOR_ACT,COD_USUARIO_ACT,BACKGROUND,ALINEACION,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?)";
	/**
	 * Matching on both the key and the lock value means a row whose lock has moved on since it was
	 * read matches nothing.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_ESTILOS WHERE ID_ESTILO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_ESTILOS WHERE ID_ESTILO=?";

	/**
	 * Each column has three parts: the value, a Null flag that starts true so a new object reports
	 * every column as null, and a Modified flag that starts false so a new object has nothing
	 * pending to write.
	 */
	private long idEstilo;
	private boolean idEstiloNull = true;
	private boolean idEstiloModified = false;

	private boolean negrita;
	private boolean negritaNull = true;
	private boolean negritaModified = false;

	private long tamano;
	private boolean tamanoNull = true;
	private boolean tamanoModified = false;

	private java.sql.Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Unlike the other columns, the insert methods never check this column's modified flag: insert
	 * and insertAll always write 1 here, and update always writes the next value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;

	private boolean optimistLockModified = false;

	private boolean background;
	private boolean backgroundNull = true;
	private boolean backgroundModified = false;

	private long alineacion;
	private boolean alineacionNull = true;
	private boolean alineacionModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;

	public long getIdEstilo() {
		return idEstilo;
	}

	/**
	 * Any set call marks the column as pending for insert or update and clears its null state,
	 * even when the value equals the current one.
	 */
	public void setIdEstilo(long _idEstilo) {
		idEstilo = _idEstilo;
		idEstiloModified = true;
		idEstiloNull = false;
	}

	/**
	 * The value 0 is only a placeholder; isNullIdEstilo, not the value, tells a stored zero apart
	 * from SQL NULL.
	 */
	public void setNullIdEstilo() {
		idEstilo = 0;
		idEstiloModified = true;
		idEstiloNull = true;
	}

	/**
	 * Like every sum method, this delegates to sumByCriteria with a fixed column name and returns
	 * a double even for integer columns.
	 */
	public static double sumIdEstilo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ESTILO");
	}

	public boolean isNullIdEstilo() {
		return idEstiloNull;
	}

	public boolean getNegrita() {
		return negrita;
	}

	public void setNegrita(boolean _negrita) {
		negrita = _negrita;
		negritaModified = true;
		negritaNull = false;
	}

	public void setNullNegrita() {
		negrita = false;
		negritaModified = true;
		negritaNull = true;
	}

	/**
	 * Booleans are written as 1 or 0, so for rows written by this class the sum equals the number
	 * of matching rows with NEGRITA set.
	 */
	public static double sumNegrita(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NEGRITA");
	}

	public boolean isNullNegrita() {
		return negritaNull;
	}

	public long getTamano() {
		return tamano;
	}

	public void setTamano(long _tamano) {
		tamano = _tamano;
		tamanoModified = true;
		tamanoNull = false;
	}

	public void setNullTamano() {
		tamano = 0;
		tamanoModified = true;
		tamanoNull = true;
	}

	public static double sumTamano(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "TAMANO");
	}

	public boolean isNullTamano() {
		return tamanoNull;
	}

	public java.sql.Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(java.sql.Date _fecHorAct) {
		// The null flag is taken from what the helper returns, not from the argument, so whatever
		// the helper yields is what insert and update later send.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Stores the date exactly as given, without going through the helper that setFecHorAct uses.
	 */
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
	 * Both Java null and the literal text "null" come back as an empty string, while
	 * isNullCodUsuarioAct still reports the stored state.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		} else {

			return codUsuarioAct;
		}
	}

	/**
	 * Passing null here has the same effect as setNullCodUsuarioAct: the column is marked null and
	 * pending.
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Setting only the lock does not make update run: update checks only the eight data columns
	 * when deciding whether there is anything to write.
	 */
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

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		// Like getCodUsuarioAct, null and the text "null" both read back as an empty string.
		return optimistLockNull;
	}

	public boolean getBackground() {
		return background;
	}

	public void setBackground(boolean _background) {
		background = _background;
		backgroundModified = true;
		backgroundNull = false;
	}

	public void setNullBackground() {
		background = false;
		backgroundModified = true;
		backgroundNull = true;
	}

	public static double sumBackground(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "BACKGROUND");
	}

	public boolean isNullBackground() {
		return backgroundNull;
	}

	public long getAlineacion() {
		return alineacion;
	}

	public void setAlineacion(long _alineacion) {
		alineacion = _alineacion;
		alineacionModified = true;
		alineacionNull = false;
	}

	public void setNullAlineacion() {
		alineacion = 0;
		alineacionModified = true;
		alineacionNull = true;
	}

	public static double sumAlineacion(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ALINEACION");
	}

	public boolean isNullAlineacion() {
		return alineacionNull;
	}

	public String getDescripcion() {
		if (descripcion == null) {
			return "";
		} else if (descripcion.equals("null")) {
			return "";
		} else {

			return descripcion;
		}
	}

	public void setDescripcion(String _descripcion) {
		descripcion = _descripcion;
		descripcionModified = true;
		descripcionNull = (descripcion == null);
	}

	public void setNullDescripcion() {
		descripcion = null;
		descripcionModified = true;
		descripcionNull = true;
	}

	public boolean isNullDescripcion() {
		return descripcionNull;
	}

	/**
	 * Returns an exact copy of this object.
	 */
	public CenbdtInformeEstilos copy() {
		// Every column is copied through its setter or setNull method, so every modified flag in
		// the copy is true whatever the flags of this object are; an insert on the copy therefore
		// writes every column. The date goes through setFecHorAct, which applies the helper again,
		// and the string columns go through their getters, so a stored text "null" arrives in the
		// copy as an empty string that is not flagged null.
		CenbdtInformeEstilos newObj = new CenbdtInformeEstilos();
		if (idEstiloNull) {
			newObj.setNullIdEstilo();
		} else {
			newObj.setIdEstilo(getIdEstilo());
		}
		if (negritaNull) {
			newObj.setNullNegrita();
		} else {
			newObj.setNegrita(getNegrita());
		}
		if (tamanoNull) {
			newObj.setNullTamano();
		} else {
			newObj.setTamano(getTamano());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (backgroundNull) {
			newObj.setNullBackground();
		} else {
			newObj.setBackground(getBackground());
		}
		if (alineacionNull) {
			newObj.setNullAlineacion();
		} else {
			newObj.setAlineacion(getAlineacion());
		}
		if (descripcionNull) {
			newObj.setNullDescripcion();
		} else {
			newObj.setDescripcion(getDescripcion());
		}
		return newObj;
	}

	/**
	 * Reset the modified flags for every attribute.
	 */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so that only changes made afterwards count as pending.
		idEstiloModified = false;
		negritaModified = false;
		tamanoModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		backgroundModified = false;
		alineacionModified = false;
		descripcionModified = false;
	}

	/**
	 * Sets the modified flags for every attribute.
	 */
	protected void setModifiedFlags() {
		// Called after delete so that a later insert on the same object writes every column again.
		idEstiloModified = true;
		negritaModified = true;
		tamanoModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		backgroundModified = true;
		alineacionModified = true;
		descripcionModified = true;
	}

	/**
	 * Inserts the content of this object in the database.
	 * 
	 * @exception SQLException
	 * @return true if the insertion is successful.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		// Builds the column list and placeholder list from the modified columns only. cFirstTime
		// starts as a space and becomes a comma after the first column, so no leading comma
		// appears. For example, with only NEGRITA and TAMANO modified, the columns become '
		// "NEGRITA","TAMANO","OPTIMIST_LOCK"' and the values ' ?,?,?'. Column names are wrapped in
		// double quotes.
		StringBuffer strColumns = new StringBuffer(119);
		StringBuffer strValues = new StringBuffer(27);
		char cFirstTime = ' ';
		if (idEstiloModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ESTILO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		if (negritaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NEGRITA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		if (tamanoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("TAMANO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		if (backgroundModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("BACKGROUND");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		if (alineacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ALINEACION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		if (descripcionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESCRIPCION");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');

			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended last, so the statement has at least one column even
		// when nothing was modified.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');

		cFirstTime = ',';
		// The 46 only sizes the buffer; the final text comes from the appends below.
		StringBuffer strSentence = new StringBuffer((46 + strColumns.length()) + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_ESTILOS(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Parameters must be bound in exactly the order the columns were appended above;
			// iIndex advances only for modified columns so that it stays in step with the
			// placeholders.
			if (idEstiloModified) {
				if (idEstiloNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {

					ps.setLong(iIndex, idEstilo);
				}
				iIndex++;
			}
			if (negritaModified) {
				if (negritaNull) {
					// Booleans go to the database as the numbers 1 and 0, and a null boolean is
					// sent as a NUMERIC null.
					ps.setNull(iIndex, Types.NUMERIC);
				} else {

					if (negrita) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (tamanoModified) {
				if (tamanoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {

					ps.setLong(iIndex, tamano);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {

					// The date is sent as a timestamp built from its milliseconds, so any time
					// part the stored value carries is written too.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {

					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (backgroundModified) {
				if (backgroundNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {

					if (background) {
						ps.setInt(iIndex, 1);
					} else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (alineacionModified) {
				if (alineacionNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {

					ps.setLong(iIndex, alineacion);
				}
				iIndex++;
			}
			if (descripcionModified) {
				if (descripcionNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {

					ps.setString(iIndex, descripcion);
				}
				iIndex++;
			}
			// The last placeholder is always the lock, and the object's copy of the lock is set to
			// 1 to match the new row.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		// Reached only when executeUpdate did not throw; on an exception the modified flags stay
		// set.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Inserts the content of this object in the database.
	 * 
	 * @exception SQLException
	 * @return true if the insertion is successful.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		// Writes every column whatever the modified flags say, and sends null-flagged columns as
		// SQL NULL. A new object with nothing set therefore inserts NULL everywhere except
		// OPTIMIST_LOCK, which is 1.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idEstiloNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {

				ps.setLong(iIndex, idEstilo);
			}
			iIndex++;
			if (negritaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {

				ps.setInt(iIndex, negrita ? 1 : 0);
			}
			iIndex++;
			if (tamanoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {

				ps.setLong(iIndex, tamano);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {

				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {

				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (backgroundNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {

				ps.setInt(iIndex, background ? 1 : 0);
			}
			iIndex++;
			if (alineacionNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {

				ps.setLong(iIndex, alineacion);
			}
			iIndex++;
			if (descripcionNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {

				ps.setString(iIndex, descripcion);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Updates in the database the content of this object.
	 * 
	 * @exception SQLException
	 * @exception GcgcCorruptedRegisterException
	 * @return true if the update is successful.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Builds the SET list from the modified columns the same way insert builds its column
		// list, then always appends OPTIMIST_LOCK last.
		StringBuffer strSet = new StringBuffer(137);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idEstiloModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ESTILO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (negritaModified) {
			strSet.append(cFirstTime);
			strSet.append("NEGRITA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tamanoModified) {
			strSet.append(cFirstTime);
			strSet.append("TAMANO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (backgroundModified) {
			strSet.append(cFirstTime);
			strSet.append("BACKGROUND");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (alineacionModified) {
			strSet.append(cFirstTime);
			strSet.append("ALINEACION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (descripcionModified) {
			strSet.append(cFirstTime);
			strSet.append("DESCRIPCION");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		// When no data column is modified, no statement runs and the method still returns true,
		// leaving the lock and the flags unchanged.
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(72 + strSet.length());
			strSentence.append("UPDATE CENBDT_INFORME_ESTILOS SET ");
			strSentence.append(strSet);
			// The WHERE clause binds the current idEstilo field, which is the value after any
			// setIdEstilo call, together with the lock value this object last read or wrote.
			strSentence.append(" WHERE ID_ESTILO=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idEstiloModified) {
					if (idEstiloNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {

						psUpdate.setLong(iIndex, idEstilo);
					}
					iIndex++;
				}
				if (negritaModified) {
					if (negritaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {

						if (negrita) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (tamanoModified) {
					if (tamanoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {

						psUpdate.setLong(iIndex, tamano);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {

						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {

						psUpdate.setString(iIndex, codUsuarioAct);
					}
					iIndex++;
				}
				if (backgroundModified) {
					if (backgroundNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {

						if (background) {
							psUpdate.setInt(iIndex, 1);
						} else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (alineacionModified) {
					if (alineacionNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {

						psUpdate.setLong(iIndex, alineacion);
					}
					iIndex++;
				}
				if (descripcionModified) {
					if (descripcionNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {

						psUpdate.setString(iIndex, descripcion);
					}
					iIndex++;
				}
				// The lock cycles through 1..99: 5 becomes 6, 98 becomes 99, and 99 or anything
				// larger becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {

					lNextOptimistLock = 1;
				}
				// Binding order after the SET values is: the new lock, then the key, then the old
				// lock for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, idEstilo);
				iIndex++;

				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means either no row has this key or another writer changed the lock
				// since this object read it. The exception is thrown before the in-memory lock or
				// the flags change.
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_ESTILOS");
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}

			// The in-memory lock takes the new value only after the row was written, so the next
			// update matches it.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes from the database the current persistent object.
	 * 
	 * @exception SQLException
	 * @return true if every record is deleted from the database.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		// Deletes by key and current lock, so a stale object fails with an exception rather than
		// removing a row another writer changed.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idEstilo);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_ESTILOS");
		} finally {
			if (ps != null)
				ps.close();
		}

		// The object keeps its values after the row is gone; marking every column modified lets it
		// be inserted again in full.
		setModifiedFlags();
		return true;
	}

	/**
	 * Reads from the database a uniquely identified row. If the row doesn't
	 * exist it returns null.
	 * 
	 * @param _idEstilo
	 * @exception SQLException
	 * @return the required object or null if not exists in the database.
	 */
	public static CenbdtInformeEstilos read(Connection _connection, long _idEstilo) throws SQLException {
		
		// Returns null when no row has the key, and otherwise an object whose modified flags are
		// all false. Closing the statement also closes its result set.
		CenbdtInformeEstilos refCenbdtInformeEstilos = new CenbdtInformeEstilos();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idEstilo);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtInformeEstilos.loadResultSet(rs);
		} else {

			refCenbdtInformeEstilos = null;
		}

		ps.close();
		return refCenbdtInformeEstilos;
	}

	/**
	 * This method load the result set in the current object.
	 * 
	 * @param _rs
	 *            is a result set positioned on the record to load.
	 * @exception SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Columns are read by name, and wasNull is checked right after each get; getLong and
		// getBoolean return 0 or false for SQL NULL, so the null flag is what records the null.
		idEstilo = _rs.getLong("ID_ESTILO");
		idEstiloNull = _rs.wasNull();

		// NEGRITA is read with getBoolean, which reads the 1 or 0 that the write methods store.
		negrita = _rs.getBoolean("NEGRITA");
		negritaNull = _rs.wasNull();

		tamano = _rs.getLong("TAMANO");
		tamanoNull = _rs.wasNull();

		// The date is fetched twice; wasNull below reflects the second fetch. It is rebuilt as a
		// java.sql.Date from its milliseconds.
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		background = _rs.getBoolean("BACKGROUND");
		backgroundNull = _rs.wasNull();

		alineacion = _rs.getLong("ALINEACION");
		alineacionNull = _rs.wasNull();
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();

		// After a load nothing is pending, so a following update writes only the columns set
		// afterwards.
		resetModifiedFlags();
	}

	/**
	 * Returns a vector with every CenbdtInformeEstilos retrieved searching in
	 * the persistent store.
	 * 
	 * @exception SQLException
	 * @return a Vector object.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// A null or blank _where or _sort leaves out its clause; any other text is appended
		// exactly as given after WHERE or ORDER BY. The whole result is read into a Vector before
		// the statement is closed.
		String query = "SELECT * FROM CENBDT_INFORME_ESTILOS ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInformeEstiloses = new Vector();
		while (ls_rs.next()) {
			CenbdtInformeEstilos myCenbdtInformeEstilos = new CenbdtInformeEstilos();
			myCenbdtInformeEstilos.loadResultSet(ls_rs);
			myCenbdtInformeEstiloses.addElement(myCenbdtInformeEstilos);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInformeEstiloses;
	}

	/**
	 * Returns an SQL iterator object to scan every CenbdtInformeEstilos
	 * retrieved by the query.
	 * 
	 * @exception SQLException
	 * @return a ISQLIterator object.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		// The statement and result set stay open after this returns; the caller must call close on
		// the iterator, which closes both.
		String query = "SELECT * FROM CENBDT_INFORME_ESTILOS ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query = query + " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInformeEstiloses = new SQLIterator(ls_rs);
		return itCenbdtInformeEstiloses;
	}

	/**
	 * Counts the number of elements that verify the criteria expressed in the
	 * _where clause.
	 * 
	 * @param _where
	 *            is a String representing the criteria.
	 * @exception SQLException
	 * @return a long.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// COUNT(*) always returns exactly one row, so next() is called without checking its
		// result.
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_ESTILOS ";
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
	 * Sums all the occurrences that verified the criteria expressed in the
	 * _where clause for the given column. This only works for numeric
	 * columns.
	 * 
	 * @param _where
	 *            is a String representing the criteria.
	 * @exception SQLException
	 * @return a double.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// SUM over no matching rows yields SQL NULL, which getDouble reads as 0, so an empty match
		// returns 0.0.
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_ESTILOS ";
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
	 * Calculate a function for the column in a registry according with the
	 * given criteria.
	 * 
	 * @return the object value (Number, Date).
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function)
			throws SQLException {
		// Numeric results that arrive as BigDecimal become Double and Timestamp results become
		// java.sql.Date; other types are returned as the driver gives them, and SQL NULL comes
		// back as null.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_ESTILOS ";
		if (_where != null && _where.trim().length() > 0) {
			query = query + "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new java.lang.Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new java.sql.Date(((java.sql.Timestamp) obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns the maximum value for the given criteria
	 * 
	 * @param _where
	 *            is a string that represents the criteria for searching.
	 * @param _columnName
	 *            is the column name
	 * @return the object value (Number, Date).
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/**
	 * Returns the minimum value for the given criteria
	 * 
	 * @param _where
	 *            is a string that represents the criteria for searching.
	 * @param _columnName
	 *            is the column name
	 * @return the object value (Number, Date).
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Sets the key from the next value of the sequence, which also marks the key modified. If the
	 * query returns no row, the key is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_INF_ESTILOS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdEstilo(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool and always hands it back in the finally block,
	 * even when the sequence query fails.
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
	 * Reads one row ahead: ne records whether the result set is positioned on a row that next()
	 * has not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Moves to the first row at once, so an empty result makes hasNext false before any call
		 * to next.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row into a new object, then advances the cursor, so each row is
		 * returned once; calling it after the last row throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInformeEstilos myCenbdtInformeEstilos = new CenbdtInformeEstilos();
				myCenbdtInformeEstilos.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInformeEstilos;
			} else {
				throw new java.util.NoSuchElementException();
			}
		}

		/**
		 * Closes the owning statement through the result set and then the result set itself.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}

}
