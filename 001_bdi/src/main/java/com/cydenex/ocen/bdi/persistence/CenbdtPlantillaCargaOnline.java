/*
 * Maps one row of the CENBDT_PLANTILLA_CARGA_ONLINE table onto an object and moves it to and from
 * the database over a JDBC connection the caller supplies. Each column has a value, a null flag
 * and a modified flag. Setters raise the modified flag, and insert and update build their SQL from
 * those flags so that only touched columns are written. OPTIMIST_LOCK is always written, and
 * update and delete match it against the loaded value to detect a concurrent change. The binary
 * column is written in two steps: the statement stores an empty Oracle BLOB, then insertBlob
 * reselects the row for update and streams the bytes into it. Rows come in through loadResultSet,
 * which clears the modified flags, and static search, count, sum, max and min helpers add
 * caller-given WHERE and ORDER BY text to a SELECT on the same table.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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

public class CenbdtPlantillaCargaOnline {
	/**
	 * Ten placeholders in the table's column order; insertAll binds them in exactly this order, so
	 * adding a column means changing both together.
	 */
	private static final String SQL_INSERT_ALL                =
	    "INSERT INTO CENBDT_PLANTILLA_CARGA_ONLINE(ID_PLANTILLA_CARGA_ONLINE,ID_PLANTILLA_CARGA,TIPO_CARGA,NOMBRE_FICHERO,PLANTILLA_CARGA,PROCESADO,"+
	    "RESULTADO_CARGA,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Matches the row by key and by the lock value held in memory, so a row changed since it was
	 * loaded is not deleted and delete reports the miss as an exception.
	 */
	private static final String SQL_DELETE                    = "DELETE FROM CENBDT_PLANTILLA_CARGA_ONLINE WHERE ID_PLANTILLA_CARGA_ONLINE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ                      = "SELECT * FROM CENBDT_PLANTILLA_CARGA_ONLINE WHERE ID_PLANTILLA_CARGA_ONLINE=?";
	/**
	 * Row lock that insertBlob takes before it writes through the BLOB locator of the row just
	 * inserted or updated.
	 */
	private static final String SQL_READ_FORUPDATE            = "SELECT * FROM CENBDT_PLANTILLA_CARGA_ONLINE WHERE ID_PLANTILLA_CARGA_ONLINE=? FOR UPDATE";
	/**
	 * Each column is kept as a triple: the value, a Null flag that tells SQL NULL apart from the
	 * primitive default, and a Modified flag that decides whether insert and update put the column
	 * in their statements. Every Null flag starts true and every Modified flag false, so a fresh
	 * object's insert writes only OPTIMIST_LOCK and its update writes nothing.
	 */
	private   long    idPlantillaCargaOnline;
	private   boolean idPlantillaCargaOnlineNull              = true;
	private   boolean idPlantillaCargaOnlineModified          = false;
	private   long    idPlantillaCarga;
	private   boolean idPlantillaCargaNull                    = true;
	private   boolean idPlantillaCargaModified                = false;
	private   String  tipoCarga;
	private   boolean tipoCargaNull                           = true;
	private   boolean tipoCargaModified                       = false;
	private   String  nombreFichero;
	private   boolean nombreFicheroNull                       = true;
	private   boolean nombreFicheroModified                   = false;
	private   byte[]  plantillaCarga;
	private   boolean plantillaCargaNull                      = true;
	private   boolean plantillaCargaModified                  = false;
	private   long    procesado;
	private   boolean procesadoNull                           = true;
	private   boolean procesadoModified                       = false;
	private   String  resultadoCarga;
	private   boolean resultadoCargaNull                      = true;
	private   boolean resultadoCargaModified                  = false;
	private   Date    fecHorAct;
	private   boolean fecHorActNull                           = true;
	private   boolean fecHorActModified                       = false;
	private   String  codUsuarioAct;
	private   boolean codUsuarioActNull                       = true;
	private   boolean codUsuarioActModified                   = false;
	private   long    optimistLock;
	private   boolean optimistLockNull                        = true;
	private   boolean optimistLockModified                    = false;

	public long getIdPlantillaCargaOnline() {
		return idPlantillaCargaOnline;
	}


	/**
	 * Any setter marks the column for the next insert or update, even when the value is the same
	 * as before.
	 */
	public void setIdPlantillaCargaOnline(long _idPlantillaCargaOnline) {
		this.idPlantillaCargaOnline = _idPlantillaCargaOnline;
		idPlantillaCargaOnlineModified = true;
		idPlantillaCargaOnlineNull = false;
	}


	/**
	 * Stores 0 and flags SQL NULL; the column is still written, as NULL, on the next insert or
	 * update.
	 */
	public void setNullIdPlantillaCargaOnline() {
		this.idPlantillaCargaOnline = 0;
		idPlantillaCargaOnlineModified = true;
		idPlantillaCargaOnlineNull = true;
	}


	/**
	 * Sums the column over the rows matching the WHERE text; sumByCriteria describes the empty
	 * case.
	 */
	public static double sumIdPlantillaCargaOnline(Connection _connection, String _where) throws SQLException {
	  return sumByCriteria(_connection, _where, "ID_PLANTILLA_CARGA_ONLINE");
	}


	/**
	 * The getter returns 0 both for a stored zero and for SQL NULL, so this flag is the only way
	 * to tell them apart.
	 */
	public boolean isNullIdPlantillaCargaOnline() {
		return idPlantillaCargaOnlineNull;
	}


	public long getIdPlantillaCarga() {
		return idPlantillaCarga;
	}


	public void setIdPlantillaCarga(long _idPlantillaCarga) {
		this.idPlantillaCarga = _idPlantillaCarga;
		idPlantillaCargaModified = true;
		idPlantillaCargaNull = false;
	}


	public void setNullIdPlantillaCarga() {
		this.idPlantillaCarga = 0;
		idPlantillaCargaModified = true;
		idPlantillaCargaNull = true;
	}


	public static double sumIdPlantillaCarga(Connection _connection, String _where) throws SQLException {
	  return sumByCriteria(_connection, _where, "ID_PLANTILLA_CARGA");
	}


	public boolean isNullIdPlantillaCarga() {
		return idPlantillaCargaNull;
	}


	/**
	 * Returns "" both for SQL NULL and for the literal text "null", so callers that must tell
	 * these apart from a real empty string use isNullTipoCarga.
	 */
	public String getTipoCarga() {
		if (tipoCarga == null) {
			return "";
		} else if (tipoCarga.equals("null")) {
			return "";
		} else 
		return tipoCarga;
	}


	/**
	 * Passing null has the same effect as setNullTipoCarga, because the Null flag follows the
	 * argument.
	 */
	public void setTipoCarga(String _tipoCarga) {
		this.tipoCarga = _tipoCarga;
		tipoCargaModified = true;
		tipoCargaNull = (tipoCarga == null);
	}


	public void setNullTipoCarga() {
		this.tipoCarga = null;
		tipoCargaModified = true;
		tipoCargaNull = true;
	}


	public boolean isNullTipoCarga() {
		return tipoCargaNull;
	}


	/**
	 * Same mapping as getTipoCarga: SQL NULL and the text "null" both come back as "".
	 */
	public String getNombreFichero() {
		if (nombreFichero == null) {
			return "";
		} else if (nombreFichero.equals("null")) {
			return "";
		} else 
		return nombreFichero;
	}


	/**
	 * A null argument flags the column as SQL NULL and still marks it modified.
	 */
	public void setNombreFichero(String _nombreFichero) {
		this.nombreFichero = _nombreFichero;
		nombreFicheroModified = true;
		nombreFicheroNull = (nombreFichero == null);
	}


	public void setNullNombreFichero() {
		this.nombreFichero = null;
		nombreFicheroModified = true;
		nombreFicheroNull = true;
	}


	public boolean isNullNombreFichero() {
		return nombreFicheroNull;
	}


	/**
	 * Returns the array the object holds, not a copy. Writing into it changes what a later insert
	 * or update sends, but does not mark the column modified by itself.
	 */
	public byte[] getPlantillaCarga() {
		return plantillaCarga;
	}


	/**
	 * Keeps the given array by reference; a null argument marks the column as SQL NULL.
	 */
	public void setPlantillaCarga(byte[] _plantillaCarga) {
		this.plantillaCarga = _plantillaCarga;
		plantillaCargaModified = true;
		plantillaCargaNull = (plantillaCarga == null);
	}


	public void setNullPlantillaCarga() {
		this.plantillaCarga = null;
		plantillaCargaModified = true;
		plantillaCargaNull = true;
	}


	public boolean isNullPlantillaCarga() {
		return plantillaCargaNull;
	}


	public long getProcesado() {
		return procesado;
	}


	public void setProcesado(long _procesado) {
		this.procesado = _procesado;
		procesadoModified = true;
		procesadoNull = false;
	}


	public void setNullProcesado() {
		this.procesado = 0;
		procesadoModified = true;
		procesadoNull = true;
	}


	public static double sumProcesado(Connection _connection, String _where) throws SQLException {
	  return sumByCriteria(_connection, _where, "PROCESADO");
	}


	public boolean isNullProcesado() {
		return procesadoNull;
	}


	/**
	 * SQL NULL and the literal text "null" both come back as "", so use isNullResultadoCarga to
	 * detect a real NULL.
	 */
	public String getResultadoCarga() {
		if (resultadoCarga == null) {
			return "";
		} else if (resultadoCarga.equals("null")) {
			return "";
		} else 
		return resultadoCarga;
	}


	public void setResultadoCarga(String _resultadoCarga) {
		this.resultadoCarga = _resultadoCarga;
		resultadoCargaModified = true;
		resultadoCargaNull = (resultadoCarga == null);
	}


	public void setNullResultadoCarga() {
		this.resultadoCarga = null;
		resultadoCargaModified = true;
		resultadoCargaNull = true;
	}


	public boolean isNullResultadoCarga() {
		return resultadoCargaNull;
	}


	public Date getFecHorAct() {
		return fecHorAct;
	}


	/**
	 * The Date keeps its time of day, and insert and update send it as a Timestamp so the time
	 * part reaches FEC_HOR_ACT.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}


	/**
	 * Behaves exactly like setFecHorAct.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}


	public void setNullFecHorAct() {
		
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}


	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}


	/**
	 * Same "" mapping for SQL NULL and the text "null" as the other string getters.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		} else 
		return codUsuarioAct;
	}


	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}


	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}


	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}


	/**
	 * Version counter that update and delete compare; insert sets it to 1 and each successful
	 * update moves it on.
	 */
	public long getOptimistLock() {
		return optimistLock;
	}


	/**
	 * Setting it by hand changes which row version update and delete expect to find in the table.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}


	public void setNullOptimistLock() {
		this.optimistLock = 0;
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
	 * Builds the new object through the public setters, so every column of the copy, null or not,
	 * comes out marked modified, and a following insert writes all ten columns. The Date reference
	 * is shared, while the byte array is duplicated.
	 */
	public CenbdtPlantillaCargaOnline copy() {
		CenbdtPlantillaCargaOnline newObj = new CenbdtPlantillaCargaOnline();
		
		if (idPlantillaCargaOnlineNull) {
			newObj.setNullIdPlantillaCargaOnline();
		} else {
			newObj.setIdPlantillaCargaOnline(this.getIdPlantillaCargaOnline());
		}
		
		if (idPlantillaCargaNull) {
			newObj.setNullIdPlantillaCarga();
		} else {
			newObj.setIdPlantillaCarga(this.getIdPlantillaCarga());
		}
		
		if (tipoCargaNull) {
			newObj.setNullTipoCarga();
		} else {
			newObj.setTipoCarga(this.getTipoCarga());
		}
		
		if (nombreFicheroNull) {
			newObj.setNullNombreFichero();
		} else {
			newObj.setNombreFichero(this.getNombreFichero());
		}
		
		if (plantillaCargaNull) {
			newObj.setNullPlantillaCarga();
		} else {
			// A fresh array, so later writes into either object's bytes do not reach the other.
			byte aux[] = new byte[this.getPlantillaCarga().length];
			System.arraycopy(this.getPlantillaCarga(), 0, aux, 0, this.getPlantillaCarga().length);
			newObj.setPlantillaCarga(aux);
		}
		
		if (procesadoNull) {
			newObj.setNullProcesado();
		} else {
			newObj.setProcesado(this.getProcesado());
		}
		
		if (resultadoCargaNull) {
			newObj.setNullResultadoCarga();
		} else {
			newObj.setResultadoCarga(this.getResultadoCarga());
		}
		
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		
		return newObj;
	}

	/**
	 * Called after a successful write or a load, so the next update sends only the columns changed
	 * after that point.
	 */
	protected void resetModifiedFlags() {
		idPlantillaCargaOnlineModified   = false;
		idPlantillaCargaModified         = false;
		tipoCargaModified                = false;
		nombreFicheroModified            = false;
		plantillaCargaModified           = false;
		procesadoModified                = false;
		resultadoCargaModified           = false;
		fecHorActModified                = false;
		codUsuarioActModified            = false;
		optimistLockModified             = false;
	}

	/**
	 * Used after delete so that inserting the same object again writes every column.
	 */
	protected void setModifiedFlags() {
		idPlantillaCargaOnlineModified   = true;
		idPlantillaCargaModified         = true;
		tipoCargaModified                = true;
		nombreFicheroModified            = true;
		plantillaCargaModified           = true;
		procesadoModified                = true;
		resultadoCargaModified           = true;
		fecHorActModified                = true;
		codUsuarioActModified            = true;
		optimistLockModified             = true;
	}

    

	/**
	 * Builds the column list and the placeholder list from the modified flags in one fixed order,
	 * then binds values in that same order. iIndex must advance exactly once per listed column, or
	 * every later value lands in the wrong placeholder. For example, with only TIPO_CARGA and
	 * NOMBRE_FICHERO modified, the statement is INSERT INTO CENBDT_PLANTILLA_CARGA_ONLINE(
	 * "TIPO_CARGA","NOMBRE_FICHERO","OPTIMIST_LOCK") VALUES ( ?,?,?).
	 */
	public boolean insert(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		boolean createBlob=false;
		StringBuffer strColumns = new StringBuffer(175);
		StringBuffer strValues  = new StringBuffer(30);
		StringBuffer strSentence = null;
		// Separator written before each entry: a space before the first column and a comma before
		// each later one, so no trailing comma needs trimming.
		char cFirstTime = ' ';
		if (idPlantillaCargaOnlineModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("ID_PLANTILLA_CARGA_ONLINE"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (idPlantillaCargaModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("ID_PLANTILLA_CARGA"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (tipoCargaModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("TIPO_CARGA"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (nombreFicheroModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("NOMBRE_FICHERO"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (plantillaCargaModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("PLANTILLA_CARGA"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (procesadoModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("PROCESADO"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (resultadoCargaModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("RESULTADO_CARGA"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (fecHorActModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("FEC_HOR_ACT"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("COD_USUARIO_ACT"); strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
		// OPTIMIST_LOCK is listed unconditionally, which also keeps both lists from being empty.
		strColumns.append(cFirstTime);            strColumns.append('"'); strColumns.append("OPTIMIST_LOCK"); strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		strSentence = new StringBuffer(53 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_PLANTILLA_CARGA_ONLINE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idPlantillaCargaOnlineModified) {
				if (idPlantillaCargaOnlineNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPlantillaCargaOnline);
				}
				iIndex++;
			}
			
			if (idPlantillaCargaModified) {
				if (idPlantillaCargaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPlantillaCarga);
				}
				iIndex++;
			}
			
			if (tipoCargaModified) {
				if (tipoCargaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, tipoCarga);
				}
				iIndex++;
			}
			
			if (nombreFicheroModified) {
				if (nombreFicheroNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, nombreFichero);
				}
				iIndex++;
			}
			
			if (plantillaCargaModified) {
				if (plantillaCargaNull) {
					ps.setNull(iIndex, Types.BLOB);
				} else {
					createBlob=true;
					// A non-null array is not bound directly; an empty Oracle BLOB is stored, and
					// createBlob makes insertBlob fill it once the row exists.
					ps.setBlob(iIndex, BLOB.empty_lob());
				}
				iIndex++;
			}
			
			if (procesadoModified) {
				if (procesadoNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, procesado);
				}
				iIndex++;
			}
			
			if (resultadoCargaModified) {
				if (resultadoCargaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, resultadoCarga);
				}
				iIndex++;
			}
			
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
	        // A Timestamp rather than setDate keeps the hours, minutes and seconds of the Date.
	        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
			
			// A new row always starts at version 1, and the object takes the same value so a
			// following update or delete finds the row.
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			iIndex++;
			ps.executeUpdate();
			
			// Runs only after executeUpdate, because insertBlob selects the new row by
			// idPlantillaCargaOnline; that field must therefore hold the inserted row's key, which
			// newId supplies.
			if (createBlob) {
				insertBlob(_connection);
			}
			
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		// Reached only when nothing was thrown, so a failed insert leaves the flags as they were.
		resetModifiedFlags();

		return true;
	}

	/**
	 * Binds the same way as insert but writes all ten columns through SQL_INSERT_ALL, whatever the
	 * modified flags say, and sends NULL for each column whose Null flag is set.
	 */
	public boolean insertAll(Connection _connection)
		throws SQLException
	{
		PreparedStatement ps = null;
		boolean createBlob=false;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idPlantillaCargaOnlineNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPlantillaCargaOnline);
			}
			iIndex++;
			
			if (idPlantillaCargaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPlantillaCarga);
			}
			iIndex++;
			
			if (tipoCargaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, tipoCarga);
			}
			iIndex++;
			
			if (nombreFicheroNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, nombreFichero);
			}
			iIndex++;
			
			if (plantillaCargaNull) {
				ps.setNull(iIndex, Types.BLOB);
			} else {
				createBlob=true;
				ps.setBlob(iIndex, BLOB.empty_lob());
			}
			iIndex++;
			
			if (procesadoNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, procesado);
			}
			iIndex++;
			
			if (resultadoCargaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, resultadoCarga);
			}
			iIndex++;
			
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
	        ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			
			ps.setLong(iIndex, 1L);
			this.setOptimistLock(1L);
			iIndex++;
			ps.executeUpdate();
			
			if (createBlob) {
				insertBlob(_connection);
			}
			
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();

		return true;
	}

	/**
	 * Completes a BLOB write begun by insert, insertAll or update. It reselects the row with FOR
	 * UPDATE, takes its Oracle BLOB locator, truncates it to zero length and streams
	 * plantillaCarga into it. If no row matches the id, nothing is written and no error is raised.
	 */
	private void insertBlob(Connection _connection) throws SQLException {
		OracleResultSet rs = null;
		PreparedStatement ps = null;
		int index = 1;
		ps = _connection.prepareStatement(SQL_READ_FORUPDATE);
		ps.setLong(index, idPlantillaCargaOnline);
		index++;
		rs = (OracleResultSet)ps.executeQuery();
		if (rs.next()) {
			try {
				if (!plantillaCargaNull) {
					BLOB blob = rs.getBLOB("PLANTILLA_CARGA");
					// Truncating first matters when the locator already holds data, so no old
					// bytes remain after a shorter new array.
					blob.trim(0);
					OutputStream os = blob.getBinaryOutputStream();
					os.write(plantillaCarga);
					os.close();
				}
			} catch (IOException e) {
				// Stream failures surface as SQLException carrying only the message, so callers
				// handle a single exception type.
				throw new SQLException(e.getMessage());
			}
		}
		
		if (rs != null) {
			rs.close();
		}
			
		if (ps != null) {
			ps.close();
		}
		
	}

	/**
	 * Builds the SET clause from the modified flags and always appends OPTIMIST_LOCK. It runs the
	 * UPDATE only if at least one other column is modified; otherwise it returns true without
	 * touching the database or the flags. The WHERE clause matches the key and the lock value held
	 * in memory, and zero affected rows raises GcgcCorruptedRegisterException, meaning the row is
	 * gone or another writer has moved its version on.
	 */
	public boolean update(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		StringBuffer strSet      = new StringBuffer(195);
		char cFirstTime          = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;

		if (idPlantillaCargaOnlineModified) {
			strSet.append(cFirstTime);            strSet.append( "ID_PLANTILLA_CARGA_ONLINE");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (idPlantillaCargaModified) {
			strSet.append(cFirstTime);            strSet.append( "ID_PLANTILLA_CARGA");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (tipoCargaModified) {
			strSet.append(cFirstTime);            strSet.append( "TIPO_CARGA");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (nombreFicheroModified) {
			strSet.append(cFirstTime);            strSet.append( "NOMBRE_FICHERO");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (plantillaCargaModified) {
			strSet.append(cFirstTime);            strSet.append( "PLANTILLA_CARGA");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (procesadoModified) {
			strSet.append(cFirstTime);            strSet.append( "PROCESADO");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (resultadoCargaModified) {
			strSet.append(cFirstTime);            strSet.append( "RESULTADO_CARGA");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (fecHorActModified) {
			strSet.append(cFirstTime);            strSet.append( "FEC_HOR_ACT");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		if (codUsuarioActModified) {
			strSet.append(cFirstTime);            strSet.append( "COD_USUARIO_ACT");      strSet.append("=?");
			cFirstTime       = ',';
			hasColumnToUpdate = true;
		}
		
		strSet.append(cFirstTime);            strSet.append( "OPTIMIST_LOCK");      strSet.append("=?");
		if (hasColumnToUpdate) {
			PreparedStatement psUpdate = null;
			boolean createBlob=false;
			StringBuffer strSentence = new StringBuffer(95 + strSet.length());
			strSentence.append("UPDATE CENBDT_PLANTILLA_CARGA_ONLINE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_PLANTILLA_CARGA_ONLINE=? AND OPTIMIST_LOCK=?");
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idPlantillaCargaOnlineModified) {
					if (idPlantillaCargaOnlineNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idPlantillaCargaOnline);
					}
					iIndex++;
					
				}
				if (idPlantillaCargaModified) {
					if (idPlantillaCargaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, idPlantillaCarga);
					}
					iIndex++;
					
				}
				if (tipoCargaModified) {
					if (tipoCargaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, tipoCarga);
					}
					iIndex++;
					
				}
				if (nombreFicheroModified) {
					if (nombreFicheroNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nombreFichero);
					}
					iIndex++;
					
				}
				if (plantillaCargaModified) {
					if (plantillaCargaNull) {
						psUpdate.setNull(iIndex, Types.BLOB);
					} else {
						createBlob=true;
						psUpdate.setBlob(iIndex, BLOB.empty_lob());
					}
					iIndex++;
					
				}
				if (procesadoModified) {
					if (procesadoNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, procesado);
					}
					iIndex++;
					
				}
				if (resultadoCargaModified) {
					if (resultadoCargaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, resultadoCarga);
					}
					iIndex++;
					
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
					    psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct .getTime()));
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
				// The version wraps within 1 to 99: a loaded 5 is written as 6, 98 as 99, and 99
				// goes back to 1, while a null lock, held as 0, becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}

				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idPlantillaCargaOnline);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				// Zero rows means the key and version pair no longer matches; the in-memory lock
				// and flags stay as they were.
				if (psUpdate.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANTILLA_CARGA_ONLINE");
				}
				
				if (createBlob) {
					insertBlob(_connection);
				}
				
			} finally {
				if (psUpdate != null) {
					psUpdate.close();
				}
			}
			// The object takes the new version only after success, so a later update or delete
			// matches the row just written.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Deletes only when both the key and the version match; on zero rows it throws and leaves the
	 * flags untouched.
	 */
	public boolean delete(Connection _connection)
		throws SQLException, GcgcCorruptedRegisterException
	{
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idPlantillaCargaOnline);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PLANTILLA_CARGA_ONLINE");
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
	 * Returns null when no row has the given key. The loaded object has no modified flags set, so
	 * calling update on it right away does nothing.
	 */
	public static CenbdtPlantillaCargaOnline read(Connection _connection, long _idPlantillaCargaOnline)
		throws SQLException
	{

		CenbdtPlantillaCargaOnline refCenbdtPlantillaCargaOnline = new CenbdtPlantillaCargaOnline();

		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idPlantillaCargaOnline);
		iIndex++;
		rs = ps.executeQuery();

		if (rs.next()) {
			refCenbdtPlantillaCargaOnline.loadResultSet(rs);
		} else {
			refCenbdtPlantillaCargaOnline = null;
		}

		ps.close();

		return refCenbdtPlantillaCargaOnline;
	}

	/**
	 * Reads each column by name and takes its Null flag from wasNull right after that column's
	 * getter, so each get and wasNull pair must stay adjacent. Every column must be present in the
	 * row set, as SELECT * provides.
	 */
	public void loadResultSet (ResultSet _rs) throws SQLException {
		idPlantillaCargaOnline               = _rs.getLong("ID_PLANTILLA_CARGA_ONLINE");
		idPlantillaCargaOnlineNull           = _rs.wasNull();
		idPlantillaCarga                     = _rs.getLong("ID_PLANTILLA_CARGA");
		idPlantillaCargaNull                 = _rs.wasNull();
		tipoCarga                            = _rs.getString("TIPO_CARGA");
		tipoCargaNull                        = _rs.wasNull();
		nombreFichero                        = _rs.getString("NOMBRE_FICHERO");
		nombreFicheroNull                    = _rs.wasNull();
		// The Null flag comes from wasNull, and the bytes are copied out of the locator; JDBC Blob
		// positions start at 1.
		Blob blob = _rs.getBlob("PLANTILLA_CARGA");
		plantillaCargaNull                   = _rs.wasNull();
		if (blob == null) {
			plantillaCarga = null;
		} else {
			plantillaCarga = blob.getBytes(1, (int)blob.length());
		}
		procesado                            = _rs.getLong("PROCESADO");
		procesadoNull                        = _rs.wasNull();
		resultadoCarga                       = _rs.getString("RESULTADO_CARGA");
		resultadoCargaNull                   = _rs.wasNull();
		// getDate is called twice, and the second call is the last read before wasNull, so the
		// Null flag still reflects FEC_HOR_ACT.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct                         = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct                         = null;
		}
		fecHorActNull                        = _rs.wasNull();
		codUsuarioAct                        = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull                    = _rs.wasNull();
		optimistLock                         = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull                     = _rs.wasNull();

		resetModifiedFlags();
	}

	/**
	 * Inserts the WHERE and ORDER BY texts as given, and the arguments must not include those
	 * keywords; a null or blank argument drops its clause. For example, "PROCESADO=0" and
	 * "FEC_HOR_ACT" give SELECT * FROM CENBDT_PLANTILLA_CARGA_ONLINE WHERE PROCESADO=0  ORDER BY
	 * FEC_HOR_ACT. Every row is loaded into memory before the statement is closed.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_PLANTILLA_CARGA_ONLINE ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtPlantillaCargaOnlinees = new Vector();

		while (ls_rs.next()) {
			CenbdtPlantillaCargaOnline myCenbdtPlantillaCargaOnline = new CenbdtPlantillaCargaOnline();
			myCenbdtPlantillaCargaOnline.loadResultSet(ls_rs);
			myCenbdtPlantillaCargaOnlinees.addElement(myCenbdtPlantillaCargaOnline);
		}

		ls_rs.close();
		myStatement.close();

		return myCenbdtPlantillaCargaOnlinees;
	}

	/**
	 * Same query as search, but it returns an iterator that reads the open result set row by row;
	 * the caller must call close on it to release the statement.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_PLANTILLA_CARGA_ONLINE ";
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtPlantillaCargaOnlinees = new SQLIterator(ls_rs);
		return itCenbdtPlantillaCargaOnlinees;
	}

	/**
	 * COUNT(*) always yields exactly one row, so a single next() call is enough.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PLANTILLA_CARGA_ONLINE ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * The column name is inserted into the SQL as given. SUM over no matching rows is SQL NULL,
	 * which getDouble returns as 0, so an empty set and a true zero sum look the same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_PLANTILLA_CARGA_ONLINE ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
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
	 * Shared by maxByCriteria and minByCriteria: applies the SQL function to the column and
	 * normalises the driver's type, turning BigDecimal into Double and Timestamp into
	 * java.sql.Date. Other types and null pass through unchanged.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_PLANTILLA_CARGA_ONLINE ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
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

	/**
	 * Gives a Double for numeric columns, a java.sql.Date for date columns, or null when no row
	 * matches, since MAX over no rows is SQL NULL.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Takes the next value of the CENBDT_SEQ_PLANT_CARGA_ONLINE sequence through the shared
	 * generator and sets it as the key, which also marks the key for the next insert. Call it
	 * before insert so the key column is written and insertBlob can find the row.
	 */
	public void newId(Connection _connection) throws SQLException {
		this.setIdPlantillaCargaOnline(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PLANT_CARGA_ONLINE", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a pooled connection only for the sequence call and returns it in finally, even if
	 * fetching the value fails.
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
	 * Reads one row ahead: ne holds whether the result set is positioned on a row not yet
	 * returned.
	 */
	static protected class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;

		/**
		 * Moves to the first row at construction, so an empty result gives false from hasNext at
		 * once.
		 */
		public SQLIterator (ResultSet _rs) throws SQLException {				
			rs = _rs;
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the current row, then advances before returning it; past the end it throws
		 * NoSuchElementException.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtPlantillaCargaOnline myCenbdtPlantillaCargaOnline = new CenbdtPlantillaCargaOnline();
				myCenbdtPlantillaCargaOnline.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtPlantillaCargaOnline;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the result set and also the statement that produced it, which searchIterator
		 * leaves open.
		 */
		public void close() throws SQLException {
			Statement st = rs.getStatement();
			rs.close();
			st.close();
		}
	}

}
