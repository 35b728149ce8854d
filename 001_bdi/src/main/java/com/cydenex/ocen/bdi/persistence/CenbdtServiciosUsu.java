package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

public class CenbdtServiciosUsu {
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SERVICIOS_USU(USER_ID,COD_SERVICIO,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_SERVICIOS_USU WHERE USER_ID=? AND COD_SERVICIO=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_SERVICIOS_USU WHERE USER_ID=? AND COD_SERVICIO=?";
	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;
	private long codServicio;
	private boolean codServicioNull = true;
	private boolean codServicioModified = false;
	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	public long getUserId() {
		return userId;
	}

	public void setUserId(final long _userId) {
		this.userId = _userId;
		this.userIdModified = true;
		this.userIdNull = false;
	}

	public void setNullUserId() {
		this.userId = 0;
		this.userIdModified = true;
		this.userIdNull = true;
	}

	public static double sumUserId(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"USER_ID");
	}

	public boolean isNullUserId() {
		return this.userIdNull;
	}

	public long getCodServicio() {
		return codServicio;
	}

	public void setCodServicio(final long _codServicio) {
		this.codServicio = _codServicio;
		this.codServicioModified = true;
		this.codServicioNull = false;
	}

	public void setNullCodServicio() {
		this.codServicio = 0;
		this.codServicioModified = true;
		this.codServicioNull = true;
	}

