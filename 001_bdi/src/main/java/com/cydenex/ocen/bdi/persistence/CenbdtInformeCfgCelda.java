/*
 * Maps one row of the CENBDT_INFORME_CFG_CELDA table to an object and moves it to and from the
 * database over JDBC. Each column has a value field, a null flag and a modified flag. Setters
 * raise the flags, while loadResultSet and successful writes clear the modified flags, so insert
 * and update build their SQL from only the columns changed since the last load or write.
 * OPTIMIST_LOCK is an optimistic-lock counter: inserts start it at 1, and update and delete match
 * the stored value in their WHERE clause and throw GcgcCorruptedRegisterException when no row
 * matches. Static helpers run searches, counts and aggregates from caller-supplied WHERE and ORDER
 * BY text, and newId draws the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * A new instance starts with every column null and unmodified; read, search and searchIterator
 * return instances already loaded from rows.
 */
public class CenbdtInformeCfgCelda {

	/**
	 * Lists all twelve columns in a fixed order, so insertAll must bind its parameters in exactly
	 * this order, with OPTIMIST_LOCK last.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_INFORME_CFG_CELDA(ID_CELDA,ID_SUBCOLUMNA,NUM_FILA,ID_ESTILO,COD_TIPO_DATO,DATO,MASCARA,FEC_HOR_ACT,COD_USUARIO_ACT,FLG_COLUMNA_REF,COD_BORDE,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the lock counter still match the values this object
	 * holds, so a row changed elsewhere since it was read is left alone and zero rows are
	 * affected.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_INFORME_CFG_CELDA WHERE ID_CELDA=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_INFORME_CFG_CELDA WHERE ID_CELDA=?";

	/**
	 * Each column is held as a value, a null flag and a modified flag. The null flag alone decides
	 * whether SQL NULL is written, because primitive fields cannot hold null. The modified flag
	 * decides whether insert and update include the column at all.
	 */
	private long idCelda;
	private boolean idCeldaNull = true;
	private boolean idCeldaModified = false;
	private long idSubcolumna;
	private boolean idSubcolumnaNull = true;
	private boolean idSubcolumnaModified = false;
	private long numFila;
	private boolean numFilaNull = true;
	private boolean numFilaModified = false;
	private long idEstilo;
	private boolean idEstiloNull = true;
	private boolean idEstiloModified = false;
	private String codTipoDato;
	private boolean codTipoDatoNull = true;
	private boolean codTipoDatoModified = false;
	private String dato;
	private boolean datoNull = true;
	private boolean datoModified = false;
	private String mascara;
	private boolean mascaraNull = true;
	private boolean mascaraModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private boolean flgColumnaRef;
	private boolean flgColumnaRefNull = true;
	private boolean flgColumnaRefModified = false;
	private String codBorde;
	private boolean codBordeNull = true;
	private boolean codBordeModified = false;

	public long getIdCelda() {
		return idCelda;
	}

	/**
	 * Setting a value marks the column as non-null and as modified, so the next insert or update
	 * writes it.
	 */
	public void setIdCelda(long _idCelda) {
		idCelda = _idCelda;
		idCeldaModified = true;
		idCeldaNull = false;
	}

	/**
	 * The value is zeroed, but it is the null flag that makes insert and update bind SQL NULL;
	 * getIdCelda still returns 0 afterwards.
	 */
	public void setNullIdCelda() {
		idCelda = 0;
		idCeldaModified = true;
		idCeldaNull = true;
	}

	/**
	 * Sums ID_CELDA over the rows matching _where; an empty match returns 0.0, as explained at
	 * sumByCriteria.
	 */
	public static double sumIdCelda(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_CELDA");
	}

	public boolean isNullIdCelda() {
		return idCeldaNull;
	}

	public long getIdSubcolumna() {
		return idSubcolumna;
	}

	public void setIdSubcolumna(long _idSubcolumna) {
		idSubcolumna = _idSubcolumna;
		idSubcolumnaModified = true;
		idSubcolumnaNull = false;
	}

	public void setNullIdSubcolumna() {
		idSubcolumna = 0;
		idSubcolumnaModified = true;
		idSubcolumnaNull = true;
	}

	public static double sumIdSubcolumna(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SUBCOLUMNA");
	}

	public boolean isNullIdSubcolumna() {
		return idSubcolumnaNull;
	}

	public long getNumFila() {
		return numFila;
	}

