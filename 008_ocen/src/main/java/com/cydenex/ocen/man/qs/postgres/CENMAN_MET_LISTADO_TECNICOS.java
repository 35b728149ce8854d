/*
 * Runs one parameterized PostgreSQL query that lists every person in CENMAN_PERSONAL who shares
 * the work team of a given cod_personal, along with a translated team description, under the
 * IExecutorMethod contract. A caller sets state with init, or passes the method name and arguments
 * to execute, and may supply its own Connection through setConnection. Execute checks the argument
 * blocks, borrows a pooled connection when none was supplied, prepares ps0, then binds and runs
 * it. The open ResultSet is stored in vResultSet and read back through getResults or getResultSet.
 * closeStatements closes ps0 and returns a pooled connection.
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

public class CENMAN_MET_LISTADO_TECNICOS implements IExecutorMethod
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
      // strLanguage must be non-null. Its upper-cased form is what prepare substitutes for the
      // LAN_i18N token.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }
   public void setConnection(Connection conn)
   {
      // A null argument is ignored. Any pooled connection already held is returned first, because
      // once bSetConnection is true the pool is no longer touched and the caller owns the
      // connection.
      if (conn != null)
      {
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      // This always returns a one-element vector holding 0, matching the setMaxRows(0) call in
      // prepare.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0, new Integer(0));
      return vMaxNumberOfRecords;
   }
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // This works only after a successful execute, which assigns vResultSet the layout
      // [[queryName, ResultSet]]. Any other name raises NameNotFoundException with code 13.
      if (strQueryName.equals("CENMAN_QRY_LISTADO_TECNICOS"))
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
         // Unlike the overload that takes a method name, this does not call closeStatements first,
         // so it reuses the held connection and replaces ps0.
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
         // Closing first releases the previous statement and any pooled connection, so prepare
         // borrows afresh. If closing fails, the exception stops the run before ps0 is replaced.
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
      // closeConnections runs only when the statement closed without error, so its reset of
      // strError cannot wipe the message the thrown SQLException carries.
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
      // This method runs a single query, so exactly one argument block is required; code 6 reports
      // a mismatch.
      if (vArguments.size() != 1) throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
      if (!openConnections()) throw new SQLException(strError);
      // Placeholder 1 is the language for the translated team description, and placeholder 2 is
      // the cod_personal whose team is looked up. The subquery must yield at most one row; if it
      // yields none, the comparison is null and no rows return.
      String sQueryToken0 = 
             "SELECT p.cod_equip_tbjo," +         
             "    CENBDT_TRASLATE_VIEWID('M09', 'DES', p.cod_equip_tbjo, ? ) AS Des_equipo," +  
             "    p.Cod_categoria," + 		
             "    p.cod_personal," +         
             "    nombre " +
             "  FROM CENMAN_PERSONAL p " +
             "  WHERE p.cod_equip_tbjo = " +
             "   (SELECT cod_equip_tbjo " + 
             "   FROM cenman_personal " +
             "   WHERE cod_personal = ? )";
      sQueryToken0 = CENMAN_MET_LISTADO_TECNICOS.replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // In JDBC, zero means no row limit.
      ps0.setMaxRows(0);
   }
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
      // Without this check, indexOf would keep matching at startIdx and the loop would never
      // advance.
      if ( aOldPattern.equals("") )
      {
         return aInput;
      }
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      // For example, ("a_X_b_X", "X", "ES") finds X at 2, appends "a_ES", resumes at 3, finds X at
      // 6, appends "_b_ES", resumes at 7, and the tail is empty, giving "a_ES_b_ES".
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
       
      // A connection is borrowed only when none was supplied and none is still held, so repeated
      // prepares reuse it. A failure goes into strError and returns false rather than throwing.
      if (!bSetConnection)
      {
         try
         {
             if (conndbcenman == null)
                 conndbcenman = refPool.getConnection("dbcenman","CENMAN_MET_LISTADO_TECNICOS");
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
      // A caller-supplied connection is neither freed nor cleared. A pooled one is cleared even
      // when freeConnection fails, and that failure shows only through strError and the false
      // result.
      if (!bSetConnection)
      {
         try
         {
            if (conndbcenman != null)   refPool.freeConnection("dbcenman","CENMAN_MET_LISTADO_TECNICOS",conndbcenman);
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
         // The block must hold exactly two strings: element 1 is bound as the language and element
         // 0 as the cod_personal.
         if (vQueryArgument.size() != 2) throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
         ps0.setString(1, (String)vQueryArgument.get(1));
		 ps0.setString(2, (String)vQueryArgument.get(0));
         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0,"CENMAN_QRY_LISTADO_TECNICOS");
         // The ResultSet stays open under ps0. Under JDBC, closing ps0 in closeStatements also
         // closes this result, so callers must read it first.
         vResultSetQuery.add(1, ps0.executeQuery());
         vResultSetAux.add(0, vResultSetQuery);
         // vResultSet is replaced only after the query succeeds, so a failed run leaves earlier
         // results in place.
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
         // Other failures, such as a non-String argument failing the cast, map to code -2, while
         // SQL errors map to -1.
         throw new GcqsQuerySystemException(-2L,ex.toString());
      }
   }
}
