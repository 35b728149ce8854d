/*
 * Maps one row of table CENBDT_SUBTIPO_COMBUSTIBLE to a Java object and moves it to and from the
 * database over JDBC. Each column is kept as a value field, a Null flag and a Modified flag. The
 * setters update both flags, and insert and update build their SQL only from the columns marked
 * modified, while insertAll always writes every column. OPTIMIST_LOCK is an optimistic concurrency
 * counter: both inserts set it to 1, update matches the old value and writes the next one, and
 * update and delete throw GcgcCorruptedRegisterException when no row matches. Static read, search
 * and the aggregate queries fill objects through loadResultSet, and newId takes the key from a
 * database sequence, so a new row typically goes newId, setters, insert, and an edit goes read,
 * setters, update.
 */
package com.cydenex.ocen.bdi.persistence;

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

/**
* Persistent class for entity stored in table "CENBDT_SUBTIPO_COMBUSTIBLE"
*
*/



public class CenbdtSubtipoCombustible  {

	// SQL sentences
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SUBTIPO_COMBUSTIBLE(N_SUBTIPO_COMBUSTIBLE,FEC_HOR_ACT,COD_USUARIO_ACT,N_TIPO_COMBUSTIBLE,DESC_CORTA,DESCRIPCION,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	/**
	 * Matching on both key and lock means a row changed by another writer since this object was
	 * read is not deleted, and delete then reports zero rows.
	 */
	private static final String SQL_DELETE = "DELETE FROM CENBDT_SUBTIPO_COMBUSTIBLE WHERE N_SUBTIPO_COMBUSTIBLE=? AND OPTIMIST_LOCK=?";
	/**
	 * Single-row lookup by primary key, used only by read.
	 */
	private static final String SQL_READ = "SELECT * FROM CENBDT_SUBTIPO_COMBUSTIBLE WHERE N_SUBTIPO_COMBUSTIBLE=?";

	// Columns in table
	private long nSubtipoCombustible;
	/**
	 * Null starts true, so a fresh object reports every column as null until it is set or loaded.
	 * Modified starts false, so insert on a fresh object writes only OPTIMIST_LOCK.
	 */
	private boolean nSubtipoCombustibleNull = true;
	private boolean nSubtipoCombustibleModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	/**
	 * Version counter compared in the WHERE clauses of update and delete. The two inserts set it
	 * to 1 and a successful update replaces it with its next value.
	 */
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long nTipoCombustible;
	private boolean nTipoCombustibleNull = true;
	private boolean nTipoCombustibleModified = false;

	private String descCorta;
	private boolean descCortaNull = true;
	private boolean descCortaModified = false;

	private String descripcion;
	private boolean descripcionNull = true;
	private boolean descripcionModified = false;
 
	// Gets/Sets

	public long getNSubtipoCombustible() {
		return nSubtipoCombustible;
	}

	/**
	 * Marking the column modified is what makes the next insert or update include it.
	 */
	public void setNSubtipoCombustible(long _nSubtipoCombustible) {
		nSubtipoCombustible = _nSubtipoCombustible;
		nSubtipoCombustibleModified = true;
		nSubtipoCombustibleNull = false;
	}

	/**
	 * Stores 0 but flags null. Insert and update check the Null flag before the value, so SQL NULL
	 * is bound, not 0.
	 */
	public void setNullNSubtipoCombustible() {
		nSubtipoCombustible = 0;
		nSubtipoCombustibleModified = true;
		nSubtipoCombustibleNull = true;
	}

	/**
	 * _where is pasted into the SQL as text, so the caller supplies a complete condition in SQL
	 * syntax.
	 */
	public static double sumNSubtipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_SUBTIPO_COMBUSTIBLE");
	}

	public boolean isNullNSubtipoCombustible() {
		return nSubtipoCombustibleNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		// The value is first passed through SQLLanguageHelper.simpleDateWithoutTime, and the Null
		// flag follows whatever value results.
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);

		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
	 * Keeps the date exactly as given. Insert and update bind it as a Timestamp, so any time of
	 * day it carries reaches the column.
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
	 * Returns "" both for a missing value and for the literal text "null", so only
	 * isNullCodUsuarioAct tells a real SQL NULL apart.
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return "";
		
