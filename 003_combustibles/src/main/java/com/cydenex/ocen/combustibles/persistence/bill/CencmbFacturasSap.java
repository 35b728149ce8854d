/*
 * Maps one row of table CENCMB_FACTURAS_SAP to an object that keeps three things for each column:
 * a value, a null flag and a modified flag. Setters change the value and both flags. insert and
 * update build their SQL from the modified flags and then clear them, so a caller sets fields and
 * persists afterwards. loadResultSet fills the object from a row and clears the modified flags;
 * read, search and SQLIterator all build their objects through it. OPTIMIST_LOCK is a version
 * number: inserts write 1, update and delete match the held value in their WHERE clause, and
 * update writes the next value.
 */
package com.cydenex.ocen.combustibles.persistence.bill;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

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

/**
  * Persistent class for entity stored in table "CENCMB_FACTURAS_SAP"
  */


public class CencmbFacturasSap {

   // Constructors

	/** default constructor */
	public CencmbFacturasSap () {}

	// Static final SQL String

	/** SQL Insert Sentence With All Columns */
   	private static final String SQL_INSERT_ALL =
       	"INSERT INTO CENCMB_FACTURAS_SAP" +
       	"(N_FACTURAS_SAP,N_USUARIO,FEC_HOR_ACT,COD_FACTURA,FEC_RECEPCION,FEC_COMPENSACION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	/** SQL Delete Sentence */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_FACTURAS_SAP WHERE N_FACTURAS_SAP=? AND OPTIMIST_LOCK=?";

	/** SQL Read Sentence */
	private static final String SQL_READ = "SELECT * FROM CENCMB_FACTURAS_SAP WHERE N_FACTURAS_SAP=?";


	/** columna N_FACTURAS_SAP of table CENCMB_FACTURAS_SAP */
    private long nFacturasSap;

	/** null check for column N_FACTURAS_SAP*/
	private boolean nFacturasSapNull = true;

	/** modified check for column N_FACTURAS_SAP*/
	private boolean nFacturasSapModified = false;

	/** columna N_USUARIO of table CENCMB_FACTURAS_SAP */
    private long nUsuario;

	/** null check for column N_USUARIO*/
	private boolean nUsuarioNull = true;
    /** modified check for column N_USUARIO*/
	private boolean nUsuarioModified = false;

	/** columna FEC_HOR_ACT of table CENCMB_FACTURAS_SAP */
    private Date fecHorAct;

	/** null check for column FEC_HOR_ACT*/
	private boolean fecHorActNull = true;
    /** modified check for column FEC_HOR_ACT*/
	private boolean fecHorActModified = false;

	/** columna OPTIMIST_LOCK of table CENCMB_FACTURAS_SAP */
    private long optimistLock;

	/** null check for column OPTIMIST_LOCK*/
	private boolean optimistLockNull = true;
    /** modified check for column OPTIMIST_LOCK*/
	private boolean optimistLockModified = false;

	/** columna COD_FACTURA of table CENCMB_FACTURAS_SAP */
    private String codFactura;

	/** null check for column COD_FACTURA*/
	private boolean codFacturaNull = true;
    /** modified check for column COD_FACTURA*/
	private boolean codFacturaModified = false;

	/** columna FEC_RECEPCION of table CENCMB_FACTURAS_SAP */
    private Date fecRecepcion;

	/** null check for column FEC_RECEPCION*/
	private boolean fecRecepcionNull = true;
    /** modified check for column FEC_RECEPCION*/
	private boolean fecRecepcionModified = false;

	/** columna FEC_COMPENSACION of table CENCMB_FACTURAS_SAP */
    private Date fecCompensacion;

	/** null check for column FEC_COMPENSACION*/
	private boolean fecCompensacionNull = true;
    /** modified check for column FEC_COMPENSACION*/
	private boolean fecCompensacionModified = false;




	/** getter for N_FACTURAS_SAP */
	public long getNFacturasSap() {
		return this.nFacturasSap;
	}

