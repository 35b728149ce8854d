package com.cydenex.ocen.bdi.persistence;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

/**
 * Persistence class for "CENBDT_CONFIG_USU_SYP" SQL table.
 *
 * <p>To create a new CenbdtConfigUsuSyp, use the constructor:</p>
 * <pre>
 * CenbdtConfigUsuSyp myNewCenbdtConfigUsuSyp=new CenbdtConfigUsuSyp();
 * </pre>
 * <p>To load from database, use the static method "read", which returns null if no row is found.</p>
 * <p>For bulk operations you can use the method search() for loading</p>
 * <pre>
 * ...
 * Vector mycol=CenbdtConfigUsuSyp.search(myConnection,where,sort);
 * for(int i=0;i &lt; mycol.size();i=i+1) {
 *   CenbdtConfigUsuSyp myCenbdtConfigUsuSyp=(CenbdtConfigUsuSyp)mycol.elementAt(i);
 *   ...
 * }
 * </pre>
 */
public class CenbdtConfigUsuSyp {

   private static final String SQL_INSERT_ALL="INSERT INTO CENBDT_CONFIG_USU_SYP(USER_ID,ID_PERFIL_NODE,FEC_HOR_ACT,COD_USUARIO,OPTIMIST_LOCK) VALUES(?,?,?,?,?)";
   private static final String SQL_DELETE="DELETE FROM CENBDT_CONFIG_USU_SYP WHERE USER_ID=? AND ID_PERFIL_NODE=? AND OPTIMIST_LOCK=?";
   private static final String SQL_READ="SELECT * FROM CENBDT_CONFIG_USU_SYP WHERE USER_ID=? AND ID_PERFIL_NODE=?";
   private long userId;
   private boolean userIdNull=true;
   private boolean userIdModified=false;
   private long idPerfilNode;
   private boolean idPerfilNodeNull=true;
   private boolean idPerfilNodeModified=false;
   private java.sql.Date fecHorAct;
   private boolean fecHorActNull=true;
   private boolean fecHorActModified=false;
   private String codUsuario;
   private boolean codUsuarioNull=true;
   private boolean codUsuarioModified=false;
   private long optimistLock;
   private boolean optimistLockNull=true;
   private boolean optimistLockModified=false;

   /**
   * getUserId(): Get method for column: USER_ID
   * @return long
   */
   public long getUserId() {
      return userId;
   }

   /**
   * setUserId(long): Set method for column: USER_ID
   * @param  _userId long
   */
   public void setUserId(long _userId) {
      userId=_userId;
      userIdModified=true;
      userIdNull=false;
   }

   /**
   * setNullUserId(): Set Null method for column: USER_ID
   */
   public void setNullUserId() {
      userId=0L;
      userIdModified=true;
      userIdNull=true;
   }

