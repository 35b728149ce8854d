/*
 * Runs one read-only Oracle query that lists templates and their untreated generation requests for
 * the element subtree under a time-zone node, and returns the open ResultSet under a query name.
 * The connection comes from one of two places. A Connection passed to setConnection is never
 * returned to the pool; without one, openConnections borrows from the shared Pool and
 * closeConnections gives it back. Each execute runs prepare, which checks the argument blocks,
 * takes the connection and builds ps0, and then executeQuerys, which binds two strings and stores
 * a [name, ResultSet] pair. That pair stays readable through getResultSet and getResults until
 * closeStatements closes ps0.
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

public class CENMAN_EM_BATCH_PlantListNonAutomaticGeneration_By_Node
   implements IExecutorMethod
{
   /**
    * Error text for the connection and close steps; each of those steps resets it to empty before
    * adding messages.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * True once a caller supplied a connection; after that, openConnections and closeConnections
    * leave the pool alone.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
   /**
    * Holds either the caller's connection or one borrowed from the pool under dbcenman; it is null
    * between a pool release and the next prepare.
    */
   private Connection conndbcenman = null;
   
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      // A null strLanguage throws NullPointerException here.
      strLanguageUser =  strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }
   
   public void setConnection(Connection conn)
   {
      if(conn != null)
      {
         // Returns any pooled connection first; if a caller connection was already set this does
         // nothing, so a second call only swaps the reference.
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }
   
   public Vector getMaxNumberOfRecords()
   {
      // Holds one Integer per query, 0 here; ps0 itself uses setMaxRows(0), which JDBC reads as no
      // limit.
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add(0,new Integer(0));
      return vMaxNumberOfRecords;
   }
   
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // vResultSet is null until an execute succeeds, so this needs a prior run; any other name
      // fails with code 13.
      if(strQueryName.equals("CENMAN_BATCH_PLANT_LIST_NON_AUTOMATIC_GEN_BY_NODE"))
         return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
      throw new NameNotFoundException(13L,strQueryName);
   }
   
   public boolean execute() throws GcqsQuerySystemException
   {
       // Reuses the arguments from init and, unlike the overload that takes new arguments, does
       // not close an earlier statement first.
       return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
       try
       {
           prepare(nBrowseMode);
           return executeQuerys();
       }catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }catch(SQLException ex)
        {
            // SQLException from prepare, including a failed pool borrow, is wrapped with code -1;
            // argument-check errors pass through unchanged.
            throw new GcqsQuerySystemException(-1,ex.toString());
        }
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
   {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }
   
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         // Closing ps0 also closes the previous ResultSet and returns a pooled connection, which
         // prepare then borrows again.
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         prepare(nBrowseMode);
         return executeQuerys();
      }catch(GcqsQuerySystemException ex)
      {
         throw ex;
      }catch(SQLException ex)
      {
         throw new GcqsQuerySystemException(-1,ex.toString());
      }
   }
   
   public Vector getResults()
   {
      return vResultSet;
   }
   
   public void closeStatements() throws SQLException
   {
       strError = new String();
       boolean bError = false;
       try{
           if(ps0 != null)
               ps0.close();
       }catch(SQLException sqlex)
       {
           strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
           bError = true;
       }
       ps0 = null;
       // Because || stops at the first true operand, the pool release is skipped when closing ps0
       // failed.
       if(bError || (!closeConnections()) )
           throw new SQLException(strError);
   }
   
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      
       // Exactly one argument block is required, and it is checked before any connection is
       // borrowed.
       if(vArguments.size() != 1)
           throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
       
       if(openConnections() == false)
           throw new SQLException(strError);
       // The inline view starts at the elements tied to the time zone in the first parameter and
       // descends to children whose COD_FUNCIONAL_PADRE equals the parent's COD_FUNCIONAL, only
       // where NUM_NIVEL exceeds the second parameter. The (+) join keeps templates with no
       // CENMAN_EM_PLANT_COMPRENDIDAS row.
       String sQueryToken0 = "SELECT CENMAN_EM_PLANTILLAS.ID_PLANTILLA AS ID_ACCION_MTO "+
               ",   CENMAN_EM_PLANTILLAS.OPTIMIST_LOCK "+
               ",   CENMAN_EM_PETICIONES_GEN.ID_PETICION "+
               ",   CENMAN_EM_PETICIONES_GEN.OPTIMIST_LOCK "+
               "  FROM CENMAN_EM_PLANTILLAS , CENMAN_EM_PLANT_PETICIONES , CENMAN_EM_PETICIONES_GEN "+
               ",   CENMAN_EM_PLANT_COMPRENDIDAS "+
               ",    (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS START WITH CENBDE_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
               "   IN(SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDT_ZONA_HORARIA_NODO WHERE ID_ZONA_HORARIA = ? ) "+
               "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE AND NUM_NIVEL > ? ) ELEMENTOS"+
               "   WHERE CENMAN_EM_PETICIONES_GEN.FEC_TRATADA IS NULL"+
               "   AND CENMAN_EM_PETICIONES_GEN.ID_PETICION=CENMAN_EM_PLANT_PETICIONES.ID_PETICION"+
               "   AND CENMAN_EM_PLANT_PETICIONES.ID_PLANTILLA=CENMAN_EM_PLANTILLAS.ID_PLANTILLA"+
               "   AND CENMAN_EM_PLANT_COMPRENDIDAS.ID_PLANTILLA ( + ) = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"+
               "   AND CENMAN_EM_PLANTILLAS.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS "+
               "  ORDER BY ID_PLANT_COMP ASC , CENMAN_EM_PLANT_PETICIONES.ID_PETICION";
       // The query has no LAN_i18N token, so the text comes back unchanged.
       sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
       ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
       ps0.setMaxRows(0);
   }
   
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
        // Without this, indexOf("") would keep matching at startIdx and the loop would never end.
        if ( aOldPattern.equals("") )
          return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Replaces each occurrence left to right; "A LAN_i18N B" with "ES" gives "A ES B".
        while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append( aInput.substring(startIdx, idxOld) );
            result.append( aNewPattern );
            startIdx = idxOld + aOldPattern.length();
        }
        result.append( aInput.substring(startIdx) );
        return result.toString();
    }
   
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection)
      {
         try{
            // Borrows only when none is held, so repeated prepares reuse one pooled connection
            // until it is released.
            if(conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_PlantListNonAutomaticGeneration_By_Node");
         }catch(Exception excp)
         {
            strError += "Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
      }
      return bOk;
   }
   
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      if(!bSetConnection)
      {
         try{
            if(conndbcenman != null)
               refPool.freeConnection("dbcenman","CENMAN_EM_BATCH_PlantListNonAutomaticGeneration_By_Node",conndbcenman);
         }catch(Exception excp)
         {
            strError += "Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
         // Cleared even if the release threw, so the next openConnections borrows afresh.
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
           // The block must hold the two strings in the order of the ? marks; any other count
           // fails with code 1.
           if(vQueryArgument.size() != 2)
               throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
           ps0.setString(1,(String)vQueryArgument.get(0));
ps0.setString(2,(String)vQueryArgument.get(1));
           Vector vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0,"CENMAN_BATCH_PLANT_LIST_NON_AUTOMATIC_GEN_BY_NODE");
           vResultSetQuery.add(1,ps0.executeQuery());
           vResultSetAux.add(0,vResultSetQuery);
           // Assigned only after the query ran, so a failure keeps the previous results.
           vResultSet = vResultSetAux;
           return true;
       }
       catch(SQLException sqlex)
       {
           throw new GcqsQuerySystemException(-1L,sqlex.toString());
       }
       catch(GcqsQuerySystemException ex)
       {
           throw ex;
       }
       catch(Exception ex)
       {
           // Anything else, such as a ClassCastException when a block is not a Vector of Strings,
           // becomes code -2.
           throw new GcqsQuerySystemException(-2L,ex.toString());
       }
   }
   
}
