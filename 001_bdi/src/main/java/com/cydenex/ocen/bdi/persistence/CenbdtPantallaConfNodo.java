package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.db.SequenceGeneratorManager;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.ISQLIterator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.NoSuchElementException;
import java.util.Vector;

/** Persistible class for CENBDT_PANTALLA_CONF_NODO table */
public class CenbdtPantallaConfNodo {


  private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_PANTALLA_CONF_NODO(ID_CONF_NODO,CREATE_USER,UPDATE_USER,CREATE_DATE_TS,UPDATE_DATE_TS,ID_PANTALLA,ID_SECUENCIAL_ELEMENTOS,OPTIMIST_LOCK) VALUES(?,?,?,?,?,?,?,?)";
  private static final String SQL_DELETE="DELETE FROM CENBDT_PANTALLA_CONF_NODO WHERE ID_CONF_NODO=? AND OPTIMIST_LOCK=?";
  private static final String SQL_READ="SELECT * FROM CENBDT_PANTALLA_CONF_NODO WHERE ID_CONF_NODO=?";


  private long idConfNodo;
  private boolean idConfNodoNull=true,idConfNodoModified=false;


  private String createUser;
  private boolean createUserNull=true,createUserModified=false;


  private String updateUser;
  private boolean updateUserNull=true,updateUserModified=false;


  private java.sql.Timestamp createDateTs;
  private boolean createDateTsNull=true,createDateTsModified=false;


  private java.sql.Timestamp updateDateTs;
  private boolean updateDateTsNull=true,updateDateTsModified=false;


  private long optimistLock;
  private boolean optimistLockNull=true,optimistLockModified=false;


  private long idPantalla;
  private boolean idPantallaNull=true,idPantallaModified=false;


  private long idSecuencialElementos;
  private boolean idSecuencialElementosNull=true,idSecuencialElementosModified=false;

  /** idConfNodo field data retrieval */
  public long getIdConfNodo() {
    return idConfNodo;
  }

  /** idConfNodo field data modification */
  public void setIdConfNodo(long _idConfNodo) {
    idConfNodo=_idConfNodo;
    idConfNodoModified=true;
    idConfNodoNull=false;
  }

  /** idConfNodo field nullification */
  public void setNullIdConfNodo() {
    idConfNodo=0;
    idConfNodoModified=true;
    idConfNodoNull=true;
  }

  /** Returns the sumation of idConfNodo field according to optional search criteria */
  public static double sumIdConfNodo(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_CONF_NODO");
  }

  /** Returns idConfNodo field null indicator */
  public boolean isNullIdConfNodo() {
    return idConfNodoNull;
  }

  /** createUser field data retrieval */
  public String getCreateUser() {
    if (createUser==null) return "";
    if (createUser.equals("null")) return "";
    return createUser;
  }

  /** createUser field data modification */
  public void setCreateUser(String _createUser) {
    createUser=_createUser;
    createUserModified=true;
    createUserNull=(createUser==null);
  }

  /** createUser field nullification */
  public void setNullCreateUser() {
    createUser=null;
    createUserModified=true;
    createUserNull=true;
  }

  /** Returns createUser field null indicator */
  public boolean isNullCreateUser() {
    return createUserNull;
  }

  /** updateUser field data retrieval */
  public String getUpdateUser() {
    if (updateUser==null) return "";
    if (updateUser.equals("null")) return "";
    return updateUser;
  }

  /** updateUser field data modification */
  public void setUpdateUser(String _updateUser) {
    updateUser=_updateUser;
    updateUserModified=true;
    updateUserNull=(updateUser==null);
  }

  /** updateUser field nullification */
  public void setNullUpdateUser() {
    updateUser=null;
    updateUserModified=true;
    updateUserNull=true;
  }

  /** Returns updateUser field null indicator */
  public boolean isNullUpdateUser() {
    return updateUserNull;
  }

  /** createDateTs field data retrieval */
  public java.sql.Timestamp getCreateDateTs() {
    return createDateTs;
  }