	/** setter for N_FACTURAS_SAP */
	public void setNFacturasSap(long _nFacturasSap) {
		// Marking the column modified makes insert and update include it; clearing the null flag
		// makes them bind this long rather than SQL NULL.
		this.nFacturasSap = _nFacturasSap;
    	this.nFacturasSapModified = true;
		this.nFacturasSapNull = false;
	}

	/** to have a null value for N_FACTURAS_SAP */
	public void setNullNFacturasSap() {
		// A null number is held as 0 with the null flag set, and the getter then returns 0, so
		// callers must ask isNullNFacturasSap to tell a stored 0 from NULL.
		this.nFacturasSap = 0;
    	this.nFacturasSapModified = true;
		this.nFacturasSapNull = true;
  	}

	/** Sumatory of column N_FACTURAS_SAP */
  	public static double sumNFacturasSap(Connection _connection, String _where) throws SQLException {
    	// Delegates to sumByCriteria with the column name fixed, so only _where comes from the
    	// caller.
    	return sumByCriteria(_connection,_where,"N_FACTURAS_SAP");
  	}

	/** is N_FACTURAS_SAP null? */
	public boolean isNullNFacturasSap() {
		return this.nFacturasSapNull;
	}

	/** getter for N_USUARIO */
	public long getNUsuario() {
		return this.nUsuario;
	}

	/** setter for N_USUARIO */
	public void setNUsuario(long _nUsuario) {
		this.nUsuario = _nUsuario;
    	this.nUsuarioModified = true;
		this.nUsuarioNull = false;
	}

	/** to have a null value for N_USUARIO */
	public void setNullNUsuario() {
		this.nUsuario = 0;
    	this.nUsuarioModified = true;
		this.nUsuarioNull = true;
  	}

