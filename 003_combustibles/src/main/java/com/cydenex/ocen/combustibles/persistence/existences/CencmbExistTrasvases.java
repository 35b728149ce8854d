/*
 * Maps one row of table CENCMB_EXIST_TRASVASES onto an object that holds a value and two flags for
 * each column. The null flag is true until a setter runs, and every setter raises the modified
 * flag. insert and update build their column lists from the modified flags, so only touched
 * columns are written, while insertAll writes every column; both inserts start OPTIMIST_LOCK at 1.
 * update and delete match on N_EXIST_TRASVASES and the OPTIMIST_LOCK value held in memory, so an
 * object should come from read, search or an insert before it is changed. Static helpers read,
 * search, count, sum and take MIN or MAX over rows chosen by caller-written WHERE text, and newId
 * fills the key from a database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.existences;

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
import java.util.Vector;

/**
 * Objeto de persistencia de la tabla CENCMB_EXIST_TRASVASES con que se capturan
 * las existencias que van a ser modificadas cuando se realizan trasvases.
 */
public class CencmbExistTrasvases {

	/**
	 * Lists all thirteen columns in a fixed order. insertAll binds its placeholders in exactly
	 * this order, with OPTIMIST_LOCK as the thirteenth.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_EXIST_TRASVASES(N_EXIST_TRASVASES,N_USUARIO,FEC_HOR_ACT,FEC_TRASVASE,COD_ELEM_ALMAC,COD_ELEM_ALMAC2,CANT_TRASV,COD_UNIDAD,COD_TERM_EN,EXIST_ANT,EXIST_ANT2,N_USUARIO_TRASV,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Deletes only when both the key and the version still match the stored row, so a row changed
	 * since it was loaded is left in place and delete reports it.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_EXIST_TRASVASES WHERE N_EXIST_TRASVASES=? AND OPTIMIST_LOCK=?";
	/**
	 * Key lookup used by read; read loads only the first row returned.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_EXIST_TRASVASES WHERE N_EXIST_TRASVASES=?";
	
	/**
	 * Each column is held as a value plus a Null flag and a Modified flag. The Null flag starts
	 * true, so an untouched object reads as all nulls, and the value stays at its Java default (0,
	 * 0.0 or null) while null. The Modified flag decides whether insert and update include the
	 * column.
	 */
	private long nExistTrasvases;
	private boolean nExistTrasvasesNull = true;
	private boolean nExistTrasvasesModified = false;
	
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	/**
	 * Version counter for optimistic locking: insert and insertAll set it to 1, update cycles it
	 * from 1 to 99, and update and delete match it in their WHERE clause.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private Date fecTrasvase;
	private boolean fecTrasvaseNull = true;
	private boolean fecTrasvaseModified = false;
	
	private long codElemAlmac;
	private boolean codElemAlmacNull = true;
	private boolean codElemAlmacModified = false;
	
	private long codElemAlmac2;
	private boolean codElemAlmac2Null = true;
	private boolean codElemAlmac2Modified = false;
	
	private double cantTrasv;
	private boolean cantTrasvNull = true;
	private boolean cantTrasvModified = false;
	
	private long codUnidad;
	private boolean codUnidadNull = true;
	private boolean codUnidadModified = false;
	
	private String codTermEn;
	private boolean codTermEnNull = true;
	private boolean codTermEnModified = false;
	
	private double existAnt;
	private boolean existAntNull = true;
	private boolean existAntModified = false;
	
	private double existAnt2;
	private boolean existAnt2Null = true;
	private boolean existAnt2Modified = false;
	
	private long nUsuarioTrasv;
	private boolean nUsuarioTrasvNull = true;
	private boolean nUsuarioTrasvModified = false;
	
	public long getNExistTrasvases() {
		return nExistTrasvases;
	}
	
	/**
	 * Setting the key also marks it modified, so update puts N_EXIST_TRASVASES=? in its SET list
	 * as well as in its WHERE.
	 */
	public void setNExistTrasvases(long _nExistTrasvases) {
		this.nExistTrasvases = _nExistTrasvases;
		this.nExistTrasvasesModified = true;
		this.nExistTrasvasesNull = false;
	}
	