	public void setNumFila(long _numFila) {
		numFila = _numFila;
		numFilaModified = true;
		numFilaNull = false;
	}

	public void setNullNumFila() {
		numFila = 0;
		numFilaModified = true;
		numFilaNull = true;
	}

	public static double sumNumFila(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_FILA");
	}

	public boolean isNullNumFila() {
		return numFilaNull;
	}

	public long getIdEstilo() {
		return idEstilo;
	}

	public void setIdEstilo(long _idEstilo) {
		idEstilo = _idEstilo;
		idEstiloModified = true;
		idEstiloNull = false;
	}

	public void setNullIdEstilo() {
		idEstilo = 0;
		idEstiloModified = true;
		idEstiloNull = true;
	}

	public static double sumIdEstilo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_ESTILO");
	}

	public boolean isNullIdEstilo() {
		return idEstiloNull;
	}

	/**
	 * Both a Java null and the literal text "null" come back as an empty string, so this getter
	 * cannot separate them from a real empty value; use isNullCodTipoDato to detect SQL NULL.
	 */
	public String getCodTipoDato() {
		if (codTipoDato == null) {
			return "";
		} else {
			if (codTipoDato.equals("null")) {
				return "";
            } else {
				return codTipoDato;
			}
		}
	}

	/**
	 * Passing null has the same effect as setNullCodTipoDato, because the null flag follows the
	 * argument.
	 */
	public void setCodTipoDato(String _codTipoDato) {
		codTipoDato = _codTipoDato;
		codTipoDatoModified = true;
		codTipoDatoNull = (codTipoDato == null);
	}

	public void setNullCodTipoDato() {
		codTipoDato = null;
		codTipoDatoModified = true;
		codTipoDatoNull = true;
	}

	public boolean isNullCodTipoDato() {
		return codTipoDatoNull;
	}

	/**
	 * Uses the same mapping as getCodTipoDato: null or the text "null" is returned as an empty
	 * string.
	 */
	public String getDato() {
		if (dato == null) {
			return "";
		} else {
			if (dato.equals("null")) {
				return "";
            } else {
				return dato;
			}
		}
	}

	public void setDato(String _dato) {
		dato = _dato;
		datoModified = true;
		datoNull = (dato == null);
	}

	public void setNullDato() {
		dato = null;
		datoModified = true;
		datoNull = true;
	}

	public boolean isNullDato() {
		return datoNull;
	}

	/**
	 * Null or the text "null" is returned as an empty string; isNullMascara tells whether the
	 * column is SQL NULL.
	 */
	public String getMascara() {
		if (mascara == null) {
			return "";
		} else {
			if (mascara.equals("null")) {
				return "";
            } else {
				return mascara;
			}
		}
	}

	public void setMascara(String _mascara) {
		mascara = _mascara;
		mascaraModified = true;
		mascaraNull = (mascara == null);
	}

	public void setNullMascara() {
		mascara = null;
		mascaraModified = true;
		mascaraNull = true;
	}

	public boolean isNullMascara() {
		return mascaraNull;
	}

	/**
	 * Returns the stored reference itself, which is null when the column is null.
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Behaves exactly like setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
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
	 * Null or the text "null" is returned as an empty string.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else {
			if (codUsuarioAct.equals("null")) {
				return "";
            } else {
				return codUsuarioAct;
			}
		}
	}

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

	/**
	 * Holds the counter read from the row or last written to it; update and delete send this value
	 * in their WHERE clause.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Changing this by hand makes the next update or delete look for a row with that counter
	 * value.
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
		return optimistLockNull;
	}

	/**
	 * Returns false both for a false flag and for SQL NULL; check isNullFlgColumnaRef to tell them
	 * apart.
	 */
	public boolean getFlgColumnaRef() {
		return flgColumnaRef;
	}

	public void setFlgColumnaRef(boolean _flgColumnaRef) {
		flgColumnaRef = _flgColumnaRef;
		flgColumnaRefModified = true;
		flgColumnaRefNull = false;
	}

	public void setNullFlgColumnaRef() {
		flgColumnaRef = false;
		flgColumnaRefModified = true;
		flgColumnaRefNull = true;
	}

	/**
	 * The flag is written as 1 or 0, so the sum counts the rows where it is set; flags 1, 0 and 1
	 * sum to 2.0.
	 */
	public static double sumFlgColumnaRef(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "FLG_COLUMNA_REF");
	}

	public boolean isNullFlgColumnaRef() {
		return flgColumnaRefNull;
	}

	/**
	 * Null or the text "null" is returned as an empty string.
	 */
	public String getCodBorde() {
		if (codBorde == null) {
			return "";
		} else {
			if (codBorde.equals("null")) {
				return "";
            } else {
				return codBorde;
			}
		}
	}

	public void setCodBorde(String _codBorde) {
		codBorde = _codBorde;
		codBordeModified = true;
		codBordeNull = (codBorde == null);
	}

	public void setNullCodBorde() {
		codBorde = null;
		codBordeModified = true;
		codBordeNull = true;
	}

	public boolean isNullCodBorde() {
		return codBordeNull;
	}

	/**
	 * Builds the copy through the public setters, so every column of the new object is marked
	 * modified and an insert of the copy writes them all. String columns are read through their
	 * getters, so a non-null value holding the text "null" arrives in the copy as an empty string.
	 * The fecHorAct Date reference is passed on, not cloned.
	 */
	public CenbdtInformeCfgCelda copy() {
		CenbdtInformeCfgCelda newObj = new CenbdtInformeCfgCelda();
		if (idCeldaNull) {
			newObj.setNullIdCelda();
        } else {
			newObj.setIdCelda(getIdCelda());
		}
		if (idSubcolumnaNull) {
			newObj.setNullIdSubcolumna();
        } else {
			newObj.setIdSubcolumna(getIdSubcolumna());
		}
		if (numFilaNull) {
			newObj.setNullNumFila();
        } else {
			newObj.setNumFila(getNumFila());
		}
		if (idEstiloNull) {
			newObj.setNullIdEstilo();
        } else {
			newObj.setIdEstilo(getIdEstilo());
		}
		if (codTipoDatoNull) {
			newObj.setNullCodTipoDato();
        } else {
			newObj.setCodTipoDato(getCodTipoDato());
		}
		if (datoNull) {
			newObj.setNullDato();
        } else {
			newObj.setDato(getDato());
		}
		if (mascaraNull) {
			newObj.setNullMascara();
        } else {
			newObj.setMascara(getMascara());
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
		if (flgColumnaRefNull) {
			newObj.setNullFlgColumnaRef();
        } else {
			newObj.setFlgColumnaRef(getFlgColumnaRef());
		}
		if (codBordeNull) {
			newObj.setNullCodBorde();
        } else {
			newObj.setCodBorde(getCodBorde());
		}
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * later writes send only the columns changed after that point.
	 */
	protected void resetModifiedFlags() {
		idCeldaModified = false;
		idSubcolumnaModified = false;
		numFilaModified = false;
		idEstiloModified = false;
		codTipoDatoModified = false;
		datoModified = false;
		mascaraModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		flgColumnaRefModified = false;
		codBordeModified = false;
	}

	/**
	 * Used by delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idCeldaModified = true;
		idSubcolumnaModified = true;
		numFilaModified = true;
		idEstiloModified = true;
		codTipoDatoModified = true;
		datoModified = true;
		mascaraModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		flgColumnaRefModified = true;
		codBordeModified = true;
	}

	/**
	 * Builds an INSERT that lists only the modified columns, plus OPTIMIST_LOCK, which is always
	 * included with the value 1. For example, after setIdCelda and setDato on a fresh object, the
	 * column list is "ID_CELDA","DATO","FEC_HOR_ACT","OPTIMIST_LOCK" with four placeholders.
	 * Unmodified columns are left out of the statement, so their values are whatever the table
	 * supplies for an omitted column.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(161);
		StringBuffer strValues = new StringBuffer(36);
		// Separator character: a space before the first item and a comma before each later one, so
		// neither list starts with a comma.
		char cFirstTime = ' ';
		// Stamps the current time unless the caller set or nulled FEC_HOR_ACT, so that column is
		// always part of the statement.
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if (idCeldaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_CELDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (idSubcolumnaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SUBCOLUMNA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (numFilaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("NUM_FILA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (idEstiloModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_ESTILO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (codTipoDatoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_TIPO_DATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (datoModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DATO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (mascaraModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("MASCARA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (flgColumnaRefModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FLG_COLUMNA_REF");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		if (codBordeModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_BORDE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append("?");
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is appended unconditionally and last, which matches the final parameter
		// bound below.
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append("?");
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDT_INFORME_CFG_CELDA");
		strSentence.append("(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		// Counts JDBC's 1-based parameter positions and advances only for columns that were put in
		// the list.
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());

			// Parameters must be bound in the same order and under the same flags as the column
			// list above; otherwise values land in the wrong columns.
			if (idCeldaModified) {
				if (idCeldaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
                } else {
					ps.setLong(iIndex, idCelda);
				}
				iIndex++;
			}
			if (idSubcolumnaModified) {
				if (idSubcolumnaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
                } else {
					ps.setLong(iIndex, idSubcolumna);
				}
				iIndex++;
			}
			if (numFilaModified) {
				if (numFilaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
                } else {
					ps.setLong(iIndex, numFila);
				}
				iIndex++;
			}
			if (idEstiloModified) {
				if (idEstiloNull) {
					ps.setNull(iIndex, Types.NUMERIC);
                } else {
					ps.setLong(iIndex, idEstilo);
				}
				iIndex++;
			}
			if (codTipoDatoModified) {
				if (codTipoDatoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
                } else {
					ps.setString(iIndex, codTipoDato);
				}
				iIndex++;
			}
			if (datoModified) {
				if (datoNull) {
					ps.setNull(iIndex, Types.VARCHAR);
                } else {
					ps.setString(iIndex, dato);
				}
				iIndex++;
			}
			if (mascaraModified) {
				if (mascaraNull) {
					ps.setNull(iIndex, Types.VARCHAR);
                } else {
					ps.setString(iIndex, mascara);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
                } else {
					// The Date is bound as a Timestamp built from its milliseconds, so the time of
					// day is sent along with the date.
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
			if (flgColumnaRefModified) {
				if (flgColumnaRefNull) {
					ps.setNull(iIndex, Types.NUMERIC);
                } else {
					// The boolean is stored as the number 1 or 0.
					if (flgColumnaRef) {
						ps.setInt(iIndex, 1);
                    } else {
						ps.setInt(iIndex, 0);
					}
				}
				iIndex++;
			}
			if (codBordeModified) {
				if (codBordeNull) {
					ps.setNull(iIndex, Types.VARCHAR);
                } else {
					ps.setString(iIndex, codBorde);
				}
				iIndex++;
			}
			// A new row always starts at counter 1, and the field is set to match so that a
			// following update sends 1 in its WHERE clause.
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		// Flags are cleared only after executeUpdate returns normally; if it throws, they stay set
		// and a retry sends the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all twelve columns regardless of the modified flags, binding SQL NULL for each column
	 * whose null flag is set. Unlike insert, it does not stamp FEC_HOR_ACT, so a fresh object with
	 * no date inserts NULL there.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idCeldaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
            } else {
				ps.setLong(iIndex, idCelda);
			}
			iIndex++;
			if (idSubcolumnaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
            } else {
				ps.setLong(iIndex, idSubcolumna);
			}
			iIndex++;
			if (numFilaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
            } else {
				ps.setLong(iIndex, numFila);
			}
			iIndex++;
			if (idEstiloNull) {
				ps.setNull(iIndex, Types.NUMERIC);
            } else {
				ps.setLong(iIndex, idEstilo);
			}
			iIndex++;
			if (codTipoDatoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
            } else {
				ps.setString(iIndex, codTipoDato);
			}
			iIndex++;
			if (datoNull) {
				ps.setNull(iIndex, Types.VARCHAR);
            } else {
				ps.setString(iIndex, dato);
			}
			iIndex++;
			if (mascaraNull) {
				ps.setNull(iIndex, Types.VARCHAR);
            } else {
				ps.setString(iIndex, mascara);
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
			if (flgColumnaRefNull) {
				ps.setNull(iIndex, Types.NUMERIC);
            } else {
				ps.setInt(iIndex, (flgColumnaRef ? 1 : 0));
			}
			iIndex++;
			if (codBordeNull) {
				ps.setNull(iIndex, Types.VARCHAR);
            } else {
				ps.setString(iIndex, codBorde);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}

		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds an UPDATE of only the modified columns plus the next lock counter, and matches the
	 * row by ID_CELDA and the current counter. Because FEC_HOR_ACT is stamped first whenever it
	 * was not set, at least that column is always modified, so hasColumnToUpdate always ends up
	 * true.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// The buffer sizes are only initial capacities; the buffers grow as columns are appended.
		StringBuffer strSet = new StringBuffer(185);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if (idCeldaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_CELDA");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (idSubcolumnaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SUBCOLUMNA");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (numFilaModified) {
			strSet.append(cFirstTime);
			strSet.append("NUM_FILA");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (idEstiloModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_ESTILO");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (codTipoDatoModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_TIPO_DATO");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (datoModified) {
			strSet.append(cFirstTime);
			strSet.append("DATO");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (mascaraModified) {
			strSet.append(cFirstTime);
			strSet.append("MASCARA");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (flgColumnaRefModified) {
			strSet.append(cFirstTime);
			strSet.append("FLG_COLUMNA_REF");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		if (codBordeModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_BORDE");
			strSet.append("=?");
			cFirstTime =',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always assigned; its new value is computed just before binding.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(73 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDT_INFORME_CFG_CELDA");
			strSentence.append(" SET ");
			strSentence.append(strSet);
			// The WHERE clause binds the current idCelda field, so after setIdCelda the statement
			// looks for a row with the new key value.
			strSentence.append(" WHERE ID_CELDA=? AND OPTIMIST_LOCK=?");

			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());

				if (idCeldaModified) {
					if (idCeldaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
						psUpdate.setLong(iIndex, idCelda);
					}
					iIndex++;
				}
				if (idSubcolumnaModified) {
					if (idSubcolumnaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
						psUpdate.setLong(iIndex, idSubcolumna);
					}
					iIndex++;
				}
				if (numFilaModified) {
					if (numFilaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
						psUpdate.setLong(iIndex, numFila);
					}
					iIndex++;
				}
				if (idEstiloModified) {
					if (idEstiloNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
						psUpdate.setLong(iIndex, idEstilo);
					}
					iIndex++;
				}
				if (codTipoDatoModified) {
					if (codTipoDatoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
						psUpdate.setString(iIndex, codTipoDato);
					}
					iIndex++;
				}
				if (datoModified) {
					if (datoNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
						psUpdate.setString(iIndex, dato);
					}
					iIndex++;
				}
				if (mascaraModified) {
					if (mascaraNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
						psUpdate.setString(iIndex, mascara);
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
				if (flgColumnaRefModified) {
					if (flgColumnaRefNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
                    } else {
						if (flgColumnaRef) {
							psUpdate.setInt(iIndex, 1);
                        } else {
							psUpdate.setInt(iIndex, 0);
						}
					}
					iIndex++;
				}
				if (codBordeModified) {
					if (codBordeNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
                    } else {
						psUpdate.setString(iIndex, codBorde);
					}
					iIndex++;
				}
				// The counter cycles from 1 to 99: a stored 5 becomes 6, and a stored 99 wraps to
				// 1. Any value of 99 or above also restarts at 1.
				if (optimistLock < 99L) {
					lNextOptimistLock = optimistLock + 1L;
                } else {
					lNextOptimistLock = 1L;
				}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				psUpdate.setLong(iIndex, idCelda);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means no row has this key with this counter, for instance because it
				// was changed after this object read it. The exception leaves the object's counter
				// and modified flags as they were.
				if (psUpdate.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_CELDA");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}

			// The object adopts the new counter only after success, so its next update or delete
			// matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}

		return true;
	}

	/**
	 * Removes the row only if both key and counter still match, and throws when nothing was
	 * deleted. After success, every column is flagged modified, so a later insert of this object
	 * writes all of its columns back.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idCelda);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_CELDA");
		} finally {
			if (ps != null) ps.close();
		}

		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the key; otherwise the result is fully loaded, with all
	 * modified flags cleared.
	 */
	public static CenbdtInformeCfgCelda read(Connection _connection, long _idCelda) throws SQLException {
		CenbdtInformeCfgCelda refCenbdtInformeCfgCelda = new CenbdtInformeCfgCelda();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex++, _idCelda);
		ResultSet rs = ps.executeQuery();
		// Only the first row returned is loaded.
		if (rs.next()) {
			refCenbdtInformeCfgCelda.loadResultSet(rs);
        } else {
            refCenbdtInformeCfgCelda = null;
        }
        ps.close();

		return refCenbdtInformeCfgCelda;
	}

	/**
	 * Reads every column by name from the row the cursor is on, so the caller must already have
	 * called next(). Calling wasNull right after each getter sets the null flag, because the
	 * primitive getters return 0 or false for SQL NULL.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idCelda = _rs.getLong("ID_CELDA");
		idCeldaNull = _rs.wasNull();
		idSubcolumna = _rs.getLong("ID_SUBCOLUMNA");
		idSubcolumnaNull = _rs.wasNull();
		numFila = _rs.getLong("NUM_FILA");
		numFilaNull = _rs.wasNull();
		idEstilo = _rs.getLong("ID_ESTILO");
		idEstiloNull = _rs.wasNull();
		codTipoDato = _rs.getString("COD_TIPO_DATO");
		codTipoDatoNull = _rs.wasNull();
		dato = _rs.getString("DATO");
		datoNull = _rs.wasNull();
		mascara = _rs.getString("MASCARA");
		mascaraNull = _rs.wasNull();
		// getDate is called a second time to build the copy, and that call is the most recent
		// read, so wasNull on the next line refers to FEC_HOR_ACT.
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime()); else fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		flgColumnaRef = _rs.getBoolean("FLG_COLUMNA_REF");
		flgColumnaRefNull = _rs.wasNull();
		codBorde = _rs.getString("COD_BORDE");
		codBordeNull = _rs.wasNull();
		// Clearing the flags makes a freshly loaded object count as unchanged, so an immediate
		// update writes only FEC_HOR_ACT and the counter.
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are placed into the SQL as raw text after WHERE and ORDER BY, and null or
	 * blank text drops the clause. Every matching row is loaded into memory at once, and the
	 * Vector holds CenbdtInformeCfgCelda objects.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CFG_CELDA ";
		if (_where != null) {
			if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInformeCfgCeldaes = new Vector();
		while (ls_rs.next()) {
			CenbdtInformeCfgCelda myCenbdtInformeCfgCelda = new CenbdtInformeCfgCelda();
			myCenbdtInformeCfgCelda.loadResultSet(ls_rs);
			myCenbdtInformeCfgCeldaes.addElement(myCenbdtInformeCfgCelda);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtInformeCfgCeldaes;
	}

	/**
	 * Unlike search, this leaves the Statement and ResultSet open. The caller owns them and must
	 * call close on the returned iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_INFORME_CFG_CELDA ";
		if (_where != null) {
			if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		if (_sort != null) {
			if (_sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInformeCfgCeldaes = new SQLIterator(ls_rs);
		return itCenbdtInformeCfgCeldaes;
	}

	/**
	 * COUNT(*) always yields exactly one row, so next() is called without checking its result;
	 * when nothing matches, the count is 0.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CFG_CELDA ";
		if (_where != null) {
			if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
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
	 * The column name is placed into the SQL as given. SUM over no matching rows yields SQL NULL,
	 * which getDouble returns as 0.0, so an empty match and a true zero sum look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_INFORME_CFG_CELDA ";
		if (_where != null) {
			if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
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
	 * Runs the named aggregate, such as MAX, over one column. Numeric results that arrive as
	 * BigDecimal are turned into Double, and Timestamps become java.sql.Date with the same
	 * milliseconds; other types pass through unchanged. The result is null when the aggregate is
	 * SQL NULL, as with MAX over no matching rows.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_INFORME_CFG_CELDA ";
		if (_where != null) {
			if (_where.trim().length() > 0) query += "WHERE " + _where + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
            } else {
				if (obj_result instanceof Timestamp) obj_result = new Date(((Timestamp) obj_result).getTime());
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
	 * Takes the next value of the sequence and stores it as the key, which marks ID_CELDA as
	 * modified and non-null. If the query returns no row, the key is left unchanged. Call this
	 * before insert when the key should come from the sequence.
	 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_INFORME_CFG_CELDA.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setIdCelda(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}

	/**
	 * Does the same as newId(Connection), but on a connection borrowed from the shared Pool rather
	 * than on any connection the caller holds. The connection is handed back in finally, even when
	 * the query fails.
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

	/**
	 * Walks an open ResultSet one row at a time and turns each row into a CenbdtInformeCfgCelda.
	 */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		/**
		 * Holds whether the cursor is on a row that has not been returned yet.
		 */
		boolean ne;
		/**
		 * Moves to the first row right away, so hasNext can answer without touching the cursor.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row and then advances, so hasNext reports on the row after the one
		 * returned; calling it past the end throws NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtInformeCfgCelda myCenbdtInformeCfgCelda = new CenbdtInformeCfgCelda();
				myCenbdtInformeCfgCelda.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtInformeCfgCelda;
            } else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself; this is
		 * needed because searchIterator leaves both open.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