	/** Sumatory of column N_USUARIO */
  	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection,_where,"N_USUARIO");
  	}

	/** is N_USUARIO null? */
	public boolean isNullNUsuario() {
		return this.nUsuarioNull;
	}

	/** getter for FEC_HOR_ACT */
	public Date getFecHorAct() {
		return this.fecHorAct;
	}

	/** setter for FEC_HOR_ACT */
	public void setFecHorAct(Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
    	this.fecHorActModified = true;
		// Here, unlike the numeric setters, a null argument sets the null flag, so insert and
		// update then bind SQL NULL for the column.
		this.fecHorActNull = (this.fecHorAct == null);
	}

	/** setter for the complete Date/Time of the field FEC_HOR_ACT */
	public void setFecHorActExtended(Date _fecHorAct) {
		// Stores the Date exactly as passed, the same as setFecHorAct does for this column.
		this.fecHorAct = _fecHorAct;
    	this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
  	}

	/** to have a null value for FEC_HOR_ACT */
	public void setNullFecHorAct() {
		this.fecHorAct = null;
    	this.fecHorActModified = true;
		this.fecHorActNull = true;
  	}

	/** is FEC_HOR_ACT null? */
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}

	/** getter for OPTIMIST_LOCK */
	public long getOptimistLock() {
		return this.optimistLock;
	}

	/** setter for OPTIMIST_LOCK */
	public void setOptimistLock(long _optimistLock) {
		// Changing the lock by hand changes the version that update and delete match on.
		this.optimistLock = _optimistLock;
    	this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	/** to have a null value for OPTIMIST_LOCK */
	public void setNullOptimistLock() {
		this.optimistLock = 0;
    	this.optimistLockModified = true;
		this.optimistLockNull = true;
  	}

	/** Sumatory of column OPTIMIST_LOCK */
  	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
    	return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  	}

	/** is OPTIMIST_LOCK null? */
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/** getter for COD_FACTURA */
	public String getCodFactura() {
		// Returns an empty string both when the field is null and when it holds the text "null",
		// so this getter never returns null; only isNullCodFactura reports the flag.
		if (this.codFactura == null) {
			return "";
		}
		if (this.codFactura.equals("null")) {
			return "";
		}
		return this.codFactura;
	}

	/** setter for COD_FACTURA */
	public void setCodFactura(String _codFactura) {
		this.codFactura = _codFactura;
    	this.codFacturaModified = true;
		this.codFacturaNull = (this.codFactura == null);
	}

	/** to have a null value for COD_FACTURA */
	public void setNullCodFactura() {
		this.codFactura = null;
    	this.codFacturaModified = true;
		this.codFacturaNull = true;
  	}

	/** is COD_FACTURA null? */
	public boolean isNullCodFactura() {
		return this.codFacturaNull;
		}

	/** getter for FEC_RECEPCION */
	public Date getFecRecepcion() {
		return this.fecRecepcion;
	}

	/** setter for FEC_RECEPCION */
	public void setFecRecepcion(Date _fecRecepcion) {
		// Stores what SQLLanguageHelper.simpleDateWithoutTime returns for the argument, not the
		// argument itself, and takes the null flag from that returned value;
		// setFecRecepcionExtended stores the Date unchanged.
		this.fecRecepcion = SQLLanguageHelper.simpleDateWithoutTime(_fecRecepcion);
    	this.fecRecepcionModified = true;
		this.fecRecepcionNull = (this.fecRecepcion == null);
	}

	/** setter for the complete Date/Time of the field FEC_RECEPCION */
	public void setFecRecepcionExtended(Date _fecRecepcion) {
		this.fecRecepcion = _fecRecepcion;
    	this.fecRecepcionModified = true;
		this.fecRecepcionNull = (this.fecRecepcion == null);
  	}

	/** to have a null value for FEC_RECEPCION */
	public void setNullFecRecepcion() {
		this.fecRecepcion = null;
    	this.fecRecepcionModified = true;
		this.fecRecepcionNull = true;
  	}

	/** is FEC_RECEPCION null? */
	public boolean isNullFecRecepcion() {
		return this.fecRecepcionNull;
	}

	/** getter for FEC_COMPENSACION */
	public Date getFecCompensacion() {
		return this.fecCompensacion;
	}

	/** setter for FEC_COMPENSACION */
	public void setFecCompensacion(Date _fecCompensacion) {
		// Goes through the same helper as setFecRecepcion; use setFecCompensacionExtended to keep
		// the value exactly as passed.
		this.fecCompensacion = SQLLanguageHelper.simpleDateWithoutTime(_fecCompensacion);
    	this.fecCompensacionModified = true;
		this.fecCompensacionNull = (this.fecCompensacion == null);
	}

	/** setter for the complete Date/Time of the field FEC_COMPENSACION */
	public void setFecCompensacionExtended(Date _fecCompensacion) {
		this.fecCompensacion = _fecCompensacion;
    	this.fecCompensacionModified = true;
		this.fecCompensacionNull = (this.fecCompensacion == null);
  	}

	/** to have a null value for FEC_COMPENSACION */
	public void setNullFecCompensacion() {
		this.fecCompensacion = null;
    	this.fecCompensacionModified = true;
		this.fecCompensacionNull = true;
  	}

	/** is FEC_COMPENSACION null? */
	public boolean isNullFecCompensacion() {
		return this.fecCompensacionNull;
	}


	/** Object copy */
	public CencmbFacturasSap copy() {
		// Builds the copy through the public setters, so every column of the copy is marked
		// modified and its first insert or update writes all of them. The FEC_HOR_ACT Date object
		// is shared with the original, because setFecHorAct stores the reference.
		CencmbFacturasSap _refCencmbFacturasSap = new CencmbFacturasSap();
	  	if (this.nFacturasSapNull) {
			_refCencmbFacturasSap.setNullNFacturasSap();
		} else {
			_refCencmbFacturasSap.setNFacturasSap(this.getNFacturasSap());
		}

	  	if (this.nUsuarioNull) {
			_refCencmbFacturasSap.setNullNUsuario();
		} else {
			_refCencmbFacturasSap.setNUsuario(this.getNUsuario());
		}

	  	if (this.fecHorActNull) {
			_refCencmbFacturasSap.setNullFecHorAct();
		} else {
			_refCencmbFacturasSap.setFecHorAct(this.getFecHorAct());
		}

	  	if (this.optimistLockNull) {
			_refCencmbFacturasSap.setNullOptimistLock();
		} else {
			_refCencmbFacturasSap.setOptimistLock(this.getOptimistLock());
		}

	  	if (this.codFacturaNull) {
			_refCencmbFacturasSap.setNullCodFactura();
		} else {
			// Goes through getCodFactura, so a stored text "null" is copied as an empty string.
			_refCencmbFacturasSap.setCodFactura(this.getCodFactura());
		}

	  	if (this.fecRecepcionNull) {
			_refCencmbFacturasSap.setNullFecRecepcion();
		} else {
			// Uses the non-extended setter, so the value passes through simpleDateWithoutTime
			// again.
			_refCencmbFacturasSap.setFecRecepcion(this.getFecRecepcion());
		}

	  	if (this.fecCompensacionNull) {
			_refCencmbFacturasSap.setNullFecCompensacion();
		} else {
			_refCencmbFacturasSap.setFecCompensacion(this.getFecCompensacion());
		}


		return _refCencmbFacturasSap;
	}

	/** to mark all the fields as not modified */
	protected void resetModifiedFlags() {
		// Called after a successful insert, insertAll or update and at the end of loadResultSet,
		// so the next update sends only the columns changed since then.
		this.nFacturasSapModified = false;
		this.nUsuarioModified = false;
		this.fecHorActModified = false;
		this.optimistLockModified = false;
		this.codFacturaModified = false;
		this.fecRecepcionModified = false;
		this.fecCompensacionModified = false;
  	}

	/** to mark all the fields as modified */
  	protected void setModifiedFlags() {
		// Sets every modified flag true and leaves the null flags as they are, so null columns are
		// still bound as SQL NULL.
		this.nFacturasSapModified = true;
		this.nUsuarioModified = true;
		this.fecHorActModified = true;
		this.optimistLockModified = true;
		this.codFacturaModified = true;
		this.fecRecepcionModified = true;
		this.fecCompensacionModified = true;
  	}

	/** to insert the register */
  	public boolean insert(Connection _connection) throws SQLException {

    	// Only modified columns are listed, each wrapped in double quotes, and the second pass
    	// binds values in the same fixed column order, so the two chains of if-blocks must stay in
    	// step.
    	StringBuffer strColumns = new StringBuffer(108);
    	StringBuffer strValues = new StringBuffer(21);
    	// Holds a space before the first column and a comma after it, so separators fall only
    	// between items.
    	char cFirstTime = ' ';

    	// Stamps FEC_HOR_ACT with the current time unless the caller already set it, even to null;
    	// setFecHorAct also marks it modified, so the block below includes it.
    	if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}

    	if (this.nFacturasSapModified) {
			strColumns.append(cFirstTime).append('"').append("N_FACTURAS_SAP").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
    	}
    	if (this.nUsuarioModified) {
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
    	}
    	if (this.fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
    	}
    	if (this.codFacturaModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FACTURA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
    	}
    	if (this.fecRecepcionModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_RECEPCION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
    	}
    	if (this.fecCompensacionModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_COMPENSACION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
    	}

    	// OPTIMIST_LOCK is appended last whatever its flag. Example: with only N_FACTURAS_SAP and
    	// COD_FACTURA set, the sentence becomes INSERT INTO CENCMB_FACTURAS_SAP(
    	// "N_FACTURAS_SAP","FEC_HOR_ACT","COD_FACTURA","OPTIMIST_LOCK") VALUES ( ?,?,?,?).
    	strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
   		strValues.append(cFirstTime).append('?');
    	cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(43 + strColumns.length() + strValues.length());
    	strSentence.append("INSERT INTO CENCMB_FACTURAS_SAP(");
    	strSentence.append(strColumns);
    	strSentence.append(") VALUES (");
    	strSentence.append(strValues);
    	strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			// Parameter indexes start at 1 and advance only for listed columns, matching the
			// placeholders built above.
			ps = _connection.prepareStatement(strSentence.toString());

			if (this.nFacturasSapModified) {
				if (this.nFacturasSapNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nFacturasSap);
				}
				iIndex++;
			}
			if (this.nUsuarioModified) {
				if (this.nUsuarioNull) {
					ps.setNull(iIndex,java.sql.Types.NUMERIC);
				} else {
					ps.setLong(iIndex,this.nUsuario);
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					// Dates are bound as Timestamp, so the held time of day is written along with
					// the date.
					ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codFacturaModified) {
				if (this.codFacturaNull) {
					ps.setNull(iIndex,java.sql.Types.VARCHAR);
				} else {
					ps.setString(iIndex,this.codFactura);
				}
				iIndex++;
			}
			if (this.fecRecepcionModified) {
				if (this.fecRecepcionNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(this.fecRecepcion.getTime()));
				}
				iIndex++;
			}
			if (this.fecCompensacionModified) {
				if (this.fecCompensacionNull) {
					ps.setNull(iIndex,java.sql.Types.DATE);
				} else {
					ps.setTimestamp(iIndex,new Timestamp(this.fecCompensacion.getTime()));
				}
				iIndex++;
			}
			// iIndex now points at the final placeholder, the one for OPTIMIST_LOCK.
			ps.setLong(iIndex,1);

			// The held lock becomes 1 before executeUpdate runs; if the insert throws,
			// resetModifiedFlags is not reached and every modified flag stays set.
			this.setOptimistLock(1);

      		ps.executeUpdate();

    	} finally {
      		if (ps!= null) {
        		ps.close();
		  	}
    	}

		this.resetModifiedFlags();

    	// Returns true whenever no exception was thrown; failures surface only as SQLException.
    	return true;
  	}

	/** to insert all the fields */
   	public boolean insertAll(Connection _connection) throws SQLException {
		// Writes every column in SQL_INSERT_ALL order and chooses SQL NULL from the null flags
		// alone, ignoring the modified flags. Unlike insert, it does not stamp FEC_HOR_ACT with
		// the current time.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);

			if (this.nFacturasSapNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nFacturasSap);
			}
			iIndex++;
			if (this.nUsuarioNull) {
				ps.setNull(iIndex,java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex,this.nUsuario);
			}
			iIndex++;
			if (this.fecHorActNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codFacturaNull) {
				ps.setNull(iIndex,java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex,this.codFactura);
			}
			iIndex++;
			if (this.fecRecepcionNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.fecRecepcion.getTime()));
			}
			iIndex++;
			if (this.fecCompensacionNull) {
				ps.setNull(iIndex,java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex,new Timestamp(this.fecCompensacion.getTime()));
			}
			iIndex++;
			// The seventh placeholder, OPTIMIST_LOCK, is written as 1 for a new row.
			ps.setLong(iIndex,1);

			this.setOptimistLock(1);

      		ps.executeUpdate();

    	} finally {
      		if (ps!= null) {
        		ps.close();
      		}
    	}

		this.resetModifiedFlags();

    	return true;
  	}

	/** to update the register on the database */
  	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		// The row is matched on the held N_FACTURAS_SAP and OPTIMIST_LOCK, so the object needs the
		// version currently stored, as left by read, search or insert.
		int iIndex = 1;
    	StringBuffer strSet = new StringBuffer(122);
   		char cFirstTime = ' ';
    	boolean hasColumnToUpdate = false;
    	// Starts at 1, so that when the current lock is 99 or more the next version is 1.
    	long lNextOptimistLock = 1;

    	// As in insert, FEC_HOR_ACT is stamped unless the caller set it; this marks it modified,
    	// so it is part of every SET list.
    	if (!this.fecHorActModified) {
			this.setFecHorAct(new Date(System.currentTimeMillis()));
	    }

    	if (this.nFacturasSapModified) {
			strSet.append(cFirstTime).append("N_FACTURAS_SAP").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
    	}
    	if (this.nUsuarioModified) {
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
    	}
    	if (this.fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
    	}
    	if (this.codFacturaModified) {
			strSet.append(cFirstTime).append("COD_FACTURA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
    	}
    	if (this.fecRecepcionModified) {
			strSet.append(cFirstTime).append("FEC_RECEPCION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
    	}
    	if (this.fecCompensacionModified) {
			strSet.append(cFirstTime).append("FEC_COMPENSACION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
    	}

		// OPTIMIST_LOCK - column to support optimistic locking
    	strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// ------------------------------------------------------

    	if (hasColumnToUpdate) {

			// Example: with COD_FACTURA changed and FEC_HOR_ACT stamped, the sentence is UPDATE
			// CENCMB_FACTURAS_SAP SET  FEC_HOR_ACT=?,COD_FACTURA=?,OPTIMIST_LOCK=? WHERE
			// N_FACTURAS_SAP=? AND OPTIMIST_LOCK=?.
			StringBuffer strSentence = new StringBuffer(74 + strSet.length());
			strSentence.append("UPDATE CENCMB_FACTURAS_SAP SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_FACTURAS_SAP=?");

			// OPTIMIST_LOCK - column to support optimistic locking
			strSentence.append(" AND OPTIMIST_LOCK=?");
			// ------------------------------------------------------

     		PreparedStatement psUpdate = null;
      		try {
        		psUpdate = _connection.prepareStatement(strSentence.toString());

				if (this.nFacturasSapModified) {
					if (this.nFacturasSapNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.nFacturasSap);
					}
					iIndex++;
				}
				if (this.nUsuarioModified) {
					if (this.nUsuarioNull) {
						psUpdate.setNull(iIndex,java.sql.Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex,this.nUsuario);
					}
					iIndex++;
				}
				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.codFacturaModified) {
					if (this.codFacturaNull) {
						psUpdate.setNull(iIndex,java.sql.Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex,this.codFactura);
					}
					iIndex++;
				}
				if (this.fecRecepcionModified) {
					if (this.fecRecepcionNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.fecRecepcion.getTime()));
					}
					iIndex++;
				}
				if (this.fecCompensacionModified) {
					if (this.fecCompensacionNull) {
						psUpdate.setNull(iIndex,java.sql.Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex,new Timestamp(this.fecCompensacion.getTime()));
					}
					iIndex++;
				}

				// Next version: 5 becomes 6 and 98 becomes 99, while 99 stays at the initial 1, so
				// the counter wraps.
				if (this.optimistLock < 99) {
		 			lNextOptimistLock = this.optimistLock + 1;
		  		}
   		  		psUpdate.setLong(iIndex,lNextOptimistLock);
				iIndex++;

				// The WHERE clause binds the held key; if N_FACTURAS_SAP itself was changed, the
				// new value is used here too.
				psUpdate.setLong(iIndex,this.nFacturasSap);
				iIndex++;

				psUpdate.setLong(iIndex,this.optimistLock);

       			// Zero rows means no row had this key with this version, for example because
       			// another writer already moved OPTIMIST_LOCK on or the row was deleted. The held
       			// lock and modified flags then stay unchanged.
       			if (psUpdate.executeUpdate() == 0) {
         			throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACTURAS_SAP");
        		}
      		} finally {
        		if (psUpdate!= null) {
          			psUpdate.close();
       			}
      		}

			// The new version is taken only after a successful update, so the next update matches
			// the row just written.
			this.setOptimistLock(lNextOptimistLock);

			this.resetModifiedFlags();

    	}

    	return true;
  	}

	/** to delete the register on the database */
 	public boolean delete(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {

		// Deletes only if the stored OPTIMIST_LOCK still equals the held one; if no row matches,
		// it throws GcgcCorruptedRegisterException.
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,this.nFacturasSap);
			iIndex++;

			ps.setLong(iIndex,this.optimistLock);

      		int iDel = ps.executeUpdate();
			if (iDel == 0) {
         		throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table CENCMB_FACTURAS_SAP");
			}

		} finally {
       		if (ps!= null) {
         		ps.close();
		  	}
    	}

		// Marks every column modified, so inserting this object again writes all of its columns.
		this.setModifiedFlags();

		return true;
 	}


	/** reads all the fields from the database */
	public static CencmbFacturasSap read(Connection _connection, long _nFacturasSap) throws SQLException {
 
	 	// Returns null when no row has the key; otherwise it returns an object filled by
	 	// loadResultSet with all modified flags cleared.
	 	CencmbFacturasSap refCencmbFacturasSap = new CencmbFacturasSap();

	 	PreparedStatement ps = null;
	 	ResultSet rs = null;
	 	int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nFacturasSap);
		iIndex++;

		rs = ps.executeQuery();

	 	if (rs.next()) {
			refCencmbFacturasSap.loadResultSet(rs);
	 	} else {
			refCencmbFacturasSap = null;
        }
		// Closing the PreparedStatement also closes the ResultSet it produced, as JDBC specifies.
		ps.close();

	 	return refCencmbFacturasSap;
	}

	/** loads all the fields from the ResultSet passed */
	public void loadResultSet(ResultSet _rs) throws SQLException {

  		// Each read is followed by wasNull, which reports on the last column read, so every null
  		// flag must be taken right after its own column.
  		this.nFacturasSap = _rs.getLong("N_FACTURAS_SAP");
  		this.nFacturasSapNull = _rs.wasNull();

  		this.nUsuario = _rs.getLong("N_USUARIO");
  		this.nUsuarioNull = _rs.wasNull();

  		// getDate is called twice when the value is present and once when it is NULL, and wasNull
  		// below reports on the last of those calls.
  		if (_rs.getDate("FEC_HOR_ACT") != null) {
    		this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
  		} else {
   			this.fecHorAct = null;
		}
  		this.fecHorActNull = _rs.wasNull();

  		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
  		this.optimistLockNull = _rs.wasNull();

  		this.codFactura = _rs.getString("COD_FACTURA");
  		this.codFacturaNull = _rs.wasNull();

  		if (_rs.getDate("FEC_RECEPCION") != null) {
    		this.fecRecepcion = new Date(_rs.getDate("FEC_RECEPCION").getTime());
  		} else {
   			this.fecRecepcion = null;
		}
  		this.fecRecepcionNull = _rs.wasNull();

  		if (_rs.getDate("FEC_COMPENSACION") != null) {
    		this.fecCompensacion = new Date(_rs.getDate("FEC_COMPENSACION").getTime());
  		} else {
   			this.fecCompensacion = null;
		}
  		this.fecCompensacionNull = _rs.wasNull();


		// Clears the modified flags, so a loaded object's next update sends only the stamped
		// FEC_HOR_ACT and the lock unless setters are called first.
		this.resetModifiedFlags();

	}

	/** find all the registers for the given criteria */
 	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

   		// _where and _sort are put into the SQL text as given, without their WHERE and ORDER BY
   		// keywords; a null or blank value drops the clause. Example: search(c, "COD_FACTURA='A'",
   		// "FEC_RECEPCION") runs SELECT * FROM CENCMB_FACTURAS_SAP WHERE COD_FACTURA='A'  ORDER BY
   		// FEC_RECEPCION. All matching rows are loaded into memory at once.
   		String query = "SELECT * FROM CENCMB_FACTURAS_SAP " ;

    	if (_where != null && _where.trim().length()>0) {
            query += "WHERE " + _where + " " ;
        }
    	if (_sort != null && _sort.trim().length()>0) {
            query += " ORDER BY " + _sort + " " ;
        }

    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	Vector myCencmbFacturasSapes = new Vector();
    	while ( ls_rs.next() ){
			CencmbFacturasSap myCencmbFacturasSap = new CencmbFacturasSap();
			myCencmbFacturasSap.loadResultSet(ls_rs);
    		myCencmbFacturasSapes.addElement(myCencmbFacturasSap);
    	}
    	ls_rs.close();
		myStatement.close();
		return myCencmbFacturasSapes;
  	}

	/**
	 * Returns an iterator to be able to go through the query record by record
	 * and not reading all the records to memory. To process large resultsets
	 */
 	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

   		// The Statement stays open and is owned by the returned iterator; the caller must call its
   		// close method to release it.
   		String query = "SELECT * FROM CENCMB_FACTURAS_SAP " ;
    	if (_where != null && _where.trim().length()>0) {
			query += "WHERE " + _where + " " ;
		}
    	if (_sort != null && _sort.trim().length()>0) {
			query += " ORDER BY " + _sort + " " ;
		}
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
    	ISQLIterator itCencmbFacturasSapes = new SQLIterator(ls_rs);
		return itCencmbFacturasSapes;
  	}

  	/**
  	 *Gets a count of records for the criteria
  	 */
  	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

    	// COUNT(*) yields exactly one row even when nothing matches, so next is called below
    	// without checking its result.
    	String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_FACTURAS_SAP " ;
    	if (_where != null && _where.trim().length()>0) {
			query += "WHERE " + _where + " " ;
        }
    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
    	long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    	ls_rs.close();
    	myStatement.close();
    	return ll_recordCount;
  	}

 	private static double sumByCriteria(Connection _connection, String _where, 
   			String _columnName) throws SQLException {

    	// _columnName and _where become part of the SQL text.
    	String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_FACTURAS_SAP " ;
    	if (_where != null && _where.trim().length()>0) {
			query += "WHERE " + _where + " " ;
		}

    	Statement myStatement = _connection.createStatement();
    	ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
    	// SUM over no matching rows is NULL, which getDouble reads as 0.0.
    	double ld_sumatory=ls_rs.getDouble("SUMATORY");
    	ls_rs.close();
    	myStatement.close();
    	return ld_sumatory;
  	}
  	private static Object functionByCriteria(Connection _connection, String _where, 
   			String _columnName, String _function) throws SQLException {
		// Applies the aggregate named by _function to _columnName and converts the driver's value:
		// BigDecimal becomes Double, Timestamp becomes java.sql.Date, and anything else is
		// returned unchanged, including null when no row qualifies.
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_FACTURAS_SAP ";
 		if (_where != null && _where.trim().length()>0) {
			query += "WHERE " + _where + " ";
 		}
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
 		Object obj_result = null;
 		if  (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION"); 
			if (obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if (obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
    	ls_rs.close();
    	myStatement.close();
		return (obj_result);
  	}
	public static Object maxByCriteria(Connection _connection, String _where, 
   			String _columnName) throws SQLException {
		// Example: maxByCriteria(c, null, "FEC_RECEPCION") runs SELECT MAX(FEC_RECEPCION) AS
		// CALCULATION FROM CENCMB_FACTURAS_SAP; if the driver returns a Timestamp, the result is a
		// java.sql.Date.
		return (functionByCriteria(_connection, _where, _columnName, "MAX"));
  	}
	public static Object minByCriteria(Connection _connection, String _where, 
   			String _columnName) throws SQLException {
		return (functionByCriteria(_connection, _where, _columnName, "MIN"));
  	}

	public void newId(Connection _connection) throws SQLException {
		// Takes the next value of sequence CENCMB_SEQ_FACTURAS_SAP from the default generator,
		// passing this class name. setNFacturasSap marks the key modified, so call this before
		// insert for the key to be written.
		this.setNFacturasSap(SequenceGeneratorManager.getInstance().getDefaultGenerator()
                .getSequence("CENCMB_SEQ_FACTURAS_SAP", this.getClass().getName(), _connection));
	}

	public void newId() throws SQLException {
   		// Borrows a pooled connection for the sequence lookup and returns it to the Pool in
   		// finally, even when the lookup throws.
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


   	// Static class to iterate the records one by one
  	protected static class SQLIterator implements ISQLIterator {
    	/**
    	 * rs is kept one row ahead of the caller, and ne records whether a row is waiting.
    	 */
    	ResultSet rs;
		boolean ne;

    	public SQLIterator(ResultSet _rs) throws SQLException {
      		rs = _rs;
	  		// Reading the first row here lets hasNext answer without touching the ResultSet.
	  		ne = rs.next();
    	}

    	public boolean hasNext() throws SQLException {
           	return ne;
       	}

    	public Object next() throws SQLException {
      		if (this.hasNext()) {
				CencmbFacturasSap myCencmbFacturasSap = new CencmbFacturasSap();
				// The object is loaded from the current row before rs moves on, so each call
				// consumes exactly one row.
				myCencmbFacturasSap.loadResultSet(rs);
				ne = rs.next();
				return (Object)myCencmbFacturasSap;
			} else {
				// Calling next after the last row throws NoSuchElementException instead of
				// returning null.
				throw new NoSuchElementException();
			}
    	}

    	public void close() throws SQLException {
      		// Reaches the Statement that searchIterator left open through the ResultSet and closes
      		// it.
      		rs.getStatement().close();
            rs.close(); 
			}
	}
}