	public static double sumCodServicio(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"COD_SERVICIO");
	}

	public boolean isNullCodServicio() {
		return this.codServicioNull;
	}

	public Date getFecHorAct() {
		return fecHorAct;
	}

	public void setFecHorAct(final Date _fecHorAct) {
		this.fecHorAct = _fecHorAct;
		this.fecHorActModified = true;
		this.fecHorActNull = (this.fecHorAct == null);
	}

	public void setFecHorActExtended(final Date _fecHorAct) {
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
		return this.fecHorActNull;
	}

	public String getCodUsuarioAct() {
		if (codUsuarioAct==null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
	}

	public void setCodUsuarioAct(final String _codUsuarioAct) {
		this.codUsuarioAct = _codUsuarioAct;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = (this.codUsuarioAct == null);
	}

	public void setNullCodUsuarioAct() {
		this.codUsuarioAct = null;
		this.codUsuarioActModified = true;
		this.codUsuarioActNull = true;
	}

	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}

	public long getOptimistLock() {
		return optimistLock;
	}

	public void setOptimistLock(final long _optimistLock) {
		this.optimistLock = _optimistLock;
		this.optimistLockModified = true;
		this.optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		this.optimistLock = 0;
		this.optimistLockModified = true;
		this.optimistLockNull = true;
	}

	public static double sumOptimistLock(final Connection _connection, final String _where) throws SQLException {
		return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
	}

	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	public CenbdtServiciosUsu copy() {
		CenbdtServiciosUsu newObj = new CenbdtServiciosUsu();
		if (this.userIdNull)
			newObj.setNullUserId();
		else newObj.setUserId(getUserId());
		if (this.codServicioNull)
			newObj.setNullCodServicio();
		else newObj.setCodServicio(getCodServicio());
		if (this.fecHorActNull)
			newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());
		if (this.codUsuarioActNull)
			newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());
		if (this.optimistLockNull)
			newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());
		return newObj;
	}

	/**
	* Inserts object with modified columns.
	* @param _connection JDBC Connection
	* @return boolean True if success
	* @exception SQLException
	**/
	public boolean insert(final Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(73);
		StringBuffer strValues = new StringBuffer(15);
		char cFirstTime = ' ';
		if (!this.fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if (this.userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codServicioModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_SERVICIO");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';

		// Build the insert sentece
		StringBuffer strSentence = new StringBuffer(44 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_SERVICIOS_USU(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;
		int iIndex = 1;

		//Create the prepared statement
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.userIdModified) { 
				if (this.userIdNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex,userId);
				iIndex++;
			}
			if (this.codServicioModified) { 
				if (this.codServicioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex,codServicio);
				iIndex++;
			}
			if (this.fecHorActModified) { 
				if (this.fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (this.codUsuarioActModified) { 
				if (this.codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex,codUsuarioAct);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	* Inserts all object columns.
	* @param _connection JDBC Connection
	* @return boolean True if success
	* @exception SQLException
	**/
	public boolean insertAll(final Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		int iIndex = 1;
		//Create the prepared statement
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (userIdNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex,userId);
			iIndex++;
			if (codServicioNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else ps.setLong(iIndex,codServicio);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else ps.setString(iIndex,codUsuarioAct);
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	* Updates the LockColumn in object, when updates the entity.
	* @param _connection JDBC Connection
	* @return boolean True if success
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException Optimist lock error
	**/
	public boolean update(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(83);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		// Build the update sentece
		long lNextOptimistLock = 1;
		if (!this.fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
		if (this.userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codServicioModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_SERVICIO");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (!hasColumnToUpdate) return true; 
		StringBuffer strSentence = new StringBuffer(87 + strSet.length());
		strSentence.append("UPDATE CENBDT_SERVICIOS_USU SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE USER_ID=? AND COD_SERVICIO=? AND OPTIMIST_LOCK=?");
		PreparedStatement ps = null;
		int iIndex = 1;

		//Create the prepared statement
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (this.userIdModified) { 
				if (this.userIdNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex,userId);
				iIndex++;
			}
			if (this.codServicioModified) { 
				if (this.codServicioNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else ps.setLong(iIndex,codServicio);
				iIndex++;
			}
			if (this.fecHorActModified) { 
				if (this.fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (this.codUsuarioActModified) { 
				if (this.codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else ps.setString(iIndex,codUsuarioAct);
				iIndex++;
			}
			if (optimistLock < 99)
				lNextOptimistLock = optimistLock + 1;
			else
				lNextOptimistLock = 1;
			ps.setLong(iIndex, lNextOptimistLock);
			iIndex++;
			ps.setLong(iIndex, userId);
			iIndex++;
			ps.setLong(iIndex, codServicio);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENBDT_SERVICIOS_USU");
		} finally {
			if (ps != null) ps.close();
		}
		
		// Updates the optimist Lock
		setOptimistLock(lNextOptimistLock);
		return true;
	}

	/**
	* Deletes the entity.
	* @param _connection JDBC Connection
	* @return boolean True if success
	* @exception SQLException
	* @exception GcgcCorruptedRegisterException Optimist lock error
	**/
	public boolean delete(final Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, userId);
			iIndex++;
			ps.setLong(iIndex, codServicio);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			if (ps.executeUpdate() == 0 )
				throw new GcgcCorruptedRegisterException("No rows updated in table "+"CENBDT_SERVICIOS_USU");
		} finally {
			if (ps != null) ps.close();
		}
		return true;
	}

	/**
	* Read the object base on primary keys
	* @param _connection JDBC Connection
	* @return CenbdtServiciosUsu
	* @exception SQLException
	**/
	public static CenbdtServiciosUsu read(final Connection _connection, final long _userId, final long _codServicio) throws SQLException {
		CenbdtServiciosUsu refCenbdtServiciosUsu = new CenbdtServiciosUsu();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _userId);
		iIndex++;
		ps.setLong(iIndex, _codServicio);
		iIndex++;

		ResultSet rs = ps.executeQuery();

		if (rs.next())
			refCenbdtServiciosUsu.loadResultSet(rs);
		else refCenbdtServiciosUsu = null;
		ps.close();
		return refCenbdtServiciosUsu;
	}

	/**
	* Gets object's fields from the result set
	* @param _rs JDBC ResultSet
	* @exception SQLException
	**/
	public void loadResultSet(final ResultSet _rs) throws SQLException {
		this.userId = _rs.getLong("USER_ID");
		this.userIdNull = _rs.wasNull();
		this.codServicio = _rs.getLong("COD_SERVICIO");
		this.codServicioNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT")!=null)
			this.fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else this.fecHorAct = null;
		this.fecHorActNull = _rs.wasNull();
		this.codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull = _rs.wasNull();
		this.optimistLock = _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull = _rs.wasNull();
	}

	/**
	* Gets a collection of objects based on the criteria provided.
	* @param _connection Connection
	* @param _where String
	* @param _sort String
	* @return Vector
	* @exception SQLException SQL Exception
	**/
	public static Vector search(final Connection _connection, final String _where, final String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_SERVICIOS_USU ";
		if ((_where!= null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		if ((_sort!= null) && (_sort.trim().length()>0))
			query += " ORDER BY " + _sort + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtServiciosUsues = new Vector();
		while (ls_rs.next()) {
			CenbdtServiciosUsu myCenbdtServiciosUsu = new CenbdtServiciosUsu();
			myCenbdtServiciosUsu.loadResultSet(ls_rs);
			myCenbdtServiciosUsues.addElement(myCenbdtServiciosUsu);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtServiciosUsues;
	}

	/**
	* Returns the number of CenbdtServiciosUsues that accomplish the condition in the entity table.
	* @param _connection Connection
	* @param _where String
	* @return long
	* @exception SQLException SQL Exception
	**/
	public static long countByCriteria(final Connection _connection, final String _where) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SERVICIOS_USU ";
		if ((_where!= null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/**
	* Returns the sum of the fields of the entity's table that accomplish the condition provided.
	* @param _connection Connection
	* @param _where String
	* @param _columnName String
	* @return double
	* @exception SQLException SQL Exception
	**/
	private static double sumByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_SERVICIOS_USU ";
		if ((_where!= null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/**
	* Returns the function value of the columns by the parameter _function, that accomplishes
	* the condition without taking in count the NULL values.
	* @param _connection Connection
	* @param _where String
	* @param _columnName String
	* @param _function String
	* @return Object (double, timestamp)
	* @exception SQLException SQL Exception
	**/
	private static Object functionByCriteria(final Connection _connection, final String _where, final String _columnName, final String _function) throws SQLException {
		String query = "SELECT "+_function+"(" + _columnName + ") AS CALCULATION FROM CENBDT_SERVICIOS_USU ";
		if ((_where!= null) && (_where.trim().length()>0))
			query += "WHERE " + _where + " ";
		java.sql.Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()){
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal){
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			}else if (obj_result instanceof java.sql.Timestamp){
				obj_result = new Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/**
	* Returns the Maximum value of the column by the parameter _columnName, that accomplishes
	* the condition without taking in count the NULL values.
	* @param _connection Connection
	* @param _where String
	* @param _columnName String
	* @return Object (double, timestamp)
	* @exception SQLException SQL Exception
	**/
	public static Object maxByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MAX");
	}

	/**
	* Returns the Minimum value of the column by the parameter _columnName, that accomplishes
	* the condition without taking in count the NULL values.
	* @param _connection Connection
	* @param _where String
	* @param _columnName String
	* @return Object (double, timestamp)
	* @exception SQLException SQL Exception
	**/
	public static Object minByCriteria(final Connection _connection, final String _where, final String _columnName) throws SQLException {
		return functionByCriteria(_connection,_where,_columnName,"MIN");
	}

	/**
	* Gets a number from CENBDT_SEQ_SERVICIOS_USU, the sequence associated to the table
	* @param _connection JDBC Connection
	* @exception SQLException
	**/
	public void newId(final Connection _connection) throws SQLException {
		Connection conn = null;
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_SERVICIOS_USU.NEXTVAL FROM DUAL");
			if (rs.next()) setUserId(rs.getLong(1));
			rs.close();
		} finally {
			if (st != null) st.close();
		}
	}

	/**
	* Gets a number from CENBDT_SEQ_SERVICIOS_USU, the sequence associated to the table
	* @exception SQLException
	**/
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
