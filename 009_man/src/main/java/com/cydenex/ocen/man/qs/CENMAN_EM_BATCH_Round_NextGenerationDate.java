/*
 * Runs two read-only Oracle queries over templates whose state matches a given code and whose
 * generation condition has FLG_GEN_AUTO = 1. Each query pairs the template id with the current
 * VALOR from CENBDM_V_MEDIDAS: counter rows where ID_OT_CURSO is null, and measure rows with
 * VAL_MEDIDA and OPERADOR where it is not null. prepare checks for two argument blocks, takes the
 * connection (caller-supplied or borrowed from Pool) and builds ps0 then ps1. executeQuerys binds
 * one string per block and stores both results in that order. closeStatements closes both
 * statements and, for a pooled connection, hands it back.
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

public class CENMAN_EM_BATCH_Round_NextGenerationDate
   implements IExecutorMethod
{
   /**
    * Error text from the connection and close steps; each of those steps clears it before
    * appending.
    */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Set once a caller connection arrives; from then on the pool is never touched and the caller
    * owns the connection.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   private PreparedStatement ps0 = null;
   /**
    * The measure query, always stored in result slot 1.
    */
   private PreparedStatement ps1 = null;
   private Pool refPool = Pool.getInstance();
   /**
    * Holds the caller's connection or a pooled dbcenman one; both statements are prepared on it.
    */
   private Connection conndbcenman = null;
   
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      // Throws NullPointerException when strLanguage is null.
      strLanguageUser =  strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }
   
   public void setConnection(Connection conn)
   {
      if(conn != null)
      {
         // Returns a pooled connection before adopting the caller's; it is a no-op once a caller
         // connection is already in place.
         closeConnections();
         conndbcenman = conn;
         bSetConnection = true;
      }
   }
   
   public Vector getMaxNumberOfRecords()
   {
      // One Integer per query, two entries, both 0.
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0,new Integer(0));
      vMaxNumberOfRecords.add(1,new Integer(0));
      return vMaxNumberOfRecords;
   }
   
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      // Slot 0 holds the counter query and slot 1 the measure query, the order executeQuerys adds
      // them; before any successful execute vResultSet is null.
      if(strQueryName.equals("CENMAN_BATCH_PLANT_COUNTER_NEXT_GENERATION_DATE"))
         return (ResultSet)((Vector)(vResultSet.get(0))).get(1);
      if(strQueryName.equals("CENMAN_BATCH_MEDITION_PLANT_NEXT_GENERATION_DATE"))
         return (ResultSet)((Vector)(vResultSet.get(1))).get(1);
      throw new NameNotFoundException(13L,strQueryName);
   }
   
   public boolean execute() throws GcqsQuerySystemException
   {
       // Uses the arguments from init and leaves any earlier statements open.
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
            // SQLException, including a failed pool borrow, becomes code -1; argument errors pass
            // through as thrown.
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
         // Closing the statements also closes both earlier ResultSets and releases a pooled
         // connection that prepare then borrows again.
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
           // Each statement is closed in its own try, so a failure on ps0 still lets ps1 close,
           // and both references are cleared either way.
           if(ps0 != null)
               ps0.close();
       }catch(SQLException sqlex)
       {
           strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
           bError = true;
       }
       ps0 = null;
       try {
           if(ps1 != null)
               ps1.close();
       }catch(SQLException sqlex)
       {
           strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
           bError = true;
       }
       ps1 = null;
       // The || short-circuits, so a statement-close failure skips the pool release.
       if(bError || (!closeConnections()) )
           throw new SQLException(strError);
   }
   
   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
   {
      
       // Two blocks are required, one per query, checked before borrowing a connection.
       if(vArguments.size() != 2)
           throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
       
       if(openConnections() == false)
           throw new SQLException(strError);
       // UPPER applies to the bound value only, so "abc" and "ABC" both match a stored "ABC".
       // Counter rows join the measures view on COD_CONTADOR = COD_MEDIDA.
       String sQueryToken0 = "SELECT CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA AS ID_ACCION_MTO , "+
               "CENBDM_V_MEDIDAS.VALOR , VAL_PROX_GEN "+
               "  FROM CENMAN_EM_PLANT_GEN_CONTADOR , CENMAN_EM_PLANTILLAS , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS "+
               "  WHERE CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"+
               "   AND CENMAN_EM_PLANTILLAS.COD_ESTADO= UPPER ( ? )"+
               "   AND CENMAN_EM_PLANTILLAS.ID_OT_CURSO IS NULL"+
               "   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1"+
               "   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN"+
               "   AND CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR = CENBDM_V_MEDIDAS.COD_MEDIDA";
       // Neither query contains LAN_i18N, so both replaceLanguage calls return their input
       // unchanged.
       sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
       ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
       ps0.setMaxRows(0);
       // This query is the same except that it requires ID_OT_CURSO to be non-null, reads
       // CENMAN_EM_PLANT_GEN_MEDIDA and adds VAL_MEDIDA and OPERADOR.
       String sQueryToken1 = "SELECT CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA AS ID_ACCION_MTO , "+
               "  CENBDM_V_MEDIDAS.VALOR , CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA , CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR "+
               "  FROM CENMAN_EM_PLANT_GEN_MEDIDA , CENMAN_EM_PLANTILLAS , CENMAN_EM_CONDICION_GEN , CENBDM_V_MEDIDAS "+
               "  WHERE CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = CENMAN_EM_PLANTILLAS.ID_PLANTILLA"+
               "   AND CENMAN_EM_PLANTILLAS.COD_ESTADO=UPPER ( ? )"+
               "   AND CENMAN_EM_PLANTILLAS.ID_OT_CURSO IS NOT NULL"+
               "   AND CENMAN_EM_CONDICION_GEN.FLG_GEN_AUTO = 1"+
               "   AND CENMAN_EM_CONDICION_GEN.ID_CONDIC_GEN = CENMAN_EM_PLANTILLAS.ID_CONDIC_GEN"+
               "   AND CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA = CENBDM_V_MEDIDAS.COD_MEDIDA";
       sQueryToken1 = replaceLanguage(sQueryToken1,"LAN_i18N",strLanguageUser);
       // Both statements use the same connection and the same nBrowseMode as their JDBC result-set
       // type.
       ps1 = conndbcenman.prepareStatement(sQueryToken1,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
       ps1.setMaxRows(0);
   }
   
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
        // An empty pattern would make indexOf match at startIdx forever, so the input is returned
        // at once.
        if ( aOldPattern.equals("") )
          return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        // Each match is replaced in turn; "x LAN_i18N y LAN_i18N" with "EN" gives "x EN y EN".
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
            // Borrows only when nothing is held, so the pooled connection is reused across
            // prepares until released.
            if(conndbcenman == null)
               conndbcenman = refPool.getConnection("dbcenman","CENMAN_EM_BATCH_Round_NextGenerationDate");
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
               refPool.freeConnection("dbcenman","CENMAN_EM_BATCH_Round_NextGenerationDate",conndbcenman);
         }catch(Exception excp)
         {
            strError += "Msg="+excp.getMessage()+"\r\n";
            bOk = false;
         }
         // Cleared even after a failed release, forcing a new borrow next time.
         conndbcenman = null;
      }
      return bOk;
   }
   
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
       try
       {
           Vector vResultSetAux = new Vector(2);
           Vector vQueryArgument = (Vector)vArguments.get(0);
           // Each block must hold exactly one string, the state code; any other count fails with
           // code 1.
           if(vQueryArgument.size() != 1)
               throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
           ps0.setString(1,(String)vQueryArgument.get(0));
           Vector vResultSetQuery = new Vector(2);
           vResultSetQuery.add(0,"CENMAN_BATCH_PLANT_COUNTER_NEXT_GENERATION_DATE");
           // The first query runs before block 1 is checked, so a bad second block leaves that
           // ResultSet open until closeStatements.
           vResultSetQuery.add(1,ps0.executeQuery());
           vResultSetAux.add(0,vResultSetQuery);
           Vector vQueryArgument1 = (Vector)vArguments.get(1);
           if(vQueryArgument1.size() != 1)
               throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
           ps1.setString(1,(String)vQueryArgument1.get(0));
           Vector vResultSetQuery1 = new Vector(2);
           vResultSetQuery1.add(0,"CENMAN_BATCH_MEDITION_PLANT_NEXT_GENERATION_DATE");
           vResultSetQuery1.add(1,ps1.executeQuery());
           vResultSetAux.add(1,vResultSetQuery1);
           // Set only after both queries succeed, so any failure keeps the previous results.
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
           // Other failures, such as a block that is not a Vector of Strings, become code -2.
           throw new GcqsQuerySystemException(-2L,ex.toString());
       }
   }
   
}
