/*
 * Maps one row of table CENBDE_IT_REL_DERIV to an object and reads, inserts, updates and deletes
 * that row through JDBC. Each column has a value, a Null flag and a Modified flag. Setters raise
 * the Modified flag, and insert and update then build SQL that lists only the modified columns,
 * binding parameters in the same fixed column order before clearing the flags. The OPTIMIST_LOCK
 * column guards concurrent writes: inserts store 1, and updates and deletes must match the lock
 * value the object holds. Static helpers for search, count, sum, min and max paste caller-supplied
 * WHERE and ORDER BY text into the SQL, and newId takes the key from a database sequence.
 */
package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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


public class CenbdeItRelDeriv
{

	/**
	 * Columns are listed in the order id, date, user, type, start code, end code, lock, and
	 * insertAll binds parameters 1 to 7 in exactly that order.
	 */
	private static final String SQL_INSERT_ALL =
		"INSERT INTO CENBDE_IT_REL_DERIV(" +
			"ID_REL_DERIV," +
			"FEC_HOR_ACT," +
			"COD_USUARIO_ACT," +
			"TIPO_REL_DERIV," +
			"COD_REL_INI," +
			"COD_REL_FIN," +
			"OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";

	/**
	 * A delete needs both the key and the lock value the object last read or wrote, so a row whose
	 * lock has since changed matches nothing.
	 */
	private static final String SQL_DELETE =
		"DELETE FROM CENBDE_IT_REL_DERIV WHERE ID_REL_DERIV=? AND OPTIMIST_LOCK=?";

	private static final String SQL_READ =
		"SELECT * FROM CENBDE_IT_REL_DERIV WHERE ID_REL_DERIV=?";



	/**
	 * Each column below has a value, a Null flag that starts true until a setter or loadResultSet
	 * runs, and a Modified flag that insert and update read to choose which columns go into the
	 * SQL.
	 */
	private long
	    idRelDeriv;
	private boolean
	    idRelDerivNull			= true;
	private boolean
	    idRelDerivModified		= false;

    
	private java.sql.Date
	    fecHorAct;
	private boolean
	    fecHorActNull			= true;
	private boolean
	    fecHorActModified		= false;
    
	private String
	    codUsuarioAct;
	private boolean
	    codUsuarioActNull		= true;
	private boolean
	    codUsuarioActModified	= false;
    
	/**
	 * Insert and insertAll store 1 here, update advances it after a successful write, and both
	 * update and delete match on it in their WHERE clause.
	 */
	private long
	    optimistLock;
	private boolean
	    optimistLockNull		= true;
	private boolean
	    optimistLockModified	= false;
    
	private String
	    tipoRelDeriv;
	private boolean
	    tipoRelDerivNull		= true;
	private boolean
	    tipoRelDerivModified	= false;
    
	private long
	    codRelIni;
	private boolean
	    codRelIniNull			= true;
	private boolean
	    codRelIniModified		= false;
    
	private long
	    codRelFin;
	private boolean
	    codRelFinNull			= true;
	private boolean
	    codRelFinModified		= false;
    


	public long getIdRelDeriv( ) {
		return idRelDeriv;
	}

	public java.sql.Date getFecHorAct( ) {
		return fecHorAct;
	}

	/**
	 * Returns "" both for a null value and for the literal text "null", so callers can't tell
	 * either from an empty string; isNullCodUsuarioAct reports the stored null state.
	 */
	public String getCodUsuarioAct( ) {
		if (codUsuarioAct == null)
			return "";
		if (codUsuarioAct.equals ("null"))
			return "";
		return codUsuarioAct;
	}

	public long getOptimistLock( ) {
		return optimistLock;
	}

	/**
	 * Returns "" for null or for the text "null", like getCodUsuarioAct; use isNullTipoRelDeriv to
	 * see the stored null state.
	 */
	public String getTipoRelDeriv( ) {
		if (tipoRelDeriv == null)
			return "";
		if (tipoRelDeriv.equals ("null"))
			return "";
		return tipoRelDeriv;
	}

