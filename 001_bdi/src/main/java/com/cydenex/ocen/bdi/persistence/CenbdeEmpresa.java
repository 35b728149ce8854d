/*
 * Maps one row of the CENBDE_EMPRESA table to an object and runs the SQL that reads, writes,
 * counts and aggregates those rows over a JDBC connection supplied by the caller. Each column is
 * held as a value plus two flags: one tells whether the column is SQL NULL, the other whether it
 * changed since the last load or write. The setters raise the changed flag, insert and update turn
 * only flagged columns into SQL, and a successful write or a load clears the flags again. Update
 * and delete match on ID_SECUENCIAL_EMPRESA together with OPTIMIST_LOCK, so the object has to come
 * from read, search or the iterator, or carry both values, before it can change an existing row.
 * searchIterator hands out an open cursor wrapped in the nested iterator, and the caller has to
 * close it.
 */
package com.cydenex.ocen.bdi.persistence;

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
import java.sql.Types;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with every column
 * flagged NULL and unmodified; inserting it unchanged writes only OPTIMIST_LOCK.
 */
public class CenbdeEmpresa  {
	
	/**
	 * Each column uses three fields: the value, a Null flag that starts true, and a Modified flag
	 * that starts false. The binding code in insert, insertAll and update reads the flags, not the
	 * value, to choose between setNull and a typed setter.
	 */
	private String codEmpresa;
	private boolean codEmpresaNull = true;
	private boolean codEmpresaModified = false;
	
	private String nomEmpresa;
	private boolean nomEmpresaNull = true;
	private boolean nomEmpresaModified = false;
	
	private String nomLargoEmpresa;
	private boolean nomLargoEmpresaNull = true;
	private boolean nomLargoEmpresaModified = false;
	
	/**
	 * A long cannot hold null, so 0 is stored while the Null flag is set, and callers need
	 * isNullIdSecuencialEmpresa to tell NULL from a real 0. This value is the key that update,
	 * delete and read put in their WHERE clauses.
	 */
	private long idSecuencialEmpresa;
	private boolean idSecuencialEmpresaNull = true;
	private boolean idSecuencialEmpresaModified = false;
	
	private Date fecHorCreacion;
	private boolean fecHorCreacionNull = true;
	private boolean fecHorCreacionModified = false;
	
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	
	private String programaAct;
	private boolean programaActNull = true;
	private boolean programaActModified = false;
	
	/**
	 * Version counter checked in the WHERE clause of update and delete. Insert writes 1 and update
	 * advances it, so this field must equal the value in the row for those calls to find it.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	
	private long arbol;
	private boolean arbolNull = true;
	private boolean arbolModified = false;
	
	private String domEmpresa;
	private boolean domEmpresaNull = true;
	private boolean domEmpresaModified = false;
	
	private String cifEmpresa;
	private boolean cifEmpresaNull = true;
	private boolean cifEmpresaModified = false;
	
	private long idSecuencialElementos;
	private boolean idSecuencialElementosNull = true;
	private boolean idSecuencialElementosModified = false;
	
	/**
	 * Returns an empty string both for a null value and for the four-letter text null, so here
	 * those look the same as a real empty string; isNullCodEmpresa reports the Null flag instead.
	 * The other String getters follow the same rule.
	 */
	public String getCodEmpresa() {
		if (codEmpresa == null) return "";
		if (codEmpresa.equals("null")) return "";
		return this.codEmpresa;
	} 
	
	/**
	 * Passing null has the same effect as setNullCodEmpresa, because the Null flag follows the
	 * argument; either way the column is marked for the next insert or update.
	 */
	public void setCodEmpresa(String _codEmpresa) {
		codEmpresa = _codEmpresa;
		codEmpresaModified = true;
		codEmpresaNull = (codEmpresa == null);
	} 
	
	public void setNullCodEmpresa() {
		codEmpresa = null;
		codEmpresaModified = true;
		codEmpresaNull = true;
	} 
	
	public boolean isNullCodEmpresa() {
		return codEmpresaNull;
	} 
	
	public String getNomEmpresa() {
		if (nomEmpresa == null) return "";
		if (nomEmpresa.equals("null")) return "";
		return this.nomEmpresa;
	} 
	
	public void setNomEmpresa(String _nomEmpresa) {
		nomEmpresa = _nomEmpresa;
		nomEmpresaModified = true;
		nomEmpresaNull = (nomEmpresa == null);
	} 
	
