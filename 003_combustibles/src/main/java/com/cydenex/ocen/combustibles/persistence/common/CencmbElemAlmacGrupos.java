package com.cydenex.ocen.combustibles.persistence.common;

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
import java.util.Vector;

/** 
 * This class represents a persistent object for the CENCMB_ELEM_ALMAC_GRUPOS table.
 */
public class CencmbElemAlmacGrupos {

	// ATTRIBUTES

	private long nElemAlmacGrupos;
	private boolean nElemAlmacGruposNull = true;
	private boolean nElemAlmacGruposModified = false;

	private long nUsuario;
	private boolean nUsuarioNull = true;
	private boolean nUsuarioModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private long codGrupo;
	private boolean codGrupoNull = true;
	private boolean codGrupoModified = false;

	private long codElemAlmac;
	private boolean codElemAlmacNull = true;
	private boolean codElemAlmacModified = false;


	// SQL STATEMENTS

	private static final String SQL_INSERT_ALL = "INSERT INTO CENCMB_ELEM_ALMAC_GRUPOS(N_ELEM_ALMAC_GRUPOS,N_USUARIO,FEC_HOR_ACT,COD_GRUPO,COD_ELEM_ALMAC,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENCMB_ELEM_ALMAC_GRUPOS WHERE N_ELEM_ALMAC_GRUPOS=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENCMB_ELEM_ALMAC_GRUPOS WHERE N_ELEM_ALMAC_GRUPOS=?";


	// ATTRIBUTE PROPERTY METHODS

	public long getNElemAlmacGrupos() {
		return nElemAlmacGrupos;
	}

	public void setNElemAlmacGrupos(long _nElemAlmacGrupos) {
		nElemAlmacGrupos = _nElemAlmacGrupos;
		nElemAlmacGruposModified = true;
		nElemAlmacGruposNull = false;
	}

	public void setNullNElemAlmacGrupos() {
		nElemAlmacGrupos = 0;
		nElemAlmacGruposModified = true;
		nElemAlmacGruposNull = true;
	}

	public static double sumNElemAlmacGrupos(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_ELEM_ALMAC_GRUPOS");
	}

	public boolean isNullNElemAlmacGrupos() {
		return nElemAlmacGruposNull;
	}

	public long getNUsuario() {
		return nUsuario;
	}

	public void setNUsuario(long _nUsuario) {
		nUsuario = _nUsuario;
		nUsuarioModified = true;
		nUsuarioNull = false;
	}

	public void setNullNUsuario() {
		nUsuario = 0;
		nUsuarioModified = true;
		nUsuarioNull = true;
	}

