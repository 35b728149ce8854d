package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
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

public class CenbdtInformeCfgFila {

	private final static String SQL_INSERT_ALL =
		"INSERT INTO CENBDT_INFORME_CFG_FILA(ID_FILA,ID_INFORME_CONTENIDO,NUM_FILA,FOR_FILA,COD_TIPO_FOR,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";

	private final static String SQL_DELETE =
		"DELETE FROM CENBDT_INFORME_CFG_FILA WHERE ID_FILA=? AND OPTIMIST_LOCK=?";

	private final static String SQL_READ =
		"SELECT * FROM CENBDT_INFORME_CFG_FILA WHERE ID_FILA=?";

	private long idFila;
		private boolean idFilaNull = true;
		private boolean idFilaModified = false;
	
	private long idInformeContenido;
		private boolean idInformeContenidoNull = true;
		private boolean idInformeContenidoModified = false;
	
	private long numFila;
		private boolean numFilaNull = true;
		private boolean numFilaModified = false;
	
	private String forFila;
		private boolean forFilaNull = true;
		private boolean forFilaModified = false;
	
	private String codTipoFor;
		private boolean codTipoForNull = true;
		private boolean codTipoForModified = false;
	
	private Date fecHorAct;
		private boolean fecHorActNull = true;
		private boolean fecHorActModified = false;
	
	private String codUsuarioAct;
		private boolean codUsuarioActNull = true;
		private boolean codUsuarioActModified = false;
	
	private long optimistLock;
		private boolean optimistLockNull = true;
		private boolean optimistLockModified = false;
	
	public CenbdtInformeCfgFila() {}
	
	public long getIdFila() {
			return idFila;
	}

	public void setIdFila(long _idFila) {
			idFila = _idFila;
			idFilaModified = true;
			idFilaNull = false;
	}

	public void setNullIdFila() {
		idFila = 0L;
		idFilaModified = true;
		idFilaNull = true;
	}

	public static double sumIdFila(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_FILA");
	}
	
	public boolean isNullIdFila() {
		return idFilaNull;
	}

	public long getIdInformeContenido() {
			return idInformeContenido;
	}

	public void setIdInformeContenido(long _idInformeContenido) {
			idInformeContenido = _idInformeContenido;
			idInformeContenidoModified = true;
			idInformeContenidoNull = false;
	}

	public void setNullIdInformeContenido() {
		idInformeContenido = 0L;
		idInformeContenidoModified = true;
		idInformeContenidoNull = true;
	}

	public static double sumIdInformeContenido(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INFORME_CONTENIDO");
	}
	
	public boolean isNullIdInformeContenido() {
		return idInformeContenidoNull;
	}

	public long getNumFila() {
			return numFila;
	}

	public void setNumFila(long _numFila) {
			numFila = _numFila;
			numFilaModified = true;
			numFilaNull = false;
	}

	public void setNullNumFila() {
		numFila = 0L;
		numFilaModified = true;
		numFilaNull = true;
	}

	public static double sumNumFila(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "NUM_FILA");
	}
	
	public boolean isNullNumFila() {
		return numFilaNull;
	}