		return codUsuarioAct;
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

	public long getOptimistLock() {
		return optimistLock;
	}

	/**
	 * Insert and update never read optimistLockModified; they add the OPTIMIST_LOCK column
	 * themselves.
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

	public long getNTipoCombustible() {
		return nTipoCombustible;
	}

	public void setNTipoCombustible(long _nTipoCombustible) {
		nTipoCombustible = _nTipoCombustible;
		nTipoCombustibleModified = true;
		nTipoCombustibleNull = false;
	}

	public void setNullNTipoCombustible() {
		nTipoCombustible = 0;
		nTipoCombustibleModified = true;
		nTipoCombustibleNull = true;
	}

	public static double sumNTipoCombustible(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_TIPO_COMBUSTIBLE");
	}

	public boolean isNullNTipoCombustible() {
		return nTipoCombustibleNull;
	}

	public String getDescCorta() {
		if (descCorta == null) return "";
		if (descCorta.equals("null")) return "";
		
		return descCorta;
	}

	public void setDescCorta(String _descCorta) {
		descCorta = _descCorta;

		descCortaModified = true;
		descCortaNull = (descCorta == null);
	}

	public void setNullDescCorta() {
		descCorta = null;
		descCortaModified = true;
		descCortaNull = true;
	}

	public boolean isNullDescCorta() {
		return descCortaNull;
	}

	public String getDescripcion() {
		if (descripcion == null) return "";
		if (descripcion.equals("null")) return "";
		
		return descripcion;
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
	 * @returns CenbdtSubtipoCombustible
	 */
	public CenbdtSubtipoCombustible copy() {
		// Rebuilding through the setters marks every column of the copy as modified, null ones
		// included, so insert on a copy lists every column. String values pass through their
		// getters and so change the text "null" to "". The date goes through setFecHorAct and so
		// through the date helper again.
		CenbdtSubtipoCombustible newObj = new CenbdtSubtipoCombustible();
		if (nSubtipoCombustibleNull) newObj.setNullNSubtipoCombustible();
		else	newObj.setNSubtipoCombustible(getNSubtipoCombustible());
		if (fecHorActNull) newObj.setNullFecHorAct();
		else	newObj.setFecHorAct(getFecHorAct());
		if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else	newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (optimistLockNull) newObj.setNullOptimistLock();
		else	newObj.setOptimistLock(getOptimistLock());
		if (nTipoCombustibleNull) newObj.setNullNTipoCombustible();
		else	newObj.setNTipoCombustible(getNTipoCombustible());
		if (descCortaNull) newObj.setNullDescCorta();
		else	newObj.setDescCorta(getDescCorta());
		if (descripcionNull) newObj.setNullDescripcion();
		else	newObj.setDescripcion(getDescripcion());
		return newObj;
	}

