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

public class CenbdtSypMobile {

	//--- SQL SENTENCES
	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_SYP_MOBILE(ID_SYP_MOBILE,USER_ID,COD_PERFIL,FEC_HOR_ACT,COD_USUARIO_ACT,UPDATE_PROGRAM,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
	private static final String SQL_DELETE = "DELETE FROM CENBDT_SYP_MOBILE WHERE ID_SYP_MOBILE=? AND OPTIMIST_LOCK=?";
	private static final String SQL_READ = "SELECT * FROM CENBDT_SYP_MOBILE WHERE ID_SYP_MOBILE=?";

	//--- DATABASE TABLE COLUMNS
	/**
   * PRIMARY_KEY
   */
	private long idSypMobile;
	private boolean idSypMobileNull = true;
	private boolean idSypMobileModified = false;

	private long userId;
	private boolean userIdNull = true;
	private boolean userIdModified = false;

	private String codPerfil;
	private boolean codPerfilNull = true;
	private boolean codPerfilModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String updateProgram;
	private boolean updateProgramNull = true;
	private boolean updateProgramModified = false;

	//--- GETS AND SETS
	/**
   * Return ID_SYP_MOBILE column value
   * @return Current value or 0 if it is null
   */
	public long getIdSypMobile() {
		return idSypMobile;
	}

	/**
   * Set new ID_SYP_MOBILE column value
   * @param _idSypMobile New value
   */
	public void setIdSypMobile(long _idSypMobile) {
		idSypMobile = _idSypMobile;
		idSypMobileModified = true;
		idSypMobileNull = false;
	}

	/**
   * Set ID_SYP_MOBILE column to null
   */
	public void setNullIdSypMobile() {
		idSypMobile = 0;
		idSypMobileModified = true;
		idSypMobileNull = true;
	}

	/**
   * Make ID_SYP_MOBILE column sumatory
   * @param _connection DB Connection
   * @param _where Where sentence to apply
   * @return Sumatory
   * @throws SQLException Error
   */
	public static double sumIdSypMobile(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_SYP_MOBILE");
	}

	/**
   * Return ID_SYP_MOBILE column null flag
   * @return True if the column is null
   */
	public boolean isNullIdSypMobile() {
		return idSypMobileNull;
	}

	/**
   * Return USER_ID column value
   * @return Current value or 0 if it is null
   */
	public long getUserId() {
		return userId;
	}

	/**
   * Set new USER_ID column value
   * @param _userId New value
   */
	public void setUserId(long _userId) {
		userId = _userId;
		userIdModified = true;
		userIdNull = false;
	}

	/**
   * Set USER_ID column to null
   */
	public void setNullUserId() {
		userId = 0;
		userIdModified = true;
		userIdNull = true;
	}

	/**
   * Make USER_ID column sumatory
   * @param _connection DB Connection
   * @param _where Where sentence to apply
   * @return Sumatory
   * @throws SQLException Error
   */
	public static double sumUserId(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "USER_ID");
	}

	/**
   * Return USER_ID column null flag
   * @return True if the column is null
   */
	public boolean isNullUserId() {
		return userIdNull;
	}

	/**
   * Return COD_PERFIL column value
   * @return Current value or "" (empty string) if it is null
   */
	public String getCodPerfil() {if ( codPerfil == null ) return "";if (codPerfil.equals("null")) return ""; return codPerfil;
	}

	/**
   * Set new COD_PERFIL column value
   * @param _codPerfil New value
   */
	public void setCodPerfil(String _codPerfil) {
		codPerfil = _codPerfil;
		codPerfilModified = true;
		codPerfilNull = (codPerfil == null);
	}

	/**
   * Set COD_PERFIL column to null
   */
	public void setNullCodPerfil() {
		codPerfil = null;
		codPerfilModified = true;
		codPerfilNull = true;
	}

	/**
   * Return COD_PERFIL column null flag
   * @return True if the column is null
   */
	public boolean isNullCodPerfil() {
		return codPerfilNull;
	}