/**
 * Returns an empty string when the value is null or the literal "null".
 */
	public String getForFila() {
		if (forFila == null) {
			return "";
		} else if (forFila.equals("null")) {
			return "";
		} else {
			return forFila;
		}
	}

	public void setForFila(String _forFila) {
			forFila = _forFila;
			forFilaModified = true;
			forFilaNull = (forFila == null);
	}

	public void setNullForFila() {
		forFila = null;
		forFilaModified = true;
		forFilaNull = true;
	}

	public boolean isNullForFila() {
		return forFilaNull;
	}

	public String getCodTipoFor() {
		if (codTipoFor == null) {
			return "";
		} else if (codTipoFor.equals("null")) {
			return "";
		} else {
			return codTipoFor;
		}
	}

	public void setCodTipoFor(String _codTipoFor) {
			codTipoFor = _codTipoFor;
			codTipoForModified = true;
			codTipoForNull = (codTipoFor == null);
	}

	public void setNullCodTipoFor() {
		codTipoFor = null;
		codTipoForModified = true;
		codTipoForNull = true;
	}

	public boolean isNullCodTipoFor() {
		return codTipoForNull;
	}

	public java.sql.Date getFecHorAct() {
			return fecHorAct;
	}

	public void setFecHorAct(Date _fecHorAct) {
		setFecHorActExtended(_fecHorAct);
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
		if (codUsuarioAct == null) {
			return "";
		} else if (codUsuarioAct.equals("null")) {
			return "";
		} else {
			return codUsuarioAct;
		}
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

	public void setOptimistLock(long _optimistLock) {
			optimistLock = _optimistLock;
			optimistLockModified = true;
			optimistLockNull = false;
	}

	public void setNullOptimistLock() {
		optimistLock = 0L;
		optimistLockModified = true;
		optimistLockNull = true;
	}

	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}
	
	public boolean isNullOptimistLock() {
		return optimistLockNull;
	}

	public CenbdtInformeCfgFila copy() {
		CenbdtInformeCfgFila newObj = new CenbdtInformeCfgFila();

		if (this.idFilaNull) {
			newObj.setNullIdFila();
		} else {
			newObj.setIdFila(this.getIdFila());
		}
		
		if (this.idInformeContenidoNull) {
			newObj.setNullIdInformeContenido();
		} else {
			newObj.setIdInformeContenido(this.getIdInformeContenido());
		}
		
		if (this.numFilaNull) {
			newObj.setNullNumFila();
		} else {
			newObj.setNumFila(this.getNumFila());
		}
		
		if (this.forFilaNull) {
			newObj.setNullForFila();
		} else {
			newObj.setForFila(this.getForFila());
		}
		
		if (this.codTipoForNull) {
			newObj.setNullCodTipoFor();
		} else {
			newObj.setCodTipoFor(this.getCodTipoFor());
		}
		
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(this.getFecHorAct());
		}
		
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(this.getCodUsuarioAct());
		}
		
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(this.getOptimistLock());
		}
		
		return newObj;
	}
	
	protected void resetModifiedFlags() {
				idFilaModified = false;
				idInformeContenidoModified = false;
				numFilaModified = false;
				forFilaModified = false;
				codTipoForModified = false;
				fecHorActModified = false;
				codUsuarioActModified = false;
				optimistLockModified = false;
	}

	protected void setModifiedFlags() {
				idFilaModified = true;
				idInformeContenidoModified = true;
				numFilaModified = true;
				forFilaModified = true;
				codTipoForModified = true;
				fecHorActModified = true;
				codUsuarioActModified = true;
				optimistLockModified = true;
	}