	public void setNullNomEmpresa() {
		nomEmpresa = null;
		nomEmpresaModified = true;
		nomEmpresaNull = true;
	} 
	
	public boolean isNullNomEmpresa() {
		return nomEmpresaNull;
	} 
	
	public String getNomLargoEmpresa() {
		if (nomLargoEmpresa == null) return "";
		if (nomLargoEmpresa.equals("null")) return "";
		return this.nomLargoEmpresa;
	} 
	
	public void setNomLargoEmpresa(String _nomLargoEmpresa) {
		nomLargoEmpresa = _nomLargoEmpresa;
		nomLargoEmpresaModified = true;
		nomLargoEmpresaNull = (nomLargoEmpresa == null);
	} 
	
	public void setNullNomLargoEmpresa() {
		nomLargoEmpresa = null;
		nomLargoEmpresaModified = true;
		nomLargoEmpresaNull = true;
	} 
	
	public boolean isNullNomLargoEmpresa() {
		return nomLargoEmpresaNull;
	} 
	
	/**
	 * Returns 0 when the column is NULL, as do the other long getters.
	 */
	public long getIdSecuencialEmpresa() {
		return this.idSecuencialEmpresa;
	} 
	
	public void setIdSecuencialEmpresa(long _idSecuencialEmpresa) {
		idSecuencialEmpresa = _idSecuencialEmpresa;
		idSecuencialEmpresaModified = true;
		idSecuencialEmpresaNull = false;
	} 
	
	public void setNullIdSecuencialEmpresa() {
		idSecuencialEmpresa = 0;
		idSecuencialEmpresaModified = true;
		idSecuencialEmpresaNull = true;
	} 
	
	/**
	 * Sums the column over the rows matching the raw WHERE text, through sumByCriteria; a null or
	 * blank _where covers the whole table.
	 */
	public static double sumIdSecuencialEmpresa(Connection _connection, String _where) throws SQLException {
		return CenbdeEmpresa.sumByCriteria(_connection, _where, "ID_SECUENCIAL_EMPRESA");
	} 
	
	public boolean isNullIdSecuencialEmpresa() {
		return idSecuencialEmpresaNull;
	} 
	
	public Date getFecHorCreacion() {
		return this.fecHorCreacion;
	} 
	
	public void setFecHorCreacion(Date _fecHorCreacion) {
		// Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns, and the Null flag is
		// computed from that result rather than from the argument.
		fecHorCreacion = SQLLanguageHelper.simpleDateWithoutTime(_fecHorCreacion);
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	} 
	
	/**
	 * Stores the Date as given; copy uses this form so a copied value is not passed through the
	 * helper a second time.
	 */
	public void setFecHorCreacionExtended(Date _fecHorCreacion) {
		fecHorCreacion = _fecHorCreacion;
		fecHorCreacionModified = true;
		fecHorCreacionNull = (fecHorCreacion == null);
	} 
	
	public void setNullFecHorCreacion() {
		fecHorCreacion = null;
		fecHorCreacionModified = true;
		fecHorCreacionNull = true;
	} 
	
	public boolean isNullFecHorCreacion() {
		return fecHorCreacionNull;
	} 
	