	public static double sumNUsuario(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "N_USUARIO");
	}

	public boolean isNullNUsuario() {
		return nUsuarioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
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

	public long getOptimistLock() {
		return optimistLock;
	}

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

	public long getCodGrupo() {
		return codGrupo;
	}

	public void setCodGrupo(long _codGrupo) {
		codGrupo = _codGrupo;
		codGrupoModified = true;
		codGrupoNull = false;
	}

	public void setNullCodGrupo() {
		codGrupo = 0;
		codGrupoModified = true;
		codGrupoNull = true;
	}

	public static double sumCodGrupo(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_GRUPO");
	}

	public boolean isNullCodGrupo() {
		return codGrupoNull;
	}

	public long getCodElemAlmac() {
		return codElemAlmac;
	}

	public void setCodElemAlmac(long _codElemAlmac) {
		codElemAlmac = _codElemAlmac;
		codElemAlmacModified = true;
		codElemAlmacNull = false;
	}

	public void setNullCodElemAlmac() {
		codElemAlmac = 0;
		codElemAlmacModified = true;
		codElemAlmacNull = true;
	}

	public static double sumCodElemAlmac(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_ELEM_ALMAC");
	}

	public boolean isNullCodElemAlmac() {
		return codElemAlmacNull;
	}


	// METHODS

	/** 
	 * Creates a new object with the same data as this.
	 * @return A new <CODE>CencmbElemAlmacGrupos</CODE> object with the same data.
	 */
	public CencmbElemAlmacGrupos copy() {
		CencmbElemAlmacGrupos newObj = new CencmbElemAlmacGrupos();
		if (nElemAlmacGruposNull) { newObj.setNullNElemAlmacGrupos(); } else { newObj.setNElemAlmacGrupos(getNElemAlmacGrupos()); }
		if (nUsuarioNull) { newObj.setNullNUsuario(); } else { newObj.setNUsuario(getNUsuario()); }
		if (fecHorActNull) { newObj.setNullFecHorAct(); } else { newObj.setFecHorAct(getFecHorAct()); }
		if (optimistLockNull) { newObj.setNullOptimistLock(); } else { newObj.setOptimistLock(getOptimistLock()); }
		if (codGrupoNull) { newObj.setNullCodGrupo(); } else { newObj.setCodGrupo(getCodGrupo()); }
		if (codElemAlmacNull) { newObj.setNullCodElemAlmac(); } else { newObj.setCodElemAlmac(getCodElemAlmac()); }
		return newObj;
	}

	/** 
	 * Inserts this object to the database, storing only the modified attributes.
	 * @return Always <CODE>true</CODE>.
	 * @exception SQLException If a database error occurs. 
	 */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(93);
		StringBuffer strValues = new StringBuffer(18);
		PreparedStatement ps = null;
		int iIndex = 1;
		char cFirstTime = ' ';

		if (nElemAlmacGruposModified) { strColumns.append(cFirstTime).append('"').append("N_ELEM_ALMAC_GRUPOS").append('"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if (nUsuarioModified) { strColumns.append(cFirstTime).append('"').append("N_USUARIO").append('"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if (fecHorActModified) { strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if (codGrupoModified) { strColumns.append(cFirstTime).append('"').append("COD_GRUPO").append('"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		if (codElemAlmacModified) { strColumns.append(cFirstTime).append('"').append("COD_ELEM_ALMAC").append('"'); strValues.append(cFirstTime).append('?'); cFirstTime = ','; }
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"'); strValues.append(cFirstTime).append('?'); cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(48 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENCMB_ELEM_ALMAC_GRUPOS(").append(strColumns).append(") VALUES (").append(strValues).append(")");

		try {
			ps = _connection.prepareStatement(strSentence.toString());

			if (nElemAlmacGruposModified) {
				if (nElemAlmacGruposNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, nElemAlmacGrupos); }
				iIndex++;
			}
			if (nUsuarioModified) {
				if (nUsuarioNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, nUsuario); }
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); }
				iIndex++;
			}
			if (codGrupoModified) {
				if (codGrupoNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, codGrupo); }
				iIndex++;
			}
			if (codElemAlmacModified) {
				if (codElemAlmacNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, codElemAlmac); }
				iIndex++;
			}
			ps.setLong(iIndex, 1); setOptimistLock(1); iIndex++;
			
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/** 
	 * Inserts this object to the database at the initial status, storing all the attributes.
	 * @return Always <CODE>true</CODE>.
	 * @exception SQLException If a database error occurs. 
	 */
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (nElemAlmacGruposNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, nElemAlmacGrupos); }
			iIndex++;
			if (nUsuarioNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, nUsuario); }
			iIndex++;
			if (fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); }
			iIndex++;
			if (codGrupoNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, codGrupo); }
			iIndex++;
			if (codElemAlmacNull) {	ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, codElemAlmac); }
			iIndex++;
			ps.setLong(iIndex, 1); setOptimistLock(1); iIndex++;
			
			ps.executeUpdate();
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/** 
	 * Updates this object in the database, storing the modifications of the modified attributes.
	 * @return Always <CODE>true</CODE>.
	 * @exception SQLException If a database error occurs.
	 * @exception GcgcCorruptedRegisterException If no row matches the key and the current optimistLock.
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(105);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		PreparedStatement ps = null;
		int iIndex = 1;
		long lNextOptimistLock = 1;

		if (nElemAlmacGruposModified) { strSet.append(cFirstTime).append("N_ELEM_ALMAC_GRUPOS").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (nUsuarioModified) { strSet.append(cFirstTime).append("N_USUARIO").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (fecHorActModified) { strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codGrupoModified) { strSet.append(cFirstTime).append("COD_GRUPO").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		if (codElemAlmacModified) { strSet.append(cFirstTime).append("COD_ELEM_ALMAC").append("=?"); cFirstTime = ','; hasColumnToUpdate = true; }
		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");

		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(84 + strSet.length());
			strSentence.append("UPDATE CENCMB_ELEM_ALMAC_GRUPOS SET ").append(strSet).append(" WHERE N_ELEM_ALMAC_GRUPOS=? AND OPTIMIST_LOCK=?");

			try {
				ps = _connection.prepareStatement(strSentence.toString());

				if (nElemAlmacGruposModified) {
					if (nElemAlmacGruposNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, nElemAlmacGrupos); }
					iIndex++;
				}
				if (nUsuarioModified) {
					if (nUsuarioNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, nUsuario); }
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull) { ps.setNull(iIndex, java.sql.Types.DATE); } else { ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime())); }
					iIndex++;
				}
				if (codGrupoModified) {
					if (codGrupoNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, codGrupo); }
					iIndex++;
				}
				if (codElemAlmacModified) {
					if (codElemAlmacNull) { ps.setNull(iIndex, java.sql.Types.NUMERIC); } else { ps.setLong(iIndex, codElemAlmac); }
					iIndex++;
				}

				// The lock cycles from 1 to 99
				if (optimistLock < 99) {
					lNextOptimistLock = optimistLock + 1;
				} else {
					lNextOptimistLock = 1;
				}
				ps.setLong(iIndex, lNextOptimistLock); iIndex++;

				ps.setLong(iIndex, nElemAlmacGrupos); iIndex++;

				ps.setLong(iIndex, optimistLock); iIndex++;

				if (ps.executeUpdate() == 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ELEM_ALMAC_GRUPOS");
				}
			} finally {
				if (ps != null) {
					ps.close();
				}
			}
			setOptimistLock(lNextOptimistLock);
		}
		return true;
	}

	/** 
	 * Deletes this object from the database.
	 * @return Always <CODE>true</CODE>.
	 * @exception SQLException If a database error occurs.
	 * @exception GcgcCorruptedRegisterException If no row matches the key and the current optimistLock.
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;

		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, nElemAlmacGrupos); iIndex++;

			ps.setLong(iIndex, optimistLock); iIndex++;

			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENCMB_ELEM_ALMAC_GRUPOS");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}
		return true;
	}

	/** 
	 * Reads the information stored in the database to a new object.
	 * @param _connection A valid connection to the database.
	 * @param _nElemAlmacGrupos The key.
	 * @return The corresponding <CODE>CencmbElemAlmacGrupos</CODE> object, or <CODE>null</CODE> if no object exists with this key.
	 * @exception SQLException If a database error occurs.
	 */
	public static CencmbElemAlmacGrupos read(Connection _connection, long _nElemAlmacGrupos) throws SQLException {
		CencmbElemAlmacGrupos refCencmbElemAlmacGrupos = new CencmbElemAlmacGrupos();
		PreparedStatement ps = null;
		ResultSet rs = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _nElemAlmacGrupos); iIndex++;

		rs = ps.executeQuery();
		if (rs.next()) {
			refCencmbElemAlmacGrupos.loadResultSet(rs);
		} else {
			refCencmbElemAlmacGrupos = null;
		}
		ps.close();
		return refCencmbElemAlmacGrupos;
	}

	/** 
	 * Loads the java object with the data in a resultset.
	 * @param _rs The resultset (generated with select * from cencmb_elem_almac_grupos ...)
	 * @exception SQLException If a database error occurs.
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		nElemAlmacGrupos = _rs.getLong("N_ELEM_ALMAC_GRUPOS");
		nElemAlmacGruposNull = _rs.wasNull();
		nUsuario = _rs.getLong("N_USUARIO");
		nUsuarioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		codGrupo = _rs.getLong("COD_GRUPO");
		codGrupoNull = _rs.wasNull();
		codElemAlmac = _rs.getLong("COD_ELEM_ALMAC");
		codElemAlmacNull = _rs.wasNull();
	}

	/** 
	 * Returns all the <CODE>CencmbElemAlmacGrupos</CODE> objects in the database filtered by _where condition and sorted by _sort criteria.
	 * <P><EM>Each <CODE>CencmbElemAlmacGrupos</CODE> will have all the attributes loaded.</EM></P>
	 * @param _where Condition for filtering records (it must follow with the SQL language syntax).
	 * @param _sort Criteria for sorting records (it must follow with the SQL language syntax).
	 * @return A <CODE>Vector</CODE> object with all the filtered and sorted <CODE>CencmbElemAlmacGrupos</CODE> objects in the database.
	 * @exception SQLException If a database error occurs.
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		// Parameters processing
		String query = "SELECT * FROM CENCMB_ELEM_ALMAC_GRUPOS ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}
		
		if (_sort != null && _sort.trim().length() > 0) {
			query += " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Results processing for each cencmb_elem_almac_grupos
		Vector myCencmbElemAlmacGruposes = new Vector();
		while (ls_rs.next()) {
			CencmbElemAlmacGrupos myCencmbElemAlmacGrupos = new CencmbElemAlmacGrupos();
			myCencmbElemAlmacGrupos.loadResultSet(ls_rs);
			myCencmbElemAlmacGruposes.addElement(myCencmbElemAlmacGrupos);
		}

		ls_rs.close();
		myStatement.close();

		return myCencmbElemAlmacGruposes;
	}

	/** 
	 * Returns the number of <CODE>CencmbElemAlmacGrupos</CODE> objects in the database filtered by _where condition.
	 * @param _where Condition for filtering records (it must follow with the SQL language syntax).
	 * @return The number of the filtered <CODE>CencmbElemAlmacGrupos</CODE> objects in the database.
	 * @exception SQLException If a database error occurs.
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {
		// Parameters processing
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENCMB_ELEM_ALMAC_GRUPOS ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Results processing
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();

		return ll_recordCount;
	}

	/** 
	 * Returns the sum of _columnName through all the <CODE>CencmbElemAlmacGrupos</CODE> objects in the database filtered by _where condition.
	 * @param _where Condition for filtering records (it must follow with the SQL language syntax).
	 * @param _columnName The name of the column to sum.
	 * @return The sum of the column over the filtered <CODE>CencmbElemAlmacGrupos</CODE> objects in the database.
	 * @exception SQLException If a database error occurs.
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		// Parameters processing
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENCMB_ELEM_ALMAC_GRUPOS ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Results processing
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();

		return ld_sumatory;
	}

	/** 
	 * Executes a function with the _columnName through all the records.
	 * @param _connection The database connection.
	 * @param _where The condition for filtering records (it must follow with the SQL language syntax).
	 * @param _columnName The name of the column where the action will be executed.
	 * @param _function The function to be executed (MAX, MIN...).
	 * @return The calculated value, with <CODE>BigDecimal</CODE> results converted to <CODE>Double</CODE> and <CODE>Timestamp</CODE> results converted to <CODE>Date</CODE>, or <CODE>null</CODE> if there is no row.
	 * @exception SQLException If a database error occurs.
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {
		// Parameters processing
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENCMB_ELEM_ALMAC_GRUPOS ";
		
		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		// Results processing
		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				// Numeric results are returned as Double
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
	 * Returns the maximum value in _columnName through all the <CODE>CencmbElemAlmacGrupos</CODE> objects in the database filtered by _where condition.
	 * @param _where The condition for filtering records (it must follow with the SQL language syntax).
	 * @param _columnName The name of the column where the action will be executed.
	 * @return The maximum value, with <CODE>BigDecimal</CODE> results converted to <CODE>Double</CODE> and <CODE>Timestamp</CODE> results converted to <CODE>Date</CODE>.
	 * @exception SQLException If a database error occurs.
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	/** 
	 * Returns the minimum value in _columnName through all the <CODE>CencmbElemAlmacGrupos</CODE> objects in the database filtered by _where condition.
	 * @param _where The condition for filtering records (it must follow with the SQL language syntax).
	 * @param _columnName The name of the column where the action will be executed.
	 * @return The minimum value, with <CODE>BigDecimal</CODE> results converted to <CODE>Double</CODE> and <CODE>Timestamp</CODE> results converted to <CODE>Date</CODE>.
	 * @exception SQLException If a database error occurs.
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/** 
	 * Gets the next identifier from the database sequence and sets it as the key of this object.
	 * @exception SQLException If a database error occurs.
	 */
	public void newId(Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;

		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENCMB_SEQ_ELEM_ALMAC_GRUPOS.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setNElemAlmacGrupos(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

	/** 
	 * Gets the next identifier from the database sequence, using a pooled connection, and sets it as the key of this object.
	 * @exception SQLException If a database error occurs.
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
}