/**
 * Inserts only the modified columns; the optimistic lock always starts at 1.
 */
	public boolean insert(Connection _connection) throws SQLException {
	StringBuffer strColumns = new StringBuffer(118);
	StringBuffer strValues = new StringBuffer(24);
	char cFirstTime = ' ';

		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));

	if (idFilaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_FILA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	
	if (idInformeContenidoModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("ID_INFORME_CONTENIDO");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	
	if (numFilaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("NUM_FILA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	
	if (forFilaModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("FOR_FILA");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime = ',';
	}
	
	if (codTipoForModified) {
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("COD_TIPO_FOR");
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
	
	strColumns.append(cFirstTime);
	strColumns.append('"');
	strColumns.append("OPTIMIST_LOCK");
	strColumns.append('"');
	strValues.append(cFirstTime);
	strValues.append('?');
	cFirstTime = ',';
	
		StringBuffer strSentence = new StringBuffer(47 + strColumns.length() + strValues.length());
		strSentence.append("INSERT INTO CENBDT_INFORME_CFG_FILA(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps = null;		
		
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(strSentence.toString());
			
	 	if (idFilaModified) {
			if (idFilaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex , idFila);
			}
			iIndex++;
		}
		
	 	if (idInformeContenidoModified) {
			if (idInformeContenidoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex , idInformeContenido);
			}
			iIndex++;
		}
		
	 	if (numFilaModified) {
			if (numFilaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex , numFila);
			}
			iIndex++;
		}
		
	 	if (forFilaModified) {
			if (forFilaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex , forFila);
			}
			iIndex++;
		}
		
	 	if (codTipoForModified) {
			if (codTipoForNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex , codTipoFor);
			}
			iIndex++;
		}
		
	 	if (fecHorActModified) {
			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex , new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;
		}
		
	 	if (codUsuarioActModified) {
			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex , codUsuarioAct);
			}
			iIndex++;
		}
		
		ps.setLong(iIndex, 1L);
		setOptimistLock(1L);
		ps.executeUpdate();
		} finally {
            if (ps != null) {
		ps.close();
            }
        }
		resetModifiedFlags();
		return true;
	}

	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps = null;
		
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(CenbdtInformeCfgFila.SQL_INSERT_ALL);
			
			if (idFilaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex , idFila);
			}
			iIndex++;

			if (idInformeContenidoNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex , idInformeContenido);
			}
			iIndex++;

			if (numFilaNull) {
				ps.setNull(iIndex, java.sql.Types.NUMERIC);
			} else {
				ps.setLong(iIndex , numFila);
			}
			iIndex++;

			if (forFilaNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex , forFila);
			}
			iIndex++;

			if (codTipoForNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex , codTipoFor);
			}
			iIndex++;

			if (fecHorActNull) {
				ps.setNull(iIndex, java.sql.Types.DATE);
			} else {
				ps.setTimestamp(iIndex , new java.sql.Timestamp(fecHorAct.getTime()));
			}
			iIndex++;

			if (codUsuarioActNull) {
				ps.setNull(iIndex, java.sql.Types.VARCHAR);
			} else {
				ps.setString(iIndex , codUsuarioAct);
			}
			iIndex++;

			ps.setLong(iIndex, 1L);
			setOptimistLock(1L);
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
 * Updates the modified columns, checking and advancing the optimistic lock.
 */
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
	StringBuffer strSet = new StringBuffer(134);
	boolean hasColumnToUpdate;
	char cFirstTime = ' ';
		hasColumnToUpdate = false;
	long lNextOptimistLock = 1L;
		if (!fecHorActModified) setFecHorAct(new Date(System.currentTimeMillis()));
	if (idFilaModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_FILA");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	
	if (idInformeContenidoModified) {
		strSet.append(cFirstTime);
		strSet.append("ID_INFORME_CONTENIDO");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	
	if (numFilaModified) {
		strSet.append(cFirstTime);
		strSet.append("NUM_FILA");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	
	if (forFilaModified) {
		strSet.append(cFirstTime);
		strSet.append("FOR_FILA");
		strSet.append("=?");
		cFirstTime = ',';
		hasColumnToUpdate = true;
	}
	
	if (codTipoForModified) {
		strSet.append(cFirstTime);
		strSet.append("COD_TIPO_FOR");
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
	
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
	if (hasColumnToUpdate) {
		StringBuffer strSentence = new StringBuffer(71 + strSet.length());
		strSentence.append("UPDATE CENBDT_INFORME_CFG_FILA SET ");
		strSentence.append(strSet);
		strSentence.append(" WHERE ID_FILA=? AND OPTIMIST_LOCK=?");
		PreparedStatement psUpdate = null;
		
		int iIndex = 1;
		
		try {
			psUpdate = _connection.prepareStatement(strSentence.toString());
			
		 	if (idFilaModified) {
				if (idFilaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex , idFila);
				}
				iIndex++;
			}
			
		 	if (idInformeContenidoModified) {
				if (idInformeContenidoNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex , idInformeContenido);
				}
				iIndex++;
			}
			
		 	if (numFilaModified) {
				if (numFilaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.NUMERIC);
				} else {
					psUpdate.setLong(iIndex , numFila);
				}
				iIndex++;
			}
			
		 	if (forFilaModified) {
				if (forFilaNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex , forFila);
				}
				iIndex++;
			}
			
		 	if (codTipoForModified) {
				if (codTipoForNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex , codTipoFor);
				}
				iIndex++;
			}
			
		 	if (fecHorActModified) {
				if (fecHorActNull) {
					psUpdate.setNull(iIndex, java.sql.Types.DATE);
				} else {
					psUpdate.setTimestamp(iIndex , new java.sql.Timestamp(fecHorAct.getTime()));
				}
				iIndex++;
			}
			
		 	if (codUsuarioActModified) {
				if (codUsuarioActNull) {
					psUpdate.setNull(iIndex, java.sql.Types.VARCHAR);
				} else {
					psUpdate.setString(iIndex , codUsuarioAct);
				}
				iIndex++;
			}
			
		// the lock counter cycles between 1 and 99
		if (optimistLock < 99L) {
			lNextOptimistLock = optimistLock + 1;
		} else {
			lNextOptimistLock = 1L;
		}
				psUpdate.setLong(iIndex, lNextOptimistLock);
				iIndex++;
			psUpdate.setLong(iIndex , idFila);
			iIndex++;
			psUpdate.setLong(iIndex , optimistLock);
			if (psUpdate.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_FILA");
			}
		} finally {
            if (psUpdate != null) {
            	psUpdate.close();
            }
        }
		setOptimistLock(lNextOptimistLock);
		resetModifiedFlags();
		}
		return true;
	}

	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps = null;
		int iIndex = 1;
		
		try {
			ps = _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex , idFila);
			iIndex++;
			ps.setLong(iIndex , optimistLock);
			if (ps.executeUpdate() == 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_INFORME_CFG_FILA");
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
 * Reads the record with the given ID, or returns null if it does not exist.
 */
	public static CenbdtInformeCfgFila read(Connection _connection, long _idFila) throws SQLException {
		CenbdtInformeCfgFila refCenbdtInformeCfgFila = new CenbdtInformeCfgFila();
		PreparedStatement ps = null;
		
		int iIndex = 1;
		
		ps = _connection.prepareStatement(SQL_READ);
			
		ps.setLong(iIndex , _idFila);
		iIndex++;
		
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdtInformeCfgFila.loadResultSet(rs);
		} else {
			refCenbdtInformeCfgFila = null;
		}
		ps.close();
		
		return refCenbdtInformeCfgFila;
	}