	/**
	 * Resets the value to 0 and marks the column modified, so insert and update write SQL NULL for
	 * it instead of leaving it out.
	 */
	public void setNullNExistTrasvases() {
		this.nExistTrasvases = 0l;
		this.nExistTrasvasesModified = true;
		this.nExistTrasvasesNull = true;
	}
	
	/**
	 * Sums the column over the rows chosen by _where through sumByCriteria. The result is a double
	 * even though the column is held as a long.
	 */
	public static double sumNExistTrasvases(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_EXIST_TRASVASES" );
	}
	
	/**
	 * Separates a stored 0 from SQL NULL, because the getter returns 0 in both cases.
	 */
	public boolean isNullNExistTrasvases() {
		return nExistTrasvasesNull;
	}
	
	public long getNUsuario() {
		return nUsuario;
	}
	
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
		this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}
	
	public void setNullNUsuario() {
		this.nUsuario = 0l;
		this.nUsuarioModified = true;
		this.nUsuarioNull = true;
	}
	
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO" );
	}
	
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	
	public Date getFecHorAct() {
		return fecHorAct;
	}
	
	/**
	 * Establece la fecha sin horas, minutos ni segundos.
	 */
	public void setFecHorAct(Date _fecHorAct) {
		// The null flag follows the helper's result, so passing null marks the column null.
		this.fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}
	
	/**
	 * Establece la fecha con todos los datos, incluidas horas, minutos,
	 * segundos y milisegundos.
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		// Keeps the full time. The value is later bound with setTimestamp, so the time of day
		// reaches the column.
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
		return fecHorActNull;
	}
	
	public long getOptimistLock() {
		return optimistLock;
	}
	
	/**
	 * insert, insertAll and update set this themselves after writing. A value here that differs
	 * from the stored row makes the next update or delete match no row.
	 */
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}
	
	public void setNullOptimistLock() {
		this.optimistLock = 0l;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}
	
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK" );
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	public Date getFecTrasvase() {
		return fecTrasvase;
	}
	
	/**
	 * Establece la fecha sin horas, minutos ni segundos.
	 */
	public void setFecTrasvase(Date _fecTrasvase) {
		// As with FEC_HOR_ACT, the stored value is the helper's result, and the null flag comes
		// from that result.
		this.fecTrasvase = SQLLanguageHelper.simpleDateWithoutTime(_fecTrasvase);
		this.fecTrasvaseModified = true;
		this.fecTrasvaseNull = (this.fecTrasvase == null);
	}
	
	/**
	 * Establece la fecha con todos los datos, incluidas horas, minutos,
	 * segundos y milisegundos.
	 */
	public void setFecTrasvaseExtended(Date _fecTrasvase) {
		this.fecTrasvase = _fecTrasvase;
		this.fecTrasvaseModified = true;
		this.fecTrasvaseNull = (this.fecTrasvase == null);
	}
	
	public void setNullFecTrasvase() {
		this.fecTrasvase = null;
		this.fecTrasvaseModified = true;
		this.fecTrasvaseNull = true;
	}
	
	public boolean isNullFecTrasvase() {
		return fecTrasvaseNull;
	}
	
	public long getCodElemAlmac() {
		return codElemAlmac;
	}
	
	public void setCodElemAlmac(long _codElemAlmac) {
		this.codElemAlmac = _codElemAlmac;
		this.codElemAlmacModified = true;
		this.codElemAlmacNull = false;
	}
	
	public void setNullCodElemAlmac() {
		this.codElemAlmac = 0l;
		this.codElemAlmacModified = true;
		this.codElemAlmacNull = true;
	}
	
	public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC" );
	}
	
	public boolean isNullCodElemAlmac() {
		return codElemAlmacNull;
	}
	
	public long getCodElemAlmac2() {
		return codElemAlmac2;
	}
	
	public void setCodElemAlmac2(long _codElemAlmac2) {
		this.codElemAlmac2 = _codElemAlmac2;
		this.codElemAlmac2Modified = true;
		this.codElemAlmac2Null = false;
	}
	
	public void setNullCodElemAlmac2() {
		this.codElemAlmac2 = 0l;
		this.codElemAlmac2Modified = true;
		this.codElemAlmac2Null = true;
	}
	
	public static double sumCodElemAlmac2(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC2" );
	}
	
	public boolean isNullCodElemAlmac2() {
		return codElemAlmac2Null;
	}
	
	public double getCantTrasv() {
		return cantTrasv;
	}
	
	/**
	 * No range is checked; any double, negative included, is written as given.
	 */
	public void setCantTrasv(double _cantTrasv) {
		this.cantTrasv = _cantTrasv;
		this.cantTrasvModified = true;
		this.cantTrasvNull = false;
	}
	
	public void setNullCantTrasv() {
		this.cantTrasv = 0.0d;
		this.cantTrasvModified = true;
		this.cantTrasvNull = true;
	}
	
	public static double sumCantTrasv(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "CANT_TRASV" );
	}
	
	public boolean isNullCantTrasv() {
		return cantTrasvNull;
	}
	
	public long getCodUnidad() {
		return codUnidad;
	}
	
	public void setCodUnidad(long _codUnidad) {
		this.codUnidad = _codUnidad;
		this.codUnidadModified = true;
		this.codUnidadNull = false;
	}
	
	public void setNullCodUnidad() {
		this.codUnidad = 0l;
		this.codUnidadModified = true;
		this.codUnidadNull = true;
	}
	
	public static double sumCodUnidad(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_UNIDAD" );
	}
	
	public boolean isNullCodUnidad() {
		return codUnidadNull;
	}
	
	/**
	 * Returns an empty string both when the column is null and when it holds the literal text
	 * "null", so this getter cannot tell the two apart. isNullCodTermEn reports only the real
	 * null.
	 */
	public String getCodTermEn() {
		if (codTermEn == null)  {
			return ""; 
		}
		if (codTermEn.equals("null")) {
			return "";
		} else {
			return codTermEn; }
	}
	
	/**
	 * Unlike the numeric setters, this derives the null flag from the argument, so passing null
	 * has the same effect as setNullCodTermEn.
	 */
	public void setCodTermEn(String _codTermEn) {
		this.codTermEn = _codTermEn;
		this.codTermEnModified = true;
		this.codTermEnNull = (this.codTermEn == null);
	}
	
	public void setNullCodTermEn() {
		this.codTermEn = null;
		this.codTermEnModified = true;
		this.codTermEnNull = true;
	}
	
	public boolean isNullCodTermEn() {
		return codTermEnNull;
	}
	
	public double getExistAnt() {
		return existAnt;
	}
	
	public void setExistAnt(double _existAnt) {
		this.existAnt = _existAnt;
		this.existAntModified = true;
		this.existAntNull = false;
	}
	
	public void setNullExistAnt() {
		this.existAnt = 0.0d;
		this.existAntModified = true;
		this.existAntNull = true;
	}
	
	public static double sumExistAnt(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "EXIST_ANT" );
	}
	
	public boolean isNullExistAnt() {
		return existAntNull;
	}
	
	public double getExistAnt2() {
		return existAnt2;
	}
	
	public void setExistAnt2(double _existAnt2) {
		this.existAnt2 = _existAnt2;
		this.existAnt2Modified = true;
		this.existAnt2Null = false;
	}
	
	public void setNullExistAnt2() {
		this.existAnt2 = 0.0d;
		this.existAnt2Modified = true;
		this.existAnt2Null = true;
	}
	
	public static double sumExistAnt2(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "EXIST_ANT2" );
	}
	
	public boolean isNullExistAnt2() {
		return existAnt2Null;
	}
	
	public long getNUsuarioTrasv() {
		return nUsuarioTrasv;
	}
	
	public void setNUsuarioTrasv(long _nUsuarioTrasv) {
		this.nUsuarioTrasv = _nUsuarioTrasv;
		this.nUsuarioTrasvModified = true;
		this.nUsuarioTrasvNull = false;
	}
	
	public void setNullNUsuarioTrasv() {
		this.nUsuarioTrasv = 0l;
		this.nUsuarioTrasvModified = true;
		this.nUsuarioTrasvNull = true;
	}
	
	public static double sumNUsuarioTrasv(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO_TRASV" );
	}
	
	public boolean isNullNUsuarioTrasv() {
		return nUsuarioTrasvNull;
	}
	
	/**
	 * Builds the new object through the setters, so every column of the copy is marked modified
	 * whatever the source's flags were, and insert on the copy lists every column. Dates go
	 * through setFecHorAct and setFecTrasvase, and so through
	 * SQLLanguageHelper.simpleDateWithoutTime. COD_TERM_EN goes through getCodTermEn, so a stored
	 * "null" text becomes an empty string in the copy.
	 */
	public CencmbExistTrasvases copy() {
		CencmbExistTrasvases newObj = new CencmbExistTrasvases();
		if (this.nExistTrasvasesNull) {
			newObj.setNullNExistTrasvases();
		} else {
			newObj.setNExistTrasvases(this.getNExistTrasvases());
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
		if (this.fecTrasvaseNull) {
			newObj.setNullFecTrasvase();
		} else {
			newObj.setFecTrasvase(this.getFecTrasvase());
		}
		if (this.codElemAlmacNull) {
			newObj.setNullCodElemAlmac();
		} else {
			newObj.setCodElemAlmac(this.getCodElemAlmac());
		}
		if (this.codElemAlmac2Null) {
			newObj.setNullCodElemAlmac2();
		} else {
			newObj.setCodElemAlmac2(this.getCodElemAlmac2());
		}
		if (this.cantTrasvNull) {
			newObj.setNullCantTrasv();
		} else {
			newObj.setCantTrasv(this.getCantTrasv());
		}
		if (this.codUnidadNull) {
			newObj.setNullCodUnidad();
		} else {
			newObj.setCodUnidad(this.getCodUnidad());
		}
		if (this.codTermEnNull) {
			newObj.setNullCodTermEn();
		} else {
			newObj.setCodTermEn(this.getCodTermEn());
		}
		if (this.existAntNull) {
			newObj.setNullExistAnt();
		} else {
			newObj.setExistAnt(this.getExistAnt());
		}
		if (this.existAnt2Null) {
			newObj.setNullExistAnt2();
		} else {
			newObj.setExistAnt2(this.getExistAnt2());
		}
		if (this.nUsuarioTrasvNull) {
			newObj.setNullNUsuarioTrasv();
		} else {
			newObj.setNUsuarioTrasv(this.getNUsuarioTrasv());
		}
		return newObj;
	}
	
	/**
	 * Writes only the modified columns plus OPTIMIST_LOCK, which is always written as 1. Columns
	 * never set are left out of the statement, so the database applies its own defaults to them.
	 * Returns true whenever no exception is thrown.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		
		StringBuffer strColumns = new StringBuffer(195);
		StringBuffer strValues = new StringBuffer(39);
		// Separator prefix: a space before the first column, then a comma for the rest, so neither
		// list starts with a comma. For example, with only nUsuario and cantTrasv modified the
		// lists become "N_USUARIO","CANT_TRASV","OPTIMIST_LOCK" and ?,?,?.
		char cFirstTime = ' ';
		
		if (nExistTrasvasesModified) {
			// The names are written inside double quotes, which makes them quoted identifiers
			// matched exactly as written in upper case.
			strColumns.append(cFirstTime).append('"').append("N_EXIST_TRASVASES").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecTrasvaseModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_TRASVASE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codElemAlmacModified) {
			strColumns.append(cFirstTime).append('"').append("COD_ELEM_ALMAC").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codElemAlmac2Modified) {
			strColumns.append(cFirstTime).append('"').append("COD_ELEM_ALMAC2").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (cantTrasvModified) {
			strColumns.append(cFirstTime).append('"').append("CANT_TRASV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUnidadModified) {
			strColumns.append(cFirstTime).append('"').append("COD_UNIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codTermEnModified) {
			strColumns.append(cFirstTime).append('"').append("COD_TERM_EN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (existAntModified) {
			strColumns.append(cFirstTime).append('"').append("EXIST_ANT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (existAnt2Modified) {
			strColumns.append(cFirstTime).append('"').append("EXIST_ANT2").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (nUsuarioTrasvModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO_TRASV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always appended, and always last. If nothing was modified, the lists
		// hold just this one column and one placeholder.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// The capacity is only a buffer size hint. The fixed text around the lists, "INSERT INTO
		// CENCMB_EXIST_TRASVASES(" (35), ") VALUES (" (10) and ")" (1), adds up to 46.
		StringBuffer strSentence = new StringBuffer(46 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_EXIST_TRASVASES(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps  = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
			// Binding must walk the columns in the same order and under the same conditions as the
			// list-building above, because iIndex advances only for columns that were added. A
			// mismatch would shift every later value onto the wrong placeholder.
			if (nExistTrasvasesModified) {
				if (nExistTrasvasesNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nExistTrasvases);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					// The date is widened to a Timestamp, so any time portion kept by the Extended
					// setter is stored.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (fecTrasvaseModified) {
				if (fecTrasvaseNull) {
					ps.setNull(iIndex, java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecTrasvase.getTime()));
				}
				iIndex++;
			}
			if (codElemAlmacModified) {
				if (codElemAlmacNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codElemAlmac);
				}
				iIndex++;
			}
			if (codElemAlmac2Modified) {
				if (codElemAlmac2Null) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codElemAlmac2);
				}
				iIndex++;
			}
			if (cantTrasvModified) {
				if (cantTrasvNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, cantTrasv);
				}
				iIndex++;
			}
			if (codUnidadModified) {
				if (codUnidadNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codUnidad);
				}
				iIndex++;
			}
			if (codTermEnModified) {
				if (codTermEnNull) {
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex, codTermEn);
				}
				iIndex++;
			}
			if (existAntModified) {
				if (existAntNull) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, existAnt);
				}
				iIndex++;
			}
			if (existAnt2Modified) {
				if (existAnt2Null) {
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				} else {
					ps.setDouble(iIndex, existAnt2);
				}
				iIndex++;
			}
			if (nUsuarioTrasvModified) {
				if (nUsuarioTrasvNull) {
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex, nUsuarioTrasv);
				}
				iIndex++;
			}
			// After the loop, iIndex points at the OPTIMIST_LOCK placeholder, which is always
			// last. The in-memory lock is set to 1 before the statement runs, so it reads 1 even
			// if executeUpdate throws.
			ps.setLong(iIndex, 1l);
			this.setOptimistLock(1l);
			ps.executeUpdate();
			
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}
	
	/**
	 * Writes every column through the fixed SQL_INSERT_ALL and ignores the modified flags, so
	 * unset columns are written as explicit NULLs instead of taking database defaults. An unset
	 * key is sent as NULL, so newId or setNExistTrasvases normally runs first.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {

		PreparedStatement ps  = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Each field is bound whatever its modified flag, one placeholder per column, in
			// SQL_INSERT_ALL order.
			if (nExistTrasvasesNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nExistTrasvases);
			}
			iIndex++;
			if (nUsuarioNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuario);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (fecTrasvaseNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecTrasvase.getTime()));
			}
			iIndex++;
			if (codElemAlmacNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codElemAlmac);
			}
			iIndex++;
			if (codElemAlmac2Null) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codElemAlmac2);
			}
			iIndex++;
			if (cantTrasvNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, cantTrasv);
			}
			iIndex++;
			if (codUnidadNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codUnidad);
			}
			iIndex++;
			if (codTermEnNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex, codTermEn);
			}
			iIndex++;
			if (existAntNull) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, existAnt);
			}
			iIndex++;
			if (existAnt2Null) {
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			} else {
				ps.setDouble(iIndex, existAnt2);
			}
			iIndex++;
			if (nUsuarioTrasvNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex, nUsuarioTrasv);
			}
			iIndex++;
			// Thirteenth placeholder: the version starts at 1, the same as in insert.
			ps.setLong(iIndex, 1l);
			this.setOptimistLock(1l);
			ps.executeUpdate();
			
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}
	
	/**
	 * Rewrites the modified columns of the row whose key and version match the values in memory,
	 * then advances the version. When no column is modified, no statement runs, the version stays
	 * as it was and true is still returned. A failed match raises GcgcCorruptedRegisterException
	 * instead of returning false.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		StringBuffer strSet = new StringBuffer(221);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (nExistTrasvasesModified) {
			strSet.append(cFirstTime).append("N_EXIST_TRASVASES").append("=?");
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
		if (fecTrasvaseModified) {
			strSet.append(cFirstTime).append("FEC_TRASVASE").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codElemAlmacModified) {
			strSet.append(cFirstTime).append("COD_ELEM_ALMAC").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codElemAlmac2Modified) {
			strSet.append(cFirstTime).append("COD_ELEM_ALMAC2").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (cantTrasvModified) {
			strSet.append(cFirstTime).append("CANT_TRASV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUnidadModified) {
			strSet.append(cFirstTime).append("COD_UNIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codTermEnModified) {
			strSet.append(cFirstTime).append("COD_TERM_EN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (existAntModified) {
			strSet.append(cFirstTime).append("EXIST_ANT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (existAnt2Modified) {
			strSet.append(cFirstTime).append("EXIST_ANT2").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nUsuarioTrasvModified) {
			strSet.append(cFirstTime).append("N_USUARIO_TRASV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is appended after the modified columns but does not set hasColumnToUpdate,
		// so a version bump alone never triggers a statement.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		if (hasColumnToUpdate) {
			// 80 is only an initial buffer size.
			StringBuffer strSentence = new StringBuffer(80 + strSet.length());
			// The WHERE binds the current nExistTrasvases field. If the key was changed through
			// setNExistTrasvases, the statement looks for a row with the new key.
			strSentence.append("UPDATE CENCMB_EXIST_TRASVASES SET ").append(strSet).append(" WHERE N_EXIST_TRASVASES=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps  = null;
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				
				if (nExistTrasvasesModified) {
					if (nExistTrasvasesNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nExistTrasvases);
					}
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (fecTrasvaseModified) {
					if (fecTrasvaseNull) {
						ps.setNull(iIndex, java.sql.Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new java.sql.Timestamp(fecTrasvase.getTime()));
					}
					iIndex++;
				}
				if (codElemAlmacModified) {
					if (codElemAlmacNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, codElemAlmac);
					}
					iIndex++;
				}
				if (codElemAlmac2Modified) {
					if (codElemAlmac2Null) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, codElemAlmac2);
					}
					iIndex++;
				}
				if (cantTrasvModified) {
					if (cantTrasvNull) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, cantTrasv);
					}
					iIndex++;
				}
				if (codUnidadModified) {
					if (codUnidadNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, codUnidad);
					}
					iIndex++;
				}
				if (codTermEnModified) {
					if (codTermEnNull) {
						ps.setNull(iIndex, java.sql.Types.VARCHAR);
					} else {
						ps.setString(iIndex, codTermEn);
					}
					iIndex++;
				}
				if (existAntModified) {
					if (existAntNull) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, existAnt);
					}
					iIndex++;
				}
				if (existAnt2Modified) {
					if (existAnt2Null) {
						ps.setNull(iIndex, java.sql.Types.DOUBLE);
					} else {
						ps.setDouble(iIndex, existAnt2);
					}
					iIndex++;
				}
				if (nUsuarioTrasvModified) {
					if (nUsuarioTrasvNull) {
						ps.setNull(iIndex, java.sql.Types.NUMERIC);
					} else {
						ps.setLong(iIndex, nUsuarioTrasv);
					}
					iIndex++;
				}
				// The version wraps within 1..99: 5 becomes 6, 98 becomes 99, and 99 or more
				// restarts at 1. A value of 0 becomes 1.
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				// After the SET values the placeholders take the new version, then the key and the
				// old version for the WHERE.
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, nExistTrasvases);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				// Zero rows means either no row has this key or another writer changed the version
				// since this object was loaded.
				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_TRASVASES");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			// The new version is stored only after the statement succeeds, so after a failed
			// update the object still holds the old version. Modified flags are not cleared, so a
			// later update sends these columns again.
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}
	
	/**
	 * Removes the row only when the key and version still match. Zero rows raises
	 * GcgcCorruptedRegisterException with the same message update uses. The object keeps its
	 * values afterward.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		
		PreparedStatement ps  = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nExistTrasvases);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_EXIST_TRASVASES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}
	
	/**
	 * Returns a fully loaded object, or null when no row has the key. The statement is closed
	 * after loading, and under JDBC closing a statement also closes its result set.
	 */
	public static CencmbExistTrasvases read(Connection _connection, long _nExistTrasvases) throws SQLException {
		
		CencmbExistTrasvases refCencmbExistTrasvases = new CencmbExistTrasvases();
		
		PreparedStatement ps  = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nExistTrasvases);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbExistTrasvases.loadResultSet(rs);
		} else {
			refCencmbExistTrasvases = null;
		}
		ps.close();
		return refCencmbExistTrasvases;
	}
	
	/**
	 * Loads every column from the current row of _rs by name, so any query used with it must
	 * select all these columns. Each value is followed at once by wasNull, because wasNull reports
	 * only the last column read. Modified flags are left untouched, so a freshly read object has
	 * none set and update sends nothing until a setter runs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.nExistTrasvases = _rs.getLong("N_EXIST_TRASVASES");
		this.nExistTrasvasesNull = _rs.wasNull();
		this.nUsuario = _rs.getLong("N_USUARIO");
		this.nUsuarioNull = _rs.wasNull();
		// getDate is called a second time to build the copy, so the wasNull that follows reflects
		// that second read of the same column.
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct = null;
		}
		this.fecHorActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
		if (_rs.getDate("FEC_TRASVASE") != null) {
			this.fecTrasvase = new Date(_rs.getDate("FEC_TRASVASE").getTime());
		} else {
			this.fecTrasvase = null;
		}
		this.fecTrasvaseNull = _rs.wasNull();
		this.codElemAlmac = _rs.getLong("COD_ELEM_ALMAC");
		this.codElemAlmacNull = _rs.wasNull();
		this.codElemAlmac2 = _rs.getLong("COD_ELEM_ALMAC2");
		this.codElemAlmac2Null = _rs.wasNull();
		this.cantTrasv = _rs.getDouble("CANT_TRASV");
		this.cantTrasvNull = _rs.wasNull();
		this.codUnidad = _rs.getLong("COD_UNIDAD");
		this.codUnidadNull = _rs.wasNull();
		// The string is stored as read; getCodTermEn later maps both null and the text "null" to
		// an empty string.
		this.codTermEn = _rs.getString("COD_TERM_EN");
		this.codTermEnNull = _rs.wasNull();
		this.existAnt = _rs.getDouble("EXIST_ANT");
		this.existAntNull = _rs.wasNull();
		this.existAnt2 = _rs.getDouble("EXIST_ANT2");
		this.existAnt2Null = _rs.wasNull();
		this.nUsuarioTrasv = _rs.getLong("N_USUARIO_TRASV");
		this.nUsuarioTrasvNull = _rs.wasNull();
	}
	
	/**
	 * Returns one loaded object per row, in the order the database returns them, and an empty
	 * Vector when nothing matches. _where and _sort are appended as raw SQL text without their
	 * WHERE or ORDER BY keywords. Null or blank values add no clause, so passing both returns the
	 * whole table.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_EXIST_TRASVASES ";
		
		if ( (_where != null) && (_where.trim().length() > 0) ) {
			query += "WHERE " + _where + " ";
		}
		
		if ( (_sort != null) && (_sort.trim().length() > 0) ) {
			query += " ORDER BY " + _sort + " ";
		}
		
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query); 
	    
	    Vector myCencmbExistTrasvaseses  = new Vector();
	    CencmbExistTrasvases myCencmbExistTrasvases;
	    while (ls_rs.next()) {
	    	myCencmbExistTrasvases = new CencmbExistTrasvases();
	    	myCencmbExistTrasvases.loadResultSet(ls_rs);
	    	myCencmbExistTrasvaseses.addElement(myCencmbExistTrasvases);
	    }
	    	
	    ls_rs.close();
	    myStatement.close();
    	return myCencmbExistTrasvaseses;
    
	}
	
	/**
	 * COUNT(*) always yields exactly one row, so a single next() call is enough; a WHERE that
	 * matches nothing gives 0.
	 */
	public static long countByCriteria (Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_EXIST_TRASVASES ";
		
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * Shared by the public sum methods, each of which passes a fixed column name. SUM over no rows
	 * yields SQL NULL, which getDouble returns as 0.0, so an empty match and a real total of zero
	 * look the same.
	 */
	private static double sumByCriteria (Connection _connection, String _where, String _columnName ) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_EXIST_TRASVASES ";
		
		if ((_where != null) && (_where.trim().length() > 0)) {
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
	 * Generic aggregate over one column; _function and _columnName are spliced into the SQL text.
	 * The result is null when no row comes back or the aggregate is NULL. BigDecimal results
	 * become Double, Timestamp results become java.sql.Date with the same milliseconds, and other
	 * types are returned as the driver gives them.
	 */
	private static Object functionByCriteria (Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_EXIST_TRASVASES ";
		
		if ((_where != null) && (_where.trim().length() > 0)) {
			query += "WHERE " + _where + " ";
		}
		
	    Statement myStatement = _connection.createStatement();
	    ResultSet ls_rs = myStatement.executeQuery(query); 
	    
	    Object obj_result = null;
	    
	    if (ls_rs.next()) {
	    	obj_result = ls_rs.getObject("CALCULATION");
	    	if (obj_result instanceof BigDecimal) {
	    		obj_result = new Double(((BigDecimal)obj_result).doubleValue());
	    	} else if (obj_result instanceof java.sql.Timestamp) {
	    		obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
	    	}
	    }
	    
	    ls_rs.close();
	    myStatement.close();
    	return obj_result;
	}
	
	/**
	 * Largest value of _columnName among the rows matching _where, converted as in
	 * functionByCriteria; null when no row matches.
	 */
	public static Object maxByCriteria (Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria(_connection,_where, _columnName, "MAX" );
	}
	
	/**
	 * Smallest value, with the same conversions and the same null result on no match.
	 */
	public static Object minByCriteria (Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria(_connection,_where, _columnName, "MIN" );
	}
	
	/**
	 * Fetches the next value of sequence CENCMB_SEQ_EXIST_TRASVASES on the given connection and
	 * sets it as the key, which also marks it modified. The query uses the Oracle FROM DUAL form.
	 * If the query returns no row, the key keeps its previous value.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_EXIST_TRASVASES.NEXTVAL FROM DUAL");
			if (rs.next()) {
				this.setNExistTrasvases(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}
	
	/**
	 * Same as newId(Connection), but borrows a connection from the Pool singleton and returns it
	 * in finally, even when the query fails.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		}
	}
	
}
