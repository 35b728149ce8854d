package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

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
 * Class that implements the Data Mapping of the table CENBDM_GRUPOS_MEDIDAS_ELEM
 */


public class CenbdmGruposMedidasElem
{
  private	static	final	String	SQL_INSERT_ALL = "INSERT INTO CENBDM_GRUPOS_MEDIDAS_ELEM(ID_GRUPOS_MEDIDAS,FEC_HOR_ACT,COD_USUARIO_ACT,ID_GRUPO,COD_MEDIDA,COD_EXTERNO,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?)";
  private	static	final	String	SQL_DELETE = "DELETE FROM CENBDM_GRUPOS_MEDIDAS_ELEM WHERE ID_GRUPOS_MEDIDAS=? AND OPTIMIST_LOCK=?";
  private	static	final	String	SQL_READ = "SELECT * FROM CENBDM_GRUPOS_MEDIDAS_ELEM WHERE ID_GRUPOS_MEDIDAS=?";
  private long idGruposMedidas ;
	private boolean idGruposMedidasNull = true;
	private boolean idGruposMedidasModified = false;
  private Date fecHorAct ;
	private boolean fecHorActNull = true;
	private boolean fecHorActModified = false;
  private String codUsuarioAct ;
	private boolean codUsuarioActNull = true;
	private boolean codUsuarioActModified = false;
  private long optimistLock ;
	private boolean optimistLockNull = true;
	private boolean optimistLockModified = false;
  private long idGrupo ;
	private boolean idGrupoNull = true;
	private boolean idGrupoModified = false;
  private long codMedida ;
	private boolean codMedidaNull = true;
	private boolean codMedidaModified = false;
  private String codExterno ;
	private boolean codExternoNull = true;
	private boolean codExternoModified = false;
  /**
   * Default constructor.
   */
  public CenbdmGruposMedidasElem()
  {
    super();
  }
  /**
   * Gets the idGruposMedidas attribute.
   */
  public long getIdGruposMedidas()
  {
		return idGruposMedidas;
  }
  /**
   * Set the idGruposMedidas attribute.
   * @param	_idGruposMedidas do idGruposMedidas.
   */
  public void setIdGruposMedidas(long _idGruposMedidas)
  {
		idGruposMedidas = _idGruposMedidas;
		idGruposMedidasModified = true;
		idGruposMedidasNull = false;
  }
  /**
   * Set the idGruposMedidas attribute to null.
   */
  public void setNullIdGruposMedidas()
  {
		idGruposMedidas =  0;
		idGruposMedidasModified = true;
		idGruposMedidasNull = true;
  }
  /**
   * Sums all the values in idGruposMedidas column and returns a double.
   * @param _connection The Connection to use
   * @param _where <b>WHERE</b> clause of the query ( without WHERE keyword)
   * @return The sum of all the values in idGruposMedidas column
   * @throws SQLException
   */
  public static double sumIdGruposMedidas(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_GRUPOS_MEDIDAS");
  }
  /**
   * Indicates if idGruposMedidas is Null.
   */
	public boolean isNullIdGruposMedidas()
	{
		return idGruposMedidasNull;
	}
  /**
   * Gets the fecHorAct attribute.
   */
  public Date getFecHorAct()
  {
		return fecHorAct;
  }
  /**
   * Set the fecHorAct attribute.
   * @param	_fecHorAct do fecHorAct.
   */
  public void setFecHorAct(Date _fecHorAct)
  {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
  }
  /**
   * Set the fecHorAct attribute.
   * @param	_fecHorAct do fecHorAct.
   */
  public void setFecHorActExtended(Date _fecHorAct)
  {
		fecHorAct = _fecHorAct;
		fecHorActModified = true;
		fecHorActNull = fecHorAct == null;
  }
  /**
   * Set the fecHorAct attribute to null.
   */
  public void setNullFecHorAct()
  {
		fecHorAct = null;
		fecHorActModified = true;
		fecHorActNull = true;
  }
  /**
   * Indicates if fecHorAct is Null.
   */
	public boolean isNullFecHorAct()
	{
		return fecHorActNull;
	}
  /**
   * Gets the codUsuarioAct attribute.
   */
  public String getCodUsuarioAct()
  {
		if (codUsuarioAct == null) return "";
		if (codUsuarioAct.equals("null")) return "";
		return codUsuarioAct;
  }
  /**
   * Set the codUsuarioAct attribute.
   * @param	_codUsuarioAct do codUsuarioAct.
   */
  public void setCodUsuarioAct(String _codUsuarioAct)
  {
		codUsuarioAct = _codUsuarioAct;
		codUsuarioActModified = true;
		codUsuarioActNull = codUsuarioAct == null;
  }
  /**
   * Set the codUsuarioAct attribute to null.
   */
  public void setNullCodUsuarioAct()
  {
		codUsuarioAct = null;
		codUsuarioActModified = true;
		codUsuarioActNull = true;
  }
  /**
   * Indicates if codUsuarioAct is Null.
   */
	public boolean isNullCodUsuarioAct()
	{
		return codUsuarioActNull;
	}
  /**
   * Gets the optimistLock attribute.
   */
  public long getOptimistLock()
  {
		return optimistLock;
  }
  /**
   * Set the optimistLock attribute.
   * @param	_optimistLock do optimistLock.
   */
  public void setOptimistLock(long _optimistLock)
  {
		optimistLock = _optimistLock;
		optimistLockModified = true;
		optimistLockNull = false;
  }
  /**
   * Set the optimistLock attribute to null.
   */
  public void setNullOptimistLock()
  {
		optimistLock =  0;
		optimistLockModified = true;
		optimistLockNull = true;
  }
  /**
   * Sums all the values in optimistLock column and returns a double.
   * @param _connection The Connection to use
   * @param _where <b>WHERE</b> clause of the query ( without WHERE keyword)
   * @return The sum of all the values in optimistLock column
   * @throws SQLException
   */
  public static double sumOptimistLock(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "OPTIMIST_LOCK");
  }
  /**
   * Indicates if optimistLock is Null.
   */
	public boolean isNullOptimistLock()
	{
		return optimistLockNull;
	}
  /**
   * Gets the idGrupo attribute.
   */
  public long getIdGrupo()
  {
		return idGrupo;
  }
  /**
   * Set the idGrupo attribute.
   * @param	_idGrupo do idGrupo.
   */
  public void setIdGrupo(long _idGrupo)
  {
		idGrupo = _idGrupo;
		idGrupoModified = true;
		idGrupoNull = false;
  }
  /**
   * Set the idGrupo attribute to null.
   */
  public void setNullIdGrupo()
  {
		idGrupo =  0;
		idGrupoModified = true;
		idGrupoNull = true;
  }
  /**
   * Sums all the values in idGrupo column and returns a double.
   * @param _connection The Connection to use
   * @param _where <b>WHERE</b> clause of the query ( without WHERE keyword)
   * @return The sum of all the values in idGrupo column
   * @throws SQLException
   */
  public static double sumIdGrupo(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "ID_GRUPO");
  }
  /**
   * Indicates if idGrupo is Null.
   */
	public boolean isNullIdGrupo()
	{
		return idGrupoNull;
	}
  /**
   * Gets the codMedida attribute.
   */
  public long getCodMedida()
  {
		return codMedida;
  }
  /**
   * Set the codMedida attribute.
   * @param	_codMedida do codMedida.
   */
  public void setCodMedida(long _codMedida)
  {
		codMedida = _codMedida;
		codMedidaModified = true;
		codMedidaNull = false;
  }
  /**
   * Set the codMedida attribute to null.
   */
  public void setNullCodMedida()
  {
		codMedida =  0;
		codMedidaModified = true;
		codMedidaNull = true;
  }
  /**
   * Sums all the values in codMedida column and returns a double.
   * @param _connection The Connection to use
   * @param _where <b>WHERE</b> clause of the query ( without WHERE keyword)
   * @return The sum of all the values in codMedida column
   * @throws SQLException
   */
  public static double sumCodMedida(Connection _connection, String _where) throws SQLException
  {
    return sumByCriteria(_connection, _where, "COD_MEDIDA");
  }
  /**
   * Indicates if codMedida is Null.
   */
	public boolean isNullCodMedida()
	{
		return codMedidaNull;
	}
  /**
   * Gets the codExterno attribute.
   */
  public String getCodExterno()
  {
		if (codExterno == null) return "";
		if (codExterno.equals("null")) return "";
		return codExterno;
  }
  /**
   * Set the codExterno attribute.
   * @param	_codExterno do codExterno.
   */
  public void setCodExterno(String _codExterno)
  {
		codExterno = _codExterno;
		codExternoModified = true;
		codExternoNull = codExterno == null;
  }
  /**
   * Set the codExterno attribute to null.
   */
  public void setNullCodExterno()
  {
		codExterno = null;
		codExternoModified = true;
		codExternoNull = true;
  }
  /**
   * Indicates if codExterno is Null.
   */
	public boolean isNullCodExterno()
	{
		return codExternoNull;
	}
  /**
   * Makes a copy of this Object.
   * @return A new CenbdmGruposMedidasElem object with the same data
   */
  public CenbdmGruposMedidasElem copy()
  {
  	CenbdmGruposMedidasElem newObj = new CenbdmGruposMedidasElem();
  	if (idGruposMedidasNull) newObj.setNullIdGruposMedidas();
  	else newObj.setIdGruposMedidas(getIdGruposMedidas());
  	if (fecHorActNull) newObj.setNullFecHorAct();
  	else newObj.setFecHorAct(getFecHorAct());
  	if (codUsuarioActNull) newObj.setNullCodUsuarioAct();
  	else newObj.setCodUsuarioAct(getCodUsuarioAct());
  	if (optimistLockNull) newObj.setNullOptimistLock();
  	else newObj.setOptimistLock(getOptimistLock());
  	if (idGrupoNull) newObj.setNullIdGrupo();
  	else newObj.setIdGrupo(getIdGrupo());
  	if (codMedidaNull) newObj.setNullCodMedida();
  	else newObj.setCodMedida(getCodMedida());
  	if (codExternoNull) newObj.setNullCodExterno();
  	else newObj.setCodExterno(getCodExterno());
  return newObj;
  }
  /**
   * This method indicates that the data of this object is in sync with the database.
   * It is called by the read, insert and update methods.
   */
  protected void resetModifiedFlags()
  {
    idGruposMedidasModified = false;
    fecHorActModified = false;
    codUsuarioActModified = false;
    optimistLockModified = false;
    idGrupoModified = false;
    codMedidaModified = false;
    codExternoModified = false;
  }
  /**
   * This method sets flags modification for all fields.
   */
  protected void setModifiedFlags()
  {
    idGruposMedidasModified = true;
    fecHorActModified = true;
    codUsuarioActModified = true;
    optimistLockModified = true;
    idGrupoModified = true;
    codMedidaModified = true;
    codExternoModified = true;
  }
  /**
   * This method inserts this object in the database.
   * @param _connection The Connection used.
   * @return true comand ended correctly.
   * @throws SQLException if an error has occurred.
   */
  public boolean insert(Connection _connection) throws SQLException
  {
    char cFirstTimeInsert=' ';
    StringBuffer strColumns = new StringBuffer(100);
    StringBuffer strInterrogants = new StringBuffer(14);
	  int iIndex=1;
		if (idGruposMedidasModified) {
	    strColumns.append(cFirstTimeInsert);
			strColumns.append("\"");
	    strColumns.append("ID_GRUPOS_MEDIDAS");
			strColumns.append("\"");
	    strInterrogants.append(cFirstTimeInsert);
	    strInterrogants.append("?");
	    cFirstTimeInsert=',';
		}
		if (fecHorActModified) {
	    strColumns.append(cFirstTimeInsert);
			strColumns.append("\"");
	    strColumns.append("FEC_HOR_ACT");
			strColumns.append("\"");
	    strInterrogants.append(cFirstTimeInsert);
	    strInterrogants.append("?");
	    cFirstTimeInsert=',';
		}
		if (codUsuarioActModified) {
	    strColumns.append(cFirstTimeInsert);
			strColumns.append("\"");
	    strColumns.append("COD_USUARIO_ACT");
			strColumns.append("\"");
	    strInterrogants.append(cFirstTimeInsert);
	    strInterrogants.append("?");
	    cFirstTimeInsert=',';
		}
		if (idGrupoModified) {
	    strColumns.append(cFirstTimeInsert);
			strColumns.append("\"");
	    strColumns.append("ID_GRUPO");
			strColumns.append("\"");
	    strInterrogants.append(cFirstTimeInsert);
	    strInterrogants.append("?");
	    cFirstTimeInsert=',';
		}
		if (codMedidaModified) {
	    strColumns.append(cFirstTimeInsert);
			strColumns.append("\"");
	    strColumns.append("COD_MEDIDA");
			strColumns.append("\"");
	    strInterrogants.append(cFirstTimeInsert);
	    strInterrogants.append("?");
	    cFirstTimeInsert=',';
		}
		if (codExternoModified) {
	    strColumns.append(cFirstTimeInsert);
			strColumns.append("\"");
	    strColumns.append("COD_EXTERNO");
			strColumns.append("\"");
	    strInterrogants.append(cFirstTimeInsert);
	    strInterrogants.append("?");
	    cFirstTimeInsert=',';
		}
		    strColumns.append(cFirstTimeInsert); 
				strColumns.append("\"");
		    strColumns.append("OPTIMIST_LOCK");
				strColumns.append("\"");
		    strInterrogants.append(cFirstTimeInsert);
		    strInterrogants.append("?");
		    cFirstTimeInsert=',';
	  StringBuffer strSentence = new StringBuffer(50 + strColumns.length() + strInterrogants.length());
	  strSentence.append("INSERT INTO CENBDM_GRUPOS_MEDIDAS_ELEM(");
	  strSentence.append(strColumns);
	  strSentence.append(") VALUES (");
	  strSentence.append(strInterrogants);
	  strSentence.append(")");
    java.sql.PreparedStatement ps = null;
    iIndex = 1;
    try {
      ps = _connection.prepareStatement(strSentence.toString());
      if (idGruposMedidasModified) {
        if (idGruposMedidasNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex,idGruposMedidas);
        iIndex++;
      }
      if (fecHorActModified) {
        if (fecHorActNull) ps.setNull(iIndex, Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
        iIndex++;
      }
      if (codUsuarioActModified) {
        if (codUsuarioActNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,codUsuarioAct);
        iIndex++;
      }
      if (idGrupoModified) {
        if (idGrupoNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex,idGrupo);
        iIndex++;
      }
      if (codMedidaModified) {
        if (codMedidaNull) ps.setNull(iIndex, Types.NUMERIC); else ps.setLong(iIndex,codMedida);
        iIndex++;
      }
      if (codExternoModified) {
        if (codExternoNull) ps.setNull(iIndex, Types.VARCHAR); else ps.setString(iIndex,codExterno);
        iIndex++;
      }
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }
  /**
   * This method inserts all fields of this object in the database.
   * @param _connection The Connection used.
   * @return true comand ended correctly.
   * @throws SQLException if an error has occurred.
   */
  public boolean insertAll(Connection _connection) throws SQLException
  {
    java.sql.PreparedStatement ps = null;
	  int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_INSERT_ALL);
      if (idGruposMedidasNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,idGruposMedidas);
      iIndex++;
      if (fecHorActNull) ps.setNull(iIndex,Types.DATE); else ps.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
      iIndex++;
      if (codUsuarioActNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,codUsuarioAct);
      iIndex++;
      if (idGrupoNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,idGrupo);
      iIndex++;
      if (codMedidaNull) ps.setNull(iIndex,Types.NUMERIC); else ps.setLong(iIndex,codMedida);
      iIndex++;
      if (codExternoNull) ps.setNull(iIndex,Types.VARCHAR); else ps.setString(iIndex,codExterno);
      iIndex++;
      ps.setLong(iIndex, 1);
      setOptimistLock(1);
      ps.executeUpdate();
    } finally {
      if (ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
    }
  /**
   * This method updates this object in the database.
   * Optimistic Locking is requiered for this table !
   * @param _connection The Connection used.
   * @return True comand ended correctly.
   * @throws SQLException if an error has occurred.
   * @throws GcgcCorruptedRegisterException if optimistLock failed.
   */
  public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
  {
    char cFirstTimeUpdate=' ';
    StringBuffer strSet = new StringBuffer(130);
    boolean hasColumnToUpdate=false;
	  long lNextOptimistLock=1;
		if (idGruposMedidasModified) {
	    strSet.append(cFirstTimeUpdate); 
			strSet.append("ID_GRUPOS_MEDIDAS");
	    strSet.append("=?");
	    cFirstTimeUpdate=',';
      hasColumnToUpdate=true;
		}
		if (fecHorActModified) {
	    strSet.append(cFirstTimeUpdate); 
			strSet.append("FEC_HOR_ACT");
	    strSet.append("=?");
	    cFirstTimeUpdate=',';
      hasColumnToUpdate=true;
		}
		if (codUsuarioActModified) {
	    strSet.append(cFirstTimeUpdate); 
			strSet.append("COD_USUARIO_ACT");
	    strSet.append("=?");
	    cFirstTimeUpdate=',';
      hasColumnToUpdate=true;
		}
		if (idGrupoModified) {
	    strSet.append(cFirstTimeUpdate); 
			strSet.append("ID_GRUPO");
	    strSet.append("=?");
	    cFirstTimeUpdate=',';
      hasColumnToUpdate=true;
		}
		if (codMedidaModified) {
	    strSet.append(cFirstTimeUpdate); 
			strSet.append("COD_MEDIDA");
	    strSet.append("=?");
	    cFirstTimeUpdate=',';
      hasColumnToUpdate=true;
		}
		if (codExternoModified) {
	    strSet.append(cFirstTimeUpdate); 
			strSet.append("COD_EXTERNO");
	    strSet.append("=?");
	    cFirstTimeUpdate=',';
      hasColumnToUpdate=true;
		}
    	strSet.append(cFirstTimeUpdate); 
			strSet.append("OPTIMIST_LOCK");
	    strSet.append("=?");
    if(hasColumnToUpdate) {
      StringBuffer strSentence = new StringBuffer(84+strSet.length()); 
      strSentence.append("UPDATE CENBDM_GRUPOS_MEDIDAS_ELEM SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_GRUPOS_MEDIDAS=? AND OPTIMIST_LOCK=?");
      java.sql.PreparedStatement psUpdate = null;
      int iIndex = 1;
      try {
				psUpdate = _connection.prepareStatement(strSentence.toString());
		    if (idGruposMedidasModified) {
		      if (idGruposMedidasNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex,idGruposMedidas);
		      iIndex++;
		    }
		    if (fecHorActModified) {
		      if (fecHorActNull) psUpdate.setNull(iIndex, Types.DATE); else psUpdate.setTimestamp(iIndex,new Timestamp(fecHorAct.getTime()));
		      iIndex++;
		    }
		    if (codUsuarioActModified) {
		      if (codUsuarioActNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex,codUsuarioAct);
		      iIndex++;
		    }
		    if (idGrupoModified) {
		      if (idGrupoNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex,idGrupo);
		      iIndex++;
		    }
		    if (codMedidaModified) {
		      if (codMedidaNull) psUpdate.setNull(iIndex, Types.NUMERIC); else psUpdate.setLong(iIndex,codMedida);
		      iIndex++;
		    }
		    if (codExternoModified) {
		      if (codExternoNull) psUpdate.setNull(iIndex, Types.VARCHAR); else psUpdate.setString(iIndex,codExterno);
		      iIndex++;
		    }
		    if (optimistLock < 99) {
		     	lNextOptimistLock = optimistLock + 1;
		    } else {
		      lNextOptimistLock = 1;
		    }
		    psUpdate.setLong(iIndex, lNextOptimistLock); 
	      iIndex++;
	      psUpdate.setLong(iIndex,idGruposMedidas);
	      iIndex++;
	      psUpdate.setLong(iIndex,optimistLock);
				int iRows = psUpdate.executeUpdate();
				if(iRows==0) {
				  throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_GRUPOS_MEDIDAS_ELEM");
				}
      }finally {
				if (psUpdate!=null) psUpdate.close();
      }
      
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    }
    return true;
  }
  /**
   * This method deletes this object in the database.
   * Optimistic Locking is requiered for this table !
   * @param _connection The Connection used.
   * @return true comand ended correctly.
   * @throws SQLException if an error has occurred.
   * @throws GcgcCorruptedRegisterException if optimistLock failed.
   */
  public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException
  {
    java.sql.PreparedStatement ps = null;
	  int iIndex = 1;
    try {
      ps = _connection.prepareStatement(SQL_DELETE);
       ps.setLong(iIndex,idGruposMedidas);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      int iRows= ps.executeUpdate();
	    if(iRows==0) {
	      throw new GcgcCorruptedRegisterException("No rows updated in table CENBDM_GRUPOS_MEDIDAS_ELEM");
	    }
    } finally {
      if (ps!=null) ps.close();
    }
    setModifiedFlags();
    return true;
  }
  /**
   * Does the SELECT clause to read this object from the database.
   * @param _connection The Connection used.
   * @param _idGruposMedidas 
   * @return The oject read.
   * @throws SQLException
   */
  public static CenbdmGruposMedidasElem read(Connection _connection,long _idGruposMedidas) throws SQLException
  {
    CenbdmGruposMedidasElem refCenbdmGruposMedidasElem = new CenbdmGruposMedidasElem();
		java.sql.PreparedStatement ps = null;
    int iIndex = 1;
    ps = _connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idGruposMedidas);
    iIndex++;
    ResultSet rs = ps.executeQuery();
    if(rs.next()) {
		  refCenbdmGruposMedidasElem.loadResultSet(rs);
		} else {
		  refCenbdmGruposMedidasElem = null;
		}
    ps.close();
    return refCenbdmGruposMedidasElem;
  }
  /**
   * This method loads a specified row from the result set passed as parameter.
   * It assumes that the ResultSet has been previously correctly set with 'next()' method
   * @param _rs The ResultSet to read from
   * @throws SQLException if an error has occurred.
   */
  public void loadResultSet(ResultSet _rs) throws SQLException
  {
        idGruposMedidas = _rs.getLong("ID_GRUPOS_MEDIDAS");
				idGruposMedidasNull = _rs.wasNull();
				if (_rs.getDate("FEC_HOR_ACT") != null) {
				  fecHorAct =  new Date(_rs.getDate("FEC_HOR_ACT").getTime());
				} else {
				  fecHorAct = null;
				}
				fecHorActNull = _rs.wasNull();
        codUsuarioAct = _rs.getString("COD_USUARIO_ACT");
				codUsuarioActNull = _rs.wasNull();
        optimistLock = _rs.getLong("OPTIMIST_LOCK");
				optimistLockNull = _rs.wasNull();
        idGrupo = _rs.getLong("ID_GRUPO");
				idGrupoNull = _rs.wasNull();
        codMedida = _rs.getLong("COD_MEDIDA");
				codMedidaNull = _rs.wasNull();
        codExterno = _rs.getString("COD_EXTERNO");
				codExternoNull = _rs.wasNull();
    resetModifiedFlags();
  }
  /**
   * Search a list of CenbdmGruposMedidasElem elements.
   * @param _where SQL Where clause(witout where keyword).
   * @param _sort Columns to sort.
   * @param _connection the Connection.
   * @return A list of CenbdmGruposMedidasElem objects.
   * @throws SQLException
   */
  public static Vector search(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDM_GRUPOS_MEDIDAS_ELEM ";
    if(_where != null && _where.trim().length()>0) {
      query = query + "WHERE " + _where + " ";
    }
    if(_sort != null && _sort.trim().length()>0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    Vector myCenbdmGruposMedidasElemes = new Vector();

    while(ls_rs.next()) {
    	CenbdmGruposMedidasElem myCenbdmGruposMedidasElem = new CenbdmGruposMedidasElem();
      myCenbdmGruposMedidasElem.loadResultSet(ls_rs);
      myCenbdmGruposMedidasElemes.addElement(myCenbdmGruposMedidasElem);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdmGruposMedidasElemes;
  }
  /**
   * Search a list of CenbdmGruposMedidasElem elements and returns an Iterator object
   * @param _where SQL Where clause(witout where keyword).
   * @param _sort Columns to sort.
   * @param _connection the Connection.
   * @return A Iterator object with CenbdmGruposMedidasElem objects.
   * @throws SQLException
   */
  public static ISQLIterator searchIterator(Connection _connection, String _where, String _sort) throws SQLException
  {
    String query = "SELECT * FROM CENBDM_GRUPOS_MEDIDAS_ELEM ";
    if(_where != null && _where.trim().length()>0) {
      query = query + "WHERE " + _where + " ";
    }
    if(_sort != null && _sort.trim().length()>0) {
      query = query + " ORDER BY " + _sort + " ";
    }
    Statement myStatement = _connection.createStatement();
    ResultSet ls_rs = myStatement.executeQuery(query);
    // The iterator takes ownership of the result set and its statement
    ISQLIterator itCenbdmGruposMedidasElemes = new SQLIterator(ls_rs);
    return itCenbdmGruposMedidasElemes;
  }
  /**
   * Count records in table.
   * @param _where SQL Where clause(witout where keyword).
   * @param _connection the Connection.
   * @return Count of records according to _where
   * @throws SQLException
   */
  public static long countByCriteria(Connection _connection, String _where) throws SQLException
  {
    String query = "SELECT COUNT(*) AS RECORD_COUNT FROM CENBDM_GRUPOS_MEDIDAS_ELEM ";
    if(_where != null && _where.trim().length()>0) {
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
 * Sum the value of a column
 * @param _connection Connection to use in the query
 * @param _where WHERE clause for the query ( without WHERE keyword)
 * @param _columnName The column whose value will be summated
 * @return The summation of the column for the records satisfying the criteria
 * @throws java.sql.SQLException
 */
private static double sumByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
  String query = "SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDM_GRUPOS_MEDIDAS_ELEM ";
  if(_where != null && _where.trim().length()>0) {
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
 * Execute a function for a column over the data
 * @param _connection Connection to use in the query
 * @param _where WHERE clause for the query ( without WHERE keyword)
 * @param _columnName The column whose value will be applied the function
 * @param _function The function to apply to the data
 * @return The result of the function
 * @throws java.sql.SQLException
 */
private static Object functionByCriteria(Connection _connection, String _where, String _columnName, String _function) throws SQLException
{
  String query = "SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDM_GRUPOS_MEDIDAS_ELEM ";
  if(_where != null && _where.trim().length()>0) {
    query = query + "WHERE " + _where + " ";
  }
  Statement myStatement = _connection.createStatement();
  ResultSet ls_rs = myStatement.executeQuery(query);
  Object obj_result = null;
  if(ls_rs.next()) {
    obj_result = ls_rs.getObject("CALCULATION");
    if(obj_result instanceof BigDecimal) {
      obj_result = new Double(((BigDecimal)obj_result).doubleValue());
    } else if(obj_result instanceof Timestamp) {
      obj_result = new Date(((Timestamp)obj_result).getTime());
    }
  }
  ls_rs.close();
  myStatement.close();
  return obj_result;
}
/**
 * Max value of a column
 * @param _connection Connection to use in the query
 * @param _where WHERE clause for the query ( without WHERE keyword)
 * @param _columnName The column whose value will be applied the function
 * @return The result of the function
 * @throws java.sql.SQLException if a database access error occurs
 */
public static Object maxByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
  return functionByCriteria(_connection, _where, _columnName, "MAX");
}
/**
 * Min value of a column
 * @param _connection Connection to use in the query
 * @param _where WHERE clause for the query ( without WHERE keyword)
 * @param _columnName The column whose value will be applied the function
 * @return The result of the function
 * @throws java.sql.SQLException if a database access error occurs
 */
public static Object minByCriteria(Connection _connection, String _where, String _columnName) throws SQLException
{
  return functionByCriteria(_connection, _where, _columnName, "MIN");
}
/**
 * Makes a new value for the Id.
 * @param _connection Connection to use in the query
 * @throws java.sql.SQLException if a database access error occurs
 */
public void newId(Connection _connection) throws SQLException
{
	setIdGruposMedidas(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDM_SEQ_GRUPOS_MEDIDAS_ELEM",getClass().getName(), _connection));
}
  /**
   * Makes a new value for the Id.
   * Automatically obtain a connection from the Connection Pool
   * @throws java.sql.SQLException if a database access error occurs
   */
  public void newId() throws SQLException
  {
	  Pool refPool = Pool.getInstance();
	  Connection conn = null;
	  try {
	     conn = refPool.getConnection();
	     newId(conn);
	  } finally {
	    if (conn!=null) refPool.freeConnection(conn);
	  }
  }
  /**
   * Iterator for search methods.
   */
  protected static class SQLIterator implements ISQLIterator
  {
    ResultSet rs;
    boolean ne;
    public SQLIterator(ResultSet _rs) throws SQLException
    {
      rs = _rs;
      ne = rs.next();
    }
    /**
     * @see isf.persistence.ISQLIterator#hasNext()
     */
    public boolean hasNext() throws SQLException
    {
      return ne;
    }
    /**
     * @see isf.persistence.ISQLIterator#next()
     */
    public Object next() throws SQLException {
      if(hasNext()){
        CenbdmGruposMedidasElem myCenbdmGruposMedidasElem = new CenbdmGruposMedidasElem();
        myCenbdmGruposMedidasElem.loadResultSet(rs);
        ne = rs.next();
        return myCenbdmGruposMedidasElem;
      } else {
        throw new NoSuchElementException();
      }
    }
    /**
     *  @see isf.persistence.ISQLIterator#close()
     */
    public void close() throws SQLException
    {
      rs.getStatement().close();
      rs.close();
    }
  }
}
