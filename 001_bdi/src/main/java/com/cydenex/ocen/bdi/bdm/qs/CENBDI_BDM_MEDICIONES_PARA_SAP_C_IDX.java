/*
 * Runs one fixed SQL query over measurement rows for a caller-supplied list of part and measure
 * code pairs and date ranges. For each matching row it returns the row's value, the previous value
 * in its index chain, and the average of up to six earlier values. Callers supply arguments
 * through init or the three-argument execute; execute then prepares the statement on a pooled or
 * injected connection, binds six arguments and stores the open ResultSet under the query name,
 * which getResultSet and getResults hand back. Connection ownership is tracked by bSetConnection:
 * a connection given through setConnection is never returned to the pool, while a pooled one is
 * freed by closeStatements.
 */
package com.cydenex.ocen.bdi.bdm.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

    public class CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX implements IExecutorMethod
    {
      /**
       * Collects error text from the last open or close attempt; it is reset at the start of each
       * and becomes the message of the thrown SQLException.
       */
      private String strError = null;
      private String strMethodName = null;
      private Vector vArguments = null;
      private Vector vResultSet = null;
      /**
       * Becomes true once setConnection receives a non-null connection and is never cleared, after
       * which open and close leave the pool alone.
       */
      private boolean bSetConnection = false;
      /**
       * The single prepared statement; it is re-created on each prepare and closed by
       * closeStatements, and closing it also closes any ResultSet it produced.
       */
      private PreparedStatement ps0 = null;
    
      private Pool refPool = Pool.getInstance () ;
      /**
       * Null until openConnections borrows one or setConnection supplies one.
       */
      private Connection conndbcenbdi = null;
    
    
      /*******************************
        * Initializer
      ********************************/
      public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
      {
        // Only the method name and arguments are kept; execute() and execute(int) later read
        // vArguments, so init must run before those.
        strMethodName = strMethod ;
        vArguments = vArgumentValues ;
      }
    
      /**
      * Sets a connection. Forces all queries to be executed with this connection
        */
        public void setConnection (Connection conn)
        {
          // A null connection is ignored and leaves the current mode unchanged.
          if (conn != null)
          {
            // Any pooled connection is freed before the flag is set, because closeConnections
            // skips the pool once bSetConnection is true.
            closeConnections () ;
            conndbcenbdi = conn ;
            bSetConnection = true ;
          }
        }
      
        /**
        * Indicates maximum number of records returned
        */
        public Vector getMaxNumberOfRecords ()
        {
          Vector vMaxNumberOfRecords = new Vector (1) ;
          // Always one element, the value 0, the same as the limit given to setMaxRows in prepare.
          vMaxNumberOfRecords.add (0, new Integer ( 0)) ;
          return vMaxNumberOfRecords;
        }	
    
        /**
        * Devuelve el ResulSet poniendo un alias que hemos definido
        */
        public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
        {
          // Only the query's own name is accepted; the ResultSet sits at index 1 of the first
          // entry built by executeQuerys, so this works only after an execute has succeeded, and
          // any other name raises code 13.
          if (strQueryName.equals ("CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1) ;
    	else
    	  throw new NameNotFoundException ((long)13, strQueryName) ;
    	  }
    
    	  /**
    	  * Executes the query with forward-only browsing.
    	  */
    	  public boolean execute () throws GcqsQuerySystemException
    	  {
    	    return execute (ResultSet.TYPE_FORWARD_ONLY);
    	  }   
    
    	  /**
    	  * Executes the query (CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX) with some browsing features.
    	  */
    	  public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    	  {
    	    try 
    	    {
    	      // Uses the arguments stored by init or a previous execute; SQL errors from preparing
    	      // or running are wrapped with code -1, while GcqsQuerySystemException passes through
    	      // unchanged.
    	      prepare (nBrowseMode);
    	      return executeQuerys() ;
    	    }
    	    catch (GcqsQuerySystemException ex)
    	    {
    	      throw ex ;
    	    }
    	    catch (java.sql.SQLException ex)
    	    {
    	      throw new GcqsQuerySystemException ((long)-1, ex.toString()) ;
    	    }
    	  } // public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    
        /**
        * Executes the query (function arguments)
        */
        public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    	{
          return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
        }
        
            /**
            * Ejecutamos la consulta utilizando los parametros introducidos
            */
            public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
            {
              try 
              {
    			// Closing first releases the previous statement, its ResultSet and, for pooled
    			// connections, the connection itself; prepare then borrows a fresh one. A failed
    			// close aborts the run with code -1.
    			closeStatements () ;
    			strMethodName = strMethod ;
    			vArguments = vArgumentsParam ;
    			prepare (nBrowseMode) ;
    			return executeQuerys () ;
              }
              catch (GcqsQuerySystemException ex)
              {
                throw ex ;
              }
              catch (java.sql.SQLException ex)
              {
                throw new GcqsQuerySystemException ((long)-1, ex.toString()) ;
              }
            } // public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    
            /**
            * Devuelve el vector con los resultados
            */
            public Vector getResults () 
            {
              // Null before the first successful execute; otherwise a one-element Vector holding a
              // pair of query name and open ResultSet.
              return vResultSet;
            }
    
            /**
            * Closes all prepared statements (for execute methods)
            */
            public void closeStatements () throws SQLException
            {
              strError = new String () ;
              boolean bError = false ;
              try
              {
                if (ps0 != null)
                  ps0.close () ;
              }
              catch (SQLException sqlex)
              {
                strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n" ;
                bError = true ;
              }
              // The reference is dropped even when close failed, so a later prepare does not try
              // to close it again.
              ps0 = null ;
              // When closing the statement failed, the short-circuit skips closeConnections and
              // throws at once; otherwise the connection is released, and a release failure also
              // throws.
              if (bError || !closeConnections ())
                throw new SQLException (strError) ;
            }
    
            /**
            * Creates prepared statements (for followup execute methods)
            */
            private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
            {
              // vArguments must hold exactly one block, matching the single query here; the block
              // itself is a Vector of six Strings checked in executeQuerys.
              if (vArguments.size() != 1)
              {
                throw new GcqsQuerySystemException ((long)6, "Arguments blocks and number queries do not match") ;
              }
              // For an injected connection this always succeeds; in pooled mode it borrows a
              // connection only when none is held.
              if (!openConnections()) 
                throw new SQLException (strError) ;
              else
              {
                // Parameters 1 and 2 are fixed-width lists of 2-character part codes and
                // 10-character measure codes, read for each CENBDT_SYS_CF row with NUM up to
                // parameter 3; parameters 4 and 5 are lists of 19-character start and end
                // timestamps in YYYY-MM-DD HH24.MI.SS form, counted by parameter 6. For NUM=2 the
                // part code is characters 3-4 and the dates characters 20-38. Every code pair is
                // combined with every date range, the key being the start date's YYYYMM followed
                // by the part code, and a measurement matches when FECHA or FEC_HOR_ACT lies
                // within the range.
                String strSQL =
                "SELECT\tCOD_PART_MES_AGR AS COD_PART_MES_AGR ,    \t\t"+
                "COD_MEDIDA AS COD_MEDIDA ,    \t\t"+
                "FECHA AS FECHA ,    \t\t"+
                "VALOR000 AS VALOR ,   \t\t"+
                "DECODE ( ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) ) , 0 , 0 , ( NVL ( VALOR001 , 0 ) + NVL ( VALOR002 , 0 ) + NVL ( VALOR003 , 0 ) + NVL ( VALOR004 , 0 ) + NVL ( VALOR005 , 0 ) + NVL ( VALOR006 , 0 ) ) / ( DECODE ( VALOR001 , NULL , 0 , 1 ) + DECODE ( VALOR002 , NULL , 0 , 1 ) + DECODE ( VALOR003 , NULL , 0 , 1 ) + DECODE ( VALOR004 , NULL , 0 , 1 ) + DECODE ( VALOR005 , NULL , 0 , 1 ) + DECODE ( VALOR006 , NULL , 0 , 1 ) ) ) AS MEDIA ,    \t\t"+
                "VALOR001 AS ANTERIOR,   \t\t"+
                "FECHA001 AS FEC_ANTERIOR,   \t\t"+
                "PERIODO AS PERIODO   "+
                "FROM   ( "+
                "SELECT BM.COD_PART_MES_AGR AS COD_PART_MES_AGR ,    \t\t "+
                "BM.COD_MEDIDA AS COD_MEDIDA ,   \t\t "+
                "(SELECT MED.COD_PERIODO FROM CENBDM_MEDIDAS MED WHERE BM.COD_MEDIDA = MED.COD_MEDIDA) AS PERIODO,    \t \t "+
                "BM.FECHA AS FECHA ,    \t \t "+
                "BM.VALOR AS VALOR000 ,    \t \t "+
                "( SELECT VALOR    \t \t "+
                "FROM CENBDM_MEDICION_C    \t\t "+
                "WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR001 ,   \t\t "+
                "( SELECT FECHA   \t\t "+
                "FROM CENBDM_MEDICION_C   \t\t "+
                "WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS FECHA001,   \t\t "+
                "( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t "+
                "FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR002 ,    \t\t "+
                "( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t "+
                "\t\t \tFROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR003 ,    \t\t ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t \t\t \t\t \t FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )   \t\t\t\t\tFROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )   \t\t FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR004 ,   \t\t ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t \t\t \t\t \t \t\t FROM CENBDM_MEDICION_C BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t\t\t\t\t\t FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t\t\t\tFROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR005 ,    \t\t ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT ( SELECT VALOR FROM CENBDM_MEDICION_C WHERE INDICE_BASE = BM5.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t \t\t \t\t \t \t\t \t\t FROM CENBDM_MEDICION_C BM5 WHERE INDICE_BASE = BM4.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t\t\t\t\t\t\t\t FROM CENBDM_MEDICION_C BM4 WHERE INDICE_BASE = BM3.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t\t\t\t\t\t FROM CENBDM_MEDICION_C BM3 WHERE INDICE_BASE = BM2.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t\t\t\tFROM CENBDM_MEDICION_C BM2 WHERE INDICE_BASE = BM1.INDICE_ANTERIOR AND INDICE_BASE <> 0 )    \t\t FROM CENBDM_MEDICION_C BM1 WHERE INDICE_BASE = BM.INDICE_ANTERIOR AND INDICE_BASE <> 0 ) AS VALOR006    "+
                "FROM CENBDM_MEDICION_C BM ,    \t "+
                "( SELECT TO_CHAR ( A.FEC_INI , 'YYYYMM' ) ||B.COD_PART_AGR AS COD_PART_MES_AGR ,    \t \t\t B.COD_MEDIDA ,    \t\t\t A.FEC_INI ,    \t\t\t A.FEC_FIN    \t\t"+
                "FROM ( SELECT "+
                "SUBSTR ( ? , 2* ( NUM - 1 ) + 1 , 2 ) COD_PART_AGR ,    \t\t\t \t\t "+
                "SUBSTR ( ? , 10* ( NUM - 1 ) + 1 , 10 ) COD_MEDIDA    \t\t\t "+
                "FROM CENBDT_SYS_CF    \t\t\t "+
                "WHERE NUM <= ? ) B ,    \t "+
                "( SELECT TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_INI ,    \t \t\t "+
                "TO_DATE ( RTRIM ( SUBSTR ( ? , 19* ( NUM - 1 ) +1 , 19 ) ) , 'YYYY-MM-DD HH24.MI.SS' ) FEC_FIN    \t\t"+
                "FROM CENBDT_SYS_CF    \t\t"+
                "WHERE NUM <= ? ) A ) DT   WHERE BM.COD_PART_MES_AGR = DT.COD_PART_MES_AGR AND    \t "+
                "BM.COD_MEDIDA = DT.COD_MEDIDA AND    \t( BM.FECHA BETWEEN DT.FEC_INI AND DT.FEC_FIN OR   \t "+
                "BM.FEC_HOR_ACT BETWEEN DT.FEC_INI AND DT.FEC_FIN )    )"; 
                // A statement left from an earlier prepare on this instance is closed before being
                // replaced.
                if (ps0 != null) ps0.close () ;
                // Each result row follows INDICE_ANTERIOR back through CENBDM_MEDICION_C up to six
                // steps, a zero index ending the chain; ANTERIOR and FEC_ANTERIOR come from the
                // first step, and MEDIA averages the non-null values of all six, or is 0 when none
                // exist. Example: previous values 10 and 20 with the rest null give a count of 2,
                // a sum of 30 and MEDIA 15. The caller's browse mode sets the scroll type, and the
                // statement is read-only.
                ps0 = conndbcenbdi.prepareStatement (strSQL, nBrowseMode, ResultSet.CONCUR_READ_ONLY) ;
                // Zero lifts any driver row limit, so every matching row is returned.
                ps0.setMaxRows (0) ;
              }
            } // private void prepare () throws SQLException, GcqsQuerySystemException
            
                /**
                * Opens connections to databases
                * @return true if successful, false if not.
                */
                private boolean openConnections ()
                {
                  boolean bOk = true ;
                  strError = new String () ;
                  if (!bSetConnection) 
                  {
                    try
                    { 
                      // Borrows from the pool under the name dbcenbdi, tagged with this query's
                      // name, only when no connection is held, so repeated prepares reuse it; any
                      // failure becomes false with its message in strError.
                      if (conndbcenbdi == null) conndbcenbdi = refPool.getConnection ("dbcenbdi", "CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX") ;
                    }
                    catch (Exception excp)
                    {
                      strError += "Msg="+excp.getMessage()+"\r\n" ;
                      bOk = false ;
                    }
                  }
                  return bOk ;
                }
                
                    /**
                    * Closes connections to databases
                    * @return true if successful, false if not.
                    */
                    private boolean closeConnections ()
                    {
                      boolean bOk = true ;
                      strError = new String () ;
                      // An injected connection is left open and kept; only a pooled one is freed
                      // and forgotten.
                      if (!bSetConnection)
                      {
                        try
                        {
                          if (conndbcenbdi != null) refPool.freeConnection ("dbcenbdi", "CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX", conndbcenbdi) ;
                        }
                        catch (Exception excp)
                        {
                          strError += "Msg="+excp.getMessage()+"\r\n" ;
                          bOk = false ;
                        }
                        // Cleared even when freeing failed, so the next openConnections borrows a
                        // new connection.
                        conndbcenbdi = null ;
                      }
                      return bOk ;
                    }
                    
                        /**
                        * Actually executes the query.
                        */
                        private boolean executeQuerys () throws GcqsQuerySystemException
                        {
                          try
                          {
                            Vector vResultSetAux = new Vector (1) ;
                            Vector vQueryArgument = (Vector)vArguments.get (0) ;
                            // Expected order: part codes, measure codes, pair count, start dates,
                            // end dates, date count; any other size fails with code 1.
                            if (vQueryArgument.size () != 6)
                              throw new GcqsQuerySystemException ((long)1, "Invalid number of arguments") ;
                            ps0.setString (1, (String)vQueryArgument.get(0)) ;
                            ps0.setString (2, (String)vQueryArgument.get(1)) ;
                            // Counts arrive as Strings and go through Double, so values like "3.0"
                            // are accepted; longValue truncates, turning "3.7" into 3, and text
                            // that is not a number ends with code -2 below.
                            ps0.setLong   (3, new java.lang.Double ((String)vQueryArgument.get(2)).longValue ()) ;
                            ps0.setString (4, (String)vQueryArgument.get(3)) ;
                            ps0.setString (5, (String)vQueryArgument.get(4)) ;
                            ps0.setLong   (6, new java.lang.Double ((String)vQueryArgument.get(5)).longValue ()) ;
                            Vector vResultSetQuery = new Vector(2);
                            vResultSetQuery.add (0, "CENBDI_BDM_MEDICIONES_PARA_SAP_C_IDX") ;               //NOMBRE
                            // The ResultSet stays open for the caller and is closed with ps0 by
                            // closeStatements or the next prepare.
                            vResultSetQuery.add (1, ps0.executeQuery()) ;
                            vResultSetAux.add (0, vResultSetQuery);
                            // vResultSet is replaced only on success; after a failed run it still
                            // holds the old entry, whose ResultSet prepare has already closed.
                            vResultSet = vResultSetAux;
                            return true ;
                          }
                          catch (SQLException sqlex)
                          {
                            throw new GcqsQuerySystemException ((long)-1, sqlex.toString()) ;
                          }
                          catch (GcqsQuerySystemException ex)
                          {
                            throw ex ;
                          }
                          catch (Exception ex)
                          {
                            // Catches anything else, such as a ClassCastException for a non-String
                            // argument or a NumberFormatException from the counts, and reports it
                            // as code -2.
                            throw new GcqsQuerySystemException ((long)-2, ex.toString()) ;
                          }
                        }
                     }// fin clase
