/*
 * Maps one row of table CENCMB_CONT_COMB_ALMAC to an object and runs its inserts, updates, deletes
 * and queries over JDBC. Each of the six columns is held as a value plus a null flag and a
 * modified flag; setters raise both flags, and insert and update build their column lists only
 * from fields whose modified flag is set. OPTIMIST_LOCK acts as a version counter: inserts start
 * it at 1, while update and delete match the row on key plus current lock and throw
 * GcgcCorruptedRegisterException when no row matches. Static methods read, search and the
 * aggregate helpers build instances or values from query results, and newId fills the key from a
 * database sequence.
 */
package com.cydenex.ocen.combustibles.persistence.cont_comb;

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

public class CencmbContCombAlmac{
	/**
	 * Fixed statement used by insertAll; its column order is the order in which insertAll binds
	 * its six parameters, so changing one means changing the other.
	 */
	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_CONT_COMB_ALMAC(N_CONT_COMB_ALMAC,N_USUARIO,FEC_HOR_ACT,N_CONTRATOS,COD_ALMACEN,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_CONT_COMB_ALMAC WHERE N_CONT_COMB_ALMAC=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_CONT_COMB_ALMAC WHERE N_CONT_COMB_ALMAC=?";
	/**
	 * Each column is kept as a value, a Null flag that starts true and a Modified flag that starts
	 * false, so a new object writes only OPTIMIST_LOCK in insert and has nothing to set in update
	 * until a setter runs.
	 */
	private long     nContCombAlmac;
	private boolean                nContCombAlmacNull     = true;
	private boolean                nContCombAlmacModified = false;
	private long     nUsuario;
	private boolean                nUsuarioNull     = true;
	private boolean                nUsuarioModified = false;
	private Date                    fecHorAct;
	private boolean                fecHorActNull     = true;
	private boolean                fecHorActModified = false;
	private long     optimistLock;
	private boolean                optimistLockNull     = true;
	private boolean                optimistLockModified = false;
	private long     nContratos;
	private boolean                nContratosNull     = true;
	private boolean                nContratosModified = false;
	private long     codAlmacen;
	private boolean                codAlmacenNull     = true;
	private boolean                codAlmacenModified = false;

	public long getNContCombAlmac ( ) {
		return nContCombAlmac;
	}
	public void setNContCombAlmac ( long _nContCombAlmac ) { 
		nContCombAlmac = _nContCombAlmac;
		nContCombAlmacModified = true;
		nContCombAlmacNull  = false;
}
	/**
	 * Stores 0 but marks the column null and modified, so insert and update bind SQL NULL rather
	 * than the 0.
	 */
	public void setNullNContCombAlmac ( ) { 
		nContCombAlmac = (long)0;
		nContCombAlmacModified = true;
		nContCombAlmacNull = true;
}
	/**
	 * Sums this column over the rows matched by the raw WHERE text, through sumByCriteria.
	 */
	public static double sumNContCombAlmac(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONT_COMB_ALMAC");
	}
	public boolean isNullNContCombAlmac ( ) {
		return nContCombAlmacNull;
	}
	public long getNUsuario ( ) {
		return nUsuario;
	}
	public void setNUsuario ( long _nUsuario ) { 
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull  = false;
}
	public void setNullNUsuario ( ) { 
		nUsuario = (long)0;
		nUsuarioModified = true;
		nUsuarioNull = true;
}
	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}
	public boolean isNullNUsuario ( ) {
		return nUsuarioNull;
	}
	public Date getFecHorAct ( ) {
		return fecHorAct;
	}
	/**
	 * Stores whatever SQLLanguageHelper.simpleDateWithoutTime returns for the argument, and the
	 * null flag follows that result rather than the argument.
	 */
	public void setFecHorAct ( Date _fecHorAct ) { 
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull  = (fecHorAct == null);
}
	/**
	 * Stores the Date as given, without passing it through the helper used by setFecHorAct.
	 */
	public void setFecHorActExtended ( Date _fecHorAct ) { 
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull  = (fecHorAct == null);
}
	public void setNullFecHorAct ( ) { 
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
}
	public boolean isNullFecHorAct ( ) {
		return fecHorActNull;
	}
	public long getOptimistLock ( ) {
		return optimistLock;
	}
	public void setOptimistLock ( long _optimistLock ) { 
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull  = false;
}
	public void setNullOptimistLock ( ) { 
		optimistLock = (long)0;
		optimistLockModified = true;
		optimistLockNull = true;
}
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	public boolean isNullOptimistLock ( ) {
		return optimistLockNull;
	}
	public long getNContratos ( ) {
		return nContratos;
	}
	public void setNContratos ( long _nContratos ) { 
		nContratos = _nContratos;
		nContratosModified = true;
		nContratosNull  = false;
}
	public void setNullNContratos ( ) { 
		nContratos = (long)0;
		nContratosModified = true;
		nContratosNull = true;
}
	public static double sumNContratos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_CONTRATOS");
	}
	public boolean isNullNContratos ( ) {
		return nContratosNull;
	}
	public long getCodAlmacen ( ) {
		return codAlmacen;
	}
	public void setCodAlmacen ( long _codAlmacen ) { 
		codAlmacen = _codAlmacen;
		codAlmacenModified = true;
		codAlmacenNull  = false;
}
	public void setNullCodAlmacen ( ) { 
		codAlmacen = (long)0;
		codAlmacenModified = true;
		codAlmacenNull = true;
}
	public static double sumCodAlmacen(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ALMACEN");
	}
	public boolean isNullCodAlmacen ( ) {
		return codAlmacenNull;
	}
	/**
	 * Rebuilds each column through the public setters, so every field of the copy is marked
	 * modified and an insert of the copy writes all columns; the date is passed through
	 * setFecHorAct and its helper again.
	 */
	public CencmbContCombAlmac copy ( ) {
		CencmbContCombAlmac newObj = new CencmbContCombAlmac();
if (nContCombAlmacNull) {
			newObj.setNullNContCombAlmac();
		} else {
			newObj.setNContCombAlmac(getNContCombAlmac());
		}
if (nUsuarioNull) {
			newObj.setNullNUsuario();
		} else {
			newObj.setNUsuario(getNUsuario());
		}
if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
if (nContratosNull) {
			newObj.setNullNContratos();
		} else {
			newObj.setNContratos(getNContratos());
		}
if (codAlmacenNull) {
			newObj.setNullCodAlmacen();
		} else {
			newObj.setCodAlmacen(getCodAlmacen());
		}
return newObj;
	}
	
	/**
	 * Builds an INSERT listing only modified columns plus OPTIMIST_LOCK, then binds values in the
	 * same column order; the method returns true once the statement has run, and SQLException
	 * propagates after the statement is closed.
	 */
	public boolean insert ( Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer(90);
		StringBuffer strValues = new StringBuffer(18);
		// Separator written before each column and placeholder: a space for the first one and a
		// comma afterwards. With only N_USUARIO and COD_ALMACEN modified the lists become
		// "N_USUARIO","COD_ALMACEN","OPTIMIST_LOCK" and ?,?,?.
		char cFirstTime = ' ';
		if (nContCombAlmacModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONT_COMB_ALMAC");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
}
		if (nUsuarioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_USUARIO");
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
		if (nContratosModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("N_CONTRATOS");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
}
		if (codAlmacenModified) {
			strColumns.append(cFirstTime);
			strColumns.append('\"');
			strColumns.append("COD_ALMACEN");
			strColumns.append('\"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
}
// OPTIMIST_LOCK is appended unconditionally, so even an object with no modified field produces a
// valid one-column insert.
strColumns.append(cFirstTime);
		strColumns.append('\"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('\"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
		// The numbers passed to the StringBuffer constructors are only initial capacities; the
		// buffers grow as text is appended.
		StringBuffer strSentence = new StringBuffer(46+strColumns.length()+strValues.length());
		strSentence.append("INSERT INTO CENCMB_CONT_COMB_ALMAC(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			// Bindings must follow the exact order of the column checks above, because iIndex
			// advances only for columns that were added to the statement.
			if (nContCombAlmacModified) {
				if(nContCombAlmacNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
			ps.setLong(iIndex,nContCombAlmac);
				}
				iIndex++;
			}
			if (nUsuarioModified) {
				if(nUsuarioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
			ps.setLong(iIndex,nUsuario);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if(fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else{
			// The Timestamp is built from the Date's millisecond value, so any time part the Date
			// holds is written to the column.
			ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (nContratosModified) {
				if(nContratosNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
			ps.setLong(iIndex,nContratos);
				}
				iIndex++;
			}
			if (codAlmacenModified) {
				if(codAlmacenNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else{
			ps.setLong(iIndex,codAlmacen);
				}
				iIndex++;
			}
			// The new row always starts at lock 1, and the object's own lock is set to match so a
			// following update or delete finds the row.
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			@SuppressWarnings("unused")
int anRowsUpdated = ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}
return true;	}
		/**
		 * Writes all six columns with the fixed statement, whatever the modified flags say; null
		 * flags still produce SQL NULL, and OPTIMIST_LOCK is again set to 1 in both the row and
		 * the object.
		 */
		public boolean insertAll ( Connection _connection ) throws SQLException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if(nContCombAlmacNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
			ps.setLong(iIndex,nContCombAlmac);
			}
			iIndex++;
			if(nUsuarioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
			ps.setLong(iIndex,nUsuario);
			}
			iIndex++;
			if(fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else{
			ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if(nContratosNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
			ps.setLong(iIndex,nContratos);
			}
			iIndex++;
			if(codAlmacenNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else{
			ps.setLong(iIndex,codAlmacen);
			}
			iIndex++;
			ps.setLong(iIndex,1);
			setOptimistLock(1);
			@SuppressWarnings("unused")
int anRowsUpdated = ps.executeUpdate();
		} finally {
			if (ps!=null)
				ps.close();
		}
return true;	}
		/**
		 * Updates modified columns on the row whose key and lock equal the object's current
		 * values, and moves the lock to its next value. When no column is modified nothing is
		 * executed and the method still returns true. Modified flags are not cleared, so a later
		 * call writes the same columns again.
		 */
		public boolean update (Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(102);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = (long)1;
		  if (nContCombAlmacModified) {
		    strSet.append(cFirstTime);
			strSet.append("N_CONT_COMB_ALMAC");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
}
		  if (nUsuarioModified) {
		    strSet.append(cFirstTime);
			strSet.append("N_USUARIO");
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
		  if (nContratosModified) {
		    strSet.append(cFirstTime);
			strSet.append("N_CONTRATOS");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
}
		  if (codAlmacenModified) {
		    strSet.append(cFirstTime);
			strSet.append("COD_ALMACEN");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
}
		  // OPTIMIST_LOCK is always added to SET but does not set hasColumnToUpdate, so a lock
		  // change alone never triggers an update.
		  strSet.append(cFirstTime);
			strSet.append("OPTIMIST_LOCK");
			strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(80+strSet.length());
			strSentence.append("UPDATE CENCMB_CONT_COMB_ALMAC SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_CONT_COMB_ALMAC=? AND OPTIMIST_LOCK=?");
			PreparedStatement ps = null;
			int iIndex=1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				if (nContCombAlmacModified){
					if(nContCombAlmacNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else{
					ps.setLong(iIndex,nContCombAlmac);
					}
					iIndex++;
				}
				if (nUsuarioModified){
					if(nUsuarioNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else{
					ps.setLong(iIndex,nUsuario);
					}
					iIndex++;
				}
				if (fecHorActModified){
					if(fecHorActNull)
						ps.setNull(iIndex, Types.DATE);
					else{
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (nContratosModified){
					if(nContratosNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else{
					ps.setLong(iIndex,nContratos);
					}
					iIndex++;
				}
				if (codAlmacenModified){
					if(codAlmacenNull)
						ps.setNull(iIndex, Types.NUMERIC);
					else{
					ps.setLong(iIndex,codAlmacen);
					}
					iIndex++;
				}
				// The lock cycles from 1 to 99 and wraps: a lock of 5 becomes 6, a lock of 99
				// becomes 1.
				if(optimistLock<99)
					lNextOptimistLock=optimistLock+1;
			    else
			    	lNextOptimistLock=1;
				ps.setLong(iIndex,lNextOptimistLock);
				iIndex++;
				// The WHERE part uses the lock value read or inserted earlier; if another writer
				// has already advanced it, no row matches and the exception below is thrown.
				ps.setLong(iIndex, nContCombAlmac);
				iIndex++;
				ps.setLong(iIndex, optimistLock);
				if (ps.executeUpdate()==0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_ALMAC");
			} finally {
				if (ps!=null)
					ps.close();
			}
			// The object's lock advances only after the statement succeeded; when the exception is
			// thrown it keeps the old value.
			setOptimistLock(lNextOptimistLock);
		}
return true;	}
	/**
	 * Deletes by key and current lock, so the row is removed only if nobody has changed it since
	 * this object got its lock; zero affected rows raises GcgcCorruptedRegisterException.
	 */
	public boolean delete ( Connection _connection ) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex=1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex,nContCombAlmac);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate()==0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_CONT_COMB_ALMAC");
	} finally {
				if (ps!=null)
					ps.close();
			}
return true;	}
		/**
		 * Returns a loaded instance for the given key, or null when no row has that key; only the
		 * first row of the result is read.
		 */
		public static CencmbContCombAlmac read (Connection _connection, long _nContCombAlmac ) throws SQLException {
		CencmbContCombAlmac refCencmbContCombAlmac = new CencmbContCombAlmac();
		PreparedStatement ps = null;
		int iIndex=1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex,_nContCombAlmac);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if(rs.next())refCencmbContCombAlmac.loadResultSet(rs);
		else refCencmbContCombAlmac = null;
		ps.close();
		return refCencmbContCombAlmac;
	}
	/**
	 * Copies every column from the current result-set row and records nulls through wasNull after
	 * each getter. Modified flags are left untouched, so a freshly loaded object updates nothing
	 * until setters are called.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException {
		nContCombAlmac=_rs.getLong("N_CONT_COMB_ALMAC");
		nContCombAlmacNull = _rs.wasNull();
		nUsuario=_rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		// A null date yields a single getDate call, so the wasNull check below refers to that
		// call; otherwise the value is re-read and copied into a new Date.
		if (_rs.getDate("FEC_HOR_ACT")!=null){
		fecHorAct=new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}else{
			fecHorAct=null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock=_rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		nContratos=_rs.getLong("N_CONTRATOS");
		nContratosNull = _rs.wasNull();
		codAlmacen=_rs.getLong("COD_ALMACEN");
		codAlmacenNull = _rs.wasNull();
	}
	/**
	 * Appends the caller's WHERE and ORDER BY text verbatim when it is non-blank and returns one
	 * loaded instance per row, in an empty Vector when no row matches.
	 */
	static public Vector search( Connection _connection, String _where, String _sort ) throws SQLException {
		String query = "SELECT * FROM CENCMB_CONT_COMB_ALMAC ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		if (_sort!=null && _sort.trim().length()>0)
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCencmbContCombAlmaces = new Vector();
		while (ls_rs.next()) {
			CencmbContCombAlmac myCencmbContCombAlmac = new CencmbContCombAlmac();
			myCencmbContCombAlmac.loadResultSet(ls_rs);
			myCencmbContCombAlmaces.addElement(myCencmbContCombAlmac);
		}
		ls_rs.close();
		myStatement.close();
		return myCencmbContCombAlmaces;
	}
	/**
	 * COUNT(*) always yields one row, so the single next() call is enough; with blank criteria it
	 * counts the whole table.
	 */
	static public long countByCriteria( Connection _connection, String _where ) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_CONT_COMB_ALMAC ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	/**
	 * Returns the sum as a double; when no row matches, SUM yields SQL NULL and getDouble turns it
	 * into 0.
	 */
	static private double sumByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_CONT_COMB_ALMAC ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	/**
	 * Applies the given SQL aggregate to one column; BigDecimal results come back as Double,
	 * Timestamps as java.sql.Date, and other types unchanged. Over no matching rows MAX and MIN
	 * yield SQL NULL, so the result is null.
	 */
	static private Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_CONT_COMB_ALMAC ";
		if (_where!=null && _where.trim().length()>0)
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if(ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if(obj_result instanceof BigDecimal)
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			else if(obj_result instanceof Timestamp)
				obj_result = new Date(((Timestamp)obj_result).getTime());
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	static public Object maxByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}
	static public Object minByCriteria( Connection _connection, String _where, String _columnName ) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	/**
	 * Takes the next value of sequence CENCMB_SEQ_CONT_COMB_ALMAC and sets it as the key, which
	 * marks the key modified so insert writes it; if the query returns no row the key is left as
	 * it was.
	 */
	public void newId (Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_CONT_COMB_ALMAC.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setNContCombAlmac(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st!=null) st.close();
		}
	}
	/**
	 * Borrows a connection from the shared Pool for the sequence call and gives it back in
	 * finally, also when the query throws.
	 */
	public void newId() throws SQLException {
		Pool refPool = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn != null)
				refPool.freeConnection(conn);
		}
	}
}