   /**
   * sumUserId(Connection,String): Calculate the sum of USER_ID filtered by _where
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception SQLException
   */
   public static double sumUserId(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"USER_ID");
   }

   /**
   * isNullUserId(): IsNull method for column: USER_ID
   * @return boolean
   */
   public boolean isNullUserId() {
      return userIdNull;
   }

   /**
   * getIdPerfilNode(): Get method for column: ID_PERFIL_NODE
   * @return long
   */
   public long getIdPerfilNode() {
      return idPerfilNode;
   }

   /**
   * setIdPerfilNode(long): Set method for column: ID_PERFIL_NODE
   * @param  _idPerfilNode long
   */
   public void setIdPerfilNode(long _idPerfilNode) {
      idPerfilNode=_idPerfilNode;
      idPerfilNodeModified=true;
      idPerfilNodeNull=false;
   }

   /**
   * setNullIdPerfilNode(): Set Null method for column: ID_PERFIL_NODE
   */
   public void setNullIdPerfilNode() {
      idPerfilNode=0L;
      idPerfilNodeModified=true;
      idPerfilNodeNull=true;
   }

   /**
   * sumIdPerfilNode(Connection,String): Calculate the sum of ID_PERFIL_NODE filtered by _where
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception SQLException
   */
   public static double sumIdPerfilNode(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"ID_PERFIL_NODE");
   }

   /**
   * isNullIdPerfilNode(): IsNull method for column: ID_PERFIL_NODE
   * @return boolean
   */
   public boolean isNullIdPerfilNode() {
      return idPerfilNodeNull;
   }

   /**
   * getFecHorAct(): Get method for column: FEC_HOR_ACT
   * @return Date
   */
   public Date getFecHorAct() {
      return fecHorAct;
   }

   /**
   * setFecHorAct(Date): Set method for column: FEC_HOR_ACT
   * @param  _fecHorAct Date
   */
   public void setFecHorAct(Date _fecHorAct) {
      fecHorAct=SQLLanguageHelper.simpleDateWithoutTime(_fecHorAct);
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }

  /**
   * setFecHorActExtended(Date): Set method for column: FEC_HOR_ACT
   * @param  _fecHorAct Date
   */
   public void setFecHorActExtended(java.sql.Date _fecHorAct) {
      fecHorAct=_fecHorAct;
      fecHorActModified=true;
      fecHorActNull=(fecHorAct==null);
   }

   /**
   * setNullFecHorAct(): Set Null method for column: FEC_HOR_ACT
   */
   public void setNullFecHorAct() {
      fecHorAct=null;
      fecHorActModified=true;
      fecHorActNull=true;
   }

   /**
   * isNullFecHorAct(): IsNull method for column: FEC_HOR_ACT
   * @return boolean
   */
   public boolean isNullFecHorAct() {
      return fecHorActNull;
   }

   /**
   * getCodUsuario(): Get method for column: COD_USUARIO
   * @return String
   */
   public String getCodUsuario() {
      if (codUsuario==null) {
         return "";
      }
      if (codUsuario.equals("null")) {
         return "";
      }
      return codUsuario;
   }

   /**
   * setCodUsuario(String): Set method for column: COD_USUARIO
   * @param  _codUsuario String
   */
   public void setCodUsuario(String _codUsuario) {
      codUsuario=_codUsuario;
      codUsuarioModified=true;
      codUsuarioNull=(codUsuario==null);
   }

   /**
   * setNullCodUsuario(): Set Null method for column: COD_USUARIO
   */
   public void setNullCodUsuario() {
      codUsuario=null;
      codUsuarioModified=true;
      codUsuarioNull=true;
   }

   /**
   * isNullCodUsuario(): IsNull method for column: COD_USUARIO
   * @return boolean
   */
   public boolean isNullCodUsuario() {
      return codUsuarioNull;
   }

   /**
   * getOptimistLock(): Get method for column: OPTIMIST_LOCK
   * @return long
   */
   public long getOptimistLock() {
      return optimistLock;
   }

   /**
   * setOptimistLock(long): Set method for column: OPTIMIST_LOCK
   * @param  _optimistLock long
   */
   public void setOptimistLock(long _optimistLock) {
      optimistLock=_optimistLock;
      optimistLockModified=true;
      optimistLockNull=false;
   }

   /**
   * setNullOptimistLock(): Set Null method for column: OPTIMIST_LOCK
   */
   public void setNullOptimistLock() {
      optimistLock=0L;
      optimistLockModified=true;
      optimistLockNull=true;
   }

   /**
   * sumOptimistLock(Connection,String): Calculate the sum of OPTIMIST_LOCK filtered by _where
   * @param _connection Connection
   * @param _where String
   * @return double
   * @exception SQLException
   */
   public static double sumOptimistLock(Connection _connection,String _where) throws SQLException {
      return sumByCriteria(_connection,_where,"OPTIMIST_LOCK");
   }

   /**
   * isNullOptimistLock(): IsNull method for column: OPTIMIST_LOCK
   * @return boolean
   */
   public boolean isNullOptimistLock() {
      return optimistLockNull;
   }

   /**
   * copy(): Make a copy for this object
   * @return CenbdtConfigUsuSyp
   */
   public CenbdtConfigUsuSyp copy() {
      CenbdtConfigUsuSyp newObj=new CenbdtConfigUsuSyp();
      if (userIdNull) {
         newObj.setNullUserId();
      }
      else {
         newObj.setUserId(getUserId());
      }
      if (idPerfilNodeNull) {
         newObj.setNullIdPerfilNode();
      }
      else {
         newObj.setIdPerfilNode(getIdPerfilNode());
      }
      if (fecHorActNull) {
         newObj.setNullFecHorAct();
      }
      else {
         newObj.setFecHorAct(getFecHorAct());
      }
      if (codUsuarioNull) {
         newObj.setNullCodUsuario();
      }
      else {
         newObj.setCodUsuario(getCodUsuario());
      }
      if (optimistLockNull) {
         newObj.setNullOptimistLock();
      }
      else {
         newObj.setOptimistLock(getOptimistLock());
      }
      return newObj;
   }

   /**
   * insert(Connection): Insert the modified columns into database.
   * @param _connection Connection
   * @return boolean True: Operation succesful
   * @exception SQLException
   */
   public boolean insert(Connection _connection) throws SQLException {
      StringBuffer strColumns=new StringBuffer(71);
      StringBuffer strValues=new StringBuffer(15);
      char cFirstTime=' ';
      if (userIdModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("USER_ID");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (idPerfilNodeModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("ID_PERFIL_NODE");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (fecHorActModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("FEC_HOR_ACT");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      if (codUsuarioModified) {
         strColumns.append(cFirstTime);
         strColumns.append('"');
         strColumns.append("COD_USUARIO");
         strColumns.append('"');
         strValues.append(cFirstTime);
         strValues.append('?');
         cFirstTime=',';
      }
      strColumns.append(cFirstTime);
      strColumns.append('"');
      strColumns.append("OPTIMIST_LOCK");
      strColumns.append('"');
      strValues.append(cFirstTime);
      strValues.append('?');
      cFirstTime=',';
      StringBuffer strSentence=new StringBuffer(45+strColumns.length()+strValues.length());
      strSentence.append("INSERT INTO CENBDT_CONFIG_USU_SYP(");
      strSentence.append(strColumns);
      strSentence.append(") VALUES (");
      strSentence.append(strValues);
      strSentence.append(")");
      PreparedStatement ps=null;
      int iIndex=1;
      try {
         ps=_connection.prepareStatement(strSentence.toString());
         if (userIdModified) {
            if (userIdNull) {
               ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
               ps.setLong(iIndex,userId);
            }
            iIndex++;
         }
         if (idPerfilNodeModified) {
            if (idPerfilNodeNull) {
               ps.setNull(iIndex,Types.NUMERIC);
            }
            else {
               ps.setLong(iIndex,idPerfilNode);
            }
            iIndex++;
         }
         if (fecHorActModified) {
            if (fecHorActNull) {
               ps.setNull(iIndex,java.sql.Types.DATE);
            }
            else {
               ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
            }
            iIndex++;
         }
         if (codUsuarioModified) {
            if (codUsuarioNull) {
               ps.setNull(iIndex,Types.VARCHAR);
            }
            else {
               ps.setString(iIndex,codUsuario);
            }
            iIndex++;
         }
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally {
         if (ps!=null) {
            ps.close();
         }
      }
      return true;
   }

   /**
   * insertAll(Connection): Insert all columns into database.
   * @param _connection Connection
   * @return boolean True: Operation succesful
   * @exception SQLException
   */
   public boolean insertAll(Connection _connection) throws SQLException {
      PreparedStatement ps=null;
      int iIndex=1;
      try {
         ps=_connection.prepareStatement(SQL_INSERT_ALL);
         if (userIdNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         }
         else {
            ps.setLong(iIndex,userId);
         }
         iIndex++;
         if (idPerfilNodeNull) {
            ps.setNull(iIndex,Types.NUMERIC);
         }
         else {
            ps.setLong(iIndex,idPerfilNode);
         }
         iIndex++;
         if (fecHorActNull) {
            ps.setNull(iIndex,java.sql.Types.DATE);
         }
         else {
            ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
         }
         iIndex++;
         if (codUsuarioNull) {
            ps.setNull(iIndex,Types.VARCHAR);
         }
         else {
            ps.setString(iIndex,codUsuario);
         }
         iIndex++;
            ps.setLong(iIndex,1L);
            setOptimistLock(1L);
         ps.executeUpdate();
      }
      finally {
         if (ps!=null) {
            ps.close();
         }
      }
      return true;
   }

   /**
   * update(Connection): Update the CenbdtConfigUsuSyp object in the database.
   * @param _connection Connection
   * @return boolean True: Operation succesful.
   * @exception SQLException
   * @exception GcgcCorruptedRegisterException
   */
   public boolean update(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      StringBuffer strSet=new StringBuffer(81);
      char cFirstTime=' ';
      boolean hasColumnToUpdate=false;
      long lNextOptimistLock=1;
      if (userIdModified) {
         strSet.append(cFirstTime);
         strSet.append("USER_ID");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (idPerfilNodeModified) {
         strSet.append(cFirstTime);
         strSet.append("ID_PERFIL_NODE");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (fecHorActModified) {
         strSet.append(cFirstTime);
         strSet.append("FEC_HOR_ACT");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      if (codUsuarioModified) {
         strSet.append(cFirstTime);
         strSet.append("COD_USUARIO");
         strSet.append("=?");
         cFirstTime=',';
         hasColumnToUpdate=true;
      }
      strSet.append(cFirstTime);
      strSet.append("OPTIMIST_LOCK");
      strSet.append("=?");
      if (hasColumnToUpdate) {
         StringBuffer strSentence=new StringBuffer(90+strSet.length());
         strSentence.append("UPDATE CENBDT_CONFIG_USU_SYP SET ");
         strSentence.append(strSet);
         strSentence.append(" WHERE USER_ID=? AND ID_PERFIL_NODE=? AND OPTIMIST_LOCK=?");
         PreparedStatement ps=null;
         int iIndex=1;
         try {
            ps=_connection.prepareStatement(strSentence.toString());
            if (userIdModified) {
               if (userIdNull) {
                  ps.setNull(iIndex,Types.NUMERIC);
               }
               else {
                  ps.setLong(iIndex,userId);
               }
               iIndex++;
            }
            if (idPerfilNodeModified) {
               if (idPerfilNodeNull) {
                  ps.setNull(iIndex,Types.NUMERIC);
               }
               else {
                  ps.setLong(iIndex,idPerfilNode);
               }
               iIndex++;
            }
            if (fecHorActModified) {
               if (fecHorActNull) {
                  ps.setNull(iIndex,java.sql.Types.DATE);
               }
               else {
                  ps.setTimestamp(iIndex,new java.sql.Timestamp(fecHorAct.getTime()));
               }
               iIndex++;
            }
            if (codUsuarioModified) {
               if (codUsuarioNull) {
                  ps.setNull(iIndex,Types.VARCHAR);
               }
               else {
                  ps.setString(iIndex,codUsuario);
               }
               iIndex++;
            }
            if (optimistLock<99) {
               lNextOptimistLock=optimistLock+1;
            }
            else {
               lNextOptimistLock=1;
            }
            ps.setLong(iIndex,lNextOptimistLock);
            iIndex++;
            ps.setLong(iIndex,userId);
            iIndex++;
            ps.setLong(iIndex,idPerfilNode);
            iIndex++;
            ps.setLong(iIndex,optimistLock);
            if (ps.executeUpdate()==0) {
               throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_USU_SYP");
            }
         }
         finally {
            if (ps!=null) {
               ps.close();
            }
         }
         setOptimistLock(lNextOptimistLock);
         return true;
      }
      else {
         return true;
      }
   }

   /**
   * delete(Connection): Delete the CenbdtConfigUsuSyp object in the database.
   * @param _connection Connection
   * @return boolean True: Operation succesful.
   * @exception SQLException
   * @exception GcgcCorruptedRegisterException
   */
   public boolean delete(Connection _connection) throws SQLException, GcgcCorruptedRegisterException {
      PreparedStatement ps=null;
      int iIndex=1;
      try {
         ps=_connection.prepareStatement(SQL_DELETE);
         ps.setLong(iIndex,userId);
         iIndex++;
         ps.setLong(iIndex,idPerfilNode);
         iIndex++;
         ps.setLong(iIndex,optimistLock);
         if (ps.executeUpdate()==0) {
            throw new GcgcCorruptedRegisterException("No rows updated in table CENBDT_CONFIG_USU_SYP");
         }
      }
      finally {
         if (ps!=null) {
            ps.close();
         }
      }
      return true;
   }

   /**
   * read(Connection,long,long): Read CenbdtConfigUsuSyp from the data base.
   * @param _connection Connection
   * @param _userId long
   * @param _idPerfilNode long
   * @return CenbdtConfigUsuSyp, or null if no row is found
   * @exception SQLException
   */
   public static CenbdtConfigUsuSyp read(Connection _connection,long _userId,long _idPerfilNode) throws SQLException {
      CenbdtConfigUsuSyp refCenbdtConfigUsuSyp=new CenbdtConfigUsuSyp();
      PreparedStatement ps=null;
      ResultSet rs;
      int iIndex=1;
      ps=_connection.prepareStatement(SQL_READ);
      ps.setLong(iIndex,_userId);
      iIndex++;
      ps.setLong(iIndex,_idPerfilNode);
      iIndex++;
      rs=ps.executeQuery();
      if (rs.next()) {
         refCenbdtConfigUsuSyp.loadResultSet(rs);
      }
      else {
         refCenbdtConfigUsuSyp=null;
      }
      ps.close();
      return refCenbdtConfigUsuSyp;
   }

   /**
   * loadResultSet(ResultSet): Load this object with the ResultSet row.
   * @param _rs ResultSet
   * @exception SQLException
   */
   public void loadResultSet(ResultSet _rs) throws SQLException {
      userId=_rs.getLong("USER_ID");
      userIdNull=_rs.wasNull();
      idPerfilNode=_rs.getLong("ID_PERFIL_NODE");
      idPerfilNodeNull=_rs.wasNull();
      if (_rs.getDate("FEC_HOR_ACT")!=null) {
         fecHorAct=new java.sql.Date(_rs.getDate("FEC_HOR_ACT").getTime());
      }
      else {
         fecHorAct=null;
      }
      fecHorActNull=_rs.wasNull();
      codUsuario=_rs.getString("COD_USUARIO");
      codUsuarioNull=_rs.wasNull();
      optimistLock=_rs.getLong("OPTIMIST_LOCK");
      optimistLockNull=_rs.wasNull();
   }

   /**
   * search(Connection,String,String): Return a vector of CenbdtConfigUsuSyp with the results of the where clause and ordered.
   * <p>To return all registers of the table enter where=null or where=""</p>
   * <p>To return the registers ordered enter the columns separated by comma.<br>Example: sort="NAME,LASTNAME"</p>
   * @param _connection Connection
   * @param _where String
   * @param _sort String
   * @return Vector
   * @exception SQLException
   */
   public static Vector search(Connection _connection,String _where,String _sort) throws SQLException {
      String query="SELECT * FROM CENBDT_CONFIG_USU_SYP ";
      if (_where!=null) {
         if (_where.trim().length()>0) {
            query+="WHERE " + _where + " ";
         }
      }
      if (_sort!=null) {
         if (_sort.trim().length()>0) {
            query+=" ORDER BY " + _sort + " ";
         }
      }
      java.sql.Statement myStatement=_connection.createStatement();
      java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
      Vector myCenbdtConfigUsuSypes=new Vector();
      while(ls_rs.next()) {
         CenbdtConfigUsuSyp myCenbdtConfigUsuSyp=new CenbdtConfigUsuSyp();
         myCenbdtConfigUsuSyp.loadResultSet(ls_rs);
         myCenbdtConfigUsuSypes.addElement(myCenbdtConfigUsuSyp);
      }
      ls_rs.close();
      myStatement.close();
      return myCenbdtConfigUsuSypes;
   }

   /**
   * countByCriteria(Connection,String): Return the total of rows in table filtered by the where clause.
   * @param _connection Connection
   * @param _where String
   * @return long
   * @exception SQLException
   */
   public static long countByCriteria(Connection _connection,String _where) throws SQLException {
      String query="SELECT COUNT(*) AS RECORD_COUNT FROM CENBDT_CONFIG_USU_SYP ";
      if (_where!=null) {
         if (_where.trim().length()>0) {
            query+="WHERE " + _where + " ";
         }
      }
      java.sql.Statement myStatement=_connection.createStatement();
      java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      long ll_recordCount=ls_rs.getLong("RECORD_COUNT");
      ls_rs.close();
      myStatement.close();
      return ll_recordCount;
   }

   /**
   * sumByCriteria(Connection,String,String): Return the sumatory of a column in table filtered by the where clause.
   * @param _connection Connection
   * @param _where String
   * @param _columnName String
   * @return double
   * @exception SQLException
   */
   private static double sumByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      String query="SELECT SUM(" + _columnName + ") AS SUMATORY FROM CENBDT_CONFIG_USU_SYP ";
      if (_where!=null) {
         if (_where.trim().length()>0) {
            query+="WHERE " + _where + " ";
         }
      }
      java.sql.Statement myStatement=_connection.createStatement();
      java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
      ls_rs.next();
      double ld_sumatory=ls_rs.getDouble("SUMATORY");
      ls_rs.close();
      myStatement.close();
      return ld_sumatory;
   }

   /**
   * functionByCriteria(Connection,String,String,String): Return a function of a column in table filtered by the where clause.
   * @param _connection Connection
   * @param _where String
   * @param _columnName String
   * @param _function String
   * @return Object null if there is no result or it is NULL<br>Double for decimal values<br>java.sql.Date for timestamps<br>otherwise the value as returned by the driver
   * @exception SQLException
   */
   private static Object functionByCriteria(Connection _connection,String _where,String _columnName,String _function) throws SQLException {
      String query="SELECT " + _function + "(" + _columnName + ") AS CALCULATION FROM CENBDT_CONFIG_USU_SYP ";
      if (_where!=null) {
         if (_where.trim().length()>0) {
            query+="WHERE " + _where + " ";
         }
      }
      java.sql.Statement myStatement=_connection.createStatement();
      java.sql.ResultSet ls_rs=myStatement.executeQuery(query);
      Object obj_result=null;
      if (ls_rs.next()) {
         obj_result=ls_rs.getObject("CALCULATION");
         if (obj_result instanceof java.math.BigDecimal) {
            obj_result=new Double(((java.math.BigDecimal)obj_result).doubleValue());
         }
         else if (obj_result instanceof java.sql.Timestamp) {
            obj_result=new java.sql.Date(((java.sql.Timestamp)obj_result).getTime());
         }
      }
      ls_rs.close();
      myStatement.close();
      return obj_result;
   }

   /**
   * maxByCriteria(Connection,String,String): Return the maximum value of a column in table filtered by the where clause.
   * @param _connection Connection
   * @param _where String
   * @param _columnName String
   * @return Object null if there is no result or it is NULL<br>Double for decimal values<br>java.sql.Date for timestamps<br>otherwise the value as returned by the driver
   * @exception SQLException
   */
   public static Object maxByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MAX");
   }

   /**
   * minByCriteria(Connection,String,String): Return the minimum value of a column in table filtered by the where clause.
   * @param _connection Connection
   * @param _where String
   * @param _columnName String
   * @return Object null if there is no result or it is NULL<br>Double for decimal values<br>java.sql.Date for timestamps<br>otherwise the value as returned by the driver
   * @exception SQLException
   */
   public static Object minByCriteria(Connection _connection,String _where,String _columnName) throws SQLException {
      return functionByCriteria(_connection,_where,_columnName,"MIN");
   }

   /**
   * newId(Connection): Does nothing for this table.
   * @param _connection Connection
   * @exception SQLException
   */
   public void newId(Connection _connection) throws SQLException {

   }

   /**
   * newId(): Calls newId(Connection) with a connection taken from the pool.
   * @exception SQLException
   */
   public void newId() throws SQLException {
      Pool refPool=Pool.getInstance();
      Connection conn=null;
      try {
         conn=refPool.getConnection();
         newId(conn);
      } finally {
         if (conn!=null) {
            refPool.freeConnection(conn);
         }
      }
   }

}
