package com.cydenex.ocen.combustibles.persistence.cont_serv;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Class for handle CENCMB_CONT_SERV_BUQUES table<br>
 *
 */
public class CencmbContServBuques {
 
 /**
  * Internal constant with SQL sentence to insert all fields in CENCMB_CONT_SERV_BUQUES table
  */
 private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_SERV_BUQUES(N_CONT_SERV_BUQUES,N_USUARIO,FEC_HOR_ACT,N_CONT_SERVICIOS,TIPO,NOMBRE,PAIS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
 
	/**
	 * Internal constant with SQL sentence to delete in CENCMB_CONT_SERV_BUQUES table
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_SERV_BUQUES WHERE N_CONT_SERV_BUQUES=? AND OPTIMIST_LOCK=?";
 
	/**
	 * Internal constant with SQL sentence to read in CENCMB_CONT_SERV_BUQUES table
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_SERV_BUQUES WHERE N_CONT_SERV_BUQUES=?";
	
	/**
	 * Private field for N_CONT_SERV_BUQUES field
	 */
	private long nContServBuques;
	
	/**
	 * Indicates if field nContServBuques is null
	 */
	private boolean nContServBuquesNull = true;
	
	/**
	 * Indicates if field nContServBuques has been modified
	 */
	private boolean nContServBuquesModified = false;
	
	/**
	 * Private field for N_USUARIO field
	 */
	private long nUsuario;
	
	/**
	 * Indicates if field nUsuario is null
	 */
	private boolean nUsuarioNull = true;
	
	/**
	 * Indicates if field nUsuario has been modified
	 */
	private boolean nUsuarioModified = false;
	
	/**
	 * Private field for FEC_HOR_ACT field
	 */
	private Date fecHorAct;
	
	/**
	 * Indicates if field fecHorAct is null
	 */
	private boolean fecHorActNull = true;
	
	/**
	 * Indicates if field fecHorAct has been modified
	 */
	private boolean fecHorActModified = false;
	
	/**
	 * Private field for OPTIMIST_LOCK field
	 */
	private long optimistLock;
	
	/**
	 * Indicates if field optimistLock is null
	 */
	private boolean optimistLockNull = true;
	
	/**
	 * Indicates if field optimistLock has been modified
	 */
	private boolean optimistLockModified = false;
	
	/**
	 * Private field for N_CONT_SERVICIOS field
	 */
	private long nContServicios;
	
	/**
	 * Indicates if field nContServicios is null
	 */
	private boolean nContServiciosNull = true;
	
	/**
	 * Indicates if field nContServicios has been modified
	 */
	private boolean nContServiciosModified = false;
	
	/**
	 * Private field for TIPO field
	 */
	private String tipo;
	
	/**
	 * Indicates if field tipo is null
	 */
	private boolean tipoNull = true;
	
	/**
	 * Indicates if field tipo has been modified
	 */
	private boolean tipoModified = false;
	
	/**
	 * Private field for NOMBRE field
	 */
	private String nombre;
	
	/**
	 * Indicates if field nombre is null
	 */
	private boolean nombreNull = true;
	
	/**
	 * Indicates if field nombre has been modified
	 */
	private boolean nombreModified = false;
	
	/**
	 * Private field for PAIS field
	 */
	private String pais;
	
	/**
	 * Indicates if field pais is null
	 */
	private boolean paisNull = true;
	
	/**
	 * Indicates if field pais has been modified
	 */
	private boolean paisModified = false;
	
	/**
	 * Getter for N_CONT_SERV_BUQUES field
	 * @return N_CONT_SERV_BUQUES
	 */
	public long getNContServBuques () { 
		return nContServBuques;
	}
	
	/**
	 * Setter for N_CONT_SERV_BUQUES field.
	 * <br>Flags object as Modified
	 * @param _nContServBuques
	 */
	public void setNContServBuques (long _nContServBuques) {
		this.nContServBuques = _nContServBuques;
		nContServBuquesModified = true;
		nContServBuquesNull = false;
	}
	
	/**
	 * Setter for N_CONT_SERV_BUQUES as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullNContServBuques () {
		// A NULL numeric field reads as 0 through its getter. Only isNullNContServBuques separates
		// NULL from a stored 0.
		this.nContServBuques = 0;
		nContServBuquesModified = true;
		nContServBuquesNull = true;
	}
	
	/**
	 * Sum of N_CONT_SERV_BUQUES field.
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_where</code> Optional criteria
	 * @return Sum of field in tuples with restrictions in <code>_where</code>
	 * @throws <code>SQLException</code>
	 */
	public static double sumNContServBuques(java.sql.Connection _connection, String _where) throws SQLException {
		// The total is a double, so very large key sums may lose precision. No matching rows gives
		// 0.0.
		return sumByCriteria(_connection, _where, "N_CONT_SERV_BUQUES");
	}
	
	/**
	 * Check for null value of field N_CONT_SERV_BUQUES.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullNContServBuques() {
		return nContServBuquesNull;
	}
	
	/**
	 * Getter for N_USUARIO field
	 * @return N_USUARIO
	 */
	public long getNUsuario () { 
		return nUsuario;
	}
	
	/**
	 * Setter for N_USUARIO field.
	 * <br>Flags object as Modified
	 * @param _nUsuario
	 */
	public void setNUsuario (long _nUsuario) {
		this.nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}
	
	/**
	 * Setter for N_USUARIO as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullNUsuario () {
		this.nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}
	
	/**
	 * Sum of N_USUARIO field.
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_where</code> Optional criteria
	 * @return Sum of field in tuples with restrictions in <code>_where</code>
	 * @throws <code>SQLException</code>
	 */
	public static double sumNUsuario(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	
	/**
	 * Check for null value of field N_USUARIO.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}
	
	/**
	 * Getter for FEC_HOR_ACT field
	 * @return FEC_HOR_ACT
	 */
	public Date getFecHorAct () { 
		return fecHorAct;
	}
	
	/**
	 * Setter for FEC_HOR_ACT field.
	 * <br>Flags object as Modified
	 * @param _fecHorAct
	 */
	public void setFecHorAct (Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		// Passing null marks the field NULL, the same as setNullFecHorAct.
		fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * Extended Setter for FEC_HOR_ACT field.
	 * <br>Flags object as Modified
	 * @param _fecHorAct
	 */
	public void setFecHorActExtended (Date _fecHorAct) {
		// Behaves exactly like setFecHorAct.
		this.fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}
	
	/**
	 * Setter for FEC_HOR_ACT as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullFecHorAct () {
		this.fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}
	
	/**
	 * Check for null value of field FEC_HOR_ACT.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}
	
	/**
	 * Getter for OPTIMIST_LOCK field
	 * @return OPTIMIST_LOCK
	 */
	public long getOptimistLock () { 
		return optimistLock;
	}
	
	/**
	 * Setter for OPTIMIST_LOCK field.
	 * <br>Flags object as Modified
	 * @param _optimistLock
	 */
	public void setOptimistLock (long _optimistLock) {
		this.optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}
	
	/**
	 * Setter for OPTIMIST_LOCK as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullOptimistLock () {
		this.optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}
	
	/**
	 * Sum of OPTIMIST_LOCK field.
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_where</code> Optional criteria
	 * @return Sum of field in tuples with restrictions in <code>_where</code>
	 * @throws <code>SQLException</code>
	 */
	public static double sumOptimistLock(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	/**
	 * Check for null value of field OPTIMIST_LOCK.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}
	
	/**
	 * Getter for N_CONT_SERVICIOS field
	 * @return N_CONT_SERVICIOS
	 */
	public long getNContServicios () { 
		return nContServicios;
	}
	
	/**
	 * Setter for N_CONT_SERVICIOS field.
	 * <br>Flags object as Modified
	 * @param _nContServicios
	 */
	public void setNContServicios (long _nContServicios) {
		this.nContServicios = _nContServicios;
		nContServiciosModified = true;
		nContServiciosNull = false;
	}
	
	/**
	 * Setter for N_CONT_SERVICIOS as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullNContServicios () {
		this.nContServicios = 0;
		nContServiciosModified = true;
		nContServiciosNull = true;
	}
	
	/**
	 * Sum of N_CONT_SERVICIOS field.
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_where</code> Optional criteria
	 * @return Sum of field in tuples with restrictions in <code>_where</code>
	 * @throws <code>SQLException</code>
	 */
	public static double sumNContServicios(java.sql.Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_SERVICIOS");
	}
	
	/**
	 * Check for null value of field N_CONT_SERVICIOS.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullNContServicios() {
		return nContServiciosNull;
	}
	
	/**
	 * Getter for TIPO field
	 * @return TIPO
	 */
	public String getTipo () { 
		// Both a real null and the text "null" are returned as an empty string. Use isNullTipo to
		// tell whether the column is NULL.
		if (tipo == null)
			return "";
		if (tipo.equals("null"))
			return "";
		return tipo;
	}
	
	/**
	 * Setter for TIPO field.
	 * <br>Flags object as Modified
	 * @param _tipo
	 */
	public void setTipo (String _tipo) {
		this.tipo = _tipo;
		tipoModified = true;
		// Passing null marks TIPO as NULL. An empty string stays non-null.
		tipoNull = (tipo == null);
	}
	
	/**
	 * Setter for TIPO as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullTipo () {
		this.tipo = null;
		tipoModified = true;
		tipoNull = true;
	}
	
	/**
	 * Check for null value of field TIPO.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullTipo() {
		return tipoNull;
	}
	
	/**
	 * Getter for NOMBRE field
	 * @return NOMBRE
	 */
	public String getNombre () { 
		// Both null and "null" are returned as an empty string. isNullNombre tells whether the
		// column is NULL.
		if (nombre == null)
			return "";
		if (nombre.equals("null"))
			return "";
		return nombre;
	}
	
	/**
	 * Setter for NOMBRE field.
	 * <br>Flags object as Modified
	 * @param _nombre
	 */
	public void setNombre (String _nombre) {
		this.nombre = _nombre;
		nombreModified = true;
		nombreNull = (nombre == null);
	}
	
	/**
	 * Setter for NOMBRE as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullNombre () {
		this.nombre = null;
		nombreModified = true;
		nombreNull = true;
	}
	
	/**
	 * Check for null value of field NOMBRE.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullNombre() {
		return nombreNull;
	}
	
	/**
	 * Getter for PAIS field
	 * @return PAIS
	 */
	public String getPais () { 
		// Both null and "null" are returned as an empty string. isNullPais tells whether the
		// column is NULL.
		if (pais == null)
			return "";
		if (pais.equals("null"))
			return "";
		return pais;
	}
	
	/**
	 * Setter for PAIS field.
	 * <br>Flags object as Modified
	 * @param _pais
	 */
	public void setPais (String _pais) {
		this.pais = _pais;
		paisModified = true;
		paisNull = (pais == null);
	}
	
	/**
	 * Setter for PAIS as null field.
	 * <br>Flags object as Modified
	 */
	public void setNullPais () {
		this.pais = null;
		paisModified = true;
		paisNull = true;
	}
	
	/**
	 * Check for null value of field PAIS.
	 * @return <code>true</code> if value of field is null, <code>false</code> otherwise
	 */
	public boolean isNullPais() {
		return paisNull;
	}
	
	
	/**
	 * Make a copy of the object.
	 * @return Copy
	 */
	public CencmbContServBuques copy() {
		// Copying goes through the setters, so every field of the copy, null or not, is flagged
		// modified, and inserting the copy writes all columns. The OPTIMIST_LOCK value is copied
		// too.
		CencmbContServBuques newObj = new CencmbContServBuques();
		if (nContServBuquesNull)
			newObj.setNullNContServBuques();
		else
			newObj.setNContServBuques(getNContServBuques());
		if (nUsuarioNull)
			newObj.setNullNUsuario();
		else
			newObj.setNUsuario(getNUsuario());
		if (fecHorActNull)
			newObj.setNullFecHorAct();
		else
			newObj.setFecHorAct(getFecHorAct());
		if (optimistLockNull)
			newObj.setNullOptimistLock();
		else
			newObj.setOptimistLock(getOptimistLock());
		if (nContServiciosNull)
			newObj.setNullNContServicios();
		else
			newObj.setNContServicios(getNContServicios());
		if (tipoNull)
			newObj.setNullTipo();
		else
			newObj.setTipo(getTipo());
		if (nombreNull)
			newObj.setNullNombre();
		else
			newObj.setNombre(getNombre());
		if (paisNull)
			newObj.setNullPais();
		else
			newObj.setPais(getPais());
		return newObj;
	}
	
	/**
	 * Reset modified flags of object
	 */
	protected void resetModifiedFlags () {
		// Called after successful writes and loads. Clearing the flags means later inserts and
		// updates leave unchanged columns out.
		nContServBuquesModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nContServiciosModified = false;
		tipoModified = false;
		nombreModified = false;
		paisModified = false;
	}
	
	/**
	 * Set Modification Flags
	 */
	protected void setModifiedFlags () {
		// Flags every field as modified so the next composed insert or update writes all of them.
		nContServBuquesModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nContServiciosModified = true;
		tipoModified = true;
		nombreModified = true;
		paisModified = true;
	}
	
	/**
	 * Inserts object's data in CENCMB_CONT_SERV_BUQUES table
	 * @param <code>_connection</code> Connection to database
	 * @return <code>true</code> if insert succeeds
	 * @throws <code>SQLException</code>
	 */
	public boolean insert(Connection _connection) throws SQLException {
		
		// Buffers
		StringBuffer strColumns = new StringBuffer(105); // Length of "N_CONT_SERV_BUQUES","N_USUARIO","FEC_HOR_ACT","N_CONT_SERVICIOS","TIPO","NOMBRE","PAIS","OPTIMIST_LOCK"
		StringBuffer strValues = new StringBuffer(24);
		// The separator starts as a space and becomes a comma after the first column, producing a
		// list like ` "A","B"` with no leading comma.
		char cFirstTime = ' ';
		
		// As in update, an unset FEC_HOR_ACT is filled with the current time and so is always part
		// of the composed insert.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		
		// Composes Columns if needed
		
		if (nContServBuquesModified) {
			// Column names are wrapped in double quotes, which makes them delimited identifiers in
			// SQL, so their case must match the table definition.
			strColumns.append(cFirstTime).append('"').append("N_CONT_SERV_BUQUES").append('"');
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
		
		if (nContServiciosModified) {
			strColumns.append(cFirstTime).append('"').append("N_CONT_SERVICIOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
			
		}
		
		if (tipoModified) {
			strColumns.append(cFirstTime).append('"').append("TIPO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
			
		}
		
		if (nombreModified) {
			strColumns.append(cFirstTime).append('"').append("NOMBRE").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
			
		}
		
		if (paisModified) {
			strColumns.append(cFirstTime).append('"').append("PAIS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
			
		}
		
		// OPTIMIST_LOCK is always inserted, as the last column, whatever the modified flags say.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		
		// Composes Sentence
		StringBuffer strSentence = new StringBuffer(47+strColumns.length()+strValues.length()); // Length of INSERT INTO CENCMB_CONT_SERV_BUQUES() VALUES ()
		strSentence.append("INSERT INTO ");
		strSentence.append("CENCMB_CONT_SERV_BUQUES");
		strSentence.append("(").append(strColumns).append(")");
		strSentence.append(" VALUES ");
		strSentence.append("(").append(strValues).append(")");
		
		// Executes statement
		PreparedStatement ps = null;
		// Placeholders are bound in exactly the order the columns were appended above. Any column
		// added or reordered there must be changed here the same way, or values land in the wrong
		// columns.
		int iIndex=1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
			if (nContServBuquesModified)  {
				if (nContServBuquesNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nContServBuques);
				iIndex++;
			}
			
			if (nUsuarioModified)  {
				if (nUsuarioNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nUsuario);
				iIndex++;
			}
			
			if (fecHorActModified)  {
				if (fecHorActNull)
					ps.setNull(iIndex, java.sql.Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			
			if (nContServiciosModified)  {
				if (nContServiciosNull)
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				else
					ps.setLong(iIndex, nContServicios);
				iIndex++;
			}
			
			if (tipoModified)  {
				if (tipoNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, tipo);
				iIndex++;
			}
			
			if (nombreModified)  {
				if (nombreNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, nombre);
				iIndex++;
			}
			
			if (paisModified)  {
				if (paisNull)
					ps.setNull(iIndex, java.sql.Types.VARCHAR);
				else
					ps.setString(iIndex, pais);
				iIndex++;
			}
			
			// Every new row starts with lock 1. The object takes the same value before the
			// statement runs, so it holds 1 even if executeUpdate throws, while its modified flags
			// stay set.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		
		// After a successful insert only later changes count as modified, so a following update
		// sends just those columns.
		resetModifiedFlags();
		return true;
	}
	
	/**
	 * Inserts ALL object's data in CENCMB_CONT_SERV_BUQUES table
	 * <BR>Uses a custom SQL, instead of composing it</BR>
	 * @param <code>_connection</code> Connection to database
	 * @return <code>true</code> if insert succeeds
	 * @throws <code>SQLException</code>
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		
		// Executes statement
		PreparedStatement ps = null;
		int iIndex=1;
		
		try {
			// Unlike insert, every column is written in the fixed order of SQL_INSERT_ALL,
			// regardless of modified flags. FEC_HOR_ACT is not stamped, so an unset date is
			// written as NULL.
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			// N_CONT_SERV_BUQUES
			if (nContServBuquesNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nContServBuques);
			iIndex++;
			
			// N_USUARIO
			if (nUsuarioNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nUsuario);
			iIndex++;
			
			// FEC_HOR_ACT
			if (fecHorActNull)
				ps.setNull(iIndex, java.sql.Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			
			// N_CONT_SERVICIOS
			if (nContServiciosNull)
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			else
				ps.setLong(iIndex, nContServicios);
			iIndex++;
			
			// TIPO
			if (tipoNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, tipo);
			iIndex++;
			
			// NOMBRE
			if (nombreNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, nombre);
			iIndex++;
			
			// PAIS
			if (paisNull)
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			else
				ps.setString(iIndex, pais);
			iIndex++;
			
			// The lock is the eighth placeholder in SQL_INSERT_ALL and always starts at 1.
			ps.setLong(iIndex,1);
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
	 * Updates object's data in CENCMB_CONT_SERV_BUQUES table
	 * @param <code>_connection</code> Connection to database
	 * @return <code>true</code> if update succeeds
	 * @throws <code>SQLException</code>, <code>GcgcCorruptedRegisterException</code>
	 */
	public boolean update(Connection _connection) throws SQLException, isf.persistence.GcgcCorruptedRegisterException {
		
		// Buffers
		StringBuffer strSet = new StringBuffer(121);
		char cFirstTime = ' ';
		// Tracks only data columns. OPTIMIST_LOCK is appended regardless and does not count here.
		boolean hasColumnToUpdate = false;
		
		// Starts at 1 and is recomputed from the current lock just before binding.
		long lNextOptimistLock = 1;
		
		// When the caller has not set FEC_HOR_ACT, it is stamped with the current time, which also
		// marks it modified. Every update therefore writes that column.
		if (!fecHorActModified)
			setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
		
		if (nContServBuquesModified) {
			strSet.append(cFirstTime).append("N_CONT_SERV_BUQUES").append("=?");
			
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
		if (nContServiciosModified) {
			strSet.append(cFirstTime).append("N_CONT_SERVICIOS").append("=?");
			
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (tipoModified) {
			strSet.append(cFirstTime).append("TIPO").append("=?");
			
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (nombreModified) {
			strSet.append(cFirstTime).append("NOMBRE").append("=?");
			
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (paisModified) {
			strSet.append(cFirstTime).append("PAIS").append("=?");
			
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always the final SET column, so its placeholder comes right after the
		// data columns and before the WHERE placeholders.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		
		// Skip if no columns to update
		if (hasColumnToUpdate) {
			
			// Composes Sentence
			StringBuffer strSentence = new StringBuffer(82+strSet.length()); // Length of UPDATE CENCMB_CONT_SERV_BUQUES SET  WHERE N_CONT_SERV_BUQUES=? AND OPTIMIST_LOCK=?
			strSentence.append("UPDATE ");
			strSentence.append("CENCMB_CONT_SERV_BUQUES");
			strSentence.append(" SET ").append(strSet);
			strSentence.append(" WHERE N_CONT_SERV_BUQUES=? AND OPTIMIST_LOCK=?");
			
			// Executes statement
			PreparedStatement psUpdate = null;
			int iIndex=1;
			
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				
				if (nContServBuquesModified)  {
					if (nContServBuquesNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nContServBuques);
					iIndex++;
				}
				if (nUsuarioModified)  {
					if (nUsuarioNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nUsuario);
					iIndex++;
				}
				if (fecHorActModified)  {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (nContServiciosModified)  {
					if (nContServiciosNull)
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, nContServicios);
					iIndex++;
				}
				if (tipoModified)  {
					if (tipoNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, tipo);
					iIndex++;
				}
				if (nombreModified)  {
					if (nombreNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, nombre);
					iIndex++;
				}
				if (paisModified)  {
					if (paisNull)
						psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
					else
						psUpdate.setString(iIndex, pais);
					iIndex++;
				}
				
				// OPTIMIST_LOCK cycles through 1..99 rather than growing without bound. For
				// example, 5 becomes 6, and 99 wraps back to 1. The next value is computed from
				// the lock the object currently holds, which is the value it was read or last
				// written with.
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock+1;
				else
					lNextOptimistLock = 1;
				
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				
				// The primary key and the current lock are bound last because they fill the two
				// WHERE placeholders that follow the SET list.
				psUpdate.setLong(iIndex, nContServBuques);
				iIndex++;
				
				psUpdate.setLong(iIndex, optimistLock);
				
				// The WHERE clause matches only while the row still carries the lock this object
				// holds. Zero rows means the row was deleted or changed since it was read, and an
				// exception is thrown. Because the exception comes before the lock and flags are
				// updated below, the object keeps its old lock and its pending modified flags.
				if (psUpdate.executeUpdate() == 0)
					throw new isf.persistence.GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONT_SERV_BUQUES");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			
			// The new lock is stored only after a successful update, so the next update or delete
			// on this object matches the row as it now stands.
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}
	
	/**
	 * Delete object's data from CENCMB_CONT_SERV_BUQUES table
	 * @param <code>_connection</code> Connection to database
	 * @return <code>true</code> if delete succeeds
	 * @throws <code>SQLException</code>, <code>GcgcCorruptedRegisterException</code>
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			
			ps.setLong(iIndex, nContServBuques);
			iIndex++;
			
			// Delete matches on both key and lock, so a row changed since it was read is not
			// removed and an exception is thrown instead.
			ps.setLong(iIndex, optimistLock);
			
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table " + "CENCMB_CONT_SERV_BUQUES");
		} finally {
			if (ps != null)
				ps.close();
		}
		
		// After deletion every field is flagged modified, so a later insert of this same object
		// writes all its columns again.
		setModifiedFlags();
		return true;
	}
	
	/**
	 * Reads a record from CENCMB_CONT_SERV_BUQUES table by its primary key
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_nContServBuques</code> Primary key value
	 * @return Object read, or <code>null</code> if not found
	 * @throws <code>SQLException</code>
	 */
	public static CencmbContServBuques read(Connection _connection, long _nContServBuques) throws SQLException {
		
		CencmbContServBuques refCencmbContServBuques = new CencmbContServBuques();
		
		PreparedStatement ps = null;
		int iIndex=1;

		ps = _connection.prepareStatement(SQL_READ);

		ps.setLong(iIndex, _nContServBuques);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		// The key is the primary key, so at most one row is expected. When none is found the
		// method returns null, not an empty object.
		if (rs.next())
			refCencmbContServBuques.loadResultSet(rs);
		else
			refCencmbContServBuques = null;
		// Closing the statement also closes its ResultSet.
		ps.close();
		return refCencmbContServBuques;
	}
	
	/**
	 * Loads a result set.
	 * @param <code>_rs</code> Result to read fields from.
	 * @throws <code>SQLException</code>
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Each wasNull call reports on the column read just before it, so every getter must stay
		// immediately followed by its wasNull.
		nContServBuques = _rs.getLong("N_CONT_SERV_BUQUES");
		nContServBuquesNull = _rs.wasNull();

		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
		fecHorAct = null;
		// wasNull here refers to the second getDate call inside the if, which is the last read of
		// FEC_HOR_ACT.
		fecHorActNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		nContServicios = _rs.getLong("N_CONT_SERVICIOS");
		nContServiciosNull = _rs.wasNull();

		tipo = _rs.getString("TIPO");
		tipoNull = _rs.wasNull();

		nombre = _rs.getString("NOMBRE");
		nombreNull = _rs.wasNull();

		pais = _rs.getString("PAIS");
		paisNull = _rs.wasNull();

		// An object freshly loaded from the database has no pending changes, so an update right
		// after loading writes only OPTIMIST_LOCK, FEC_HOR_ACT and whatever is set afterwards.
		resetModifiedFlags();
	}
	
	/**
	 * Searchs in DB all CencmbContServBuques that match conditions on _where, ordered by _sort
	 * @param <code>_connection</code> Connection to database.
	 * @param <code>_where</code> Search conditions.
	 * @param <code>_sort</code> Sort special fields.
	 * @return Vector of CencmbContServBuques entries
	 * @throws <code>SQLException</code>
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// _where and _sort are inserted into the SQL text as given, so they must be valid SQL
		// fragments with column names of this table. Null, empty or blank values are skipped.
		String query = "SELECT * FROM CENCMB_CONT_SERV_BUQUES ";
		
		// Add Where clause if exists
		if (_where != null && _where.trim().length() > 0 )
			query+="WHERE " + _where + " ";
		
		// Add Sort clause if exists
		if (_sort != null && _sort.trim().length() > 0 )
			query+=" ORDER BY "+ _sort +" ";
		
		// Create search statement and execute it
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbContServBuqueses = new Vector();
		
		while (ls_rs.next()) {
			CencmbContServBuques myCencmbContServBuques = new CencmbContServBuques();
			myCencmbContServBuques.loadResultSet(ls_rs);
			
			myCencmbContServBuqueses.addElement(myCencmbContServBuques);
		}
		
		// Clean up database resources
		ls_rs.close();
		myStatement.close();
		
		return myCencmbContServBuqueses;
	}
	
	/**
	 * Searchs in DB all CencmbContServBuques that match conditions on _where, ordered by _sort. Returns an iterator for the search
	 * @param <code>_connection</code> Connection to database.
	 * @param <code>_where</code> Search conditions.
	 * @param <code>_sort</code> Sort special fields.
	 * @return Iterator with search data
	 * @throws <code>SQLException</code>
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONT_SERV_BUQUES ";
		
		// Add Where clause if exists
		if (_where != null && _where.trim().length() > 0 )
			query+="WHERE " + _where + " ";
		
		// Add Sort clause if exists
		if (_sort != null && _sort.trim().length() > 0 )
			query+=" ORDER BY "+ _sort +" ";
		
		// Create search statement and execute it
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// The statement and ResultSet stay open for the iterator. The caller must call close on it
		// to release both.
		ISQLIterator itCencmbContServBuqueses = new SQLIterator(ls_rs);
		
		return itCencmbContServBuqueses;
	}
	
	/**
	 * Counts records in CENCMB_CONT_SERV_BUQUES table
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_where</code> Condition (Optional)
	 * @throws <code>SQLException</code>
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_SERV_BUQUES ";
		
		// Add Where clause if exists
		if (_where != null && _where.trim().length() > 0 )
			query+="WHERE " + _where + " ";
		
		// Create count statement and execute it
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		
		// COUNT(*) always returns exactly one row, even when nothing matches, so next is not
		// checked.
		ls_rs.next();
		
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		
		// Clean up database resources
		ls_rs.close();
		myStatement.close();
		
		return ll_recordCount;
	}
	
	private static double sumByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName +") AS SUMATORY FROM CENCMB_CONT_SERV_BUQUES ";
		
		// Add Where clause if exists
		if (_where != null && _where.trim().length() > 0 )
			query+="WHERE " + _where + " ";
		
		// Create sum statement and execute it
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		
		ls_rs.next();
		// SUM over no matching rows returns SQL NULL, and getDouble turns that into 0.0. An empty
		// match and a true total of zero give the same result.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		
		// Clean up database resources
		ls_rs.close();
		myStatement.close();
		
		return ld_sumatory;
	}
	
	private static Object functionByCriteria(java.sql.Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// _function and _columnName are placed in the SQL text as given, so _columnName must be a
		// real column of this table.
		String query = "SELECT " + _function + "(" + _columnName +") AS CALCULATION FROM CENCMB_CONT_SERV_BUQUES ";
		
		// Add Where clause if exists
		if (_where != null && _where.trim().length() > 0 )
			query+="WHERE " + _where + " ";
		
		// Create function statement and execute it
		java.sql.Statement myStatement = _connection.createStatement();
		java.sql.ResultSet ls_rs = myStatement.executeQuery(query);
		
		Object obj_result = null;
		
		if (ls_rs.next()) {
			// MAX and MIN over no rows return SQL NULL, so the result is null in that case.
			obj_result = ls_rs.getObject("CALCULATION");
			// Numeric results come back as Double and timestamps as java.sql.Date keeping the full
			// milliseconds. Other types are returned as the driver gives them.
			if (obj_result instanceof java.math.BigDecimal)
				obj_result = new Double(((java.math.BigDecimal) obj_result).doubleValue());
			else if (obj_result instanceof java.sql.Timestamp)
				obj_result = new Date(((java.sql.Timestamp) obj_result).getTime());
		}
		
		// Clean up database resources
		ls_rs.close();
		myStatement.close();
		
		return obj_result;
	}
	
	/**
	 * Search a column's maximum
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_where</code> Condition (Optional)
	 * @param <code>_columnName</code> Name of the column searched
	 * @throws <code>SQLException</code>
	 */
	public static Object maxByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	
	/**
	 * Search a column's minimum
	 * @param <code>_connection</code> Connection to database
	 * @param <code>_where</code> Condition (Optional)
	 * @param <code>_columnName</code> Name of the column searched
	 * @throws <code>SQLException</code>
	 */
	public static Object minByCriteria(java.sql.Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	
	/**
	 * Set NEW id for object's PK from a particular <code>Connection</code>
	 * @param <code>_connection</code> <code>Connection</code> to retrieve object next Identity
	 * @throws <code>java.sql.SQLException</code>
	 */
	public void newId(Connection _connection) throws java.sql.SQLException {
		// The key goes through the setter, so it is flagged modified and non-null and is included
		// in the next insert.
		setNContServBuques(isf.db.SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_CONT_SERV_BUQUES", getClass().getName(), _connection));
	}
	
	/**
	 * Set NEW id for object's PK
	 * @throws <code>java.sql.SQLException</code>
	 */
	public void newId() throws java.sql.SQLException {
		// Borrows a connection from the pool only for the sequence call. Use the overload with a
		// Connection to take the id inside an existing transaction.
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			// The pooled connection is returned even when sequence generation throws.
			if (conn != null)

				refPool.freeConnection(conn);
		}
	}
	
	/**
	 * Inner class to provide SQLIterator capability
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;
		
		// Constructor
		public SQLIterator(java.sql.ResultSet _rs) throws java.sql.SQLException {
			rs=_rs;
			// The constructor advances once, so ne tells whether a current row exists and hasNext
			// needs no database access.
			ne=rs.next();
		}
		
		// Return true if iterator has more elements
		@Override
		public boolean hasNext() throws java.sql.SQLException {
			return ne;
		}
		
		// Return next element in iterator
		@Override
		public Object next() throws java.sql.SQLException {
			if (!hasNext())
				throw new NoSuchElementException();
			
			CencmbContServBuques myCencmbContServBuques = new CencmbContServBuques();
			// The current row is loaded before advancing, so each call to next returns the row
			// that hasNext reported.
			myCencmbContServBuques.loadResultSet(rs);
			
			// Forward to next element
			ne=rs.next();
			return myCencmbContServBuques;
		}
		
		// Close resultset used by iterator
		@Override
		public void close() throws java.sql.SQLException {
			// The statement is taken from the ResultSet, which must still be usable here, so the
			// ResultSet is closed only after getStatement is called.
			Statement st = rs.getStatement();
			rs.close();
			st.close();
		}
	}
}