/**
 * Carga todos los valores de las propiedades persistentes de este objeto con valores 
 * obtenidos desde un ResultSet proporcionado.
 * 
 * El método no cierra el ResultSet.
 * 
 * @param _rs java.sql.ResultSet
 * @exception java.sql.SQLException
 */
	public void loadResultSet(ResultSet _rs) throws SQLException {
			idFila = _rs.getLong("ID_FILA");
			idFilaNull = _rs.wasNull();
		
			idInformeContenido = _rs.getLong("ID_INFORME_CONTENIDO");
			idInformeContenidoNull = _rs.wasNull();
		
			numFila = _rs.getLong("NUM_FILA");
			numFilaNull = _rs.wasNull();
		
			forFila = _rs.getString("FOR_FILA");
			forFilaNull = _rs.wasNull();
		
			codTipoFor = _rs.getString("COD_TIPO_FOR");
			codTipoForNull = _rs.wasNull();
		
		if (_rs.getDate("FEC_HOR_ACT") != null) {
			fecHorAct = new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
		} else {
			fecHorAct = null;
		}
		
			fecHorActNull = _rs.wasNull();
		
			codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
			codUsuarioActNull = _rs.wasNull();
		
			optimistLock = _rs.getLong("OPTIMIST_LOCK");
			optimistLockNull = _rs.wasNull();
		
		resetModifiedFlags();
	}

