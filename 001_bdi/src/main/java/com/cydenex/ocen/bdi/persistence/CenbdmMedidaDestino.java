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

/**  This class manages business logic for table CENBDM_MEDIDA_DESTINO.
  *
  *  Table columns:
  *   COD_MEDIDA
  *   ID_INTERFASE
  *   FEC_HOR_ACT
  *   COD_USUARIO_ACT
  *   OPTIMIST_LOCK
  *
  */
public class CenbdmMedidaDestino {
	private final static String SQL_INSERT_ALL = "INSERT INTO CENBDM_MEDIDA_DESTINO(COD_MEDIDA,ID_INTERFASE,FEC_HOR_ACT,COD_USUARIO_ACT,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
	private final static String SQL_DELETE = "DELETE FROM CENBDM_MEDIDA_DESTINO WHERE COD_MEDIDA=? AND ID_INTERFASE=? AND OPTIMIST_LOCK=?";
	//  PK lookup
	private final static String SQL_READ="SELECT * FROM CENBDM_MEDIDA_DESTINO WHERE COD_MEDIDA=? AND ID_INTERFASE=?";


	//変数：COD_MEDIDA　medida
	private long codMedida;
	private boolean codMedidaNull= true;
	private boolean codMedidaModified= false;
	//変数：ID_INTERFASE　interfase
	private long idInterfase;
	private boolean idInterfaseNull= true;
	private boolean idInterfaseModified= false;
	//変数：FEC_HOR_ACT　Fecha de última actualización
	private java.sql.Date fecHorAct;
	private boolean fecHorActNull= true;
	private boolean fecHorActModified= false;
	//変数：COD_USUARIO_ACT　Código Usuario última Actualización
	private String codUsuarioAct;
	private boolean codUsuarioActNull= true;
	private boolean codUsuarioActModified= false;
	//変数：OPTIMIST_LOCK　factor de bloqueo
	private long optimistLock;
	private boolean optimistLockNull= true;
	private boolean optimistLockModified= false;

	//GET/SET WRAPPER