	public long getCodRelIni( ) {
		return codRelIni;
	}

	public long getCodRelFin( ) {
		return codRelFin;
	}

	public void setIdRelDeriv( long _idRelDeriv ) {
		idRelDeriv = _idRelDeriv;
		idRelDerivModified = true;
		idRelDerivNull = false;
	}

	/**
	 * Stores 0 but marks the column null; insert and update check the Null flag and bind SQL NULL,
	 * not 0.
	 */
	public void setNullIdRelDeriv() {
		idRelDeriv = 0;
		idRelDerivModified = true;
		idRelDerivNull = true;
	}

	/**
	 * Sums ID_REL_DERIV over the rows matching _where, which goes into the SQL text unchanged; see
	 * sumByCriteria for the empty case.
	 */
	public static double sumIdRelDeriv( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "ID_REL_DERIV" );
	}

	public boolean isNullIdRelDeriv() {
		return idRelDerivNull;
	}


	/**
	 * The Null flag follows what SQLLanguageHelper.simpleDateWithoutTime returns, not the raw
	 * argument; use setFecHorActExtended to keep the date exactly as given.
	 */
	public void setFecHorAct( java.sql.Date _fecHorAct ) {
		_fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		if (fecHorAct == null) {
			fecHorActNull = true;
		}
		else {
			fecHorActNull = false;
		}
	}

	/**
	 * Stores the date as passed, with no time-stripping step, so insert and update write its full
	 * millisecond value as a Timestamp.
	 */
	public void setFecHorActExtended( java.sql.Date _fecHorAct ) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		if (fecHorAct == null) {
			fecHorActNull = true;
		}
		else {
			fecHorActNull = false;
		}
	}

	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}


	public void setCodUsuarioAct( String _codUsuarioAct ) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		if (codUsuarioAct == null) {
			codUsuarioActNull = true;
		}
		else {
			codUsuarioActNull = false;
		}
	}

	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}


	public void setOptimistLock( long _optimistLock ) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "OPTIMIST_LOCK" );
	}

	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	public void setTipoRelDeriv( String _tipoRelDeriv ) {
		tipoRelDeriv = _tipoRelDeriv;
		tipoRelDerivModified = true;
		if (tipoRelDeriv == null) {
			tipoRelDerivNull = true;
		}
		else {
			tipoRelDerivNull = false;
		}
	}

	public void setNullTipoRelDeriv() {
		tipoRelDeriv = null;
		tipoRelDerivModified = true;
		tipoRelDerivNull = true;
	}

	public boolean isNullTipoRelDeriv() {
		return tipoRelDerivNull;
	}


	public void setCodRelIni( long _codRelIni ) {
		codRelIni = _codRelIni;
		codRelIniModified = true;
		codRelIniNull = false;
	}

	public void setNullCodRelIni() {
		codRelIni = 0;
		codRelIniModified = true;
		codRelIniNull = true;
	}

	public static double sumCodRelIni( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "COD_REL_INI" );
	}

	public boolean isNullCodRelIni() {
		return codRelIniNull;
	}


	public void setCodRelFin( long _codRelFin ) {
		codRelFin = _codRelFin;
		codRelFinModified = true;
		codRelFinNull = false;
	}

	public void setNullCodRelFin() {
		codRelFin = 0;
		codRelFinModified = true;
		codRelFinNull = true;
	}

	public static double sumCodRelFin( Connection _connection, String _where ) throws SQLException {
		return sumByCriteria( _connection, _where, "COD_REL_FIN" );
	}

	public boolean isNullCodRelFin() {
		return codRelFinNull;
	}



	/**
	 * Builds the copy through the public setters, so every column of the copy is marked modified
	 * whatever this object's flags are. A non-null date goes through setFecHorAct again, and
	 * strings are read through their getters, so a stored text "null" becomes "" in the copy.
	 */
	public CenbdeItRelDeriv copy() {
		CenbdeItRelDeriv newObj = new CenbdeItRelDeriv();
		if (idRelDerivNull) {
			newObj.setNullIdRelDeriv();
		}
		else {
			newObj.setIdRelDeriv( getIdRelDeriv() );
		}				  
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		}
		else {
			newObj.setFecHorAct( getFecHorAct() );
		}				  
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		}
		else {
			newObj.setCodUsuarioAct( getCodUsuarioAct() );
		}				  
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		}
		else {
			newObj.setOptimistLock( getOptimistLock() );
		}				  
		if (tipoRelDerivNull) {
			newObj.setNullTipoRelDeriv();
		}
		else {
			newObj.setTipoRelDeriv( getTipoRelDeriv() );
		}				  
		if (codRelIniNull) {
			newObj.setNullCodRelIni();
		}
		else {
			newObj.setCodRelIni( getCodRelIni() );
		}				  
		if (codRelFinNull) {
			newObj.setNullCodRelFin();
		}
		else {
			newObj.setCodRelFin( getCodRelFin() );
		}				  
		return newObj;
	}


	/**
	 * Runs after a successful insert, insertAll or update and after loadResultSet, so the next
	 * update sends only columns changed later.
	 */
	protected void resetModifiedFlags() {
		idRelDerivModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		tipoRelDerivModified = false;
		codRelIniModified = false;
		codRelFinModified = false;
	}

	/**
	 * Runs after delete so that every column counts as changed and a later insert on the same
	 * object lists all of them.
	 */
	protected void setModifiedFlags() {
		idRelDerivModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		tipoRelDerivModified = true;
		codRelIniModified = true;
		codRelFinModified = true;
	}

	/**
	 * Builds a column list and a matching placeholder list from the Modified flags, then binds the
	 * values in the same order so parameter i lines up with the i-th listed column. For example,
	 * with only id and type modified the SQL lists "ID_REL_DERIV","TIPO_REL_DERIV","OPTIMIST_LOCK"
	 * with VALUES ( ?,?,?), and the lock is bound as parameter 3.
	 */
	public boolean insert( Connection _connection ) throws SQLException {
		StringBuffer strColumns = new StringBuffer(108);
		StringBuffer strValues = new StringBuffer(21);
		// Holds a space before the first item and a comma after it, so neither list starts with a
		// comma.
		char cFirstTime = ' ';
		if (idRelDerivModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("ID_REL_DERIV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
	
		if (tipoRelDerivModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("TIPO_REL_DERIV").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codRelIniModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_REL_INI").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codRelFinModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"').append("COD_REL_FIN").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		// The lock column is added whatever its flag says, because insert always writes lock 1.
		strColumns.append(cFirstTime);
		strColumns.append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';
		// The 43 reserves room for the fixed INSERT text around the two lists; it only sets the
		// starting buffer size.
		StringBuffer strSentence = new StringBuffer(43 +
			strColumns.length() +
			strValues.length());
		strSentence.append("INSERT INTO CENBDE_IT_REL_DERIV(");
		strSentence.append(strColumns).append(") VALUES (").append(strValues).append(")");
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement (strSentence.toString());
			if (idRelDerivModified) {
				if (idRelDerivNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, idRelDeriv);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				}
				else {
					// The Timestamp takes the date's full milliseconds, so a time part kept by
					// setFecHorActExtended reaches the column.
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					ps.setNull(iIndex,  Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (tipoRelDerivModified) {
				if (tipoRelDerivNull) {
					ps.setNull(iIndex,  Types.VARCHAR);
				}
				else {
					ps.setString(iIndex, tipoRelDeriv);
				}
				iIndex++;
			}
			if (codRelIniModified) {
				if (codRelIniNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codRelIni);
				}
				iIndex++;
			}
			if (codRelFinModified) {
				if (codRelFinNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				}
				else {
					ps.setLong(iIndex, codRelFin);
				}
				iIndex++;
			}
			// The lock is bound as the last parameter, after all the optional columns.
			// setOptimistLock marks it modified, but resetModifiedFlags clears that once the
			// insert succeeds.
			ps.setLong(iIndex, 1);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		// Reached only if executeUpdate returned. On an exception the flags stay set, so a retry
		// sends the same columns, but the lock field has already been set to 1.
		resetModifiedFlags();
		return true;
	}

	/**
	 * Writes all seven columns whatever their Modified flags are, binding SQL NULL for columns
	 * whose Null flag is set, and always stores lock 1.
	 */
	public boolean insertAll( Connection _connection ) throws SQLException {
	
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement (SQL_INSERT_ALL);
			if (idRelDerivNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, idRelDeriv);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			}
			else {
				ps.setTimestamp(iIndex,
					new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex,  Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (tipoRelDerivNull) {
				ps.setNull(iIndex,  Types.VARCHAR);
			}
			else {
				ps.setString(iIndex, tipoRelDeriv);
			}
			iIndex++;
			if (codRelIniNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codRelIni);
			}
			iIndex++;
			if (codRelFinNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			}
			else {
				ps.setLong(iIndex, codRelFin);
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1L);
			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
	 * Builds SET from the modified columns plus the lock, with WHERE ID_REL_DERIV=? AND
	 * OPTIMIST_LOCK=?. The WHERE binds the current idRelDeriv field, so after setIdRelDeriv the
	 * update looks for the row with the new id.
	 */
	public boolean update( Connection _connection ) 
		throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(122);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idRelDerivModified) {
			strSet.append(cFirstTime).append("ID_REL_DERIV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
	
		if (tipoRelDerivModified) {
			strSet.append(cFirstTime).append("TIPO_REL_DERIV").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codRelIniModified) {
			strSet.append(cFirstTime).append("COD_REL_INI").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codRelFinModified) {
			strSet.append(cFirstTime).append("COD_REL_FIN").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");
		// With no modified column nothing is sent, the lock is not advanced, and the method still
		// returns true.
		if (hasColumnToUpdate == false) return true;
		// The 72 reserves room for the fixed UPDATE and WHERE text; it only sets the starting
		// buffer size.
		StringBuffer strSentence = new StringBuffer(72 +
			strSet.length());
		strSentence.append("UPDATE CENBDE_IT_REL_DERIV SET ");
		strSentence.append(strSet).append(" WHERE ");
		strSentence.append("ID_REL_DERIV").append("=? AND ");
		strSentence.append("OPTIMIST_LOCK").append("=?");
		PreparedStatement psUpdate = null;
		int iIndex = 1;
		try {
			psUpdate = _connection.prepareStatement (strSentence.toString());
			if (idRelDerivModified) {
				if (idRelDerivNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, idRelDeriv);
				}
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				}
				else {
					psUpdate.setTimestamp(iIndex,
						new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					psUpdate.setNull(iIndex,  Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, codUsuarioAct);
				}
				iIndex++;
			}
			if (tipoRelDerivModified) {
				if (tipoRelDerivNull) {
					psUpdate.setNull(iIndex,  Types.VARCHAR);
				}
				else {
					psUpdate.setString(iIndex, tipoRelDeriv);
				}
				iIndex++;
			}
			if (codRelIniModified) {
				if (codRelIniNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, codRelIni);
				}
				iIndex++;
			}
			if (codRelFinModified) {
				if (codRelFinNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				}
				else {
					psUpdate.setLong(iIndex, codRelFin);
				}
				iIndex++;
			}
			// The lock cycles through 1 to 99. For example, 5 becomes 6, 98 becomes 99, 99 becomes
			// 1, any larger value becomes 1, and 0 becomes 1.
			if (optimistLock < 99L)
				lNextOptimistLock = optimistLock + 1L;
			else
				lNextOptimistLock = 1L;
			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			// The WHERE uses the lock value held before this update, so the row must still carry
			// what this object last read or wrote.
			psUpdate.setLong(iIndex, idRelDeriv);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			int iRowsUpdated = psUpdate.executeUpdate();
			// Zero rows means the id is absent or the lock differs. The exception leaves the
			// object's lock and flags unchanged, so the caller can reload and retry.
			if (iRowsUpdated == 0)
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENBDE_IT_REL_DERIV");
		}
		finally {
			if (psUpdate != null) psUpdate.close();
		}
		// The object takes the new lock only after the row was written, so its next update or
		// delete matches the stored value.
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/**
	 * Deletes only when both id and lock match, and raises GcgcCorruptedRegisterException when no
	 * row was removed.
	 */
	public boolean delete( Connection _connection ) 
		throws SQLException, GcgcCorruptedRegisterException {
	
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement (SQL_DELETE);
			ps.setLong(iIndex, idRelDeriv);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			int iRowsUpdated = ps.executeUpdate();
			if (iRowsUpdated == 0)
				throw new GcgcCorruptedRegisterException(
					"No rows updated in table CENBDE_IT_REL_DERIV");
		}
		finally {
			if (ps != null) ps.close();
		}
		// The object keeps its values, and with every flag set an insert would write them all
		// back.
		setModifiedFlags();
		return true;
	}

	/**
	 * Returns null when no row has the given id, and otherwise an object loaded with clean
	 * Modified flags. Closing the statement also closes its result set under JDBC rules.
	 */
	public static CenbdeItRelDeriv read( Connection _connection,
		long _idRelDeriv )	throws SQLException {
		CenbdeItRelDeriv refCenbdeItRelDeriv = new CenbdeItRelDeriv();
	
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idRelDeriv);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next() == true) {
			refCenbdeItRelDeriv.loadResultSet(rs);
		}
		else {
			refCenbdeItRelDeriv = null;
		}
		ps.close();
		return refCenbdeItRelDeriv;
	}

	/**
	 * Reads the current row by column name and sets each Null flag from wasNull right after that
	 * column's get, so SQL NULL numbers are stored as 0 with the flag true. The date is fetched
	 * twice, and wasNull then reflects the second fetch. Clearing the flags at the end means a
	 * freshly loaded object updates nothing until a setter runs.
	 */
	public void loadResultSet( ResultSet _rs ) throws SQLException
	{
		idRelDeriv = _rs.getLong("ID_REL_DERIV");
		idRelDerivNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		}
		else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		tipoRelDeriv = _rs.getString("TIPO_REL_DERIV");
		tipoRelDerivNull = _rs.wasNull();
		codRelIni = _rs.getLong("COD_REL_INI");
		codRelIniNull = _rs.wasNull();
		codRelFin = _rs.getLong("COD_REL_FIN");
		codRelFinNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/**
	 * _where and _sort are appended as raw SQL text, and a null or blank value skips its clause.
	 * All matching rows are loaded into a Vector in result order, which is empty when nothing
	 * matches.
	 */
	public static Vector search( Connection _connection,
		String _where, String _sort ) throws	SQLException
	{
		String query = "SELECT * FROM CENBDE_IT_REL_DERIV ";
		if ((_where != null) && (_where.trim().length () > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length () > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdeItRelDerives = new Vector();
		while (ls_rs.next()) {
			CenbdeItRelDeriv myCenbdeItRelDeriv = new CenbdeItRelDeriv();
			myCenbdeItRelDeriv.loadResultSet(ls_rs);
			myCenbdeItRelDerives.addElement (myCenbdeItRelDeriv);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdeItRelDerives;
	}

	/**
	 * Returns an iterator over a still-open result set; its statement stays open until the caller
	 * calls close on the iterator.
	 */
	public static ISQLIterator searchIterator(
		Connection _connection,
		String _where,
		String _sort )
		throws	SQLException {
		String query = "SELECT * FROM CENBDE_IT_REL_DERIV ";
		if ((_where != null) && (_where.trim().length () > 0))
			query += "WHERE " + _where + " ";
		if ((_sort != null) && (_sort.trim().length () > 0))
			query += " ORDER BY " + _sort + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdeItRelDerives =
		     new SQLIterator(ls_rs);
		return itCenbdeItRelDerives;
	}

	/**
	 * COUNT(*) always yields one row, so the result of next() isn't checked; _where is pasted in
	 * as raw SQL text.
	 */
	public static long countByCriteria(Connection _connection, String _where)
		throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT" +
			 " FROM CENBDE_IT_REL_DERIV ";
		if ((_where != null) && (_where.trim().length () > 0))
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
	 * SUM over no matching rows gives SQL NULL, which getDouble returns as 0.0, so an empty match
	 * and a real zero sum look the same. _columnName and _where are concatenated into the SQL.
	 */
	private static double sumByCriteria(Connection _connection, 
		String _where,
		String _columnName)	throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDE_IT_REL_DERIV ";
		if ((_where != null) && (_where.trim().length () > 0))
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
	 * Wraps the column in the given SQL function. A BigDecimal result becomes a Double and a
	 * Timestamp becomes a java.sql.Date with the same milliseconds, while other types are returned
	 * as the driver gives them. The result is null when no row comes back or the aggregate is SQL
	 * NULL.
	 */
	private static Object functionByCriteria(Connection _connection, 
		String _where,
		String _columnName,
		String _function	)	throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ")" + " AS CALCULATION FROM CENBDE_IT_REL_DERIV ";
		if ((_where != null) && (_where.trim().length () > 0))
			query += "WHERE " + _where + " ";
		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next())	{
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			}
			else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	/**
	 * Returns MAX of the named column with the same type conversions as functionByCriteria, for
	 * example a Double for a numeric column.
	 */
	public static Object maxByCriteria(Connection _connection, 
		String _where,
		String _columnName)	throws SQLException {
		return functionByCriteria(_connection, _where,_columnName,"MAX");
	}

	/**
	 * Returns MIN of the named column with the same type conversions, and null when no row
	 * matches.
	 */
	public static Object minByCriteria(Connection _connection, 
		String _where,
		String _columnName)	throws SQLException {
		return functionByCriteria(_connection, _where,_columnName,"MIN");
	}

	/**
	 * Reads the next value of sequence CENBDE_SEQ_IT_REL_DERIV from DUAL and stores it through
	 * setIdRelDeriv, which marks the id modified so insert includes it. If no row comes back, the
	 * id is left unchanged.
	 */
	public void newId(Connection _connection) throws SQLException
	{
		java.sql.ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDE_SEQ_IT_REL_DERIV.NEXTVAL FROM DUAL");
			if (rs.next())
				setIdRelDeriv( rs.getLong(1) );
			rs.close();
		}
		finally {
			if (st != null)	st.close();
		}
	}

	/**
	 * Borrows a connection from the Pool singleton for the sequence read and hands it back in
	 * finally, even when the read throws.
	 */
	public void newId() throws SQLException
	{
		Pool refPool = Pool.getInstance();
		java.sql.Connection conn = null;
		try	{
			conn = refPool.getConnection();

			newId( conn );
		}
		finally {
			if (conn != null) refPool.freeConnection( conn );
		}
	}


	/**
	 * Reads one row ahead: ne holds the result of the last rs.next(), so hasNext only reports that
	 * flag and doesn't touch the result set.
	 */
	protected static class SQLIterator implements ISQLIterator {
		java.sql.ResultSet rs;
		boolean ne;

		public SQLIterator (java.sql.ResultSet _rs) throws SQLException
		{
			rs = _rs;
			// Advances to the first row at construction, so an empty result makes hasNext false
			// straight away.
			ne = rs.next();
		}

		public boolean hasNext() throws SQLException {
			return ne;
		}

		/**
		 * Loads the waiting row into a new object before advancing, and throws
		 * NoSuchElementException once the rows run out.
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdeItRelDeriv myCenbdeItRelDeriv = new CenbdeItRelDeriv();
				myCenbdeItRelDeriv.loadResultSet(rs);
				ne = rs.next();
				return myCenbdeItRelDeriv;
			}
			else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Closes the statement that produced the result set, then the result set itself, which
		 * releases what searchIterator left open.
		 */
		public void close() throws SQLException	{
			rs.getStatement().close();
			rs.close();
		}
	}
}
