/*
 * Maps one row of table CENCMB_PETIC_COMB_PER to an object and runs the JDBC statements that
 * insert, update, delete, read and search such rows. Each column has a value field, a null flag
 * and a modified flag: setters mark the column modified and set its null flag, while loadResultSet
 * fills the values and clears the modified flags. Insert and update turn the modified flags into a
 * column list, so only touched columns are written. OPTIMIST_LOCK is a counter: insert sets it to
 * 1, and update advances it while matching the old value in its WHERE clause, so a stale object
 * fails with GcgcCorruptedRegisterException. Static helpers append a caller-built WHERE fragment
 * to count, sum, max, min and search queries, and searches return objects in a Vector or through a
 * row-by-row iterator that owns its statement.
 */
package com.cydenex.ocen.combustibles.persistence.pet_comb;

import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

/**
 * Instances start with every column null and unmodified. The object holds no connection, so every
 * database method takes one from the caller, except the no-argument newId, which borrows one from
 * the pool.
 */
public class CencmbPeticCombPer {

	// Atributos internos
	private long nPeticCombPer;
	/**
	 * Each column uses three fields: the value, a null flag that starts true, and a modified flag
	 * that starts false. Numeric columns hold 0 while null, so callers must check the isNull
	 * method rather than the value. The modified flag decides whether insert and update list the
	 * column.
	 */
	private boolean nPeticCombPerNull = true;
	private boolean nPeticCombPerModified = false;
	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
	private long nPeticionesComb;
	private boolean nPeticionesCombNull = true;
	private boolean nPeticionesCombModified = false;
	private Date fecIniInterval;
	private boolean fecIniIntervalNull = true;
	private boolean fecIniIntervalModified = false;
	private Date fecFinInterval;
	private boolean fecFinIntervalNull = true;
	private boolean fecFinIntervalModified = false;
	private Date fecEntrega;
	private boolean fecEntregaNull = true;
	private boolean fecEntregaModified = false;
	private double cantidad;
	private boolean cantidadNull = true;
	private boolean cantidadModified = false;
	private long numPeriodos;
	private boolean numPeriodosNull = true;
	private boolean numPeriodosModified = false;
	private long horaEntrega;
	private boolean horaEntregaNull = true;
	private boolean horaEntregaModified = false;
	private long codVersion;
	private boolean codVersionNull = true;
	private boolean codVersionModified = false;
	private long nPeticCombVersion;
	private boolean nPeticCombVersionNull = true;
	private boolean nPeticCombVersionModified = false;

	// Sentencias SQL
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_PETIC_COMB_PER(N_PETIC_COMB_PER,N_USUARIO,FEC_HOR_ACT,N_PETICIONES_COMB,FEC_INI_INTERVAL,FEC_FIN_INTERVAL,FEC_ENTREGA,CANTIDAD,NUM_PERIODOS,HORA_ENTREGA,COD_VERSION,N_PETIC_COMB_VERSION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?)";
	/**
	 * Delete matches both the key and the lock counter, so a row whose counter was moved on by
	 * another update since this object was read is not removed, and delete throws instead.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENCMB_PETIC_COMB_PER WHERE N_PETIC_COMB_PER=? AND OPTIMIST_LOCK=?";
	/**
	 * Read looks up a single row by key; loadResultSet picks columns by name, so the column order
	 * returned by SELECT * does not matter.
	 */
	private static final String SQL_READ = "SELECT * FROM CENCMB_PETIC_COMB_PER WHERE N_PETIC_COMB_PER=?";

	public long getNPeticCombPer(){
	    return nPeticCombPer;
	}

	/**
	 * Setting a value always clears the null flag and marks the column modified, even when the
	 * value equals the current one, so insert and update will write it.
	 */
	public void setNPeticCombPer(long _nPeticCombPer){
	    nPeticCombPer = _nPeticCombPer;
	    nPeticCombPerModified = true;
	    nPeticCombPerNull = false;
	}

	/**
	 * Stores 0 as the value and flags the column null; insert and update then bind SQL NULL of
	 * type NUMERIC for this column.
	 */
	public void setNullNPeticCombPer(){
	    nPeticCombPer = 0;
	    nPeticCombPerModified = true;
	    nPeticCombPerNull = true;
	}

