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
 *  Object relational mapping for table 'CENBDT_FOR_MOD_PERFILES'.
 *
 */

public class CenbdtForModPerfiles {

	private static final String SQL_INSERT_ALL = "INSERT INTO CENBDT_FOR_MOD_PERFILES(ID_FOR_MOD_PERFIL,COD_FOR_MOD,ID_PERFIL,COD_USUARIO_ACT,FEC_HOR_ACT,OPTIMIST_LOCK) "
										+ "VALUES(?,?,?,?,?,?)";


    private static final String SQL_DELETE = "DELETE FROM CENBDT_FOR_MOD_PERFILES WHERE ID_FOR_MOD_PERFIL=? AND OPTIMIST_LOCK=?";


    private static final String SQL_READ = "SELECT * FROM CENBDT_FOR_MOD_PERFILES WHERE ID_FOR_MOD_PERFIL=?";


	private long idForModPerfil;
	private boolean idForModPerfilNull = true;
	private boolean idForModPerfilModified = false;

	private long codForMod;
	private boolean codForModNull = true;
	private boolean codForModModified = false;

	private long idPerfil;
	private boolean idPerfilNull = true;
	private boolean idPerfilModified = false;

	private long optimistLock;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;

	private String codUsuarioAct;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;

	private Date fecHorAct;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;


	/** 
	 * Generated constructor - no parameters version
	 */
	public CenbdtForModPerfiles() {
	}



	/** 
	 * Getter method for ID_FOR_MOD_PERFIL
	 * @return ID_FOR_MOD_PERFIL
	 */
	public long getIdForModPerfil() {
		return idForModPerfil;
	}

	/** 
	 * Setter method for ID_FOR_MOD_PERFIL
	 * @param _idForModPerfil
	 */
	public void setIdForModPerfil(long _idForModPerfil) {
		idForModPerfil = _idForModPerfil;
		idForModPerfilModified = true;
		idForModPerfilNull = false;
	}

	/** 
	 * Setter null method for ID_FOR_MOD_PERFIL
	 */
	public void setNullIdForModPerfil() {
		idForModPerfil = 0;
		idForModPerfilModified = true;
		idForModPerfilNull = true;
	}

/**
	 * sum method for ID_FOR_MOD_PERFIL
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @return Sum calculation for the attribute.
	 * @exception SQLException
	 */
	public static double sumIdForModPerfil(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_FOR_MOD_PERFIL");
	}

	/**
	 * Check if value is null method
	 * @return ID_FOR_MOD_PERFIL null or not.
	 */
	public boolean isNullIdForModPerfil() {
		return idForModPerfilNull;
	}


	/** 
	 * Getter method for COD_FOR_MOD
	 * @return COD_FOR_MOD
	 */
	public long getCodForMod() {
		return codForMod;
	}

	/** 
	 * Setter method for COD_FOR_MOD
	 * @param _codForMod
	 */
	public void setCodForMod(long _codForMod) {
		codForMod = _codForMod;
		codForModModified = true;
		codForModNull = false;
	}

	/** 
	 * Setter null method for COD_FOR_MOD
	 */
	public void setNullCodForMod() {
		codForMod = 0;
		codForModModified = true;
		codForModNull = true;
	}

/**
	 * sum method for COD_FOR_MOD
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @return Sum calculation for the attribute.
	 * @exception SQLException
	 */
	public static double sumCodForMod(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_FOR_MOD");
	}

	/**
	 * Check if value is null method
	 * @return COD_FOR_MOD null or not.
	 */
	public boolean isNullCodForMod() {
		return codForModNull;
	}


	/** 
	 * Getter method for ID_PERFIL
	 * @return ID_PERFIL
	 */
	public long getIdPerfil() {
		return idPerfil;
	}

	/** 
	 * Setter method for ID_PERFIL
	 * @param _idPerfil
	 */
	public void setIdPerfil(long _idPerfil) {
		idPerfil = _idPerfil;
		idPerfilModified = true;
		idPerfilNull = false;
	}