  /** createDateTs field data modification */
  public void setCreateDateTs(java.sql.Timestamp _createDateTs) {
    createDateTs=_createDateTs;
    createDateTsModified=true;
    createDateTsNull=(createDateTs==null);
  }

  /** createDateTs field nullification */
  public void setNullCreateDateTs() {
    createDateTs=null;
    createDateTsModified=true;
    createDateTsNull=true;
  }

  /** Returns createDateTs field null indicator */
  public boolean isNullCreateDateTs() {
    return createDateTsNull;
  }

  /** updateDateTs field data retrieval */
  public java.sql.Timestamp getUpdateDateTs() {
    return updateDateTs;
  }

  /** updateDateTs field data modification */
  public void setUpdateDateTs(java.sql.Timestamp _updateDateTs) {
    updateDateTs=_updateDateTs;
    updateDateTsModified=true;
    updateDateTsNull=(updateDateTs==null);
  }

  /** updateDateTs field nullification */
  public void setNullUpdateDateTs() {
    updateDateTs=null;
    updateDateTsModified=true;
    updateDateTsNull=true;
  }

  /** Returns updateDateTs field null indicator */
  public boolean isNullUpdateDateTs() {
    return updateDateTsNull;
  }

  /** optimistLock field data retrieval */
  public long getOptimistLock() {
    return optimistLock;
  }

  /** optimistLock field data modification */
  public void setOptimistLock(long _optimistLock) {
    optimistLock=_optimistLock;
    optimistLockModified=true;
    optimistLockNull=false;
  }

  /** optimistLock field nullification */
  public void setNullOptimistLock() {
    optimistLock=0;
    optimistLockModified=true;
    optimistLockNull=true;
  }