	/**
	 * Sums the column over the rows matching the WHERE fragment through sumByCriteria, so the
	 * result is a double even for this long column.
	 */
	public static double sumNPeticCombPer(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "N_PETIC_COMB_PER");
	}

	public boolean isNullNPeticCombPer(){
	    return nPeticCombPerNull;
	}

	public long getNUsuario(){
	    return nUsuario;
	}

	public void setNUsuario(long _nUsuario){
	    nUsuario = _nUsuario;
	    nUsuarioModified = true;
	    nUsuarioNull = false;
	}

	public void setNullNUsuario(){
	    nUsuario = 0;
	    nUsuarioModified = true;
	    nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario(){
	    return nUsuarioNull;
	}

	public Date getFecHorAct(){
	    return fecHorAct;
	}

	/**
	 * Stores the date as given, time of day included; a null argument is accepted and turns the
	 * null flag on. Insert and update call this with the current time when the caller has not
	 * touched the column.
	 */
	public void setFecHorAct(Date _fecHorAct){
	    fecHorAct = _fecHorAct;
	    fecHorActModified = true;
	    fecHorActNull = (fecHorAct == null);
	}

	public void setFecHorActExtended(Date _fecHorAct){
	    fecHorAct = _fecHorAct;
	    fecHorActModified = true;
	    fecHorActNull = (fecHorAct == null);
	}

	public void setNullFecHorAct(){
	    fecHorAct = null;
	    fecHorActModified = true;
	    fecHorActNull = true;
	}

	public boolean isNullFecHorAct(){
	    return fecHorActNull;
	}

	public long getOptimistLock(){
	    return optimistLock;
	}

	/**
	 * Whatever is set here is replaced on write: insert and insertAll write 1, and update writes
	 * the next counter value. The value set here matters as the expected counter in the WHERE
	 * clauses of update and delete.
	 */
	public void setOptimistLock(long _optimistLock){
	    optimistLock = _optimistLock;
	    optimistLockModified = true;
	    optimistLockNull = false;
	}

	public void setNullOptimistLock(){
	    optimistLock = 0;
	    optimistLockModified = true;
	    optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock(){
	    return optimistLockNull;
	}

	public long getNPeticionesComb(){
	    return nPeticionesComb;
	}

	public void setNPeticionesComb(long _nPeticionesComb){
	    nPeticionesComb = _nPeticionesComb;
	    nPeticionesCombModified = true;
	    nPeticionesCombNull = false;
	}

	public void setNullNPeticionesComb(){
	    nPeticionesComb = 0;
	    nPeticionesCombModified = true;
	    nPeticionesCombNull = true;
	}

	public static double sumNPeticionesComb(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "N_PETICIONES_COMB");
	}

	public boolean isNullNPeticionesComb(){
	    return nPeticionesCombNull;
	}

	public Date getFecIniInterval(){
	    return fecIniInterval;
	}

	/**
	 * Unlike the Extended variant, the value first passes through
	 * SQLLanguageHelper.simpleDateWithoutTime, and the null flag is computed from that result
	 * rather than from the argument.
	 */
	public void setFecIniInterval(Date _fecIniInterval){
	    fecIniInterval = SQLLanguageHelper.simpleDateWithoutTime(_fecIniInterval);
	    fecIniIntervalModified = true;
	    fecIniIntervalNull = (fecIniInterval == null);
	}

	/**
	 * Stores the argument untouched, so any time of day it carries reaches the database through
	 * the Timestamp binding in insert and update.
	 */
	public void setFecIniIntervalExtended(Date _fecIniInterval){
	    fecIniInterval = _fecIniInterval;
	    fecIniIntervalModified = true;
	    fecIniIntervalNull = (fecIniInterval == null);
	}

	public void setNullFecIniInterval(){
	    fecIniInterval = null;
	    fecIniIntervalModified = true;
	    fecIniIntervalNull = true;
	}

	public boolean isNullFecIniInterval(){
	    return fecIniIntervalNull;
	}

	public Date getFecFinInterval(){
	    return fecFinInterval;
	}

	/**
	 * Same handling as setFecIniInterval: passes through SQLLanguageHelper.simpleDateWithoutTime,
	 * and the null flag follows the result.
	 */
	public void setFecFinInterval(Date _fecFinInterval){
	    fecFinInterval = SQLLanguageHelper.simpleDateWithoutTime(_fecFinInterval);
	    fecFinIntervalModified = true;
	    fecFinIntervalNull = (fecFinInterval == null);
	}

	public void setFecFinIntervalExtended(Date _fecFinInterval){
	    fecFinInterval = _fecFinInterval;
	    fecFinIntervalModified = true;
	    fecFinIntervalNull = (fecFinInterval == null);
	}

	public void setNullFecFinInterval(){
	    fecFinInterval = null;
	    fecFinIntervalModified = true;
	    fecFinIntervalNull = true;
	}

	public boolean isNullFecFinInterval(){
	    return fecFinIntervalNull;
	}

	public Date getFecEntrega(){
	    return fecEntrega;
	}

	/**
	 * Same handling as setFecIniInterval; the Extended variant below keeps the argument as given.
	 */
	public void setFecEntrega(Date _fecEntrega){
	    fecEntrega = SQLLanguageHelper.simpleDateWithoutTime(_fecEntrega);
	    fecEntregaModified = true;
	    fecEntregaNull = (fecEntrega == null);
	}

	public void setFecEntregaExtended(Date _fecEntrega){
	    fecEntrega = _fecEntrega;
	    fecEntregaModified = true;
	    fecEntregaNull = (fecEntrega == null);
	}

	public void setNullFecEntrega(){
	    fecEntrega = null;
	    fecEntregaModified = true;
	    fecEntregaNull = true;
	}

	public boolean isNullFecEntrega(){
	    return fecEntregaNull;
	}

	public double getCantidad(){
	    return cantidad;
	}

	/**
	 * The only floating-point column: it is bound with setDouble and written as SQL NULL of type
	 * DOUBLE when flagged null.
	 */
	public void setCantidad(double _cantidad){
	    cantidad = _cantidad;
	    cantidadModified = true;
	    cantidadNull = false;
	}

	public void setNullCantidad(){
	    cantidad = 0;
	    cantidadModified = true;
	    cantidadNull = true;
	}

	/**
	 * Example: if the matching rows hold 10.5 and 4.5, the result is 15.0; if no row matches, the
	 * result is 0.0.
	 */
	public static double sumCantidad(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "CANTIDAD");
	}

	public boolean isNullCantidad(){
	    return cantidadNull;
	}

	public long getNumPeriodos(){
	    return numPeriodos;
	}

	public void setNumPeriodos(long _numPeriodos){
	    numPeriodos = _numPeriodos;
	    numPeriodosModified = true;
	    numPeriodosNull = false;
	}

	public void setNullNumPeriodos(){
	    numPeriodos = 0;
	    numPeriodosModified = true;
	    numPeriodosNull = true;
	}

	public static double sumNumPeriodos(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "NUM_PERIODOS");
	}

	public boolean isNullNumPeriodos(){
	    return numPeriodosNull;
	}

	public long getHoraEntrega(){
	    return horaEntrega;
	}

	public void setHoraEntrega(long _horaEntrega){
	    horaEntrega = _horaEntrega;
	    horaEntregaModified = true;
	    horaEntregaNull = false;
	}

	public void setNullHoraEntrega(){
	    horaEntrega = 0;
	    horaEntregaModified = true;
	    horaEntregaNull = true;
	}

	public static double sumHoraEntrega(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "HORA_ENTREGA");
	}

	public boolean isNullHoraEntrega(){
	    return horaEntregaNull;
	}

	public long getCodVersion(){
	    return codVersion;
	}

	public void setCodVersion(long _codVersion){
	    codVersion = _codVersion;
	    codVersionModified = true;
	    codVersionNull = false;
	}

	public void setNullCodVersion(){
	    codVersion = 0;
	    codVersionModified = true;
	    codVersionNull = true;
	}

	public static double sumCodVersion(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "COD_VERSION");
	}

	public boolean isNullCodVersion(){
	    return codVersionNull;
	}

	public long getNPeticCombVersion(){
	    return nPeticCombVersion;
	}

	public void setNPeticCombVersion(long _nPeticCombVersion){
	    nPeticCombVersion = _nPeticCombVersion;
	    nPeticCombVersionModified = true;
	    nPeticCombVersionNull = false;
	}

	public void setNullNPeticCombVersion(){
	    nPeticCombVersion = 0;
	    nPeticCombVersionModified = true;
	    nPeticCombVersionNull = true;
	}

	public static double sumNPeticCombVersion(Connection _connection, String _where) throws java.sql.SQLException{
	    return sumByCriteria(_connection, _where, "N_PETIC_COMB_VERSION");
	}

	public boolean isNullNPeticCombVersion(){
	    return nPeticCombVersionNull;
	}

	/**
	 * Builds a new object column by column through the public setters, so every column of the copy
	 * is marked modified and an insert of the copy writes all of them. The modified flags of the
	 * original are not carried over. The FEC_INI_INTERVAL, FEC_FIN_INTERVAL and FEC_ENTREGA dates
	 * go through the non-Extended setters, and so through SQLLanguageHelper.simpleDateWithoutTime
	 * again. The FEC_HOR_ACT Date object is shared with the original.
	 */
	public CencmbPeticCombPer copy(){
		CencmbPeticCombPer newObj = new CencmbPeticCombPer();
		if(nPeticCombPerNull){
			newObj.setNullNPeticCombPer();
		}else{
			newObj.setNPeticCombPer(this.getNPeticCombPer());
		}
		if(nUsuarioNull){
			newObj.setNullNUsuario();
		}else{
			newObj.setNUsuario(this.getNUsuario());
		}
		if(fecHorActNull){
			newObj.setNullFecHorAct();
		}else{
			newObj.setFecHorAct(this.getFecHorAct());
		}
		if(optimistLockNull){
			newObj.setNullOptimistLock();
		}else{
			newObj.setOptimistLock(this.getOptimistLock());
		}
		if(nPeticionesCombNull){
			newObj.setNullNPeticionesComb();
		}else{
			newObj.setNPeticionesComb(this.getNPeticionesComb());
		}
		if(fecIniIntervalNull){
			newObj.setNullFecIniInterval();
		}else{
			newObj.setFecIniInterval(this.getFecIniInterval());
		}
		if(fecFinIntervalNull){
			newObj.setNullFecFinInterval();
		}else{
			newObj.setFecFinInterval(this.getFecFinInterval());
		}
		if(fecEntregaNull){
			newObj.setNullFecEntrega();
		}else{
			newObj.setFecEntrega(this.getFecEntrega());
		}
		if(cantidadNull){
			newObj.setNullCantidad();
		}else{
			newObj.setCantidad(this.getCantidad());
		}
		if(numPeriodosNull){
			newObj.setNullNumPeriodos();
		}else{
			newObj.setNumPeriodos(this.getNumPeriodos());
		}
		if(horaEntregaNull){
			newObj.setNullHoraEntrega();
		}else{
			newObj.setHoraEntrega(this.getHoraEntrega());
		}
		if(codVersionNull){
			newObj.setNullCodVersion();
		}else{
			newObj.setCodVersion(this.getCodVersion());
		}
		if(nPeticCombVersionNull){
			newObj.setNullNPeticCombVersion();
		}else{
			newObj.setNPeticCombVersion(this.getNPeticCombVersion());
		}
		return newObj;
	}

	/**
	 * Runs after a successful insert, insertAll or update, and at the end of loadResultSet. The
	 * object then counts as matching its row, so a following update writes only the refreshed
	 * FEC_HOR_ACT and OPTIMIST_LOCK.
	 */
	protected void resetModifiedFlags(){
		nPeticCombPerModified = false;
		nUsuarioModified = false;
		fecHorActModified = false;
		optimistLockModified = false;
		nPeticionesCombModified = false;
		fecIniIntervalModified = false;
		fecFinIntervalModified = false;
		fecEntregaModified = false;
		cantidadModified = false;
		numPeriodosModified = false;
		horaEntregaModified = false;
		codVersionModified = false;
		nPeticCombVersionModified = false;
	}

	/**
	 * Used by delete: once the row is gone, every column is marked modified, so a later insert of
	 * the same object writes all of them.
	 */
	protected void setModifiedFlags(){
		nPeticCombPerModified = true;
		nUsuarioModified = true;
		fecHorActModified = true;
		optimistLockModified = true;
		nPeticionesCombModified = true;
		fecIniIntervalModified = true;
		fecFinIntervalModified = true;
		fecEntregaModified = true;
		cantidadModified = true;
		numPeriodosModified = true;
		horaEntregaModified = true;
		codVersionModified = true;
		nPeticCombVersionModified = true;
	}

	/**
	 * Writes a row containing only the modified columns plus OPTIMIST_LOCK, so unmodified columns
	 * get whatever the table gives them. The key is not generated here; newId sets it. Both the
	 * column loop and the binding loop below must keep the same order, or placeholders receive the
	 * wrong values. The method returns true or throws.
	 */
	public boolean insert(Connection _connection) throws java.sql.SQLException{
		// These initial capacities are sizing hints only; the buffers grow as needed.
		StringBuffer strColumns = new StringBuffer(211);
		StringBuffer strValues = new StringBuffer(39);
		// cFirstTime prefixes each entry, with a space before the first and a comma after that.
		// Example: if the caller set only N_USUARIO, the columns read '
		// "N_USUARIO","FEC_HOR_ACT","OPTIMIST_LOCK"' and the values read ' ?,?,?'.
		char cFirstTime = ' ';
		// Stamps FEC_HOR_ACT with the current time unless the caller set it, even to null. This
		// must run before the column list is built, because it turns fecHorActModified on.
		if(!fecHorActModified){
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if(nPeticCombPerModified){
			// Column names are wrapped in double quotes, which in standard SQL makes them exact,
			// case-sensitive identifiers that must match the table's names as written.
			strColumns.append(cFirstTime).append('"').append("N_PETIC_COMB_PER").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nUsuarioModified){
			strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecHorActModified){
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nPeticionesCombModified){
			strColumns.append(cFirstTime).append('"').append("N_PETICIONES_COMB").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecIniIntervalModified){
			strColumns.append(cFirstTime).append('"').append("FEC_INI_INTERVAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecFinIntervalModified){
			strColumns.append(cFirstTime).append('"').append("FEC_FIN_INTERVAL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(fecEntregaModified){
			strColumns.append(cFirstTime).append('"').append("FEC_ENTREGA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(cantidadModified){
			strColumns.append(cFirstTime).append('"').append("CANTIDAD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(numPeriodosModified){
			strColumns.append(cFirstTime).append('"').append("NUM_PERIODOS").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(horaEntregaModified){
			strColumns.append(cFirstTime).append('"').append("HORA_ENTREGA").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(codVersionModified){
			strColumns.append(cFirstTime).append('"').append("COD_VERSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if(nPeticCombVersionModified){
			strColumns.append(cFirstTime).append('"').append("N_PETIC_COMB_VERSION").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// OPTIMIST_LOCK is always listed, whatever optimistLockModified says, and always last,
		// matching the final bind below.
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// 45 is the length of the fixed text: 34 for 'INSERT INTO CENCMB_PETIC_COMB_PER(', 10 for
		// ') VALUES (' and 1 for ')'.
		StringBuffer strSentence = new StringBuffer(45 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_PETIC_COMB_PER(").append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		// iIndex follows the placeholder order and advances only for columns that were listed
		// above.
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(strSentence.toString());
			if(nPeticCombPerModified){
				if(nPeticCombPerNull){
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.nPeticCombPer);
				}
				iIndex++;
			}
			if(nUsuarioModified){
				if(nUsuarioNull){
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.nUsuario);
				}
				iIndex++;
			}
			if(fecHorActModified){
				if(fecHorActNull){
					ps.setNull(iIndex, java.sql.Types.DATE);
				}else{
					// Dates are bound as Timestamp, so the time of day is kept; a null date is
					// bound with SQL type DATE.
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if(nPeticionesCombModified){
				if(nPeticionesCombNull){
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.nPeticionesComb);
				}
				iIndex++;
			}
			if(fecIniIntervalModified){
				if(fecIniIntervalNull){
					ps.setNull(iIndex, java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIniInterval.getTime()));
				}
				iIndex++;
			}
			if(fecFinIntervalModified){
				if(fecFinIntervalNull){
					ps.setNull(iIndex, java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecFinInterval.getTime()));
				}
				iIndex++;
			}
			if(fecEntregaModified){
				if(fecEntregaNull){
					ps.setNull(iIndex, java.sql.Types.DATE);
				}else{
					ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecEntrega.getTime()));
				}
				iIndex++;
			}
			if(cantidadModified){
				if(cantidadNull){
					ps.setNull(iIndex, java.sql.Types.DOUBLE);
				}else{
					ps.setDouble(iIndex, this.cantidad);
				}
				iIndex++;
			}
			if(numPeriodosModified){
				if(numPeriodosNull){
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.numPeriodos);
				}
				iIndex++;
			}
			if(horaEntregaModified){
				if(horaEntregaNull){
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.horaEntrega);
				}
				iIndex++;
			}
			if(codVersionModified){
				if(codVersionNull){
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.codVersion);
				}
				iIndex++;
			}
			if(nPeticCombVersionModified){
				if(nPeticCombVersionNull){
					ps.setNull(iIndex, java.sql.Types.NUMERIC);
				}else{
					ps.setLong(iIndex, this.nPeticCombVersion);
				}
				iIndex++;
			}
			// The lock counter of a new row always starts at 1. The object is set to match, so an
			// update right after insert passes its WHERE check.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps != null){
				ps.close();
			}
		}
		// Reached only if executeUpdate did not throw; on failure the modified flags stay set, so
		// a retry lists the same columns.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all thirteen columns with the fixed SQL_INSERT_ALL, regardless of the modified flags,
	 * and null-flagged columns become SQL NULL. Unlike insert, FEC_HOR_ACT is not stamped
	 * automatically, so it is written as NULL unless it was set.
	 */
	public boolean insertAll(Connection _connection) throws java.sql.SQLException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			// Binding order follows the column order written in SQL_INSERT_ALL, where
			// OPTIMIST_LOCK comes last even though its field is declared fourth.
			if(nPeticCombPerNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.nPeticCombPer);
			}
			iIndex++;
			if(nUsuarioNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.nUsuario);
			}
			iIndex++;
			if(fecHorActNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if(nPeticionesCombNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.nPeticionesComb);
			}
			iIndex++;
			if(fecIniIntervalNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIniInterval.getTime()));
			}
			iIndex++;
			if(fecFinIntervalNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecFinInterval.getTime()));
			}
			iIndex++;
			if(fecEntregaNull){
				ps.setNull(iIndex, java.sql.Types.DATE);
			}else{
				ps.setTimestamp(iIndex, new java.sql.Timestamp(this.fecEntrega.getTime()));
			}
			iIndex++;
			if(cantidadNull){
				ps.setNull(iIndex, java.sql.Types.DOUBLE);
			}else{
				ps.setDouble(iIndex, this.cantidad);
			}
			iIndex++;
			if(numPeriodosNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.numPeriodos);
			}
			iIndex++;
			if(horaEntregaNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.horaEntrega);
			}
			iIndex++;
			if(codVersionNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.codVersion);
			}
			iIndex++;
			if(nPeticCombVersionNull){
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			}else{
				ps.setLong(iIndex, this.nPeticCombVersion);
			}
			iIndex++;
			// The thirteenth placeholder is OPTIMIST_LOCK, which starts at 1 as in insert.
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		}finally{
			if(ps != null){
				ps.close();
			}
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes the modified columns and advances OPTIMIST_LOCK, matching the row by the current key
	 * and the counter the object holds. If zero rows are updated, GcgcCorruptedRegisterException
	 * is thrown and the object's counter and flags are left as they were. On success the object
	 * takes the new counter and its modified flags are cleared.
	 */
	public boolean update(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(237);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		// Same timestamp rule as insert. Because this marks FEC_HOR_ACT modified, the SET list
		// always holds at least that column.
		if(!fecHorActModified){
			this.setFecHorAct(new Date(System.currentTimeMillis()));
		}
		if(nPeticCombPerModified){
			strSet.append(cFirstTime).append("N_PETIC_COMB_PER").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nUsuarioModified){
			strSet.append(cFirstTime).append("N_USUARIO").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecHorActModified){
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nPeticionesCombModified){
			strSet.append(cFirstTime).append("N_PETICIONES_COMB").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecIniIntervalModified){
			strSet.append(cFirstTime).append("FEC_INI_INTERVAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecFinIntervalModified){
			strSet.append(cFirstTime).append("FEC_FIN_INTERVAL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(fecEntregaModified){
			strSet.append(cFirstTime).append("FEC_ENTREGA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(cantidadModified){
			strSet.append(cFirstTime).append("CANTIDAD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(numPeriodosModified){
			strSet.append(cFirstTime).append("NUM_PERIODOS").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(horaEntregaModified){
			strSet.append(cFirstTime).append("HORA_ENTREGA").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(codVersionModified){
			strSet.append(cFirstTime).append("COD_VERSION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if(nPeticCombVersionModified){
			strSet.append(cFirstTime).append("N_PETIC_COMB_VERSION").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		// OPTIMIST_LOCK is always set, last among the SET entries, and receives the next counter
		// value.
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		if(hasColumnToUpdate){
			// 78 is the fixed text length: 33 for 'UPDATE CENCMB_PETIC_COMB_PER SET ' and 45 for
			// the WHERE clause that follows.
			StringBuffer strSentence = new StringBuffer(78 + strSet.length());
			strSentence.append("UPDATE CENCMB_PETIC_COMB_PER SET ").append(strSet).append(" WHERE N_PETIC_COMB_PER=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try{
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if(nPeticCombPerModified){
					if(nPeticCombPerNull){
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.nPeticCombPer);
					}
					iIndex++;
				}
				if(nUsuarioModified){
					if(nUsuarioNull){
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.nUsuario);
					}
					iIndex++;
				}
				if(fecHorActModified){
					if(fecHorActNull){
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if(nPeticionesCombModified){
					if(nPeticionesCombNull){
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.nPeticionesComb);
					}
					iIndex++;
				}
				if(fecIniIntervalModified){
					if(fecIniIntervalNull){
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecIniInterval.getTime()));
					}
					iIndex++;
				}
				if(fecFinIntervalModified){
					if(fecFinIntervalNull){
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecFinInterval.getTime()));
					}
					iIndex++;
				}
				if(fecEntregaModified){
					if(fecEntregaNull){
						psUpdate.setNull(iIndex, java.sql.Types.DATE);
					}else{
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(this.fecEntrega.getTime()));
					}
					iIndex++;
				}
				if(cantidadModified){
					if(cantidadNull){
						psUpdate.setNull(iIndex, java.sql.Types.DOUBLE);
					}else{
						psUpdate.setDouble(iIndex, this.cantidad);
					}
					iIndex++;
				}
				if(numPeriodosModified){
					if(numPeriodosNull){
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.numPeriodos);
					}
					iIndex++;
				}
				if(horaEntregaModified){
					if(horaEntregaNull){
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.horaEntrega);
					}
					iIndex++;
				}
				if(codVersionModified){
					if(codVersionNull){
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.codVersion);
					}
					iIndex++;
				}
				if(nPeticCombVersionModified){
					if(nPeticCombVersionNull){
						psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
					}else{
						psUpdate.setLong(iIndex, this.nPeticCombVersion);
					}
					iIndex++;
				}
				// El bloqueo optimista recorre los valores de 1 a 99
				if(optimistLock < 99){
					// Example: a held counter of 5 writes 6, and 99 wraps to 1. A counter of 0,
					// left by a null lock, is below 99 and gives 1, and any value above 99 also
					// gives 1.
					lNextOptimistLock = optimistLock + 1;
				}else{
					lNextOptimistLock = 1;
				}
				// Placeholder order after the SET columns is the new counter, then the key, then
				// the old counter for the WHERE clause.
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				// The key is bound from the field even when it is flagged null, in which case 0 is
				// matched. A key changed through setNPeticCombPer is both set and matched, so the
				// WHERE looks for the new value.
				psUpdate.setLong(iIndex, this.nPeticCombPer);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// No matching row means the key is absent or the stored counter differs from the
				// one this object holds, so the caller can reread the row before retrying.
				if(psUpdate.executeUpdate() == 0){
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETIC_COMB_PER");
				}
			}finally{
				if(psUpdate != null){
					psUpdate.close();
				}
			}
			// Updated only after a successful execution, so the object's counter matches the row
			// for the next update or delete.
			this.setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
	 * Removes the row matching both the key and the counter, and throws like update when no row
	 * matches. The counter field is left as it was, and setModifiedFlags prepares the object to be
	 * inserted again with all its columns.
	 */
	public boolean delete(Connection _connection) throws java.sql.SQLException, GcgcCorruptedRegisterException{
		PreparedStatement ps = null;
		int iIndex = 1;
		try{
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.nPeticCombPer);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if(ps.executeUpdate() == 0){
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_PETIC_COMB_PER");
			}
		}finally{
			if(ps != null){
				ps.close();
			}
		}
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns a loaded object, or null when no row has the given key. Closing the statement also
	 * closes its result set under JDBC rules.
	 */
	public static CencmbPeticCombPer read(Connection _connection, long _nPeticCombPer) throws java.sql.SQLException{
		CencmbPeticCombPer refCencmbPeticCombPer = new CencmbPeticCombPer();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nPeticCombPer);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next()){
			refCencmbPeticCombPer.loadResultSet(rs);
		}else{
			refCencmbPeticCombPer = null;
		}
		ps.close();
		return refCencmbPeticCombPer;
	}

	/**
	 * Reads the current row by column name into the fields, taking each null flag from wasNull
	 * right after that column's read, then clears the modified flags so the object counts as
	 * unchanged. It does not move the cursor; callers position it with next().
	 */
	public void loadResultSet(ResultSet _rs) throws java.sql.SQLException{
		nPeticCombPer = _rs.getLong("N_PETIC_COMB_PER");
		nPeticCombPerNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// A present date column is read twice, so wasNull below reflects the last read of that
		// same column, and the null flag is right in both branches. The stored value is a new Date
		// built from the driver's millisecond time.
		if(_rs.getDate("FEC_HOR_ACT") != null){
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}else{
			this.fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nPeticionesComb = _rs.getLong("N_PETICIONES_COMB");
		nPeticionesCombNull = _rs.wasNull();
		if(_rs.getDate("FEC_INI_INTERVAL") != null){
			this.fecIniInterval = new Date(_rs.getDate("FEC_INI_INTERVAL").getTime());
		}else{
			this.fecIniInterval = null;
		}
		fecIniIntervalNull = _rs.wasNull();
		if(_rs.getDate("FEC_FIN_INTERVAL") != null){
			this.fecFinInterval = new Date(_rs.getDate("FEC_FIN_INTERVAL").getTime());
		}else{
			this.fecFinInterval = null;
		}
		fecFinIntervalNull = _rs.wasNull();
		if(_rs.getDate("FEC_ENTREGA") != null){
			this.fecEntrega = new Date(_rs.getDate("FEC_ENTREGA").getTime());
		}else{
			this.fecEntrega = null;
		}
		fecEntregaNull = _rs.wasNull();
		cantidad = _rs.getDouble("CANTIDAD");
		cantidadNull = _rs.wasNull();
		numPeriodos = _rs.getLong("NUM_PERIODOS");
		numPeriodosNull = _rs.wasNull();
		horaEntrega = _rs.getLong("HORA_ENTREGA");
		horaEntregaNull = _rs.wasNull();
		codVersion = _rs.getLong("COD_VERSION");
		codVersionNull = _rs.wasNull();
		nPeticCombVersion = _rs.getLong("N_PETIC_COMB_VERSION");
		nPeticCombVersionNull = _rs.wasNull();
		this.resetModifiedFlags();
	}

	/**
	 * Builds 'SELECT * ... WHERE <_where> ORDER BY <_sort>' by plain concatenation, skipping
	 * either clause when its string is null or blank, so callers pass SQL text rather than bound
	 * values. Every matching row becomes a new object in the returned Vector, which is empty when
	 * nothing matches. The statement and result set are closed before returning.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query = "SELECT * FROM CENCMB_PETIC_COMB_PER ";
		if(_where != null && _where.trim().length() > 0){
			query += ("WHERE " + _where + " ");
		}
		if(_sort != null && _sort.trim().length() > 0){
			query += (" ORDER BY " + _sort + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbPeticCombPeres = new Vector();
		CencmbPeticCombPer myCencmbPeticCombPer;
		while(ls_rs.next()){
			myCencmbPeticCombPer = new CencmbPeticCombPer();
			myCencmbPeticCombPer.loadResultSet(ls_rs);
			myCencmbPeticCombPeres.addElement(myCencmbPeticCombPer);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbPeticCombPeres;
	}

	/**
	 * Runs the same query as search, but leaves the statement and result set open and hands them
	 * to SQLIterator, which loads one object per call. The caller must call close() on the
	 * iterator to release the statement.
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws java.sql.SQLException{
		String query = "SELECT * FROM CENCMB_PETIC_COMB_PER ";
		if(_where != null && _where.trim().length() > 0){
			query += ("WHERE " + _where + " ");
		}
		if(_sort != null && _sort.trim().length() > 0){
			query += (" ORDER BY " + _sort + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCencmbPeticCombPeres = new SQLIterator(ls_rs);
		return itCencmbPeticCombPeres;
	}

	/**
	 * Counts rows matching the caller's WHERE fragment, or all rows when it is null or blank.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws java.sql.SQLException{
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_PETIC_COMB_PER ";
		if(_where != null && _where.trim().length() > 0){
			query += ("WHERE " + _where + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		// COUNT(*) always yields exactly one row, so this next() always finds one, and the result
		// is 0 when nothing matches.
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	 * Backs each public sum method with a column name fixed in code. SUM over no matching rows
	 * gives SQL NULL, which getDouble reads as 0.0, so an empty match and a true zero sum look the
	 * same.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_PETIC_COMB_PER ";
		if(_where != null && _where.trim().length() > 0){
			query += ("WHERE " + _where + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	 * Runs an aggregate such as MAX or MIN over a caller-given column name. BigDecimal results
	 * become Double, and Timestamp results become java.sql.Date with the same millisecond value.
	 * Other types come back as the driver returned them, and the result is null when the aggregate
	 * is SQL NULL.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws java.sql.SQLException{
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_PETIC_COMB_PER ";
		if(_where != null && _where.trim().length() > 0){
			query += ("WHERE " + _where + " ");
		}
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result =  ls_rs.getObject("CALCULATION");
			if(obj_result instanceof java.math.BigDecimal){
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}else if(obj_result instanceof java.sql.Timestamp){
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * The column name and WHERE text are inserted into the query as given, so both must be valid
	 * SQL for this table.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws java.sql.SQLException{
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	 * Fetches the next value of sequence CENCMB_SEQ_PETIC_COMB_PER from the default generator on
	 * the given connection, passing this class's name, and stores it as the key. Storing it marks
	 * the key modified, so insert writes it.
	 */
	public void newId(Connection _connection) throws java.sql.SQLException{
		this.setNPeticCombPer(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENCMB_SEQ_PETIC_COMB_PER", this.getClass().getName(), _connection));
	}

	/**
	 * Borrows a connection from the shared pool only to fetch the sequence value, and returns it
	 * in finally even if fetching throws.
	 */
	public void newId() throws java.sql.SQLException{
		isf.db.Pool refPool = isf.db.Pool.getInstance();
		Connection conn = null;
		try{
			conn = refPool.getConnection();
			newId(conn);
		}finally{
			if (conn != null) refPool.freeConnection(conn);
		}
	}

	/**
	 * Prefetches one row so hasNext can answer without moving the cursor: ne is true while rs sits
	 * on a row not yet returned.
	 */
	protected static class SQLIterator implements ISQLIterator{
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws java.sql.SQLException{
			super();
			this.rs = _rs;
			ne = this.rs.next();
		}
		public boolean hasNext() throws java.sql.SQLException{
			return ne;
		}
		/**
		 * Loads the current row, then advances, so the next call to hasNext reports whether
		 * another row exists. Once the rows are exhausted, it throws NoSuchElementException.
		 */
		public Object next() throws java.sql.SQLException{
			if(!this.hasNext()) throw new java.util.NoSuchElementException();
			CencmbPeticCombPer myCencmbPeticCombPer = new CencmbPeticCombPer();
			myCencmbPeticCombPer.loadResultSet(this.rs);
			ne = this.rs.next();
			return myCencmbPeticCombPer;
		}
		/**
		 * Closes the statement that produced the result set, which under JDBC also closes that
		 * result set; calling close on an already closed result set has no further effect.
		 */
		public void close() throws java.sql.SQLException{
			this.rs.getStatement().close();
			this.rs.close();
		}
	}

}
