/*
 * Runs a single fixed Oracle report query on the "dbcenman" connection and returns the open
 * ResultSet inside a nested Vector. The query gives budgeted, planned and real own-other amounts
 * per element and execution service code for one revision, up to a level limit. A caller sets
 * arguments through init or the execute overload that takes them, then calls execute, which
 * prepares the statement, binds twelve string values and runs it. getResultSet or getResults then
 * expose the cursor. The connection is either passed in through setConnection and never freed
 * here, or taken from the pool and handed back by closeStatements.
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

public class CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_OTR_PRO_METHOD implements IExecutorMethod
{
	/**
	 * Collects error text from the latest open or close attempt and becomes the message of the
	 * SQLException thrown when that attempt fails.
	 */
	private String				strError = null;
	private String				strMethodName = null;
	private Vector				vArguments = null;	
	/**
	 * Null until a query succeeds, then holds one entry: a two-element Vector of the query name
	 * and its ResultSet.
	 */
	private Vector			 	vResultSet = null;
	/**
	 * Once true, openConnections and closeConnections skip the pool, so the caller keeps ownership
	 * of the connection it supplied.
	 */
	private boolean				bSetConnection = false;
	private PreparedStatement	ps = null;
	private Pool 				refPool = Pool.getInstance();

	private Connection 			conndbcenman = null; 

  public CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_OTR_PRO_METHOD()
  {

  }

  /**
   * Only the method name and argument blocks are kept; the user, profile and locale values are
   * ignored.
   */
  public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
  {
     strMethodName = strMethod;
   	 vArguments = vArgumentValues;
  }

  public void setConnection( Connection conn )
  {
     if( conn != null )
     {
        // Runs while bSetConnection is still false, so a connection taken from the pool is
        // returned to it before being replaced. A null argument leaves everything unchanged.
        closeConnections();
        conndbcenman = conn;
        bSetConnection = true;
     }
  }

  public Vector getMaxNumberOfRecords()
  {
     Vector vMaxNumberOfRecords = new Vector(1);
     // Zero agrees with setMaxRows(0) in prepare, meaning no row limit.
     vMaxNumberOfRecords.add( 0,new Integer(0) );
     return vMaxNumberOfRecords;
  }

  public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException 
  {
     // Only this one name is accepted, and vResultSet must already hold a successful execute's
     // result or get( 0 ) fails.
     if( strQueryName.equals("CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_OTR_PRO_QUERRY") )
     {
        return (ResultSet)((Vector)vResultSet.get( 0 )).get( 1 );
     }

     throw new NameNotFoundException( 13,strQueryName );
  }

  public boolean execute() throws GcqsQuerySystemException
  {
     return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  public boolean execute( int nBrowseMode ) throws GcqsQuerySystemException
  {
     try
      {
	       prepare( nBrowseMode );
	       return( executeQuerys() );
      }
      catch( GcqsQuerySystemException ex )
      {
         throw ex;
      }
      catch( SQLException ex )
      {
         // JDBC failures from prepare reach callers as a GcqsQuerySystemException with code -1.
         throw new GcqsQuerySystemException( -1L,ex.toString() );
      }
      
   }
   public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
   {
      return( execute( strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY ) );
   }

   public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
      try
      {
      		// Closing the old statement also closes the ResultSet a caller may still be reading.
      		// If closing fails, the SQLException becomes code -1 and the new arguments are never
      		// stored.
      		closeStatements();
      		strMethodName = strMethod;
   	    	vArguments = vArgumentsParam;

      		prepare( nBrowseMode );

      		return( executeQuerys() );
      }
      catch( GcqsQuerySystemException ex )
      {
      	throw ex;
      }
      catch( SQLException ex )
      {
      	throw new GcqsQuerySystemException( -1L,ex.toString() );
      }
   }

   public Vector getResults()
   {  
      // Returns the live field itself, so a later execute replaces what this reference points to.
      return( vResultSet );
   }

   public void closeStatements() throws SQLException
   {
      strError = new String();

      boolean	bError = false;
  
      try
      { 
        if( ps != null )
        {
      		ps.close();
        }
      }
      catch( SQLException sqlex )
      {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +"\r\n";
         bError = true;
      }
    
      // Cleared even when close failed, so the next call does not try to close it again.
      ps = null;

      // Because || short-circuits, closeConnections runs only when the statement closed without
      // error. The thrown message is whatever the failing step left in strError.
      if( bError || !closeConnections() )
      {
         throw new SQLException( strError );
      }   
   }

  //------------------------------------
  // 	PRIVATE METHODS
  //------------------------------------

  private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
  {
      // Check if the number of arguments matches
      if( vArguments.size() != 1 )
      {
        // Exactly one argument block is expected, one per query, and this method has a single
        // query.
        throw new GcqsQuerySystemException( 6,"Arguments blocks and number queries do not match" );
      }
  
      if( !openConnections() )
      {
        throw new SQLException( strError );
      }

      // Three UNION branches tag their rows PRESUPUESTO, PLANIFICADO or REAL in CLASE, each
      // grouped by element and service code. Each CONNECT BY subquery collects an element plus
      // every descendant through ID_PADRE_REV, so the sums cover the whole subtree. Every branch
      // takes four parameters in the order revision, maximum level, type, type again. Passing 0 as
      // the fourth makes "0 = ?" true and switches off the type filter. Planned rows skip
      // FLG_NUEVO rows and keep only 'PROPIO' scope, costing unit price times planned quantity.
      ps = conndbcenman.prepareStatement(
         		"SELECT    CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,    CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC ,    SUM ( NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) ) AS IMP_OTR_PROPIO ,    'PRESUPUESTO' AS CLASE   FROM    CENMAN_RP_ELEMENTOS ,    CENMAN_RP_REVISION_NIVEL ,    CENMAN_RP_PRESUPUESTO   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_RP_PRESUPUESTO.ID_ELEMENTO IN ( \t\t   \t\tSELECT DISTINCT ELE.ID_ELEMENTO FROM CENMAN_RP_ELEMENTOS ELE   \t \tSTART WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t \tCONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV )   AND    NVL ( CENMAN_RP_PRESUPUESTO.IMP_OTR_PROPIO , 0 ) <> 0   AND    ( CENMAN_RP_PRESUPUESTO.TIPO_PRESUP = ? OR 0 = ? )   GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_RP_PRESUPUESTO.COD_SERV_EJEC   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   \t SUM ( NVL ( CENMAN_EM_OT_PR_OTROS.CTE_UNITARIO * CENMAN_EM_OT_PR_OTROS.CAN_PREVISTA , 0 ) )    AS IMP_OTR_PRO , 'PLANIFICADO' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL ,   \t CENMAN_EM_OT_PR_OTROS   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND   NVL ( CENMAN_RP_ELEMENTOS.FLG_NUEVO , 0 ) = 0   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND   NVL ( CENMAN_EM_ORDEN_TRABAJO.FLG_NUEVO , 0 ) = 0   AND    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t ) AND   CENMAN_EM_OT_PR_OTROS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND   CENMAN_EM_OT_PR_OTROS.COD_AMBITO = 'PROPIO'   GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC   UNION   SELECT   \t CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   \t CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ,   \t SUM ( NVL ( CENMAN_EM_ORDEN_TRABAJO.COSTE_OTROS_PROPIO , 0 ) ) AS IMP_OTR_PRO ,   \t 'REAL' AS CLASE   FROM   \t CENMAN_EM_ORDEN_TRABAJO , CENMAN_RP_ELEMENTOS , CENMAN_RP_REVISION_NIVEL   WHERE   CENMAN_RP_ELEMENTOS.ID_REVISION = ?   AND   CENMAN_RP_REVISION_NIVEL.NUM_NIVEL <= ?   AND   CENMAN_RP_REVISION_NIVEL.ID_NIVEL = CENMAN_RP_ELEMENTOS.ID_NIVEL   AND   CENMAN_EM_ORDEN_TRABAJO.ID_REVISION = CENMAN_RP_ELEMENTOS.ID_REVISION   AND    ( CENMAN_EM_ORDEN_TRABAJO.TIPO_PRESUP = ? OR 0 = ? )   AND   CENMAN_EM_ORDEN_TRABAJO.ID_PADRE_REV IN (   \t \t\t\t SELECT DISTINCT   \t\t\t \t\t\tELE.ID_ELEMENTO   \t\t\t\t FROM   \t\t\t\t \t CENMAN_RP_ELEMENTOS ELE    \t\t\t\t START WITH ELE.ID_ELEMENTO = CENMAN_RP_ELEMENTOS.ID_ELEMENTO   \t\t\t\t CONNECT BY PRIOR ELE.ID_ELEMENTO=ELE.ID_PADRE_REV   \t\t\t\t )      GROUP BY   CENMAN_RP_ELEMENTOS.ID_ELEMENTO ,   CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC",nBrowseMode,ResultSet.CONCUR_READ_ONLY );
  
      ps.setMaxRows( 0 );

      return;
  }

  /**
   * Reuses any connection already held and takes one from the pool only when none is, so repeated
   * executes keep the same pooled connection.
   */
  private boolean openConnections()
  {
     boolean	bOk = true;

     strError = new String();
  
     if( !bSetConnection )
     { 
       try
       {
         if( conndbcenman == null )
         {
           conndbcenman = refPool.getConnection( "dbcenman","CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_OTR_PRO_METHOD" );
         }
       }
       catch( Exception excp )
       {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
       }
     }

     // Returns false with strError filled when the pool throws; prepare turns that into an
     // SQLException.
     return( bOk );
  }
  
  /**
   * Does nothing for a caller-supplied connection. For a pooled one it drops the reference even
   * when freeing throws, so a failed release is never retried.
   */
  private boolean closeConnections()
  {
     boolean	bOk = true;

     strError = new String();
  
     if( !bSetConnection )
     { 
       try
       {
         if( conndbcenman != null )
         {
            refPool.freeConnection( "dbcenman","CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_OTR_PRO_METHOD",conndbcenman );
         } 
       }
       catch( Exception excp )
       {
          strError += "Msg=" + excp.getMessage() + "\r\n";
          bOk = false;
       }

      conndbcenman = null;
     }

     return( bOk );
  }
  
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
     try
     {
         Vector	vResultSetAux = new Vector( 1 );

         // QUERY   	 
         Vector		vQueryArgument = null;

         vQueryArgument = (Vector)vArguments.get( 0 );

         // Twelve values are needed because each of the three UNION branches binds four.
         if( vQueryArgument.size() != 12 )
         {
            throw new GcqsQuerySystemException( 1,"Invalid number of arguments" );
         }
                                                                                                                                                
         // Numbers arrive as strings, go through Double and are truncated, so "12.7" binds as 12.
         // A non-numeric or non-String value fails and is reported as code -2.
         ps.setLong( 1,new Double( (String)vQueryArgument.get( 0 ) ).longValue() );
         ps.setLong( 2,new Double( (String)vQueryArgument.get( 1 ) ).longValue() );
         // The type is bound as text while its twin in position 4 is numeric. For example, values
         // "5", "3", "A", "0" select revision 5 up to level 3 with no type filter.
         ps.setString( 3,(String)vQueryArgument.get( 2 ) );
         ps.setLong( 4,new Double( (String)vQueryArgument.get( 3 ) ).longValue() );
         ps.setLong( 5,new Double( (String)vQueryArgument.get( 4 ) ).longValue() );
         ps.setLong( 6,new Double( (String)vQueryArgument.get( 5 ) ).longValue() );
         ps.setString( 7,(String)vQueryArgument.get( 6 ) );
         ps.setLong( 8,new Double( (String)vQueryArgument.get( 7 ) ).longValue() );
         ps.setLong( 9,new Double( (String)vQueryArgument.get( 8 ) ).longValue() );
         ps.setLong( 10,new Double( (String)vQueryArgument.get( 9 ) ).longValue() );
         ps.setString( 11,(String)vQueryArgument.get( 10 ) );
         ps.setLong( 12,new Double( (String)vQueryArgument.get( 11 ) ).longValue() );
 
         Vector		vResultSetQuery = new Vector( 2 );
                            
         vResultSetQuery.add( 0,"CENMAN_RP_FOLLOW_BUD_BY_SERV_EJE_OTR_PRO_QUERRY" );
         // The ResultSet stays open and belongs to ps, so it lives until the next closeStatements
         // or prepare replaces the statement.
         vResultSetQuery.add( 1,ps.executeQuery() );

         vResultSetAux.add( 0,vResultSetQuery );
                                             
         // Replaced only after the query succeeds; on any failure the previous result stays
         // visible.
         vResultSet = vResultSetAux;
        
       return( true );
     }
     catch( SQLException sqlex )
     {
         throw new GcqsQuerySystemException( -1,sqlex.toString() );
     }
     catch( GcqsQuerySystemException ex )
     {
       throw ex;
     }
     catch( Exception ex )
     {
        // Any other failure, such as a bad cast or a number that cannot be parsed, is reported as
        // code -2.
        throw new GcqsQuerySystemException( -2,ex.toString() );
     }
  } 

}