/**
 * Gets all the CENBDT_INFORME_CFG_FILA objects that satisfy
 * the _where criteria and the ordering criteria.
 * 
 * @param _connection java.sql.Connection
 * @param _where Where condition.
 * @param _sort Ordering condition.
 * @exception java.sql.SQLException
 * @return Vector that contains CenbdtInformeCfgFila objects.
 */
	public static Vector search( Connection _connection, String _where, String _sort)
		throws SQLException {
		// Construct query and apply WHERE
		String query = "SELECT * FROM CENBDT_INFORME_CFG_FILA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where +" ";
		}

		if (_sort !=null && _sort.trim().length() > 0) {
			query += " ORDER BY "+_sort+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		Vector myCenbdtInformeCfgFilaes = new Vector();
		CenbdtInformeCfgFila myCenbdtInformeCfgFila = null;

		while (ls_rs.next()) {

			myCenbdtInformeCfgFila = new CenbdtInformeCfgFila();
			myCenbdtInformeCfgFila.loadResultSet(ls_rs);
			myCenbdtInformeCfgFilaes.addElement(myCenbdtInformeCfgFila);
		}

		ls_rs.close();
		myStatement.close();
		return myCenbdtInformeCfgFilaes;
	}

/**
 * Genera un iterador con todos los objetos CenbdtInformeCfgFila que satisfacen
 * el criterio proporcionado en el parámetro where y de acuerdo al orden
 * indicado por el parámetro sort.<br>
 * <br>
 * Se recomienda cerrar el iterador en el momento que no sea necesario.
 * 
 * @param _connection Conexión a base de datos.
 * @param _where Condición WHERE que debe regir los objetos recuperados.
 * @param _sort Orden de consulta.
 * @exception SQLException El método descarga la excepción originada por la base de datos.
 * @return una instancia de un iterador de datos.
 */
	public static ISQLIterator searchIterator( Connection _connection, String _where, String _sort)	throws SQLException {
		// Construct query and apply WHERE
		String query = "SELECT * FROM CENBDT_INFORME_CFG_FILA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where +" ";
		}

		if (_sort !=null && _sort.trim().length() > 0) {
			query += " ORDER BY "+_sort+" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);
		ISQLIterator itCenbdtInformeCfgFilaes = new SQLIterator(ls_rs);

		return itCenbdtInformeCfgFilaes;
	}