	/**
	 * cFirstTime starts as a space and becomes a comma after the first column, so the lists never
	 * begin with a comma. With only descCorta modified, the result is INSERT INTO
	 * CENBDT_SUBTIPO_COMBUSTIBLE( "DESC_CORTA","OPTIMIST_LOCK") VALUES ( ?,?).
	 */
	public boolean insert(Connection _connection) throws SQLException{
	    StringBuffer strColumns = new StringBuffer(120);
	    StringBuffer strValues = new StringBuffer(21);
	    
	    // For columns and values adds if corresponds.
	    char cFirstTime = ' ';
		
	    if (nSubtipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_SUBTIPO_COMBUSTIBLE");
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
		
	    if (nTipoCombustibleModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("N_TIPO_COMBUSTIBLE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		
	    if (descCortaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("DESC_CORTA");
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
		
	    // OPTIMIST_LOCK is always appended last, whatever its flags, so the statement never has an
	    // empty column list.
	    strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	    	    // Create the sentence
	    StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_SUBTIPO_COMBUSTIBLE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
	    
	    PreparedStatement ps = null;
	    // ps index
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
		  	
		  	// Placeholders are positional, so these bindings must follow the same column order and
		  	// the same Modified tests as the lists built above.
		  	if (nSubtipoCombustibleModified) {
			  	if (nSubtipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nSubtipoCombustible);
				iIndex++;
			}
		  	if (fecHorActModified) {
			  	if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
				else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
		  	if (codUsuarioActModified) {
			  	if (codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,codUsuarioAct);
				iIndex++;
			}
		  	if (nTipoCombustibleModified) {
			  	if (nTipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC);
				else ps.setLong(iIndex,nTipoCombustible);
				iIndex++;
			}
		  	if (descCortaModified) {
			  	if (descCortaNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,descCorta);
				iIndex++;
			}
		  	if (descripcionModified) {
			  	if (descripcionNull) ps.setNull(iIndex,Types.VARCHAR);
				else ps.setString(iIndex,descripcion);
				iIndex++;
			}
		  	// The lock is bound as 1, the last placeholder, whatever the field held. The field is
		  	// set to 1 before executeUpdate runs, so it already reads 1 if the statement then
		  	// throws.
		  	ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			

	    	ps.executeUpdate();
   	 	}
     	finally {
  			if (ps != null) ps.close();
   	 	}
		// Always true; a failure reaches the caller only as an SQLException.
		return true;
	}



	/**
	 * Binds all six data columns in SQL_INSERT_ALL order, ignoring the Modified flags. A column
	 * flagged null, including one never set, is written as SQL NULL.
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		// ps index
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			
			
			if (nSubtipoCombustibleNull) {
				ps.setNull(iIndex,Types.NUMERIC);
				
			}
			else {
				ps.setLong(iIndex,nSubtipoCombustible);
				
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex,Types.DATE);
				
			}
			else {
				ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
				
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex,Types.VARCHAR);
				
			}
			else {
				ps.setString(iIndex,codUsuarioAct);
				
			}
			iIndex++;
			if (nTipoCombustibleNull) {
				ps.setNull(iIndex,Types.NUMERIC);
				
			}
			else {
				ps.setLong(iIndex,nTipoCombustible);
				
			}
			iIndex++;
			if (descCortaNull) {
				ps.setNull(iIndex,Types.VARCHAR);
				
			}
			else {
				ps.setString(iIndex,descCorta);
				
			}
			iIndex++;
			if (descripcionNull) {
				ps.setNull(iIndex,Types.VARCHAR);
				
			}
			else {
				ps.setString(iIndex,descripcion);
				
			}
			iIndex++;
			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
			

			ps.executeUpdate();
		}
		finally {
			if (ps != null) ps.close(); 
		}
		return true;
	}
	
	/**
	 * The SET list is built the same way as the insert column list. Example: with only descripcion
	 * modified, it becomes SET  DESCRIPCION=?,OPTIMIST_LOCK=? WHERE N_SUBTIPO_COMBUSTIBLE=? AND
	 * OPTIMIST_LOCK=?.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		// Set columns
		StringBuffer strSet = new StringBuffer(134);
		// For columns and values adds ',' if corresponds.
		char cFirstTime = ' ';
		// Stays false when no data column is modified. In that case nothing is executed, the lock
		// is unchanged and the method still returns true.
		boolean hasColumnToUpdate = false;
		// 1 is only the starting value; the real next lock is computed below once the statement is
		// prepared.
		long lNextOptimistLock = 1L;
		
		if (nSubtipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_SUBTIPO_COMBUSTIBLE");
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
		
		if (nTipoCombustibleModified) {
			strSet.append(cFirstTime);
			strSet.append("N_TIPO_COMBUSTIBLE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		
		if (descCortaModified) {
			strSet.append(cFirstTime);
			strSet.append("DESC_CORTA");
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
		
		// Column to update exists?
		if (hasColumnToUpdate) {
			// Create the sentence
			StringBuffer strSentence = new StringBuffer(88 + strSet.length());
			strSentence.append("UPDATE CENBDT_SUBTIPO_COMBUSTIBLE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE N_SUBTIPO_COMBUSTIBLE=? AND OPTIMIST_LOCK=?");
			
			PreparedStatement ps = null;
			// ps index
			int iIndex = 1;
			try {
				ps = _connection.prepareStatement(strSentence.toString());
				
				
				if (nSubtipoCombustibleModified) {
					if (nSubtipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC);
					else ps.setLong(iIndex,nSubtipoCombustible);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) ps.setNull(iIndex,Types.DATE);
					else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,codUsuarioAct);
					iIndex++;
				}
				if (nTipoCombustibleModified) {
					if (nTipoCombustibleNull) ps.setNull(iIndex,Types.NUMERIC);
					else ps.setLong(iIndex,nTipoCombustible);
					iIndex++;
				}
				if (descCortaModified) {
					if (descCortaNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,descCorta);
					iIndex++;
				}
				if (descripcionModified) {
					if (descripcionNull) ps.setNull(iIndex,Types.VARCHAR);
					else ps.setString(iIndex,descripcion);
					iIndex++;
				}
				// The counter runs 1 to 99 and then wraps. For example 5 becomes 6, 98 becomes 99,
				// and 99, or any larger value, restarts at 1.
				if(this.optimistLock < 99L)
					lNextOptimistLock = this.optimistLock + 1;
				else
					lNextOptimistLock = 1L;
				
				// Order is the new lock for SET, then the key and the old lock for the WHERE
				// clause. Both WHERE values come from the current fields.
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				ps.setLong(iIndex, nSubtipoCombustible);
				iIndex++;
				
				ps.setLong(iIndex, optimistLock);
				
				
				// Zero rows means no row has this key, or its lock no longer equals the value this
				// object holds. The finally block still closes the statement, and the assignment
				// below is skipped, so the object keeps its old lock.
				if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SUBTIPO_COMBUSTIBLE");
			}
			finally {
				if (ps != null) ps.close(); 
			}
			
			// The new lock is stored only after a successful update, so a following update or
			// delete matches the row as now stored.
			this.setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/**
	 * Uses the key and lock fields as they stand, without checking their Null flags; a never-set
	 * field binds as 0.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		// ps index
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			
			
			ps.setLong(iIndex, nSubtipoCombustible);
			iIndex++;
			
			ps.setLong(iIndex, optimistLock);
			
			if (ps.executeUpdate() == 0) throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SUBTIPO_COMBUSTIBLE");
		}
		finally {
			if (ps != null) ps.close(); 
		}
		return true;
	} 

	/**
	 * Returns null when no row has this key. Because loadResultSet leaves every Modified flag
	 * false, update on the result does nothing until a setter is called.
	 */
	public static CenbdtSubtipoCombustible read(Connection _connection, long _nSubtipoCombustible) throws SQLException {
		CenbdtSubtipoCombustible refCenbdtSubtipoCombustible = new CenbdtSubtipoCombustible();
		PreparedStatement ps = null;
		// ps index
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nSubtipoCombustible);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtSubtipoCombustible.loadResultSet(rs);
		}
		else 
			refCenbdtSubtipoCombustible = null;
		ps.close(); 
		return refCenbdtSubtipoCombustible;
	}


	/**
	 * Columns are read by name, and wasNull right after each get sets that column's Null flag.
	 * Modified flags are not touched, so loading does not schedule any column for writing.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		// Column N_SUBTIPO_COMBUSTIBLE
		nSubtipoCombustible = _rs.getLong("N_SUBTIPO_COMBUSTIBLE");
		nSubtipoCombustibleNull = _rs.wasNull();
		//	Column FEC_HOR_ACT
		if (_rs.getDate("FEC_HOR_ACT") != null) fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else fecHorAct = null;
		// wasNull here reflects the second getDate call, the one whose value was copied into a new
		// Date.
		fecHorActNull = _rs.wasNull();
		//	Column COD_USUARIO_ACT
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		//	Column OPTIMIST_LOCK
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		//	Column N_TIPO_COMBUSTIBLE
		nTipoCombustible = _rs.getLong("N_TIPO_COMBUSTIBLE");
		nTipoCombustibleNull = _rs.wasNull();
		//	Column DESC_CORTA
		descCorta = _rs.getString("DESC_CORTA");
		descCortaNull = _rs.wasNull();
		//	Column DESCRIPCION
		descripcion = _rs.getString("DESCRIPCION");
		descripcionNull = _rs.wasNull();
	}


	/**
	 * @returns Vector with CenbdtSubtipoCombustible objects.
	 */
	public static Vector search(
			Connection _connection,
			String _where,
			String _sort) throws SQLException {

		// _where and _sort are appended as raw SQL, and values that are null or only blanks are
		// skipped. Example: where "N_TIPO_COMBUSTIBLE = 3" with sort "DESC_CORTA" gives SELECT *
		// FROM CENBDT_SUBTIPO_COMBUSTIBLE WHERE N_TIPO_COMBUSTIBLE = 3  ORDER BY DESC_CORTA.
		String query = "SELECT * FROM CENBDT_SUBTIPO_COMBUSTIBLE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdtSubtipoCombustible myCenbdtSubtipoCombustible = null;
		Vector myCenbdtSubtipoCombustiblees = new Vector();

		while (ls_rs.next()) {
			myCenbdtSubtipoCombustible = new CenbdtSubtipoCombustible();
			myCenbdtSubtipoCombustible.loadResultSet(ls_rs);
			myCenbdtSubtipoCombustiblees.addElement(myCenbdtSubtipoCombustible);
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdtSubtipoCombustiblees;
	}



	/**
	 * @returns Number of objects.
	 */
	public static long countByCriteria(Connection _connection, String _where)
	throws SQLException {
		// Create the sentence
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SUBTIPO_COMBUSTIBLE ";

		// COUNT(*) always yields exactly one row, which is why next() is called without testing
		// its result.
		if (_where != null && _where.trim().length() > 0)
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
	 * @returns sumatory
	 */
	private static double sumByCriteria(Connection _connection, String _where,
			String _columnName)
			throws SQLException {
		// Create the sentence
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SUBTIPO_COMBUSTIBLE ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();

		// SUM over no matching rows is SQL NULL, which getDouble returns as 0.
		double ld_sumatory = ls_rs.getDouble("SUMATORY");

		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	
	/**
	 * @returns Object
	 */
	private static Object functionByCriteria(Connection _connection, String _where,
			String _columnName, String _function)
			throws SQLException {
		// Create the sentence
		String query = "SELECT "+_function+"(" + _columnName
				+ ") AS CALCULATION FROM CENBDT_SUBTIPO_COMBUSTIBLE ";

		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {

			obj_result = ls_rs.getObject("CALCULATION");
			// BigDecimal results become Double and Timestamp results become java.sql.Date with the
			// same milliseconds. Other types are returned as the driver gives them, and a SQL NULL
			// result, as MAX or MIN over no rows gives, returns null.
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal) obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result = new Date(((Timestamp) obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	
	/**
	 * @returns Object
	 */
	public static Object maxByCriteria(Connection _connection, String _where,
			String _columnName)
			throws SQLException {
		// _columnName is pasted into the SQL unquoted, so it must be a valid column or expression
		// of this table.
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}


	/**
	 * @returns Object
	 */
	public static Object minByCriteria(Connection _connection, String _where,
			String _columnName)
			throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	// Retrieve the databases sequence's value and set it to the bean.
	public void newId(Connection _connection) throws SQLException {

		Connection conn = null;
		ResultSet rs    = null;
		Statement st 	= null;

		try {
			st = _connection.createStatement();

			// Uses sequence NEXTVAL selected FROM DUAL. Each call consumes a sequence value, even
			// if the row is never inserted.
			rs = st.executeQuery("SELECT " + "CENBDT_SEQ_SUBTIPO_COMBUSTIBLE" +
				".NEXTVAL FROM DUAL");

			// If the query returns no row, the key field and its flags stay unchanged.
			if(rs.next()) setNSubtipoCombustible(rs.getLong(1));

			rs.close();
		} finally {
			if(st != null)
				st.close();
		}
	}

	/**
	 * Borrows a connection from the shared Pool just for the sequence query and returns it in
	 * finally, even when the query throws.
	 */
	public void newId() throws SQLException {
		Pool		refPool = Pool.getInstance();
		Connection 	conn 	= null;

		try {
			conn = refPool.getConnection();

			newId(conn);
		}
		finally {
			if(conn != null)
				refPool.freeConnection(conn);
		}
	}

}