	/**
   * Return FEC_HOR_ACT column value
   * @return Current value or null if it is null
   */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/**
   * Set new FEC_HOR_ACT column value
   * @param _fecHorAct New value
   */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
   * Set new FEC_HOR_ACT column value (with date and time)
   * @param _fecHorAct New value
   */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/**
   * Set FEC_HOR_ACT column to null
   */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
   * Return FEC_HOR_ACT column null flag
   * @return True if the column is null
   */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}

	/**
   * Return COD_USUARIO_ACT column value
   * @return Current value or "" (empty string) if it is null
   */
	public String getCodUsuarioAct() {if ( codUsuarioAct == null ) return "";if (codUsuarioAct.equals("null")) return ""; return codUsuarioAct;
	}

	/**
   * Set new COD_USUARIO_ACT column value
   * @param _codUsuarioAct New value
   */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/**
   * Set COD_USUARIO_ACT column to null
   */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
   * Return COD_USUARIO_ACT column null flag
   * @return True if the column is null
   */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}

	/**
   * Return OPTIMIST_LOCK column value
   * @return Current value or 0 if it is null
   */
	public long getOptimistLock() {
		return optimistLock;
	}

	/**
   * Set new OPTIMIST_LOCK column value
   * @param _optimistLock New value
   */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/**
   * Set OPTIMIST_LOCK column to null
   */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	/**
   * Make OPTIMIST_LOCK column sumatory
   * @param _connection DB Connection
   * @param _where Where sentence to apply
   * @return Sumatory
   * @throws SQLException Error
   */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
   * Return OPTIMIST_LOCK column null flag
   * @return True if the column is null
   */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	/**
   * Return UPDATE_PROGRAM column value
   * @return Current value or "" (empty string) if it is null
   */
	public String getUpdateProgram() {if ( updateProgram == null ) return "";if (updateProgram.equals("null")) return ""; return updateProgram;
	}

	/**
   * Set new UPDATE_PROGRAM column value
   * @param _updateProgram New value
   */
	public void setUpdateProgram(String _updateProgram) {
		updateProgram = _updateProgram;
		updateProgramModified = true;
		updateProgramNull = (updateProgram == null);
	}

	/**
   * Set UPDATE_PROGRAM column to null
   */
	public void setNullUpdateProgram() {
		updateProgram = null;
		updateProgramModified = true;
		updateProgramNull = true;
	}

	/**
   * Return UPDATE_PROGRAM column null flag
   * @return True if the column is null
   */
	public boolean isNullUpdateProgram() {
		return updateProgramNull;
	}

	/**
   * Create a new copy of CenbdtSypMobile
   * @return CenbdtSypMobile
   */
	public CenbdtSypMobile copy() {
		CenbdtSypMobile newObj = new CenbdtSypMobile();
		if (idSypMobileNull) newObj.setNullIdSypMobile();
		else newObj.setIdSypMobile(getIdSypMobile());

		if (userIdNull) newObj.setNullUserId();
		else newObj.setUserId(getUserId());

		if (codPerfilNull) newObj.setNullCodPerfil();
		else newObj.setCodPerfil(getCodPerfil());

		if (fecHorActNull) newObj.setNullFecHorAct();
		else newObj.setFecHorAct(getFecHorAct());

		if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
		else newObj.setCodUsuarioAct(getCodUsuarioAct());

		if (optimistLockNull) newObj.setNullOptimistLock();
		else newObj.setOptimistLock(getOptimistLock());

		if (updateProgramNull) newObj.setNullUpdateProgram();
		else newObj.setUpdateProgram(getUpdateProgram());

		return newObj;
	}

	/**
   * Reset modification flags
   */
	protected void resetModifiedFlags() {
		idSypMobileModified = false;
		userIdModified = false;
		codPerfilModified = false;
		fecHorActModified = false;
		codUsuarioActModified = false;
		optimistLockModified = false;
		updateProgramModified = false;
	}

	/**
   * Set modification flags
   */
	protected void setModifiedFlags() {
		idSypMobileModified = true;
		userIdModified = true;
		codPerfilModified = true;
		fecHorActModified = true;
		codUsuarioActModified = true;
		optimistLockModified = true;
		updateProgramModified = true;
	}

	//--- DATABASE OPERATIONS

	/**
   * Insert data object on the DB
   * @param _connection DB connection
   * @return True if ok
   * @throws SQLException DB error
   */
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns = new StringBuffer(104);
		StringBuffer strValues = new StringBuffer(21);
		char cFirstTime = ' ';
		if (idSypMobileModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_SYP_MOBILE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (userIdModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("USER_ID");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime = ',';
		}
		if (codPerfilModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_PERFIL");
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
		if (updateProgramModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("UPDATE_PROGRAM");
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
		StringBuffer strSentence = new StringBuffer(41 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_SYP_MOBILE(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		//--- EJECUCION
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			if (idSypMobileModified) {
				if (idSypMobileNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.idSypMobile);
				iIndex++;
			}
			if (userIdModified) {
				if (userIdNull)
					ps.setNull(iIndex, Types.NUMERIC);
				else
					ps.setLong(iIndex, this.userId);
				iIndex++;
			}
			if (codPerfilModified) {
				if (codPerfilNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codPerfil);
				iIndex++;
			}
			if (fecHorActModified) {
				if (fecHorActNull)
					ps.setNull(iIndex, Types.DATE);
				else
					ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
				iIndex++;
			}
			if (codUsuarioActModified) {
				if (codUsuarioActNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.codUsuarioAct);
				iIndex++;
			}
			if (updateProgramModified) {
				if (updateProgramNull)
					ps.setNull(iIndex, Types.VARCHAR);
				else
					ps.setString(iIndex, this.updateProgram);
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
   * Insert data object on the DB, writing every column whether modified or not
   * @param _connection DB connection
   * @return True if ok
   * @throws SQLException DB error
   */
	public boolean insertAll(Connection _connection) throws SQLException {
		//--- EJECUCION
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
			if (idSypMobileNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.idSypMobile);
			iIndex++;
			if (userIdNull)
				ps.setNull(iIndex, Types.NUMERIC);
			else
				ps.setLong(iIndex, this.userId);
			iIndex++;
			if (codPerfilNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codPerfil);
			iIndex++;
			if (fecHorActNull)
				ps.setNull(iIndex, Types.DATE);
			else
				ps.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
			iIndex++;
			if (codUsuarioActNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.codUsuarioAct);
			iIndex++;
			if (updateProgramNull)
				ps.setNull(iIndex, Types.VARCHAR);
			else
				ps.setString(iIndex, this.updateProgram);
			iIndex++;
			ps.setLong(iIndex, 1);
			this.setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps != null)
				ps.close();
		}
		resetModifiedFlags();
		return true;
	}

	/**
   * Update data object on the DB
   * @param _connection DB connection
   * @return True if ok
   * @throws SQLException DB error
   * @throws GcgcCorruptedRegisterException The update log count is 0 (row does not exist or was modified from another connection)
   */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet = new StringBuffer(118);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;
		long lNextOptimistLock = 1;
		if (idSypMobileModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_SYP_MOBILE");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (userIdModified) {
			strSet.append(cFirstTime);
			strSet.append("USER_ID");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codPerfilModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_PERFIL");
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
		if (updateProgramModified) {
			strSet.append(cFirstTime);
			strSet.append("UPDATE_PROGRAM");
			strSet.append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {
			StringBuffer strSentence = new StringBuffer(71 + strSet.length());
			strSentence.append("UPDATE CENBDT_SYP_MOBILE SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE ID_SYP_MOBILE=? AND OPTIMIST_LOCK=?");
			PreparedStatement psUpdate = null;
			int iIndex = 1;
			try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
				if (idSypMobileModified) {
					if (idSypMobileNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.idSypMobile);
					iIndex++;
				}
				if (userIdModified) {
					if (userIdNull)
						psUpdate.setNull(iIndex, Types.NUMERIC);
					else
						psUpdate.setLong(iIndex, this.userId);
					iIndex++;
				}
				if (codPerfilModified) {
					if (codPerfilNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codPerfil);
					iIndex++;
				}
				if (fecHorActModified) {
					if (fecHorActNull)
						psUpdate.setNull(iIndex, Types.DATE);
					else
						psUpdate.setTimestamp(iIndex, new java.sql.Timestamp(fecHorAct.getTime()));
					iIndex++;
				}
				if (codUsuarioActModified) {
					if (codUsuarioActNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.codUsuarioAct);
					iIndex++;
				}
				if (updateProgramModified) {
					if (updateProgramNull)
						psUpdate.setNull(iIndex, Types.VARCHAR);
					else
						psUpdate.setString(iIndex, this.updateProgram);
					iIndex++;
				}
				if (optimistLock < 99)
					lNextOptimistLock = optimistLock + 1;
				else
					lNextOptimistLock = 1;
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
				psUpdate.setLong(iIndex, this.idSypMobile);
				iIndex++;
				psUpdate.setLong(iIndex, this.optimistLock);
				// Check for optimistic lock
				if (psUpdate.executeUpdate() == 0)
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_MOBILE");
			} finally {
				if (psUpdate != null)
					psUpdate.close();
			}
			// Keep the new optimistLock value in the object
			setOptimistLock(lNextOptimistLock);
			resetModifiedFlags();
		}
		return true;
	}

	/**
   * Delete row from DB
   * @param _connection DB connection
   * @return True if ok
   * @throws SQLException DB error
   * @throws GcgcCorruptedRegisterException The delete log count is 0 (row does not exist or was modified from another connection)
   */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		//--- EJECUCION
		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.idSypMobile);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			// Check for optimistic lock
			if (ps.executeUpdate() == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_SYP_MOBILE");
		} finally {
			if (ps != null)
				ps.close();
		}
		setModifiedFlags();
		return true;
	}

	/**
   * Read DB row into a object 
   * @param _connection DB connection
   * @param _idSypMobile PK to filter
   * @return CenbdtSypMobile object, or null if the PK was not found
   * @throws SQLException DB error
   */
	public static CenbdtSypMobile read(Connection _connection, long _idSypMobile) throws SQLException {
		CenbdtSypMobile refCenbdtSypMobile = new CenbdtSypMobile();
		PreparedStatement ps = null;
		int iIndex = 1;
		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idSypMobile);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next())
			refCenbdtSypMobile.loadResultSet(rs);
		else
			refCenbdtSypMobile = null;
		ps.close();
		return refCenbdtSypMobile;
	}

	/**
   * Load a data object from the specified result set
   * @param _rs ResultSet to get data from
   * @throws SQLException DB error
   */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		idSypMobile = _rs.getLong("ID_SYP_MOBILE");
		idSypMobileNull = _rs.wasNull();
		userId = _rs.getLong("USER_ID");
		userIdNull = _rs.wasNull();
		codPerfil = _rs.getString("COD_PERFIL");
		codPerfilNull = _rs.wasNull();
		if (_rs.getDate("FEC_HOR_ACT") != null)
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		else
			fecHorAct = null;
		fecHorActNull = _rs.wasNull();
		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();
		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();
		updateProgram = _rs.getString("UPDATE_PROGRAM");
		updateProgramNull = _rs.wasNull();
		resetModifiedFlags();
	}

	/** 
   * Search data in the DB
   * @param _connection DB connection
   * @param _where Where clause to use in the search
   * @param _sort Order by clause to use in the search
   * @return Vector of CenbdtSypMobile objects
   * @throws SQLException DB error
   */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_SYP_MOBILE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		//--- EJECUCION
	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		CenbdtSypMobile myCenbdtSypMobile;
		Vector myCenbdtSypMobilees = new Vector();
		while (ls_rs.next()) {
			myCenbdtSypMobile = new CenbdtSypMobile();
			myCenbdtSypMobile.loadResultSet(ls_rs);
			myCenbdtSypMobilees.addElement(myCenbdtSypMobile);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtSypMobilees;
	}
	
	/** 
   * Search data in the DB using an iterator
   * @param _connection DB connection
   * @param _where Where clause to use in the search
   * @param _sort Order by clause to use in the search
   * @return ISQLIterator object to iterate trough the resulting CenbdtSypMobile objects
   * @throws SQLException DB error
   */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {
		String query = "SELECT * FROM CENBDT_SYP_MOBILE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		if (_sort != null && _sort.trim().length() > 0)
			query += " ORDER BY " + _sort + " ";
		//--- EJECUCION
	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtSypMobilees = new SQLIterator(ls_rs);
		return itCenbdtSypMobilees;
	}
	
	/** 
   * Return the number of records that matches a criteria
   * @param _connection DB connection
   * @param _where Where clause to use in the search
   * @return Number of matching records
   * @throws SQLException DB error
   */
	public static long countByCriteria(Connection _connection, String _where ) throws SQLException {
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_SYP_MOBILE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		// EJECUCION
	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	
	/** 
   * Return the sumatory of a data column in the search criteria
   * @param _connection DB connection
   * @param _where Where clause to use in the search
   * @param _columnName the name of the column to sumate
   * @return Sumatory of the column
   * @throws SQLException DB error
   */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_SYP_MOBILE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		// EJECUCION
	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	
	/** 
   * Return the result of an aggregate function on a data column in the search criteria
   * @param _connection DB connection
   * @param _where Where clause to use in the search
   * @param _columnName the name of the column
   * @param _function the function syntax to use (MAX or MIN)
   * @return Required function of the column
   * @throws SQLException DB error
   */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function ) throws SQLException {
		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_SYP_MOBILE ";
		if (_where != null && _where.trim().length() > 0)
			query += "WHERE " + _where + " ";
		// EJECUCION
	    Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement .executeQuery(query);
		Object obj_result = null;
		if (ls_rs.next()) {
      obj_result = ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) {
        obj_result = new Double (((BigDecimal)obj_result).doubleValue());
      } else if (obj_result instanceof Timestamp) {
        obj_result = new Date(((Timestamp)obj_result).getTime());
      }
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}
	
	/** 
   * Return the max value of a data column in the search criteria
   * @param _connection DB connection
   * @param _where Where clause to use in the search
   * @param _columnName the name of the column
   * @return Max value of the column
   * @throws SQLException DB error
   */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX" );
	}
	
	/** 
   * Return the min value of a data column in the search criteria
   * @param _connection DB connection
   * @param _where Where clause to use in the search
   * @param _columnName the name of the column
   * @return Min value of the column
   * @throws SQLException DB error
   */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN" );
	}
	
	/**
   * Generate new PK value and assign to the property from a sequence of the same table
   * @param _connection DB connection
   * @throws SQLException DB Error
   */
	public void newId(Connection _connection) throws SQLException {
		this.setIdSypMobile( 
		    SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence(
		        "CENBDT_SEQ_SYP_MOBILE",
		        this.getClass().getName(),
		        _connection));
	}
	
	/**
   * Generate new PK value and assign to the property from a sequence of the same table using his own connection
   * @throws SQLException DB Error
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
	
	/**
   * Iterator of CenbdtSypMobile objects
   */
	protected static class SQLIterator implements ISQLIterator {
		ResultSet rs;
		boolean ne;
		public SQLIterator(ResultSet _rs) throws SQLException { rs = _rs; ne = rs.next(); }
		public boolean hasNext() throws SQLException { return ne; }
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtSypMobile myCenbdtSypMobile = new CenbdtSypMobile();
				myCenbdtSypMobile.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtSypMobile;
			} else {
				throw new NoSuchElementException();
			}
		}
		public void close() throws SQLException { rs.getStatement().close(); rs.close(); }
	}

}
