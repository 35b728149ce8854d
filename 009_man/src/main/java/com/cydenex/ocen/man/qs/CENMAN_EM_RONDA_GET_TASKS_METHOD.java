/*
 * Fetches the tasks of one round, with their document code joined in, and returns the open
 * ResultSet under the name CENMAN_EM_RONDA_GET_TASKS_QUERY. Callers set arguments through init or
 * execute(method, args), may supply a connection with setConnection, then execute runs prepare,
 * which builds the statement, and executeQuerys, which binds the round id and runs it. Because the
 * id is bound in executeQuerys, a wrong argument count is found only after the statement is
 * prepared.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_RONDA_GET_TASKS_METHOD implements IExecutorMethod {

   private String strError= null;
   private String strMethodName= null;
   private Vector vArguments= null;
   private Vector vResultSet= null;
   private boolean bSetConnection= false;
   private String strLanguageUser= null;
   private PreparedStatement preparedStatement= null;

   private Pool pool= Pool.getInstance();
   private Connection connection= null;

   /**
    * strLanguage must be non-null; only the method, the arguments and the upper-cased language are
    * kept.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
      this.strMethodName= strMethod;
      this.strLanguageUser= strLanguage.toUpperCase();
      this.vArguments= vArgumentValues;
   }

   /**
    * A non-null connection replaces any pooled one, which is returned first, and from then on the
    * pool is not used.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         this.closeConnections();
         this.connection= conn;
         bSetConnection= true;
      }
   }

   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords= new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * vResultSet is null until executeQuerys succeeds; any other name raises code 13.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENMAN_EM_RONDA_GET_TASKS_QUERY")) {
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      }
      throw new NameNotFoundException(13,strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
          throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException {
      return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
   }

   /**
    * Closes the old statement and returns a pooled connection before taking the new arguments.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException {
      try {
         this.closeStatements();
         this.strMethodName= strMethod;
         this.vArguments= vArgumentsParam;
         this.prepare(nBrowseMode);
         return this.executeQuerys();
      }
      catch (GcqsQuerySystemException ex) {
         throw ex;
      }
      catch (SQLException ex) {
          throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }

   public Vector getResults() {
      return vResultSet;
   }

   /**
    * closeConnections runs only if the statement closed without error, because of the
    * short-circuit; either failure throws with the current strError text.
    */
   public void closeStatements() throws SQLException {
      strError= new String();
      boolean bError= false;
      try {
         if (this.preparedStatement != null) {
            this.preparedStatement.close();
         }
      }
      catch (SQLException sqlex) {
         strError+= "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError= true;
      }
      this.preparedStatement= null;
      if (bError || ! this.closeConnections()) {
         throw new SQLException(strError);
      }
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
      /*  CENMAN_EM_RONDA_GET_TASKS_QUERY:
          Retrieves the tasks of a round.
          
          The following arguments are required:
          ID_RONDA    [type java.lang.String] numeric round id
       */
      if (vArguments.size() != 1) {
         // Exactly one argument block is required; otherwise code 6, before any connection is
         // taken.
         throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");
      }
      // open connections if required
      if (! this.openConnections()) {
         throw new SQLException(strError);
      }



      // The (+) makes an Oracle outer join, so a task without a matching document still appears,
      // with COD_DOCUMENTO null. Readers must use the aliases ID_OT_TAREAS_RUTINAS and ID_OT. The
      // single ? is bound in executeQuerys.
      String sQuery="SELECT " +
      "   TAREA.ID_RONDA_TAREAS_RUTINAS AS ID_OT_TAREAS_RUTINAS, " +
      "   TAREA.ID_RONDA AS ID_OT, " +
      "   TAREA.ID_TAREA, " +
      "   TAREA.COD_TAREA, " +
      "   TAREA.DESCRIPCION, " +
      "   TAREA.COD_TIPO, " +
      "   TAREA.FECHA, " +
      "   TAREA.COMENTARIOS, " +
      "   TAREA.ID_DOCUMENTO, " +
      "   TAREA.ORDEN, " +
      "   DOC_INT.COD_DOCUMENTO, " +
      "   TAREA.COD_UNIDAD, " +
      "   TAREA.OPTIMIST_LOCK, " +
      "   TAREA.VALOR " +
      "  FROM " +
      "   CENMAN_EM_RONDA_TAREAS_RUTINAS TAREA, " +
      "   CENMAN_EM_DOCUMENTO_INT DOC_INT " +
      "  WHERE " +
      "   TAREA.ID_RONDA = ? AND " +
      "   TAREA.ID_DOCUMENTO = DOC_INT.ID_DOCUMENTO (+)";

      // The text has no LAN_i18N token, so it passes through unchanged.
      sQuery= replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);
      preparedStatement= connection.prepareStatement(sQuery,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
      preparedStatement.setMaxRows(0);
   }

   /**
    * Literal, non-overlapping replacement; an empty pattern returns the input, since the loop
    * would otherwise never advance.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern) {
     if (aOldPattern.equals("")) return aInput;
     StringBuffer result= new StringBuffer();
     int startIdx=0;
     for (int idxOld=0;(idxOld=aInput.indexOf(aOldPattern,startIdx)) >= 0;startIdx=idxOld + aOldPattern.length()) {
       result.append(aInput.substring(startIdx,idxOld));
       result.append(aNewPattern);
     }
     result.append(aInput.substring(startIdx));
     return result.toString();
   }

   /**
    * Takes a pooled connection only when none was supplied and none is held; a failure returns
    * false with the message in strError.
    */
   private boolean openConnections() {
      boolean bOk= true;
      strError= new String();
      if (! bSetConnection) {
         try {
            if (connection == null) {
               connection= pool.getConnection("dbcenman" , "CENMAN_EM_RONDA_GET_TASKS_METHOD");
            }
         } catch (Exception excp) {
            strError+="Msg=" + excp.getMessage() + "\r\n";
            bOk= false;
         }
      }
      return bOk;
   }

   /**
    * Returns and nulls a pooled connection even if freeConnection throws; a supplied connection is
    * left as is.
    */
   private boolean closeConnections() {
      boolean bOk= true;
      strError= new String();
      if (! bSetConnection) {
         try {
            if (connection != null) {
               pool.freeConnection("dbcenman" , "CENMAN_EM_RONDA_GET_TASKS_METHOD", connection);
            }
         } catch (Exception excp) {
            strError+="Msg=" + excp.getMessage() + "\r\n";
            bOk= false;
         }
         connection= null;
      }
      return bOk;
   }

   private boolean executeQuerys() throws GcqsQuerySystemException {
      try {
         Vector vResultSetAux= new Vector(1);
         Vector vQueryArgument= (Vector)vArguments.get(0);
         // The block must hold exactly one value; code 1 is rethrown unchanged by the catch below
         // rather than turned into -2.
         if (vQueryArgument.size() != 1) { throw new GcqsQuerySystemException(1,"Invalid number of arguments"); }
         // The id String is parsed as a double and truncated, so "42", "42.0" and "42.9" all bind
         // 42; a null, non-numeric or non-String value throws and ends as code -2.
         preparedStatement.setLong(1,new Double((String)vQueryArgument.get(0)).longValue());
         Vector vResultSetQuery= new Vector(2);
         vResultSetQuery.add(0, "CENMAN_EM_RONDA_GET_TASKS_QUERY");
         vResultSetQuery.add(1,preparedStatement.executeQuery());
         // The result layout [[query name, ResultSet]] is what getResultSet indexes.
         vResultSetAux.add(0, vResultSetQuery);
         vResultSet= vResultSetAux;
         return true;
      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1,sqlex.toString());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(Exception ex) {
         throw new GcqsQuerySystemException(-2,ex.toString());
      }
   }
}
