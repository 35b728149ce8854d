/*
 * Runs one parameterized PostgreSQL query that lists personnel assigned to hierarchy nodes beneath
 * the node of a given cod_personal, restricted to one contractor code read from CENBDT_GLOBAL_CTE.
 * Each row carries translated team and service descriptions. The call sequence is the same as for
 * the other executor: init or execute with arguments, an optional setConnection, then execute.
 * Execute validates one argument block, borrows a pooled connection unless one was supplied,
 * prepares and binds ps0, and stores the open ResultSet in vResultSet for getResults or
 * getResultSet. closeStatements closes ps0 and hands a pooled connection back.
 */
package com.cydenex.ocen.man.qs.postgres;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_MET_LISTADO_TECNICOS2 implements IExecutorMethod
{
   private String strError         = null;
   private String strMethodName    = null;
   private Vector vArguments       = null;
   private Vector vResultSet       = null;
   private boolean bSetConnection  = false;
   private String strLanguageUser  = null;
   private PreparedStatement ps0   = null;
   private Pool              refPool           = Pool.getInstance();
   private Connection        conndbcenman    = null;

   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      // A null strLanguage fails here. The upper-cased value replaces the LAN_i18N token when the
      // query is prepared.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }
   public void setConnection(Connection conn)
   {
      // A null connection changes nothing. Otherwise any pooled connection is released before
      // adopting the caller's, since bSetConnection then stops openConnections and
      // closeConnections from using the pool.
      if (conn != null)
      {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      // The single 0 matches prepare's setMaxRows(0), which sets no row limit.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // vResultSet is assigned only by a successful execute, as [[queryName, ResultSet]]. Names
      // other than CENMAN_QRY_LISTADO_TECNICOS2 raise code 13.
      if (strQueryName.equals("CENMAN_QRY_LISTADO_TECNICOS2"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else
         throw new NameNotFoundException(13L,strQueryName);
   }
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // This path skips closeStatements, keeping the held connection and overwriting ps0.
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex){throw ex;}
      catch (SQLException ex)           {throw new GcqsQuerySystemException(-1L,ex.toString());}
   }
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod,vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Releasing the old statement and pooled connection first means prepare starts from a
         // fresh borrow. A close failure aborts before new arguments are stored.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {throw ex;}
      catch (SQLException ex)            {throw new GcqsQuerySystemException(-1L,ex.toString());}
   }
   public Vector getResults()
   {
      return vResultSet;
   }
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;
      try
      {
         if (ps0 != null) {ps0.close();}
      }
      catch(SQLException sqlex) { strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n"; bError=true;}
      ps0 = null;
      // The short-circuit keeps closeConnections, which resets strError, from running after a
      // statement-close failure, so that message reaches the SQLException.
      if (!bError && (closeConnections()))
      {
         return;
      }
      else
      {
         throw new SQLException(strError);
      }
   }
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      // One block per query is expected, and this class runs exactly one; any other count fails
      // with code 6.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
      if (!openConnections()) throw new SQLException(strError);
      // The inner subquery finds the hierarchy code of the node linked to the given cod_personal.
      // The outer filter keeps nodes whose code starts with it, through LIKE with '%' appended, so
      // the person's own node is included. That subquery must return a single row, or PostgreSQL
      // rejects it as an expression. The contractor code is cast to varchar for comparison with
      // the stored VALOR text.
      String sQueryToken0 = 
             "SELECT cod_equip_tbjo," +         
             "    CENBDT_TRASLATE_VIEWID('M09', 'DES', cod_equip_tbjo, ? ) AS Des_equipo," +  // Descripcion del equipo tecnico
             "    Cod_categoria," + 		
             "    cod_personal," +         
             "    nombre, " +
             "COD_SERVICIO," +
             "    CENBDT_TRASLATE_VIEWID('M04', 'DES', COD_SERVICIO, ? ) AS DES_SERV_EJEC " +
             "  FROM CENMAN_PERSONAL, CENMAN_PERS_NODO " +
             "  WHERE CENMAN_PERSONAL.ID_PERSONAL = CENMAN_PERS_NODO.ID_PERSONAL " +
             "   AND CENMAN_PERS_NODO.ID_SECUENCIAL_ELEMENTOS IN (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
             "   where cod_jerarquia like (SELECT cod_jerarquia FROM CENMAN_PERSONAL, CENMAN_PERS_NODO " +
             "WHERE cod_personal = ? AND CENMAN_PERSONAL.ID_PERSONAL = CENMAN_PERS_NODO.ID_PERSONAL) || '%') " +
             "   AND cast(COD_CONTRATISTA as varchar)= " + 
             "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_ITOWER_cod_rol_field_technician')";
      sQueryToken0 = CENMAN_MET_LISTADO_TECNICOS2.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // A limit of zero means JDBC imposes no row cap.
      ps0.setMaxRows(0);
   }
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
      // With an empty pattern, indexOf would match at the same index forever, so the input is
      // returned as is.
      if ( aOldPattern.equals("") )
      {
         return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // For example, ("SEL LAN_i18N", "LAN_i18N", "ES") matches at 4, appends "SEL " and "ES",
      // resumes at 12, and appends the empty tail, giving "SEL ES".
      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 )
      {
         result.append(aInput.substring(startIdx, idxOld));
         result.append(aNewPattern);
         startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
   }
 
 /**
   *   Open connections
  *
   *   @return boolean
  */
   private boolean openConnections()
   {
      boolean bOk = true;
      strError    = new String();
       
      // The pool is used only when no external connection was given and none is held, so repeated
      // prepares reuse one borrow. Errors are folded into strError and a false result.
      if (!bSetConnection)
      {
         try
         {
             if (conndbcenman == null)
                 conndbcenman = refPool.getConnection("dbcenman","CENMAN_MET_LISTADO_TECNICOS2");
         }
         catch (Exception excp)
         {
            strError += "Msg="+excp.getMessage()+"\r\n"; bOk=false;
         }
      }
      return bOk;
   }
   
  /**
   *   Close connections
  *
   *   @return boolean
  */
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError    = new String();
      // An external connection stays open and assigned. A pooled one is set to null even if
      // freeing it throws, leaving the error only in strError and the return value.
      if (!bSetConnection)
      {
         try
         {
            if (conndbcenman != null)   refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_TECNICOS2",conndbcenman);
         }
          catch (Exception excp)
         {
            strError += "Msg="+excp.getMessage()+"\r\n"; bOk=false;
         }
         conndbcenman = null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector(1);
         Vector vQueryArgument = (Vector)vArguments.get(0);
         // The single block must contain exactly two strings; otherwise code 1 is raised before
         // anything is bound.
         if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         // Placeholders 1 and 2, the languages of both translated descriptions, take element 0.
         // Placeholder 3, the cod_personal whose node is matched, takes element 1.
         ps0.setString(1, (String)vQueryArgument.get(0));
         ps0.setString(2, (String)vQueryArgument.get(0));
         ps0.setString(3, (String)vQueryArgument.get(1));
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAN_QRY_LISTADO_TECNICOS2");
         // The result set is left open and tied to ps0, which closeStatements closes, so callers
         // read it before the next execute with arguments.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // Assigned only on success, so a failed run keeps the previous vResultSet.
         vResultSet = vResultSetAux;
         return true;
      }
      catch (SQLException sqlex)
      {
         throw new GcqsQuerySystemException(-1L,sqlex.toString());
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (Exception ex)
      {
         // Non-SQL failures such as a ClassCastException on a non-String argument become code -2,
         // and SQL errors become -1.
         throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }
}