	/** 
	 * Setter null method for ID_PERFIL
	 */
	public void setNullIdPerfil() {
		idPerfil = 0;
		idPerfilModified = true;
		idPerfilNull = true;
	}

/**
	 * sum method for ID_PERFIL
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @return Sum calculation for the attribute.
	 * @exception SQLException
	 */
	public static double sumIdPerfil(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_PERFIL");
	}

	/**
	 * Check if value is null method
	 * @return ID_PERFIL null or not.
	 */
	public boolean isNullIdPerfil() {
		return idPerfilNull;
	}


	/** 
	 * Getter method for OPTIMIST_LOCK
	 * @return OPTIMIST_LOCK
	 */
	public long getOptimistLock() {
		return optimistLock;
	}

	/** 
	 * Setter method for OPTIMIST_LOCK
	 * @param _optimistLock
	 */
	public void setOptimistLock(long _optimistLock) {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
	}

	/** 
	 * Setter null method for OPTIMIST_LOCK
	 */
	public void setNullOptimistLock() {
		optimistLock = 0;
		optimistLockModified = true;
		optimistLockNull = true;
	}

/**
	 * sum method for OPTIMIST_LOCK
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @return Sum calculation for the attribute.
	 * @exception SQLException
	 */
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/**
	 * Check if value is null method
	 * @return OPTIMIST_LOCK null or not.
	 */
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}


	/** 
	 * Getter method for COD_USUARIO_ACT
	 * @return COD_USUARIO_ACT
	 */
	public String getCodUsuarioAct() {
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		} else {
			return codUsuarioAct;
		}
	}

	/** 
	 * Setter method for COD_USUARIO_ACT
	 * @param _codUsuarioAct
	 */
	public void setCodUsuarioAct(String _codUsuarioAct) {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = (codUsuarioAct == null);
	}

	/** 
	 * Setter null method for COD_USUARIO_ACT
	 */
	public void setNullCodUsuarioAct() {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
	}

	/**
	 * Check if value is null method
	 * @return COD_USUARIO_ACT null or not.
	 */
	public boolean isNullCodUsuarioAct() {
		return codUsuarioActNull;
	}


	/** 
	 * Getter method for FEC_HOR_ACT
	 * @return FEC_HOR_ACT
	 */
	public Date getFecHorAct() {
		return fecHorAct;
	}

	/** 
	 * Setter method for FEC_HOR_ACT
	 * @param _fecHorAct
	 */
	public void setFecHorAct(Date _fecHorAct) {
		fecHorAct = SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** 
	 * Setter method for FEC_HOR_ACT with the whole date and time (extended version)
	 * @param _fecHorAct
	 */
	public void setFecHorActExtended(Date _fecHorAct) {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = (fecHorAct == null);
	}

	/** 
	 * Setter null method for FEC_HOR_ACT
	 */
	public void setNullFecHorAct() {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
	}

	/**
	 * Check if value is null method
	 * @return FEC_HOR_ACT null or not.
	 */
	public boolean isNullFecHorAct() {
		return fecHorActNull;
	}


	/** 
	 * Copy object method
	 * @return CenbdtForModPerfiles New object.
	 */
	public CenbdtForModPerfiles copy() {

		CenbdtForModPerfiles newObj = new CenbdtForModPerfiles();

		if (idForModPerfilNull) {
			newObj.setNullIdForModPerfil();
		} else {
			newObj.setIdForModPerfil(getIdForModPerfil());
		}
		if (codForModNull) {
			newObj.setNullCodForMod();
		} else {
			newObj.setCodForMod(getCodForMod());
		}
		if (idPerfilNull) {
			newObj.setNullIdPerfil();
		} else {
			newObj.setIdPerfil(getIdPerfil());
		}
		if (optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		if (codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}

		return newObj;
	}

	/** 
	 * Modified fields flags reset
	 */
	protected void resetModifiedFlags() {
		idForModPerfilModified = false;
		codForModModified = false;
		idPerfilModified = false;
		optimistLockModified = false;
		codUsuarioActModified = false;
		fecHorActModified = false;
	}

	/** 
	 * Modified fields flags set to true
	 */
	protected void setModifiedFlags() {
		idForModPerfilModified = true;
		codForModModified = true;
		idPerfilModified = true;
		optimistLockModified = true;
		codUsuarioActModified = true;
		fecHorActModified = true;
	}

	/** 
	 *  Insert table method
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException
	 */
	public boolean insert(Connection _connection) throws SQLException{
		StringBuffer strColumns = new StringBuffer(94);
		StringBuffer strValues = new StringBuffer(18);
		char cFirstTime = ' ';

		if (idForModPerfilModified) {
			strColumns.append(cFirstTime).append('"').append("ID_FOR_MOD_PERFIL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codForModModified) {
			strColumns.append(cFirstTime).append('"').append("COD_FOR_MOD").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (idPerfilModified) {
			strColumns.append(cFirstTime).append('"').append("ID_PERFIL").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (codUsuarioActModified) {
			strColumns.append(cFirstTime).append('"').append("COD_USUARIO_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
		if (fecHorActModified) {
			strColumns.append(cFirstTime).append('"').append("FEC_HOR_ACT").append('"');
			strValues.append(cFirstTime).append('?');
			cFirstTime = ',';
		}
	
		strColumns.append(cFirstTime).append('"').append("OPTIMIST_LOCK").append('"');
		strValues.append(cFirstTime).append('?');
		cFirstTime = ',';

		StringBuffer strSentence = new StringBuffer(47 +  strColumns.length() + strValues.length());

		strSentence.append("INSERT INTO CENBDT_FOR_MOD_PERFILES(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(strSentence.toString());
	
			if (idForModPerfilModified) {
				if (idForModPerfilNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idForModPerfil);
				}
				iIndex++;
			}
			if (codForModModified) {
				if (codForModNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, codForMod);
				}
				iIndex++;
			}
			if (idPerfilModified) {
				if (idPerfilNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, idPerfil);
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
			if (fecHorActModified) {
				if (fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/** 
	 *  Insert table method for all columns
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException
	 */
	public boolean insertAll(Connection _connection) throws SQLException{

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_INSERT_ALL);
	
			if (idForModPerfilNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idForModPerfil);
			}
			iIndex++;
			if (codForModNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, codForMod);
			}
			iIndex++;
			if (idPerfilNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, idPerfil);
			}
			iIndex++;
			if (codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, codUsuarioAct);
			}
			iIndex++;
			if (fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();

		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		resetModifiedFlags();
		return true;
	}

	/** 
	 *  Update table method
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException, GcgcCorruptedRegisterException
	 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException{
		StringBuffer strSet = new StringBuffer(106);
		char cFirstTime = ' ';
		boolean hasColumnToUpdate = false;

		long lNextOptimistLock = 1;

		if (idForModPerfilModified) {
			strSet.append(cFirstTime).append("ID_FOR_MOD_PERFIL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codForModModified) {
			strSet.append(cFirstTime).append("COD_FOR_MOD").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (idPerfilModified) {
			strSet.append(cFirstTime).append("ID_PERFIL").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (codUsuarioActModified) {
			strSet.append(cFirstTime).append("COD_USUARIO_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}
		if (fecHorActModified) {
			strSet.append(cFirstTime).append("FEC_HOR_ACT").append("=?");
			cFirstTime = ',';
			hasColumnToUpdate = true;
		}

		strSet.append(cFirstTime).append("OPTIMIST_LOCK").append("=?");


		if (!hasColumnToUpdate) {
			return true;
		}

		StringBuffer strSentence = new StringBuffer(81 +  strSet.length());

		strSentence.append("UPDATE CENBDT_FOR_MOD_PERFILES SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_FOR_MOD_PERFIL=? AND OPTIMIST_LOCK=?");

		PreparedStatement psUpdate = null;
		int iIndex = 1;

		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());

				
			if (idForModPerfilModified) {
				if (idForModPerfilNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idForModPerfil);
				}
				iIndex++;
			}
			if (codForModModified) {
				if (codForModNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, codForMod);
				}
				iIndex++;
			}
			if (idPerfilModified) {
				if (idPerfilNull) {
					psUpdate.setNull(iIndex, Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex, idPerfil);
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
			if (fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex, new Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}

			if (optimistLock < 99) {
				lNextOptimistLock = optimistLock + 1;
			} else {
				lNextOptimistLock = 1;
			}

			psUpdate.setLong(iIndex, lNextOptimistLock);
			iIndex++;

			psUpdate.setLong(iIndex, idForModPerfil);
			iIndex++;
			psUpdate.setLong(iIndex, optimistLock);
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_MOD_PERFILES");
			}
		} finally {
			if (psUpdate != null) {
				psUpdate.close();
			}
		}

		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		return true;
	}

	/** 
	 *  Delete table method
	 * @param _connection Database connection.
	 * @return Always true.
	 * @exception SQLException, GcgcCorruptedRegisterException
	 */
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {

		PreparedStatement ps = null;
		int iIndex = 1;
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, idForModPerfil);
			iIndex++;
			ps.setLong(iIndex, optimistLock);
			
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_FOR_MOD_PERFILES");
			}
		} finally {
			if (ps != null) {
				ps.close();
			}
		}

		setModifiedFlags();
		return true;
	}

	/** 
	 *  Read table method
	 * @param _connection Database connection.
	 * @return CenbdtForModPerfiles object, or null if not found.
	 * @exception SQLException
	 */
	public static CenbdtForModPerfiles read(Connection _connection, long _idForModPerfil) throws SQLException {
		CenbdtForModPerfiles refCenbdtForModPerfiles = new CenbdtForModPerfiles();
		PreparedStatement ps = null;
		int iIndex = 1;

		ps = _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _idForModPerfil);
		iIndex++;

		ResultSet rs = ps.executeQuery();
		if (rs.next()) {

			refCenbdtForModPerfiles.loadResultSet(rs);
		} else {
			refCenbdtForModPerfiles = null;
		}
		ps.close();
		return refCenbdtForModPerfiles;
	}

	/**
	 * Load object from the ResultSet.
	 * @param _rs ResultSet of the query to load an object.
	 * @exception SQLException
	 */
	public void loadResultSet(ResultSet _rs) throws SQLException {

		idForModPerfil = _rs.getLong("ID_FOR_MOD_PERFIL");
		idForModPerfilNull = _rs.wasNull();

		codForMod = _rs.getLong("COD_FOR_MOD");
		codForModNull = _rs.wasNull();

		idPerfil = _rs.getLong("ID_PERFIL");
		idPerfilNull = _rs.wasNull();

		optimistLock = _rs.getLong("OPTIMIST_LOCK");
		optimistLockNull = _rs.wasNull();

		codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
		codUsuarioActNull = _rs.wasNull();

		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		fecHorActNull = _rs.wasNull();

		resetModifiedFlags();
	}

	/** 
	 *  Retrieve data method.
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where).
	 * @param _sort Sort clause (without reserved words where and order by).
	 * @return Vector CenbdtForModPerfiles objects.
	 * @exception SQLException
	 */
	public static Vector search(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENBDT_FOR_MOD_PERFILES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Vector myCenbdtForModPerfileses = new Vector();
		while (ls_rs.next()) {
			CenbdtForModPerfiles myCenbdtForModPerfiles = new CenbdtForModPerfiles();
			myCenbdtForModPerfiles.loadResultSet(ls_rs);
			myCenbdtForModPerfileses.addElement(myCenbdtForModPerfiles);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdtForModPerfileses;
	}

	/** 
	 *  Retrieve data method, return iterator.
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where).
	 * @param _sort Sort clause (without reserved words where and order by).
	 * @return ISQLIterator iterator of CenbdtForModPerfiles objects.
	 * @exception SQLException
	 */
	public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException {

		String query = "SELECT * FROM CENBDT_FOR_MOD_PERFILES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}
		if ((_sort != null) && (_sort.trim().length() > 0)) {
			query = query + " ORDER BY " + _sort + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ISQLIterator itCenbdtForModPerfileses = new SQLIterator(ls_rs);
		return itCenbdtForModPerfileses;
	}

	/** 
	 *  Count retrieve data method
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @return long Number of rows for selected criteria.
	 * @exception SQLException
	 */
	public static long countByCriteria(Connection _connection, String _where) throws SQLException {

		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_FOR_MOD_PERFILES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		long ll_recordCount = ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}

	/** 
	 *  Sum retrieve data method
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @param _columnName Attribute name to calculate sum.
	 * @return double Sum calculation for the attribute.
	 * @exception SQLException
	 */
	private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_FOR_MOD_PERFILES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		ls_rs.next();
		double ld_sumatory = ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}

	/** 
	 *  Execute function defined in table
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @param _columnName Attribute name to execute .
	 * @param _function Function to execute : MIN or MAX.
	 * @return Object Max or Min of attribute.
	 * @exception SQLException
	 */
	private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException {

		String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_FOR_MOD_PERFILES ";
		if ((_where != null) && (_where.trim().length() > 0)) {
			query = query + "WHERE " + _where + " ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;

		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result = new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				// When return a value from a date column then return Date instead of Timestamp
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime()); 
			} 
		}
	
		ls_rs.close();
		myStatement.close();

		return obj_result;
	}

	/** 
	 *  Maximum (MAX) retrieve data method
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @param _columnName Attribute name to calculate Maximum.
	 * @return Object Maximum value of the attribute.
	 * @exception SQLException
	 */
	public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {

		return functionByCriteria(_connection, _where, _columnName, "MAX");		
	}

	/** 
	 *  Minimum (MIN) retrieve data method
	 * @param _connection Database connection.
	 * @param _where Where clause for search (without reserved word where), it can be null.
	 * @param _columnName Attribute name to calculate Minimum.
	 * @return Object Minimum value of the attribute.
	 * @exception SQLException
	 */
	public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException {
		
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}

	/**
	  * Get a new unique id
	  */
	public void newId(java.sql.Connection _connection) throws SQLException {

		setIdForModPerfil(SequenceGeneratorManager.getInstance()
                                    .getDefaultGenerator().getSequence("CENBDT_SEQ_FOR_MOD_PERFILES", getClass().getName(), _connection));
	}
	
	/**
	  * Get a new unique id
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

	/* ISQLIterator class to manage iteration over a search */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		public SQLIterator(ResultSet _rs) throws SQLException{
			rs = _rs;
			ne = rs.next();
		}

		/**
		 * Check if has next object.
		 * @return If it has more elements.
		 * @exception SQLException
		 */
		public boolean hasNext() throws SQLException{
			return ne;
		}

		/**
		 * Get next object.
		 * @return Next object.
		 * @exception SQLException
		 */
		public Object next() throws SQLException {
			if (hasNext()) {
				CenbdtForModPerfiles myCenbdtForModPerfiles = new CenbdtForModPerfiles();
				myCenbdtForModPerfiles.loadResultSet(rs);
				ne = rs.next();
				return myCenbdtForModPerfiles;
			} else {
				throw new NoSuchElementException();
			}
		}

		/**
		 * Close Iterator.
		 * @exception SQLException
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}
	}

}