/**
 * Gets the count of all the CENBDT_INFORME_CFG_FILA objects that satisfy
 * the _where criteria.
 * 
 * @param _connection java.sql.Connection
 * @param _where Where condition.
 * @exception java.sql.SQLException
 * @return long the amount of records.
 */
	public static long countByCriteria( Connection _connection, String _where)
		throws SQLException {
		// Construct query and apply WHERE
		String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_INFORME_CFG_FILA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where +" ";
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
 * Obtains the sum of the values in a determined column.
 * 
 * @param _connection java.sql.Connection
 * @param _where Where condition.
 * @param _columnName Column to process.
 * @exception java.sql.SQLException
 * @return double the result of the operation.
 */
	private static double sumByCriteria( Connection _connection, String _where, String _columnName)
		throws SQLException {
		// Construct query and apply WHERE
		String query = "SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_INFORME_CFG_FILA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where +" ";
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
 * Returns the result of an operation over the result set of the search query.
 * 
 * @param _connection java.sql.Connection
 * @param _where Where condition.
 * @param _columnName Column to process.
 * @param _function Operation to execute.
 * @exception java.sql.SQLException
 * @return Object The result of the operation.
 */
	private static Object functionByCriteria( Connection _connection, String _where, String _columnName, String _function)
		throws SQLException {
		// Construct query and apply WHERE
		String query = "SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_INFORME_CFG_FILA ";

		if (_where != null && _where.trim().length() > 0) {
			query += "WHERE " + _where +" ";
		}

		Statement myStatement = _connection.createStatement();
		ResultSet ls_rs = myStatement.executeQuery(query);

		Object obj_result = null;
		if (ls_rs.next()) {
			obj_result = ls_rs.getObject("CALCULATION");
			if (obj_result instanceof java.math.BigDecimal) {
				obj_result = new Double(((java.math.BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof java.sql.Timestamp) {
				obj_result = new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
			}
		}

		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

/**
 * Gets the maximum value in the result set for a determined column.
 * 
 * @param _connection java.sql.Connection
 * @param _where Where condition.
 * @param _columnName Column to process.
 * @exception java.sql.SQLException
 * @return Object the result of the operation. It depends on the sql type of the column.
 */
	public static Object maxByCriteria( Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName,
				"MAX");
	}

/**
 * Gets the minimum value in the result set for a determined column.
 * 
 * @param _connection java.sql.Connection
 * @param _where Where condition.
 * @param _columnName Column to process.
 * @exception java.sql.SQLException
 * @return Object the result of the operation. It depends on the sql type of the column.
 */
	public static Object minByCriteria( Connection _connection, String _where, String _columnName)
		throws SQLException {
		return functionByCriteria(_connection, _where, _columnName,
				"MIN");
	}

/**
 * Obtiene de la secuencia CENBDT_SEQ_INFORME_CFG_FILA un nuevo ID.
 * 
 * El método asigna el nuevo ID en esta entidad.
 */
	public void newId(Connection _connection) throws SQLException {
		ResultSet rs = null;
		Statement st = null;
		try {
			st = _connection.createStatement();
			rs = st.executeQuery("SELECT CENBDT_SEQ_INFORME_CFG_FILA.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setIdFila(rs.getLong(1));
			}
	
			rs.close();
		} finally {
			if (st != null) {
				st.close();
			}
		}
	}

/**
 * Obtiene de la secuencia un nuevo ID usando una conexión del pool.
 * 
 * El método asigna el nuevo ID en esta entidad.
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

/**
 * Inner class for iteration over the records set.
 * 
 */
	protected static class SQLIterator implements ISQLIterator {

		ResultSet rs;
		boolean ne;

		/**
		 * Inner class for iterator over recordset CenbdtInformeCfgFila elements.
		 * 
		 * <br>Para liberar el ResultSet y su Statement se debe ejecutar el método close definido en la clase.
		 * 
		 * @param _rs the resulset from the database.
		 * @exception SQLException Excepción producida al mover el cursor sobre el ResultSet.
		 */
		public SQLIterator(ResultSet _rs) throws SQLException {
			this.rs = _rs;
			this.ne = rs.next();
		}
			
		/**
		 * Determina si hay o no un siguiente objeto.
		 * 
		 * @return true si hay un siguiente objeto.
		 */		
		public boolean hasNext() throws SQLException {			
			return this.ne;
		}
		
		/**
		 * Devuelve el siguiente objeto de acuerdo al criterio definido en la declaración que construyó este objeto.
		 * 
		 * @return un Objeto CenbdtInformeCfgFila.
		 * 
		 * @exception NoSuchElementException se emite si no HAY un siguiente objeto. 
		 * 
		 * @exception SQLException es emitida por problemas al acceder a la base de datos.
		 */

		public Object next() throws SQLException {
			if (this.hasNext()) {
				CenbdtInformeCfgFila myCenbdtInformeCfgFila = new CenbdtInformeCfgFila();
				
				myCenbdtInformeCfgFila.loadResultSet(this.rs);
				this.ne = rs.next();
				return myCenbdtInformeCfgFila;
			} else {
				throw new NoSuchElementException();
			}
		}
		
		/**
		 * Cierra el iterador liberando el ResultSet original y el Statement que fue utilizado para originarlo.
		 * 
		 * @exception SQLException
		 */
		public void close() throws SQLException {
			rs.getStatement().close();
			rs.close();
		}

	}


}