	/** this method retrieves the codMedida
	*	
*  @return long：codMedida
	*/
	public long getCodMedida() {
		return this.codMedida;
	}
	/** this method updates the codMedida with the indicated value
	*	
*  @param long _codMedida
	*/
	public void setCodMedida(long _codMedida) {
		this.codMedida= _codMedida;
		this.codMedidaModified= true;
		this.codMedidaNull= false;
	}
	/** this method sets the codMedida with a null value
	*/
	public void setNullCodMedida() {
		this.codMedida= 0;
		this.codMedidaModified= true;
		this.codMedidaNull= true;
	}
	/** this method retrieves the sum of elements in the codMedida column
	*	
	* @param Connection _connection – connection object with the data base
*  @param String _where – a SQL formatted where clause to filter the search. Note the _where parameter must looks like "COLUMN_NAME1 <> COLUMN_NAME2"
*  @return Decimal：sum
	*
	* @throws SQLException
	*/
	public static double sumCodMedida(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "COD_MEDIDA");
	}

	/** this method checks if the codMedida value is null
	*	
*  @return boolean：if it is null codMedidaNull will  boolean true value, in otherwise it will be false
	*/
	public boolean isNullCodMedida() {
		return this.codMedidaNull;
	}
	/** this method retrieves the idInterfase
	*	
*  @return long：idInterfase
	*/
	public long getIdInterfase() {
		return this.idInterfase;
	}
	/** this method updates the idInterfase with the indicated value
	*	
*  @param long _idInterfase
	*/
	public void setIdInterfase(long _idInterfase) {
		this.idInterfase= _idInterfase;
		this.idInterfaseModified= true;
		this.idInterfaseNull= false;
	}
	/** this method sets the idInterfase with a null value
	*/
	public void setNullIdInterfase() {
		this.idInterfase= 0;
		this.idInterfaseModified= true;
		this.idInterfaseNull= true;
	}
	/** this method retrieves the sum of elements in the idInterfase column
	*	
	* @param Connection _connection – connection object with the data base
*  @param String _where – a SQL formatted where clause to filter the search. Note the _where parameter must looks like "COLUMN_NAME1 <> COLUMN_NAME2"
*  @return Decimal：sum
	*
	* @throws SQLException
	*/
	public static double sumIdInterfase(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "ID_INTERFASE");
	}

	/** this method checks if the idInterfase value is null
	*	
*  @return boolean：if it is null idInterfaseNull will  boolean true value, in otherwise it will be false
	*/
	public boolean isNullIdInterfase() {
		return this.idInterfaseNull;
	}
	/** this method retrieves the fecHorAct
	*	
*  @return Date：fecHorAct
	*/
	public java.sql.Date getFecHorAct() {
		return this.fecHorAct;
	}
	/** this method updates the fecHorAct with the indicated value (time part removed)
	*	
*  @param Date _fecHorAct
	*/
	public void setFecHorAct(java.sql.Date _fecHorAct) {
		this.fecHorAct= SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
		this.fecHorActModified= true;
		this.fecHorActNull= (this.fecHorAct== null);
	}
	/** this method updates the fecHorAct with the indicated value (including hour information)
	*	
*  @param Date _fecHorAct
	*/
	public void setFecHorActExtended(java.sql.Date _fecHorAct) {
		this.fecHorAct= _fecHorAct;
		this.fecHorActModified= true;
		this.fecHorActNull= (this.fecHorAct== null);
	}
	/** this method sets the fecHorAct with a null value
	*/
	public void setNullFecHorAct() {
		this.fecHorAct= null;
		this.fecHorActModified= true;
		this.fecHorActNull= true;
	}
	/** this method checks if the fecHorAct value is null
	*	
*  @return boolean：if it is null fecHorActNull will  boolean true value, in otherwise it will be false
	*/
	public boolean isNullFecHorAct() {
		return this.fecHorActNull;
	}
	/** this method retrieves the codUsuarioAct
	*	
*  @return String：codUsuarioAct, or an empty string when it is null or "null"
	*/
	public String getCodUsuarioAct() {
    if (this.codUsuarioAct== null) {
      return "";
    } else if (this.codUsuarioAct.equals("null")) {
      return "";
    } else {
      return this.codUsuarioAct;
    }
	}
	/** this method updates the codUsuarioAct with the indicated value
	*	
*  @param String _codUsuarioAct
	*/
	public void setCodUsuarioAct(String _codUsuarioAct) {
		this.codUsuarioAct= _codUsuarioAct;
		this.codUsuarioActModified= true;
		this.codUsuarioActNull= (this.codUsuarioAct== null);
	}
	/** this method sets the codUsuarioAct with a null value
	*/
	public void setNullCodUsuarioAct() {
		this.codUsuarioAct= null;
		this.codUsuarioActModified= true;
		this.codUsuarioActNull= true;
	}
	/** this method checks if the codUsuarioAct value is null
	*	
*  @return boolean：if it is null codUsuarioActNull will  boolean true value, in otherwise it will be false
	*/
	public boolean isNullCodUsuarioAct() {
		return this.codUsuarioActNull;
	}
	/** this method retrieves the optimistLock
	*	
*  @return long：optimistLock
	*/
	public long getOptimistLock() {
		return this.optimistLock;
	}
	/** this method updates the optimistLock with the indicated value
	*	
*  @param long _optimistLock
	*/
	public void setOptimistLock(long _optimistLock) {
		this.optimistLock= _optimistLock;
		this.optimistLockModified= true;
		this.optimistLockNull= false;
	}
	/** this method sets the optimistLock with a null value
	*/
	public void setNullOptimistLock() {
		this.optimistLock= 0;
		this.optimistLockModified= true;
		this.optimistLockNull= true;
	}
	/** this method retrieves the sum of elements in the optimistLock column
	*	
	* @param Connection _connection – connection object with the data base
*  @param String _where – a SQL formatted where clause to filter the search. Note the _where parameter must looks like "COLUMN_NAME1 <> COLUMN_NAME2"
*  @return Decimal：sum
	*
	* @throws SQLException
	*/
	public static double sumOptimistLock(Connection _connection, String _where) throws SQLException {
		return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
	}

	/** this method checks if the optimistLock value is null
	*	
*  @return boolean：if it is null optimistLockNull will  boolean true value, in otherwise it will be false
	*/
	public boolean isNullOptimistLock() {
		return this.optimistLockNull;
	}

	/** this method returns a copy of the current object
*	@return CenbdmMedidaDestino - copy of the current object
	*/
	public CenbdmMedidaDestino copy() {
		CenbdmMedidaDestino newObj= new CenbdmMedidaDestino();
		if (this.codMedidaNull) {
			newObj.setNullCodMedida();
		} else {
			newObj.setCodMedida(getCodMedida());
		}
		if (this.idInterfaseNull) {
			newObj.setNullIdInterfase();
		} else {
			newObj.setIdInterfase(getIdInterfase());
		}
		if (this.fecHorActNull) {
			newObj.setNullFecHorAct();
		} else {
			newObj.setFecHorAct(getFecHorAct());
		}
		if (this.codUsuarioActNull) {
			newObj.setNullCodUsuarioAct();
		} else {
			newObj.setCodUsuarioAct(getCodUsuarioAct());
		}
		if (this.optimistLockNull) {
			newObj.setNullOptimistLock();
		} else {
			newObj.setOptimistLock(getOptimistLock());
		}
		return newObj;
	}

	/** this method inserts the current object in the data base, writing only the modified fields
	* plus OPTIMIST_LOCK, which is always set to 1
	*	
	* @param Connection _connection – connection object with the data base
	*
	* @throws SQLException
	*/
	public boolean insert(Connection _connection) throws SQLException {
		StringBuffer strColumns= new StringBuffer(76);
		StringBuffer strValues= new StringBuffer(15);
		char cFirstTime= ' ';
		if (this.codMedidaModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_MEDIDA");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (this.idInterfaseModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("ID_INTERFASE");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (this.fecHorActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("FEC_HOR_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		if (this.codUsuarioActModified) {
			strColumns.append(cFirstTime);
			strColumns.append('"');
			strColumns.append("COD_USUARIO_ACT");
			strColumns.append('"');
			strValues.append(cFirstTime);
			strValues.append('?');
			cFirstTime= ',';
		}
		strColumns.append(cFirstTime);
		strColumns.append('"');
		strColumns.append("OPTIMIST_LOCK");
		strColumns.append('"');
		strValues.append(cFirstTime);
		strValues.append('?');
		cFirstTime= ',';

		StringBuffer strSentence= new StringBuffer(45+ strColumns.length()+ strValues.length());
		strSentence.append("INSERT INTO CENBDM_MEDIDA_DESTINO(");
		strSentence.append(strColumns);
		strSentence.append(") VALUES (");
		strSentence.append(strValues);
		strSentence.append(")");
		PreparedStatement ps= null;
		int iIndex= 1;
		try {
			ps= _connection.prepareStatement(strSentence.toString());
			if (this.codMedidaModified) {
				if (this.codMedidaNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.codMedida);
				}
				iIndex++;
			}
			if (this.idInterfaseModified) {
				if (this.idInterfaseNull) {
					ps.setNull(iIndex, Types.NUMERIC);
				} else {
					ps.setLong(iIndex, this.idInterfase);
				}
				iIndex++;
			}
			if (this.fecHorActModified) {
				if (this.fecHorActNull) {
					ps.setNull(iIndex, Types.DATE);
				} else {
					ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
				}
				iIndex++;
			}
			if (this.codUsuarioActModified) {
				if (this.codUsuarioActNull) {
					ps.setNull(iIndex, Types.VARCHAR);
				} else {
					ps.setString(iIndex, this.codUsuarioAct); 
				}
				iIndex++;
			}
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!= null) ps.close();
		}
	return true;
	}
	/** this method insertsthe current object in the data base; no matter if one of the fields has beenmodified
	*	
	* @param Connection _connection – connection object with the data base
	*
	* @throws SQLException
	*
	* <pre>
	*begin
		sqlStatement= "INSERT INTO CENBDM_MEDIDA_DESTINO(";
	*<pre>
	*/
	public boolean insertAll(Connection _connection) throws SQLException {
		PreparedStatement ps= null;
		int iIndex= 1;
		try {
			ps= _connection.prepareStatement(SQL_INSERT_ALL);
			if (this.codMedidaNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.codMedida);
			}
			iIndex++;
			if (this.idInterfaseNull) {
				ps.setNull(iIndex, Types.NUMERIC);
			} else {
				ps.setLong(iIndex, this.idInterfase);
			}
			iIndex++;
			if (this.fecHorActNull) {
				ps.setNull(iIndex, Types.DATE);
			} else {
				ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
			}
			iIndex++;
			if (this.codUsuarioActNull) {
				ps.setNull(iIndex, Types.VARCHAR);
			} else {
				ps.setString(iIndex, this.codUsuarioAct); 
			}
			iIndex++;
			ps.setLong(iIndex, 1);
			setOptimistLock(1);
			ps.executeUpdate();
		} finally {
			if (ps!= null) ps.close();
		}
	return true;
	}
	/** this method updates the current object in the data base only if one of the fields has been modified
	*	
	* @param Connection _connection – connection object with the data base
	*
	* @throws SQLException, GcgcCorruptedRegisterException
	*
	* <pre>
	*begin
		modified= FALSE
		if codMedidaModified then
			modified = TRUE
		end if
		if idInterfaseModified then
			modified = TRUE
		end if
		if fecHorActModified then
			modified = TRUE
		end if
		if codUsuarioActModified then
			modified = TRUE
		end if
		if modified then
			sqlStatement= "UPDATE CENBDM_MEDIDA_DESTINO SET ";
		end if
	*<pre>
	*/
	public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		StringBuffer strSet= new StringBuffer(86);
		char cFirstTime= ' ';
		boolean hasColumnToUpdate= false;
		long lNextOptimistLock= 1;

		if (this.codMedidaModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_MEDIDA");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate= true;
		}
		if (this.idInterfaseModified) {
			strSet.append(cFirstTime);
			strSet.append("ID_INTERFASE");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate= true;
		}
		if (this.fecHorActModified) {
			strSet.append(cFirstTime);
			strSet.append("FEC_HOR_ACT");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate= true;
		}
		if (this.codUsuarioActModified) {
			strSet.append(cFirstTime);
			strSet.append("COD_USUARIO_ACT");
			strSet.append("=?");
			cFirstTime= ',';
			hasColumnToUpdate= true;
		}
		strSet.append(cFirstTime);
		strSet.append("OPTIMIST_LOCK");
		strSet.append("=?");
		if (hasColumnToUpdate) {

			StringBuffer strSentence= new StringBuffer(91+strSet.length());
			strSentence.append("UPDATE CENBDM_MEDIDA_DESTINO SET ");
			strSentence.append(strSet);
			strSentence.append(" WHERE COD_MEDIDA=? AND ID_INTERFASE=? AND OPTIMIST_LOCK=?");

			PreparedStatement ps= null;
			int iIndex= 1;
			try {
				ps= _connection.prepareStatement(strSentence.toString());

				if (this.codMedidaModified) {
					if (this.codMedidaNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.codMedida);
					}
					iIndex++;
				}
				if (this.idInterfaseModified) {
					if (this.idInterfaseNull) {
						ps.setNull(iIndex, Types.NUMERIC);
					} else {
						ps.setLong(iIndex, this.idInterfase);
					}
					iIndex++;
				}
				if (this.fecHorActModified) {
					if (this.fecHorActNull) {
						ps.setNull(iIndex, Types.DATE);
					} else {
						ps.setTimestamp(iIndex, new Timestamp(this.fecHorAct.getTime()));
					}
					iIndex++;
				}
				if (this.codUsuarioActModified) {
					if (this.codUsuarioActNull) {
						ps.setNull(iIndex, Types.VARCHAR);
					} else {
						ps.setString(iIndex, this.codUsuarioAct); 
					}
					iIndex++;
				}
				// the lock counter wraps back to 1 after 99
				if (this.optimistLock< 99) {
					lNextOptimistLock= this.optimistLock+ 1;
				} else {
					lNextOptimistLock= 1;
				}
				ps.setLong(iIndex, lNextOptimistLock);
				iIndex++;

				ps.setLong(iIndex, this.codMedida);
				iIndex++;
				ps.setLong(iIndex, this.idInterfase);
				iIndex++;
				ps.setLong(iIndex, this.optimistLock);
				if (ps.executeUpdate()== 0) {
					throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_DESTINO");
				}
			} finally {
				if (ps!= null) ps.close();
			}
			setOptimistLock(lNextOptimistLock);
		}
	return true;
	}
	/** this method deletes the current instance of the object CenbdmMedidaDestino in the data base
	*	
	* @param Connection _connection – connection object with the data base
	*
	* @throws SQLException, GcgcCorruptedRegisterException
	*
	* <pre>
	*begin
		sqlStatement= "DELETE FROM CENBDM_MEDIDA_DESTINO WHERE COD_MEDIDA=? AND ID_INTERFASE=? AND OPTIMIST_LOCK=?";
	*<pre>
	*/
	public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
		PreparedStatement ps= null;
		int iIndex= 1;
		try {
			ps= _connection.prepareStatement(SQL_DELETE);
			ps.setLong(iIndex, this.codMedida);
			iIndex++;
			ps.setLong(iIndex, this.idInterfase);
			iIndex++;
			ps.setLong(iIndex, this.optimistLock);
			if (ps.executeUpdate()== 0) {
				throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_MEDIDA_DESTINO");
			}
		} finally {
			if (ps!= null) ps.close();
		}
		return true;
	}

  /** this method reads one of the instances of the object CenbdmMedidaDestino from the data base
  @param _connection – connection object with the data base
	*
  @return CenbdmMedidaDestino - object CenbdmMedidaDestino which pk is equal to the identifier passed as
parameter, or null if there is none
  @throws SQLException
	*
  <pre>
  begin
    sqlSentence= "SELECT * FROM CENBDM_MEDIDA_DESTINO WHERE COD_MEDIDA=? AND ID_INTERFASE=?"
  <pre>
*/
	public static CenbdmMedidaDestino read(Connection _connection,
  long _codMedida, long _idInterfase) throws SQLException {
		CenbdmMedidaDestino refCenbdmMedidaDestino= new CenbdmMedidaDestino();
		PreparedStatement ps= null;;
		int iIndex= 1;
		ps= _connection.prepareStatement(SQL_READ);
		ps.setLong(iIndex, _codMedida);
		iIndex++;
		ps.setLong(iIndex, _idInterfase);
		iIndex++;
		ResultSet rs = ps.executeQuery();
		if (rs.next()) {
			refCenbdmMedidaDestino.loadResultSet(rs);
		} else {
			refCenbdmMedidaDestino = null;
		}
		ps.close();
		return refCenbdmMedidaDestino;
	}
  /** this method initializes the object CenbdmMedidaDestino from a resultSet
  @param _rs - objeto ResultSet from where the CenbdmMedidaDestino members will be initialized
	*
  @throws SQLException
	*
  */
	public void loadResultSet(ResultSet _rs) throws SQLException {
		this.codMedida= _rs.getLong("COD_MEDIDA");
		this.codMedidaNull= _rs.wasNull();
		this.idInterfase= _rs.getLong("ID_INTERFASE");
		this.idInterfaseNull= _rs.wasNull();
		if (_rs.getTimestamp("FEC_HOR_ACT")!= null) {
			this.fecHorAct= new java.sql.Date(_rs.getTimestamp("FEC_HOR_ACT").getTime());
		} else {
			this.fecHorAct= null;
		}
		this.fecHorActNull= _rs.wasNull();
		this.codUsuarioAct= _rs.getString("COD_USUARIO_ACT");
		this.codUsuarioActNull= _rs.wasNull();
		this.optimistLock= _rs.getLong("OPTIMIST_LOCK");
		this.optimistLockNull= _rs.wasNull();
	}

	public static Vector search(Connection _connection, String _where,
String _sort) throws SQLException {
		String query= "SELECT * FROM CENBDM_MEDIDA_DESTINO ";
		if (_where!= null && _where.trim().length()> 0) {
			query+= "WHERE "+ _where+ " ";
		}
		if (_sort!= null && _sort.trim().length()> 0) {
			query+= " ORDER BY "+ _sort+ " ";
		}
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery(query);
		Vector myCenbdmMedidaDestinoes= new Vector();
		while (ls_rs.next()) {		CenbdmMedidaDestino myCenbdmMedidaDestino= new CenbdmMedidaDestino();
			myCenbdmMedidaDestino.loadResultSet(ls_rs);
			myCenbdmMedidaDestinoes.addElement(myCenbdmMedidaDestino);
		}
		ls_rs.close();
		myStatement.close();
		return myCenbdmMedidaDestinoes;
	}
  /** this method gets the count of records depending on the where clause passed as parameter
	*	
	* @param Connection _connection – connection object with the data base
*  @param String _where – a SQL formatted where clause to filter the search. Note the _where parameter must looks like "COLUMN_NAME1 <> COLUMN_NAME2"
*  @return long：ll_recordCount
	*
	* @throws SQLException
	*
	* <pre>
	*begin
		query := "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDA_DESTINO " ;
		if _where is not null and has text then
			query += "WHERE "+ _where+ " " ;
		end if
		myStatement := createStatementConnection
		ls_rs := executeQuery( myStatement, query)
		ls_rs.next()
		ll_recordCount:= ls_rs.getLong("RECORD_COUNT")
		closeResultSet ls_rs
		closeStatement myStatement
		return ll_recordCount
	*<pre>
	*/
	public static long countByCriteria(Connection _connection,
String _where) throws SQLException {
		String query= "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_MEDIDA_DESTINO ";
		if (_where!= null && _where.trim().length()> 0) {
			query+= "WHERE "+ _where+ " ";
		}
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery(query);
		ls_rs.next();
		long ll_recordCount= ls_rs.getLong("RECORD_COUNT");
		ls_rs.close();
		myStatement.close();
		return ll_recordCount;
	}
	private static double sumByCriteria(Connection _connection, String _where,
String _columnName) throws SQLException {
		String query= "SELECT SUM("+ _columnName+ ") AS SUMATORY FROM CENBDM_MEDIDA_DESTINO ";
		if (_where!= null && _where.trim().length()> 0) {
			query+= "WHERE "+ _where+ " ";
		}
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery(query);
		ls_rs.next();
		double ld_sumatory= ls_rs.getDouble("SUMATORY");
		ls_rs.close();
		myStatement.close();
		return ld_sumatory;
	}
	private static Object functionByCriteria(Connection _connection,
String _where, String _columnName, String _function) throws SQLException {
		String query= "SELECT "+ _function+ "("+ _columnName+ ") AS CALCULATION FROM CENBDM_MEDIDA_DESTINO ";
		if (_where!= null && _where.trim().length()> 0) {
			query+= "WHERE "+ _where+ " ";
		}
		Statement myStatement= _connection.createStatement();
		ResultSet ls_rs= myStatement.executeQuery(query);
		Object obj_result= null;
		if (ls_rs.next()) {
			obj_result= ls_rs.getObject("CALCULATION");
			if (obj_result instanceof BigDecimal) {
				obj_result= new Double(((BigDecimal)obj_result).doubleValue());
			} else if (obj_result instanceof Timestamp) {
				obj_result= new java.sql.Date(((Timestamp)obj_result).getTime());
			}
		}
		ls_rs.close();
		myStatement.close();
		return obj_result;
	}

	public static Object maxByCriteria(Connection _connection, String _where,
String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MAX");
	}

	public static Object minByCriteria(Connection _connection, String _where,
String _columnName) throws SQLException {
		return functionByCriteria(_connection, _where, _columnName, "MIN");
	}
	public void newId(Connection _connection) throws SQLException {
Connection conn = null;
		ResultSet rs= null;
		Statement st= null;
		try {
			st= _connection.createStatement();
			rs= st.executeQuery("SELECT CENBDM_SEQ_MEDIDA_DESTINO.NEXTVAL FROM DUAL");
			if (rs.next()) {
				setCodMedida(rs.getLong(1));
			}
			rs.close();
		} finally {
			if (st!= null) st.close();
		}
	}

	public void newId() throws SQLException{
Pool refPool   = Pool.getInstance();
		Connection conn = null;
		try {
			conn = refPool.getConnection();
			newId(conn);
		} finally {
			if (conn!= null) refPool.freeConnection(conn);
		}
	}

}
