/*
 * Runs one parameterised SELECT that lists the internal documents attached to an element, its
 * ancestors and its descendants, optionally limited to three state codes, and exposes the open
 * ResultSet under the name CENMAN_FILTER_INTERNAL_DOCUMENT. The expected call order is init, then
 * execute, then getResultSet or getResults, then closeStatements. execute calls prepare, which
 * checks the argument blocks, obtains the connection and builds the statement with the user's
 * language spliced in. It then calls executeQuerys, which binds seven arguments and runs the
 * statement. The connection comes from the pool as dbcenman unless setConnection supplied one, and
 * a supplied connection is never freed here.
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

public class CENMAN_EM_InternalDocumentQuery implements IExecutorMethod
{
       /** Error return by the execution of the statements */
   private String strError = null;
   private String strMethodName = null;
   private Vector vArguments = null;
   private Vector vResultSet = null;
   /**
    * Set by setConnection and never cleared; while it is true, openConnections and
    * closeConnections leave conndbcenman to the caller.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;
   private PreparedStatement ps0 = null;
   private Pool refPool = Pool.getInstance();
       /** Connection to data base "dbcenman" assigned from the pool */
   private Connection conndbcenman = null;

   public CENMAN_EM_InternalDocumentQuery()
   {
   }
   
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName = strMethod;
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }
   
   public void setConnection(Connection conn)
   {
      if (conn!=null)
      {
         // On the first call the flag is still false, so any pooled connection is freed before the
         // caller's connection replaces it; later calls simply swap one external connection for
         // another.
         this.closeConnections();
         this.conndbcenman = conn;
         this.bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      vMaxNumberOfRecords.add( 0, (new Integer(  0)));      return vMaxNumberOfRecords;   }

   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
   {
      if (strQueryName.equals("CENMAN_FILTER_INTERNAL_DOCUMENT"))
      {
         // Reads the ResultSet out of the [[name, ResultSet]] pair built by executeQuerys; before
         // a successful execute, vResultSet is null and this throws NullPointerException.
         return (ResultSet) ((Vector)vResultSet.get( 0)).get( 1);}
      else
      {
         throw new NameNotFoundException(13, strQueryName);
      }
   }
   
   public boolean execute() throws GcqsQuerySystemException
   {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      try
      {
         this.prepare( nBrowseMode);
         return executeQuerys();
      }catch(GcqsQuerySystemException excp)
      {
         throw excp;
      }catch(SQLException excp2)
      {
         throw new GcqsQuerySystemException(-1, excp2.toString());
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
         // Unlike execute(int), this first closes the old statement, which under JDBC also closes
         // any ResultSet handed out earlier, and frees a pooled connection.
         this.closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
         this.prepare( nBrowseMode);
         return executeQuerys();
      }catch(GcqsQuerySystemException excp)
      {
         throw excp;
      }catch(SQLException excp2)
      {
         throw new GcqsQuerySystemException(-1, excp2.toString());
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
      try
      {
         if (ps0!=null)
            ps0.close();
      }catch(SQLException sqlex0)
      {
         strError = strError + "Msg=" + sqlex0.getMessage() + ", Error code=" + sqlex0.getErrorCode() + ", State=" + sqlex0.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;
      // Because && short-circuits, closeConnections runs only after the statement closed without
      // error; since closeConnections resets strError, the thrown message names whichever step
      // failed.
      if (!bError && closeConnections())
         ;
      else
         throw new SQLException(strError);
   }
   
      private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException
   {
      // The arguments hold one block per query, and this class has exactly one query.
      if (vArguments.size()!= 1)
      {
         throw new GcqsQuerySystemException( 6,"Arguments blocks and number queries do not match");
      }
      if (this.openConnections())
         ;
      else
         throw new SQLException(strError);
      // The first branch starts at ?1 and climbs, each row being the parent of the one before it;
      // the second descends from ?3 and excludes ?2, so when ?2 equals the start id UNION ALL does
      // not list it twice. A document passes if COD_ESTADO equals ?4, ?5 or ?6, or whatever its
      // state when ?7 is 0.
      String sQueryToken0 = "SELECT /*+ INDEX ( CENMAN_EM_DOCUMENTO_INT CENMAN_IDX_DOCUMENTO_INT1 ) */    CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO AS COD_TIPO_DOCUMENTO ,    CENBDT_TRASLATE_VIEWID('M01', 'DES', CENMAN_EM_DOCUMENTO_INT.TIPO_DOCUMENTO , 'LAN_i18N') AS TIPO_DOCUMENTO ,    CENMAN_EM_DOCUMENTO_INT.NUM_VERSION ,    CENMAN_EM_DOCUMENTO_INT.DES_DOCUMENTO ,    CENBDT_TRASLATE_VIEWID('M00', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_ESTADO , 'LAN_i18N') AS COD_ESTADO ,    CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC, 'LAN_i18N') AS DES_GRUPO_TEC ,    CENMAN_EM_DOCUMENTO_INT.FEC_APROBACION ,    CENMAN_EM_DOCUMENTO_INT.COD_APROB_POR ,    CENMAN_EM_DOCUMENTO_INT.FEC_EDICION ,    CENMAN_EM_DOCUMENTO_INT.COD_EDITADO_POR ,    CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ,    ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS ) AS COD_FUNCIONAL ,    CENMAN_EM_DOCUMENTO_INT.OPTIMIST_LOCK ,    CENMAN_EM_DOCUMENTO_INT.COD_GRUPO_TEC AS COD_GRUPO_TEC   FROM    CENMAN_EM_DOCUMENTO_INT ,    ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL    UNION ALL    SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS    WHERE ID_SECUENCIAL_ELEMENTOS <> ?    START WITH ID_SECUENCIAL_ELEMENTOS = ?    CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) ELEMENTOS   WHERE    ( CENMAN_EM_DOCUMENTO_INT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND    ( CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR    CENMAN_EM_DOCUMENTO_INT.COD_ESTADO = ? OR 0 = ? )   ORDER BY COD_GRUPO_TEC , CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO , CENMAN_EM_DOCUMENTO_INT.NUM_VERSION";
      sQueryToken0 = CENMAN_EM_InternalDocumentQuery.replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
      ps0 = conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      ps0.setMaxRows( 0);
   }
   /**
    * Replaces each occurrence from left to right without overlap; "A 'LAN_i18N' B" with "ES"
    * matches at 3, appends "A '" and "ES", resumes at 11 and appends "' B", giving "A 'ES' B". An
    * empty pattern returns early, because indexOf("") would keep matching without advancing.
    */
   public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
   {
      if ( aOldPattern.equals(""))
          return aInput;
      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;
      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
      {
      result.append(aInput.substring(startIdx, idxOld));
      result.append(aNewPattern);
      startIdx = idxOld + aOldPattern.length();
      }
      result.append(aInput.substring(startIdx));
      return result.toString();
   }
   
   private boolean openConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
      {
         try
         {
            // Reuses a connection kept from an earlier prepare rather than taking another from the
            // pool.
            if ( conndbcenman == null )
               conndbcenman = (Connection) refPool.getConnection( "dbcenman", "CENMAN_EM_InternalDocumentQuery");
         } catch( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }
   
   private boolean closeConnections()
   {
      boolean bOk = true;
      strError = new String();
      if (!bSetConnection)
      {
         try
         {
            if ( conndbcenman != null )
               refPool.freeConnection( "dbcenman", "CENMAN_EM_InternalDocumentQuery", conndbcenman);
         }catch( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         // Dropped even if freeing failed, so the next openConnections asks the pool again.
         conndbcenman = null;
      }
      return bOk;
   }
   
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         // Results are moved into vResultSet only after the query runs, so a failure keeps the
         // previous ones.
         Vector vResSet = new Vector(1);
         Vector aBlock = (Vector)vArguments.get( 0);
         if (aBlock.size()!= 7)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");
         // Numbers arrive as text and pass through Double, so "42.0" binds 42 and "42.9" truncates
         // to 42; non-numeric text throws NumberFormatException, which is reported as code -2.
         ps0.setLong( 1,(new Double(((String) aBlock.get( 0)))).longValue());
         ps0.setLong( 2,(new Double(((String) aBlock.get( 1)))).longValue());
         ps0.setLong( 3,(new Double(((String) aBlock.get( 2)))).longValue());
         ps0.setString( 4,  (String) aBlock.get( 3));
         ps0.setString( 5,  (String) aBlock.get( 4));
         ps0.setString( 6,  (String) aBlock.get( 5));
         // Feeds "0 = ?", so a value of 0 disables the state filter.
         ps0.setLong( 7,(new Double(((String) aBlock.get( 6)))).longValue());
         Vector nr0 = new Vector(2);
         nr0.add( 0,"CENMAN_FILTER_INTERNAL_DOCUMENT");
         nr0.add( 1,ps0.executeQuery());
         vResSet.add( 0,nr0);
         vResultSet = vResSet;
         return true;
      }catch (SQLException excp)
      {
         throw new GcqsQuerySystemException(-1, excp.toString());
      }catch(GcqsQuerySystemException excp)
      {
         throw excp;
      }catch( Exception excp2)
      {
         throw new GcqsQuerySystemException(-2, excp2.toString());
      }
   }
}