  /** Returns the sumation of optimistLock field according to optional search criteria */
  public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
  }

  /** Returns optimistLock field null indicator */
  public boolean isNullOptimistLock() {
    return optimistLockNull;
  }

  /** idPantalla field data retrieval */
  public long getIdPantalla() {
    return idPantalla;
  }

  /** idPantalla field data modification */
  public void setIdPantalla(long _idPantalla) {
    idPantalla=_idPantalla;
    idPantallaModified=true;
    idPantallaNull=false;
  }

  /** idPantalla field nullification */
  public void setNullIdPantalla() {
    idPantalla=0;
    idPantallaModified=true;
    idPantallaNull=true;
  }

  /** Returns the sumation of idPantalla field according to optional search criteria */
  public static double sumIdPantalla(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_PANTALLA");
  }

  /** Returns idPantalla field null indicator */
  public boolean isNullIdPantalla() {
    return idPantallaNull;
  }

  /** idSecuencialElementos field data retrieval */
  public long getIdSecuencialElementos() {
    return idSecuencialElementos;
  }

  /** idSecuencialElementos field data modification */
  public void setIdSecuencialElementos(long _idSecuencialElementos) {
    idSecuencialElementos=_idSecuencialElementos;
    idSecuencialElementosModified=true;
    idSecuencialElementosNull=false;
  }

  /** idSecuencialElementos field nullification */
  public void setNullIdSecuencialElementos() {
    idSecuencialElementos=0;
    idSecuencialElementosModified=true;
    idSecuencialElementosNull=true;
  }

  /** Returns the sumation of idSecuencialElementos field according to optional search criteria */
  public static double sumIdSecuencialElementos(Connection _connection,String _where) throws SQLException {
    return sumByCriteria(_connection,_where,"ID_SECUENCIAL_ELEMENTOS");
  }

  /** Returns idSecuencialElementos field null indicator */
  public boolean isNullIdSecuencialElementos() {
    return idSecuencialElementosNull;
  }

  /** Returns a duplicate copy of this object
    * @return duplicated cenbdt_pantalla_conf_nodo persistible object
    */
  public CenbdtPantallaConfNodo copy() {
    CenbdtPantallaConfNodo newObj=new CenbdtPantallaConfNodo();
    if (idConfNodoNull) newObj.setNullIdConfNodo(); else newObj.setIdConfNodo(getIdConfNodo());
    if (createUserNull) newObj.setNullCreateUser(); else newObj.setCreateUser(getCreateUser());
    if (updateUserNull) newObj.setNullUpdateUser(); else newObj.setUpdateUser(getUpdateUser());
    if (createDateTsNull) newObj.setNullCreateDateTs(); else newObj.setCreateDateTs(getCreateDateTs());
    if (updateDateTsNull) newObj.setNullUpdateDateTs(); else newObj.setUpdateDateTs(getUpdateDateTs());
    if (optimistLockNull) newObj.setNullOptimistLock(); else newObj.setOptimistLock(getOptimistLock());
    if (idPantallaNull) newObj.setNullIdPantalla(); else newObj.setIdPantalla(getIdPantalla());
    if (idSecuencialElementosNull) newObj.setNullIdSecuencialElementos(); else newObj.setIdSecuencialElementos(getIdSecuencialElementos());
    return newObj;
  }

  /** Resets modification indicators */
  protected void resetModifiedFlags() {
    idConfNodoModified=false;
    createUserModified=false;
    updateUserModified=false;
    createDateTsModified=false;
    updateDateTsModified=false;
    optimistLockModified=false;
    idPantallaModified=false;
    idSecuencialElementosModified=false;
  }

  /** Sets modification indicators */
  protected void setModifiedFlags() {
    idConfNodoModified=true;
    createUserModified=true;
    updateUserModified=true;
    createDateTsModified=true;
    updateDateTsModified=true;
    optimistLockModified=true;
    idPantallaModified=true;
    idSecuencialElementosModified=true;
  }

  /** Inserts this bean data into the corresponding table */
  public boolean insert(Connection _connection) throws SQLException  {
    StringBuffer strColumns=new StringBuffer(133);
    StringBuffer strValues=new StringBuffer(24);
    char cFirstTime=' ';
    if (idConfNodoModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_CONF_NODO");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    } // of if block
    if (createUserModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_USER");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    } // of if block
    if (updateUserModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_USER");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    } // of if block
    if (createDateTsModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("CREATE_DATE_TS");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    } // of if block
    if (updateDateTsModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("UPDATE_DATE_TS");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    } // of if block
    if (idPantallaModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_PANTALLA");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    } // of if block
    if (idSecuencialElementosModified) {
      strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("ID_SECUENCIAL_ELEMENTOS");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
      cFirstTime=',';
    } // of if block
    strColumns.append(cFirstTime);strColumns.append('"');strColumns.append("OPTIMIST_LOCK");strColumns.append('"');strValues.append(cFirstTime);strValues.append('?');
    cFirstTime=',';
    StringBuffer strSentence = new StringBuffer(49+strColumns.length()+strValues.length());
    strSentence.append("INSERT INTO CENBDT_PANTALLA_CONF_NODO(");
    strSentence.append(strColumns);
    strSentence.append(") VALUES (");
    strSentence.append(strValues);
    strSentence.append(")");
    PreparedStatement ps=null;
    int iIndex=1;
    try{
       ps=_connection.prepareStatement(strSentence.toString());
      // Setting dynamic parameters
      if (idConfNodoModified)
      {
        if (idConfNodoNull) ps.setNull(iIndex,java.sql.Types.DECIMAL); else ps.setLong(iIndex,idConfNodo);
        iIndex++;
      }
      if (createUserModified)
      {
        if (createUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,createUser);
        iIndex++;
      }
      if (updateUserModified)
      {
        if (updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,updateUser);
        iIndex++;
      }
      if (createDateTsModified)
      {
        if (createDateTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP); else ps.setTimestamp(iIndex,createDateTs);
        iIndex++;
      }
      if (updateDateTsModified)
      {
        if (updateDateTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP); else ps.setTimestamp(iIndex,updateDateTs);
        iIndex++;
      }
      if (idPantallaModified)
      {
        if (idPantallaNull) ps.setNull(iIndex,java.sql.Types.DECIMAL); else ps.setLong(iIndex,idPantalla);
        iIndex++;
      }
      if (idSecuencialElementosModified)
      {
        if (idSecuencialElementosNull) ps.setNull(iIndex,java.sql.Types.DECIMAL); else ps.setLong(iIndex,idSecuencialElementos);
        iIndex++;
      }
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();

    } // of try block
    finally {
      if (ps!=null)ps.close();
    }

    resetModifiedFlags();
    return true;    
  } // of insert

  /** Inserts current object data according to SQL_INSERT_ALL */
  public boolean insertAll(Connection _connection) throws SQLException {
    PreparedStatement ps=null;
    int iIndex=1;
    try {
      ps=_connection.prepareStatement(SQL_INSERT_ALL);
      if (idConfNodoNull) ps.setNull(iIndex,java.sql.Types.DECIMAL); else ps.setLong(iIndex,idConfNodo);
      iIndex++;
      if (createUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,createUser);
      iIndex++;
      if (updateUserNull) ps.setNull(iIndex,java.sql.Types.VARCHAR); else ps.setString(iIndex,updateUser);
      iIndex++;
      if (createDateTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP); else ps.setTimestamp(iIndex,new java.sql.Timestamp(createDateTs.getTime()));
      iIndex++;
      if (updateDateTsNull) ps.setNull(iIndex,java.sql.Types.TIMESTAMP); else ps.setTimestamp(iIndex,new java.sql.Timestamp(updateDateTs.getTime()));
      iIndex++;
      if (idPantallaNull) ps.setNull(iIndex,java.sql.Types.DECIMAL); else ps.setLong(iIndex,idPantalla);
      iIndex++;
      if (idSecuencialElementosNull) ps.setNull(iIndex,java.sql.Types.DECIMAL); else ps.setLong(iIndex,idSecuencialElementos);
      iIndex++;
      ps.setLong(iIndex,1);
      setOptimistLock(1);
      ps.executeUpdate();
    }
    finally {
      if (ps!=null) ps.close();
    }
    resetModifiedFlags();
    return true;
  }

  /** Updates this bean data in the corresponding table */
  public boolean update(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    StringBuffer strSet=new StringBuffer(149);
    char cFirstTime=' ';
    boolean hasColumnToUpdate=false;
    long lNextOptimistLock=1;
    if (idConfNodoModified) {
      strSet.append(cFirstTime);strSet.append("ID_CONF_NODO");strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    } // of if block
    if (createUserModified) {
      strSet.append(cFirstTime);strSet.append("CREATE_USER");strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    } // of if block
    if (updateUserModified) {
      strSet.append(cFirstTime);strSet.append("UPDATE_USER");strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    } // of if block
    if (createDateTsModified) {
      strSet.append(cFirstTime);strSet.append("CREATE_DATE_TS");strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    } // of if block
    if (updateDateTsModified) {
      strSet.append(cFirstTime);strSet.append("UPDATE_DATE_TS");strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    } // of if block
    if (idPantallaModified) {
      strSet.append(cFirstTime);strSet.append("ID_PANTALLA");strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    } // of if block
    if (idSecuencialElementosModified) {
      strSet.append(cFirstTime);strSet.append("ID_SECUENCIAL_ELEMENTOS");strSet.append("=?");
      cFirstTime=',';
      hasColumnToUpdate=true;
    } // of if block
    strSet.append(cFirstTime);strSet.append("OPTIMIST_LOCK");strSet.append("=?");
    if (hasColumnToUpdate){
      StringBuffer strSentence=new StringBuffer(78+strSet.length());
      strSentence.append("UPDATE CENBDT_PANTALLA_CONF_NODO SET ");
      strSentence.append(strSet);
      strSentence.append(" WHERE ID_CONF_NODO=? AND OPTIMIST_LOCK=?");
      PreparedStatement psUpdate=null;
      int iIndex=1;
      try{
        psUpdate=_connection.prepareStatement(strSentence.toString());
        // Setting dynamic parameters
        if (idConfNodoModified)
        {
          if (idConfNodoNull) psUpdate.setNull(iIndex,java.sql.Types.DECIMAL); else psUpdate.setLong(iIndex,idConfNodo);
          iIndex++;
        }
        if (createUserModified)
        {
          if (createUserNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); else psUpdate.setString(iIndex,createUser);
          iIndex++;
        }
        if (updateUserModified)
        {
          if (updateUserNull) psUpdate.setNull(iIndex,java.sql.Types.VARCHAR); else psUpdate.setString(iIndex,updateUser);
          iIndex++;
        }
        if (createDateTsModified)
        {
          if (createDateTsNull) psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP); else psUpdate.setTimestamp(iIndex,createDateTs);
          iIndex++;
        }
        if (updateDateTsModified)
        {
          if (updateDateTsNull) psUpdate.setNull(iIndex,java.sql.Types.TIMESTAMP); else psUpdate.setTimestamp(iIndex,updateDateTs);
          iIndex++;
        }
        if (idPantallaModified)
        {
          if (idPantallaNull) psUpdate.setNull(iIndex,java.sql.Types.DECIMAL); else psUpdate.setLong(iIndex,idPantalla);
          iIndex++;
        }
        if (idSecuencialElementosModified)
        {
          if (idSecuencialElementosNull) psUpdate.setNull(iIndex,java.sql.Types.DECIMAL); else psUpdate.setLong(iIndex,idSecuencialElementos);
          iIndex++;
        }
        if (optimistLock<99) lNextOptimistLock=optimistLock+1; else lNextOptimistLock=1;
        psUpdate.setLong(iIndex,lNextOptimistLock);
        iIndex++;
        psUpdate.setLong(iIndex,idConfNodo);
        iIndex++;
        psUpdate.setLong(iIndex,optimistLock);
        // Managing Row Optimistic Concurrency Control (ROCC)
        if (psUpdate.executeUpdate()==0) {
          throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANTALLA_CONF_NODO");
        } // of if block
      } // of try block
      finally {
        if (psUpdate!=null) psUpdate.close();
      }  //of finally block
      setOptimistLock(lNextOptimistLock);
      resetModifiedFlags();
    } // of if at least one column is to be updated
    return true;
  } // of update(Connection)

  /** Deletes current object data according to SQL_DELETE */
  public boolean delete(Connection _connection) throws SQLException,GcgcCorruptedRegisterException {
    PreparedStatement ps=null;
    int iIndex=1;
    try {
      ps=_connection.prepareStatement(SQL_DELETE);
      // Setting dynamic parameters
      ps.setLong(iIndex,idConfNodo);
      iIndex++;
      ps.setLong(iIndex,optimistLock);
      // Managing Row Optimistic Concurrency Control (ROCC)
      if (ps.executeUpdate()==0) {
        throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_PANTALLA_CONF_NODO");
      } // of if block
    }
    finally {
      if (ps!=null)ps.close();
    }
    setModifiedFlags();
    return true;    
  } // of delete(Connection)

  /** Reads the record with the given key according to SQL_READ into a new cenbdt_pantalla_conf_nodo object.
    * @param _connection database connection
    * @param _idConfNodo key value of cenbdt_pantalla_conf_nodo to read
    * @return a cenbdt_pantalla_conf_nodo persistible object or null
    */
  public static CenbdtPantallaConfNodo read(Connection _connection,long _idConfNodo) throws SQLException {
    CenbdtPantallaConfNodo refCenbdtPantallaConfNodo=new CenbdtPantallaConfNodo();
    PreparedStatement ps=null;
    int iIndex=1;
    ps=_connection.prepareStatement(SQL_READ);
    ps.setLong(iIndex,_idConfNodo);
    iIndex++;
    ResultSet rs=ps.executeQuery();
    if (rs.next()) {
      refCenbdtPantallaConfNodo.loadResultSet(rs);
    }
    else
      refCenbdtPantallaConfNodo=null;
    ps.close();
    return refCenbdtPantallaConfNodo;
  }

  /** Assigns ResultSet data to object attributes */
  public void loadResultSet(ResultSet _rs) throws SQLException {
    idConfNodo=_rs.getLong("ID_CONF_NODO");
    idConfNodoNull=_rs.wasNull();
    createUser=_rs.getString("CREATE_USER");
    createUserNull=_rs.wasNull();
    updateUser=_rs.getString("UPDATE_USER");
    updateUserNull=_rs.wasNull();
    if (_rs.getTimestamp("CREATE_DATE_TS")!=null)
      createDateTs=_rs.getTimestamp("CREATE_DATE_TS");
    else
      createDateTs=null;
    createDateTsNull=_rs.wasNull();
    if (_rs.getTimestamp("UPDATE_DATE_TS")!=null)
      updateDateTs=_rs.getTimestamp("UPDATE_DATE_TS");
    else
      updateDateTs=null;
    updateDateTsNull=_rs.wasNull();
    optimistLock=_rs.getLong("OPTIMIST_LOCK");
    optimistLockNull=_rs.wasNull();
    idPantalla=_rs.getLong("ID_PANTALLA");
    idPantallaNull=_rs.wasNull();
    idSecuencialElementos=_rs.getLong("ID_SECUENCIAL_ELEMENTOS");
    idSecuencialElementosNull=_rs.wasNull();
    resetModifiedFlags();
  }

  /** Returns cenbdt_pantalla_conf_nodo persistible object Vector according to an optional search criteria and an optional sort criteria
    * @param _connection database connection
    * @param _where optional search criteria, can be null
    * @param _sort optional sort criteria, can be null
    * @return a cenbdt_pantalla_conf_nodo persistible object Vector, Vector object is always returned, the Vector object can be empty.
    */
  public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENBDT_PANTALLA_CONF_NODO ";
    if (_where!=null){
      if (_where.trim().length()>0){
        query+="WHERE "+_where+" ";
      }
    }
    if (_sort!=null){
      if (_sort.trim().length()>0){
        query+=" ORDER BY "+_sort+" ";
      }
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Vector myCenbdtPantallaConfNodoes=new Vector();
    while (ls_rs.next()) {
      CenbdtPantallaConfNodo myCenbdtPantallaConfNodo=new CenbdtPantallaConfNodo();
      myCenbdtPantallaConfNodo.loadResultSet(ls_rs);
      myCenbdtPantallaConfNodoes.addElement(myCenbdtPantallaConfNodo);
    }
    ls_rs.close();
    myStatement.close();
    return myCenbdtPantallaConfNodoes;
  }

  /** Returns cenbdt_pantalla_conf_nodo persistible object ISQLIterator according to an optional search criteria and an optional sort criteria
    * @param _connection database connection
    * @param _where optional search criteria, can be null
    * @param _sort optional sort criteria, can be null
    * @return a cenbdt_pantalla_conf_nodo persistible object ISQLIterator, iterator object is always returned, the iterator object can have zero elements
    */
  public static ISQLIterator searchIterator(Connection _connection,String _where,String _sort) throws SQLException {
    String query="SELECT * FROM CENBDT_PANTALLA_CONF_NODO ";
    if (_where!=null){
      if (_where.trim().length()>0){
        query+="WHERE "+_where+" ";
      }
    }
    if (_sort!=null){
      if (_sort.trim().length()>0){
        query+=" ORDER BY "+_sort+" ";
      }
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ISQLIterator itCenbdtPantallaConfNodoes=new CenbdtPantallaConfNodo.SQLIterator(ls_rs);
    return itCenbdtPantallaConfNodoes;
  }

  /** Returns the number of cenbdt_pantalla_conf_nodo records according to an optional search criteria
    * @param _connection database connection
    * @param _where optional search criteria, can be null
    * @return a long data value with records count
    */
  public static long countByCriteria(Connection _connection,String _where) throws SQLException {
    String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_PANTALLA_CONF_NODO ";
    if (_where!=null){
      if (_where.trim().length()>0){
        query+="WHERE "+_where+" ";
      }
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
    ls_rs.close();
    myStatement.close();
    return ll_recordCount;
  }

  /** Returns the sumation of a numeric field according to an optional search criteria
    * @param _connection database connection
    * @param _where optional search criteria, can be null
    * @param _columnName column to make calculation on
    * @return a double data value with the sumarized values
    */
  private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
    String query="SELECT SUM("+_columnName+") AS SUMATORY FROM CENBDT_PANTALLA_CONF_NODO ";
    if (_where!=null){
      if (_where.trim().length()>0){
        query+="WHERE "+_where+" ";
      }
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    ls_rs.next();
    double ld_sumatory=ls_rs.getDouble("SUMATORY");
    ls_rs.close();
    myStatement.close();
    return ld_sumatory;
  }

  /** Returns the calculation of a given aplied function according to an optional search criteria. Calculation can preserve data type
    * @param _connection database connection
    * @param _where optional search criteria, can be null
    * @param _columnName column to make calculation on
    * @param _function function to be applied, such as MAX, MIN and so on
    * @return an Object with calculated data, data type is preserved, or null
    */
  private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
    String query="SELECT "+_function+"("+_columnName+") AS CALCULATION FROM CENBDT_PANTALLA_CONF_NODO ";
    if (_where!=null){
      if (_where.trim().length()>0){
        query+="WHERE "+_where+" ";
      }
    }
    Statement myStatement=_connection.createStatement();
    ResultSet ls_rs=myStatement.executeQuery(query);
    Object obj_result=null;
    if (ls_rs.next()) {
      obj_result=ls_rs.getObject("CALCULATION");
      if (obj_result instanceof BigDecimal) obj_result=new java.lang.Double(((BigDecimal)obj_result).doubleValue());
      else if (obj_result instanceof java.sql.Timestamp) obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
    }
    ls_rs.close();
    myStatement.close();
    return obj_result;
  }

  /** Returns an Object with data with the maximum value found for _columnName. Data type is preserved according to database
    * @param _connection database connection
    * @param _where optional search criteria, can be null
    * @param _columnName column to make calculation on
    * @return an Object with calculated data, data type is preserved, or null
    */
  public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException  {
    return functionByCriteria(_connection,_where,_columnName,"MAX");
  }

  /** Returns an Object with data with the minimum value found for _columnName. Data type is preserved according to database
    * @param _connection database connection
    * @param _where optional search criteria, can be null
    * @param _columnName column to make calculation on
    * @return an Object with calculated data, data type is preserved, or null
    */
  public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException  {
    return functionByCriteria(_connection,_where,_columnName,"MIN");
  }

  /** Assigns a new sequenced value to the key attribute. Requires that key uses a database sequence generator or a correct sequence name to generate the new value. */
  public void newId(Connection _connection) throws SQLException {
    setIdConfNodo(SequenceGeneratorManager.getInstance().getDefaultGenerator().getSequence("CENBDT_SEQ_PANTALLA_CONF_NODO",getClass().getName(),_connection));
  }

  /** Assigns a new sequenced value to the key attribute using a connection taken from the pool, which is freed afterwards. */
  public void newId() throws SQLException {
    Pool refPool=Pool.getInstance();
    Connection conn=null;
    try {
      conn=refPool.getConnection();
      newId(conn);
    }
    finally {
      if (conn!=null)refPool.freeConnection(conn);
    }
  }

  protected static class SQLIterator implements ISQLIterator {

    ResultSet rs;
    boolean ne;

    public SQLIterator(ResultSet _rs) throws SQLException {
      rs=_rs;
      ne=rs.next();
    }

    public boolean hasNext() throws SQLException {
      return ne;
    }

    public Object next() throws SQLException {
      if (hasNext()) {
        CenbdtPantallaConfNodo myCenbdtPantallaConfNodo=new CenbdtPantallaConfNodo();
        myCenbdtPantallaConfNodo.loadResultSet(rs);
        ne=rs.next();
        return myCenbdtPantallaConfNodo;
      }
      else {
        throw new NoSuchElementException();
      }
    }

    public void close() throws SQLException {
      rs.getStatement().close();
      rs.close();
    }
  }

}