	public Date getFecHorAct() {
		return this.fecHorAct;
	} 
	
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	} 
	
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
	
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return this.codUsuarioAct;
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
	
	public String getProgramaAct() {
		if (programaAct == null) return "";
		if (programaAct.equals("null")) return "";
		return this.programaAct;
	} 
	
	public void setProgramaAct(String _programaAct) {
		programaAct = _programaAct;
		programaActModified = true;
		programaActNull = (programaAct == null);
	} 
	
	public void setNullProgramaAct() {
		programaAct = null;
		programaActModified = true;
		programaActNull = true;
	} 
	
	public boolean isNullProgramaAct() {
		return programaActNull;
	} 
	
	public long getOptimistLock() {
		return this.optimistLock;
	} 
	
	/**
	 * Setting only this field never makes update send a statement, because the lock's Modified
	 * flag is not consulted when the SET clause is built.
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
		return CenbdeEmpresa.sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	} 
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	} 
	
	public long getArbol() {
		return this.arbol;
	} 
	
	public void setArbol(long _arbol) {
		arbol = _arbol;
		arbolModified = true;
		arbolNull = false;
	} 
	
	public void setNullArbol() {
		arbol = 0;
		arbolModified = true;
		arbolNull = true;
	} 
	
	public static double sumArbol(Connection _connection, String _where) throws SQLException {
		return CenbdeEmpresa.sumByCriteria(_connection, _where, "ARBOL");
	} 
	
	public boolean isNullArbol() {
		return arbolNull;
	} 
	
	public String getDomEmpresa() {
		if (domEmpresa == null) return "";
		if (domEmpresa.equals("null")) return "";
		return this.domEmpresa;
	} 
	
	public void setDomEmpresa(String _domEmpresa) {
		domEmpresa = _domEmpresa;
		domEmpresaModified = true;
		domEmpresaNull = (domEmpresa == null);
	} 
	
	public void setNullDomEmpresa() {
		domEmpresa = null;
		domEmpresaModified = true;
		domEmpresaNull = true;
	} 
	
	public boolean isNullDomEmpresa() {
		return domEmpresaNull;
	} 
	
	public String getCifEmpresa() {
		if (cifEmpresa == null) return "";
		if (cifEmpresa.equals("null")) return "";
		return this.cifEmpresa;
	} 
	
	public void setCifEmpresa(String _cifEmpresa) {
		cifEmpresa = _cifEmpresa;
		cifEmpresaModified = true;
		cifEmpresaNull = (cifEmpresa == null);
	} 
	
	public void setNullCifEmpresa() {
		cifEmpresa = null;
		cifEmpresaModified = true;
		cifEmpresaNull = true;
	} 
	
	public boolean isNullCifEmpresa() {
		return cifEmpresaNull;
	} 
	
	public long getIdSecuencialElementos() {
		return this.idSecuencialElementos;
	} 
	
	public void setIdSecuencialElementos(long _idSecuencialElementos) {
		idSecuencialElementos = _idSecuencialElementos;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = false;
	} 
	
	public void setNullIdSecuencialElementos() {
		idSecuencialElementos = 0;
		idSecuencialElementosModified = true;
		idSecuencialElementosNull = true;
	} 
	
	public static double sumIdSecuencialElementos(Connection _connection, String _where) throws SQLException {
		return CenbdeEmpresa.sumByCriteria(_connection, _where, "ID_SECUENCIAL_ELEMENTOS");
	} 
	
	public boolean isNullIdSecuencialElementos() {
		return idSecuencialElementosNull;
	} 
	
	/**
	 * Fills the copy through the public setters, so every column of the result is flagged as
	 * modified and a following insert writes all of them, including the copied
	 * ID_SECUENCIAL_EMPRESA and its lock. String values pass through the getters, so the text null
	 * comes across as an empty string; dates go through the Extended setters and keep their stored
	 * value.
	 */
	public CenbdeEmpresa copy() {
		CenbdeEmpresa newObj = new CenbdeEmpresa();

		if (this.codEmpresaNull) newObj.setNullCodEmpresa();
		else newObj.setCodEmpresa(this.getCodEmpresa()); 
		if (this.nomEmpresaNull) newObj.setNullNomEmpresa();
		else newObj.setNomEmpresa(this.getNomEmpresa()); 
		if (this.nomLargoEmpresaNull) newObj.setNullNomLargoEmpresa();
		else newObj.setNomLargoEmpresa(this.getNomLargoEmpresa()); 
		if (this.idSecuencialEmpresaNull) newObj.setNullIdSecuencialEmpresa();
		else newObj.setIdSecuencialEmpresa(this.getIdSecuencialEmpresa()); 
		if (this.fecHorCreacionNull) newObj.setNullFecHorCreacion();
		else newObj.setFecHorCreacionExtended(this.getFecHorCreacion()); 
		if (this.fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorActExtended(this.getFecHorAct()); 
		if (this.codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(this.getCodUsuarioAct()); 
		if (this.programaActNull) newObj.setNullProgramaAct();
		else newObj.setProgramaAct(this.getProgramaAct()); 
		if (this.optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(this.getOptimistLock()); 
		if (this.arbolNull) newObj.setNullArbol();
		else newObj.setArbol(this.getArbol()); 
		if (this.domEmpresaNull) newObj.setNullDomEmpresa();
		else newObj.setDomEmpresa(this.getDomEmpresa()); 
		if (this.cifEmpresaNull) newObj.setNullCifEmpresa();
		else newObj.setCifEmpresa(this.getCifEmpresa()); 
		if (this.idSecuencialElementosNull) newObj.setNullIdSecuencialElementos();
		else newObj.setIdSecuencialElementos(this.getIdSecuencialElementos()); 

		return newObj;
	}
	
	/**
	 * Called after a successful insert, insertAll or update and at the end of loadResultSet, so
	 * the object then matches the row and an update with no setter calls in between does nothing.
	 */
	protected void resetModifiedFlags() {
		this.codEmpresaModified = false;
		this.nomEmpresaModified = false;
		this.nomLargoEmpresaModified = false;
		this.idSecuencialEmpresaModified = false;
		this.fecHorCreacionModified = false;
		this.fecHorActModified = false;
		this.codUsuarioActModified = false;
		this.programaActModified = false;
		this.optimistLockModified = false;
		this.arbolModified = false;
		this.domEmpresaModified = false;
		this.cifEmpresaModified = false;
		this.idSecuencialElementosModified = false;
	}
	
	/**
	 * Used after delete: every column counts as changed, so inserting the same object again writes
	 * each column, the NULL ones through setNull.
	 */
	protected void setModifiedFlags() {
		this.codEmpresaModified = true;
		this.nomEmpresaModified = true;
		this.nomLargoEmpresaModified = true;
		this.idSecuencialEmpresaModified = true;
		this.fecHorCreacionModified = true;
		this.fecHorActModified = true;
		this.codUsuarioActModified = true;
		this.programaActModified = true;
		this.optimistLockModified = true;
		this.arbolModified = true;
		this.domEmpresaModified = true;
		this.cifEmpresaModified = true;
		this.idSecuencialElementosModified = true;
	}
	
	/**
	 * Writes only the columns whose Modified flag is set, plus OPTIMIST_LOCK, which is always
	 * added last with the value 1. Example: after setCodEmpresa and setNomEmpresa on a new object
	 * the text is INSERT INTO CENBDE_EMPRESA( "COD_EMPRESA","NOM_EMPRESA","OPTIMIST_LOCK") VALUES
	 * ( ?,?,?), with parameters 1 and 2 bound from the fields and parameter 3 bound to 1.
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(216);
		StringBuffer strValues = new StringBuffer(39);
		// Separator written before each column and placeholder: a space before the first one and a
		// comma after that, so the lists never start with a comma.
		char cFirstTime = ' ';
		int iIndex = 1;
		PreparedStatement ps = null;
		
		if (codEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (nomEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (nomLargoEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("NOM_LARGO_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (idSecuencialEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (fecHorCreacionModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_CREACION");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (programaActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("PROGRAMA_ACT");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (arbolModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ARBOL");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (domEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("DOM_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (cifEmpresaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("CIF_EMPRESA");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		if (idSecuencialElementosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("ID_SECUENCIAL_ELEMENTOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		} 
		
		// OPTIMIST_LOCK is appended whatever its flag says; cFirstTime is still a space here only
		// when no other column was flagged, leaving the lock as the single column.
		strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// The constructor argument only sets the starting capacity; the buffer grows if the text
		// is longer.
		StringBuffer strSentence = new StringBuffer(38 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO ");
		strSentence.append("CENBDE_EMPRESA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
			// Parameters must be bound in exactly the order the columns were appended above, since
			// iIndex advances only for flagged columns; a new column has to be added to both
			// sequences at the same position.
			if (codEmpresaModified) {
				if (codEmpresaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, codEmpresa);
				} 
				iIndex++;
			} 
			
			if (nomEmpresaModified) {
				if (nomEmpresaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, nomEmpresa);
				} 
				iIndex++;
			} 
			
			if (nomLargoEmpresaModified) {
				if (nomLargoEmpresaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, nomLargoEmpresa);
				} 
				iIndex++;
			} 
			
			if (idSecuencialEmpresaModified) {
				if (idSecuencialEmpresaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialEmpresa);
				} 
				iIndex++;
			} 
			
			if (fecHorCreacionModified) {
				if (fecHorCreacionNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					// Dates are bound as a Timestamp built from the stored milliseconds, so any
					// time part kept in the Date reaches the database; only NULL is bound with the
					// DATE type.
					ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
				} 
				iIndex++;
			} 
			
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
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
			
			if (programaActModified) {
				if (programaActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, programaAct);
				} 
				iIndex++;
			} 
			
			if (arbolModified) {
				if (arbolNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.arbol);
				} 
				iIndex++;
			} 
			
			if (domEmpresaModified) {
				if (domEmpresaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, domEmpresa);
				} 
				iIndex++;
			} 
			
			if (cifEmpresaModified) {
				if (cifEmpresaNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, cifEmpresa);
				} 
				iIndex++;
			} 
			
			if (idSecuencialElementosModified) {
				if (idSecuencialElementosNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idSecuencialElementos);
				} 
				iIndex++;
			} 

			// iIndex now points at the last placeholder, the lock. The field is set to 1 before
			// executeUpdate, so it already reads 1 if the statement fails, while the Modified
			// flags stay set because the exception skips resetModifiedFlags.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all thirteen columns with a fixed statement, ignoring the Modified flags. Each Null
	 * flag alone chooses between setNull and the value, so a column never set goes in as NULL;
	 * OPTIMIST_LOCK is again bound last to 1.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		int iIndex = 1;
		PreparedStatement ps = null;

		try {
			// The column order in this text fixes the bind order below; both must change together.
			ps = _connection.prepareStatement("INSERT INTO CENBDE_EMPRESA(COD_EMPRESA,NOM_EMPRESA,NOM_LARGO_EMPRESA,ID_SECUENCIAL_EMPRESA,FEC_HOR_CREACION,FEC_HOR_ACT,COD_USUARIO_ACT,PROGRAMA_ACT,ARBOL,DOM_EMPRESA,CIF_EMPRESA,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)");
			
			if (codEmpresaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codEmpresa);
			} 
			iIndex++;
			
			if (nomEmpresaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, nomEmpresa);
			} 
			iIndex++;
			
			if (nomLargoEmpresaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, nomLargoEmpresa);
			} 
			iIndex++;
			
			if (idSecuencialEmpresaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSecuencialEmpresa);
			} 
			iIndex++;
			
			if (fecHorCreacionNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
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
			
			if (programaActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, programaAct);
			} 
			iIndex++;
			
			if (arbolNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.arbol);
			} 
			iIndex++;
			
			if (domEmpresaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, domEmpresa);
			} 
			iIndex++;
			
			if (cifEmpresaNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, cifEmpresa);
			} 
			iIndex++;
			
			if (idSecuencialElementosNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idSecuencialElementos);
			} 
			iIndex++;
			
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);

			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		this.resetModifiedFlags();
		return true;
	}

	/**
	 * Builds the SET clause from the flagged columns plus OPTIMIST_LOCK and matches the row by
	 * ID_SECUENCIAL_EMPRESA and the current lock value. When no data column is flagged, nothing is
	 * sent and true is returned with the flags untouched. Zero affected rows means no row has that
	 * id and lock, for example because another write advanced the lock after this object was
	 * loaded, and GcgcCorruptedRegisterException is thrown.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(242);
		char cFirstTime = ' ';
		int iIndex = 1;
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		
		if (codEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (nomEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (nomLargoEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("NOM_LARGO_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (idSecuencialEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (fecHorCreacionModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_CREACION");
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
		
		if (programaActModified) {
			strSet.append(cFirstTime);
			strSet.append("PROGRAMA_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (arbolModified) {
			strSet.append(cFirstTime);
			strSet.append("ARBOL");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (domEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("DOM_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (cifEmpresaModified) {
			strSet.append(cFirstTime);
			strSet.append("CIF_EMPRESA");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		if (idSecuencialElementosModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SECUENCIAL_ELEMENTOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		} 
		
		// OPTIMIST_LOCK is always in the SET clause, so even a single changed column advances the
		// version stored in the row.
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(76 + strSet.length());
			strSentence.append("UPDATE ");
			strSentence.append("CENBDE_EMPRESA SET ");
			strSentence.append(strSet);
			// The WHERE clause binds the current idSecuencialEmpresa field, so after
			// setIdSecuencialEmpresa the statement looks for a row under the new value.
			strSentence.append(" WHERE ID_SECUENCIAL_EMPRESA=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement psUpdate = null;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (codEmpresaModified) {
					if (codEmpresaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, codEmpresa);
					} 
					iIndex++;
				} 
				
				if (nomEmpresaModified) {
					if (nomEmpresaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nomEmpresa);
					} 
					iIndex++;
				} 
				
				if (nomLargoEmpresaModified) {
					if (nomLargoEmpresaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, nomLargoEmpresa);
					} 
					iIndex++;
				} 
				
				if (idSecuencialEmpresaModified) {
					if (idSecuencialEmpresaNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSecuencialEmpresa);
					} 
					iIndex++;
				} 
				
				if (fecHorCreacionModified) {
					if (fecHorCreacionNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorCreacion.getTime()));
					} 
					iIndex++;
				} 
				
				if (fecHorActModified) {
					if (fecHorActNull) {
						psUpdate.setNull(iIndex, Types.DATE);
					} else {
						psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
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
				
				if (programaActModified) {
					if (programaActNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, programaAct);
					} 
					iIndex++;
				} 
				
				if (arbolModified) {
					if (arbolNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.arbol);
					} 
					iIndex++;
				} 
				
				if (domEmpresaModified) {
					if (domEmpresaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, domEmpresa);
					} 
					iIndex++;
				} 
				
				if (cifEmpresaModified) {
					if (cifEmpresaNull) {
						psUpdate.setNull(iIndex, Types.VARCHAR);
					} else {
						psUpdate.setString(iIndex, cifEmpresa);
					} 
					iIndex++;
				} 
				
				if (idSecuencialElementosModified) {
					if (idSecuencialElementosNull) {
						psUpdate.setNull(iIndex, Types.NUMERIC);
					} else {
						psUpdate.setLong(iIndex, this.idSecuencialElementos);
					} 
					iIndex++;
				} 

				// The version cycles through 1 to 99: a lock of 5 becomes 6, and 99 goes back to
				// 1.
				if (optimistLock < 99) 
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
					
				// After the SET values come the new lock, then the id and the old lock for the
				// WHERE clause, matching the order of the placeholders in the statement text.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, idSecuencialEmpresa);
				iIndex++;
				psUpdate.setLong(iIndex, optimistLock);
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EMPRESA");
			} finally {
				if (psUpdate != null) psUpdate.close();
			}
			// Local state changes only after executeUpdate succeeds, so after an exception the
			// object keeps its old lock and flags and the same update can be sent again.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;

	}

	/**
	 * Deletes by id and current lock; zero affected rows raises GcgcCorruptedRegisterException,
	 * the same check update makes. On success every column is flagged as modified, so the object
	 * can be inserted again as a full row.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		int iIndex = 1;
		PreparedStatement ps = null;
		try {
			ps = _connection.prepareStatement("DELETE FROM CENBDE_EMPRESA WHERE ID_SECUENCIAL_EMPRESA=? AND OPTIMIST_LOCK=?");
			ps.setLong(iIndex, idSecuencialEmpresa);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDE_EMPRESA");
		} finally {
			if (ps != null) ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the id. The statement is closed before returning, and under
	 * JDBC that also closes its ResultSet.
	 */
	public static CenbdeEmpresa read(Connection _connection, long _idSecuencialEmpresa) throws SQLException {
		CenbdeEmpresa refCenbdeEmpresa = new CenbdeEmpresa();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement("SELECT * FROM CENBDE_EMPRESA WHERE ID_SECUENCIAL_EMPRESA=?");
		ps.setLong(iIndex, _idSecuencialEmpresa);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		// If several rows share the id, only the first one the database returns is loaded.
		if (rs.next()) {
			refCenbdeEmpresa.loadResultSet(rs);
		} else {
			refCenbdeEmpresa = null;
		}
		ps.close();
		return refCenbdeEmpresa;
	}

	/**
	 * Reads the current row by column name, so the result set must contain every column; read,
	 * search and the iterator all use SELECT *. Each wasNull call has to follow the get of the
	 * same column, because it reports only the most recent read. The flags are cleared at the end,
	 * so a loaded object later updates only what is set afterwards.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		codEmpresa = _rs.getString("COD_EMPRESA");
		codEmpresaNull = _rs.wasNull();
		
		nomEmpresa = _rs.getString("NOM_EMPRESA");
		nomEmpresaNull = _rs.wasNull();
		
		nomLargoEmpresa = _rs.getString("NOM_LARGO_EMPRESA");
		nomLargoEmpresaNull = _rs.wasNull();
		
		idSecuencialEmpresa = _rs.getLong("ID_SECUENCIAL_EMPRESA");
		idSecuencialEmpresaNull = _rs.wasNull();
		
		// For a non-null timestamp the column is read twice, and wasNull below sees the second
		// read. The Timestamp becomes a java.sql.Date with the same milliseconds, so its time part
		// is kept.
		if (_rs.getTimestamp("FEC_HOR_CREACION") != null ) {
			fecHorCreacion = new Date(_rs.getTimestamp("FEC_HOR_CREACION").getTime());
		} else {
			fecHorCreacion = null;
		}
		fecHorCreacionNull = _rs.wasNull();
		
		if (_rs.getTimestamp("FEC_HOR_ACT") != null ) {
			fecHorAct = new Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		
		programaAct = _rs.getString("PROGRAMA_ACT");
		programaActNull = _rs.wasNull();
		
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		
		arbol = _rs.getLong("ARBOL");
		arbolNull = _rs.wasNull();
		
		domEmpresa = _rs.getString("DOM_EMPRESA");
		domEmpresaNull = _rs.wasNull();
		
		cifEmpresa = _rs.getString("CIF_EMPRESA");
		cifEmpresaNull = _rs.wasNull();
		
		idSecuencialElementos = _rs.getLong("ID_SECUENCIAL_ELEMENTOS");
		idSecuencialElementosNull = _rs.wasNull();

		this.resetModifiedFlags();
	}

	/**
	 * _where and _sort are inserted as raw SQL text after WHERE and ORDER BY, and each is skipped
	 * when null or blank. All matching rows are loaded into the Vector before the statement is
	 * closed, whereas searchIterator returns them one at a time from an open cursor.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_EMPRESA ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeEmpresaes = new Vector();		
		
		while (ls_rs.next()) {
			CenbdeEmpresa myCenbdeEmpresa = new CenbdeEmpresa();
			myCenbdeEmpresa.loadResultSet(ls_rs);
			myCenbdeEmpresaes.addElement(myCenbdeEmpresa);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeEmpresaes;
	}

	/**
	 * Builds the same query text as search, but the Statement and ResultSet stay open inside
	 * SQLIterator. The caller has to call close on the iterator, which closes both.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDE_EMPRESA ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0) query += " ORDER BY " + _sort + " ";
		
		Statement myStatement = _connection.createStatement();	
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeEmpresaes = new SQLIterator(ls_rs);	
		return itCenbdeEmpresaes;
	}

	/**
	 * COUNT(*) always returns one row, which is why next is called without checking its result.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDE_EMPRESA ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query); 
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount; 
	}

	/**
	 * getDouble returns 0 for SQL NULL, so a SUM over no matching rows comes back as 0.0.
	 * _columnName is placed into the SQL text; the static sum methods pass fixed column names.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_EMPRESA ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query); 
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory; 
	}

	/**
	 * Runs the single-argument aggregate named by _function and normalises the result: BigDecimal
	 * becomes Double and Timestamp becomes java.sql.Date, while other types pass through
	 * unchanged. A NULL aggregate, such as MAX over no matching rows, gives null. Example: a MAX
	 * that the driver returns as a Timestamp comes back as a Date with the same milliseconds.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDE_EMPRESA ";
		if (_where != null && _where.trim().length() > 0) query += "WHERE " + _where + " ";
		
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
	 * The column name is caller text placed into the SQL unchanged; the result has the types
	 * described for functionByCriteria.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Takes the next value of the CENBDE_SEQ_EMPRESA sequence from the default generator, passing
	 * this class's name, and stores it through the setter, so the id column is flagged for the
	 * next insert. Call it before insert when the id should come from the sequence.
	 */
	public void newId(Connection _connection) throws SQLException { 
		this.setIdSecuencialEmpresa(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDE_SEQ_EMPRESA", this.getClass().getName(), _connection));
	} 


	/**
	 * Borrows a connection from Pool for the sequence call and hands it back in the finally block,
	 * even when the call fails.
	 */
	public void newId() throws SQLException { 
		Connection conn = null;
		Pool refPool = Pool.getInstance();
		
		try { 
			conn = refPool.getConnection();
			this.newId(conn);
		} finally {
			if (conn != null) refPool.freeConnection(conn);
		} 
	}


	/**
	 * Reads one row ahead: ne tells whether the cursor currently sits on a row that has not been
	 * returned yet. The constructor moves to the first row, next loads that row into a new object
	 * and then advances the cursor, and hasNext only reports ne without moving it.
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
		
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdeEmpresa myCenbdeEmpresa = new CenbdeEmpresa();
				myCenbdeEmpresa.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeEmpresa;
			} 
			// Reached when next is called after the last row has been returned, or on an empty
			// result.
			throw new NoSuchElementException();
		}
		
		/**
		 * Closes the statement reached through the result set and then the result set itself; this
		 * is the only place where the statement opened by searchIterator is released.
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}
}
