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

/**
 * Class CENMAN_BDI_MeasurementValueQuery
 * Defines query to take the value of a measurement by its code.
 */
public class CENMAN_BDI_MeasurementValueQuery implements IExecutorMethod
{
   /**
    * Attributes
    */
   private String strError         = null; 
   private String strMethodName    = null;
   private Vector vArguments       = null;
   private Vector vResultSet       = null;
   private boolean bSetConnection  = false;
   private PreparedStatement psQuery = null;
   private Pool refPool = Pool.getInstance();
   
   /**
    * Connection
    */
   private Connection conndbcenman     = null;

	/**
	 * Method init to initialize the attributes
	 * @param strMethod          String value
	 * @param vArgumentValues    Vector value
	 * @param lUserId				Long value
	 * @param strUserName		   String value
	 * @param lProfileId			Long value
	 * @param strLanguage	      String value
	 * @param strCountry			String value
	 */
	public void init( String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry )
	{
      /** Initialize method name */
      this.strMethodName = strMethod;
      
      /** Initialize arguments list */
      this.vArguments = vArgumentValues;
	}
	
   /**
    * Method to set the connection.
    *
    * @param  conn   Connection.
    *
    */
   public void setConnection( Connection conn )
   {
      // Checks the connection
      if ( conn != null )
      {
         // Closes connections, if it is necessary
         closeConnections();
         
         conndbcenman = conn;
         // Once this flag is true, the pool is no longer used for opening or freeing, so the
         // caller remains responsible for this connection. The closeConnections call above ran
         // first, while the flag was false, which returned any pooled connection.
         bSetConnection = true;
      }
   }
   
   /**
    * Method to get maximum records that result query returns.
    *
    * @return  Vector of results records.
    *
    */
   public java.util.Vector getMaxNumberOfRecords()
   {
      java.util.Vector vMaxNumberOfRecords = new java.util.Vector(1);
      
      vMaxNumberOfRecords.add( 0, new Integer( 0 ) );
      return vMaxNumberOfRecords;
   }

   /**
    * Method getResultSet for obtaining ResultSet of query
    * @param 	strQueryName String value that contains the name of the query
    * @return   java.sql.ResultSet
    * @exception    NameNotFoundException
    */
   public ResultSet getResultSet( String strQueryName ) throws NameNotFoundException
   {
      ResultSet rsc = null;
      
      // This is the only accepted name. A null argument throws NullPointerException, not
      // NameNotFoundException.
      if ( strQueryName.equals( "CENMAN_BDI_MEASUREMENT_VALUE_QUERY" ) )
      {
         // Before any successful execute, vResultSet is null and this throws NullPointerException.
         Vector vResultSetQueryName = (Vector) vResultSet.get( 0 );
         rsc = (ResultSet) vResultSetQueryName.get( 1 );
      }
      else
      {
         throw new NameNotFoundException( 13, strQueryName );
      }
      return rsc;
   }
   
   /**
    * Method execute that launches a query
    * @return       boolean true execution correct
    * @exception    GcqsQuerySystemException
    */
   public boolean execute( ) throws GcqsQuerySystemException
   {
      return execute( ResultSet.TYPE_FORWARD_ONLY );
   }
   
   /**
    * Method execute that receives the Result Set Type
    * @return       boolean
    * @param        nBrowseMode           	Int value that contains the type of the result set
    * @exception    GcqsQuerySystemException
    * @see          ResultSet for more information
    */
   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
   {
      boolean result = true;
      
      try
      {
         prepare(nBrowseMode);
         result = executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException( -1, ex.toString() );
      }
      return result;
   }
   
   /**
    * Method execute that receives the Query Method and its arguments
    * @return       boolean
    * @param		String
    * @param		Vector
    * @exception    GcqsQuerySystemException
    */
   public boolean execute( String strMethod, Vector vArgumentsParam ) throws GcqsQuerySystemException
   {
      return execute( strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY );

   }
   
   /**
    * Method execute that receive the result set type, the query method and its arguments
    * @return       boolean
    * @param        String
    * @param        Vector
    * @param        Int
    * @exception    GcqsQuerySystemException
    * @see          ResultSet for more information
    */
   public boolean execute( String strMethod, Vector vArgumentsParam, int nBrowseMode ) throws GcqsQuerySystemException
   {
      boolean result = true;
      
      // closeStatements closes the old statement and, under JDBC, the ResultSet it produced. A
      // pooled connection is returned and prepare borrows another, so results kept from a previous
      // call become unreadable.
      try
      {
         // Checks if there are open connections and closes them
         closeStatements();
         
         this.strMethodName = strMethod;
         this.vArguments = vArgumentsParam;
         prepare( nBrowseMode );
         result = executeQuerys();
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch (SQLException ex)
      {
         throw new GcqsQuerySystemException( -1, ex.toString() );
      }
      return result;
   }
   
   /**
    * Method getResults (IMPORTANT:  Result Set will breaks if resource is free)
    */
   public Vector getResults()
   {
      return vResultSet;
   }
   
   /**
    * Method to close statements and to free resources.
    *
    * @exception  SQLException If there is a SQLException.
    */
   public void closeStatements() throws SQLException
   {
      strError = new String();
      boolean bError = false;
      
      try
      {
         if ( psQuery != null )
         {
            psQuery.close();
         }
      }
      catch (SQLException sqlex)
      {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      psQuery = null;
      // Because || short-circuits, a failed statement close skips closeConnections, and the thrown
      // message is the statement's. Otherwise the message comes from closeConnections.
      if (bError || !closeConnections() )
      {
         throw new SQLException( strError );
      }
   }
   
   /**
    * Method prepare preparing de query to execute
    * @param		nBrowseMode		Int value that contains the type of the resultSet
    * @exception 	SQLException
    * @exception	GcqsQuerySystemException
    */
   private void prepare( int nBrowseMode ) throws SQLException, GcqsQuerySystemException
   {
      // One argument block is required for the single query. Its size is checked separately in
      // executeQuerys.
      if ( vArguments.size() != 1 )
      {
         throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
      }
      
      // False only when the pool call threw, with the message left in strError.
      if ( !openConnections() )
      {
         throw new SQLException( strError );
      }

      /** Initializes the query */
      psQuery = conndbcenman.prepareStatement(
         "SELECT VALOR " + 
         "FROM CENBDM_V_MEDIDAS " +
         "WHERE COD_MEDIDA=?" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Zero means no row limit under JDBC, in line with the 0 from getMaxNumberOfRecords.
      psQuery.setMaxRows(0);
   }
   
   /**
    * Method Connection connecting to the DataBase
    * @return       boolean
    */
   private boolean openConnections()
   {
      boolean bOk = true;

      strError = new String();

      // Gets connection
      
      if ( !bSetConnection )
      {
         try
         {
            if ( ( conndbcenman == null ) )
            {
                conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_BDI_MeasurementValueQuery" );
            }
         }

         catch ( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }

      return bOk;
   }

   /**
    * Method to close connections of DataBases
    *
    * @return       boolean
    */
   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();      

      // Frees connection
      if ( !bSetConnection )
      {
         try
         {          
            if ( conndbcenman != null)
            {
               refPool.freeConnection("dbcenman", "CENMAN_BDI_MeasurementValueQuery", conndbcenman );
            }
         }

         catch ( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // The field is cleared even when freeing threw, so the next open takes a new connection
         // from the pool.
         conndbcenman = null;
      }
      return bOk;
   }
   
   /**
    * Method to execute querys.
    *
    * @return       boolean.
    * @exception    GcqsQuerySystemException.
    */
   private boolean executeQuerys() throws GcqsQuerySystemException
   {
      try
      {
         Vector vResultSetAux = new Vector( 1 );
         Vector vQueryArgument;
         
         /** Gets arguments list */
         vQueryArgument = (Vector)vArguments.get( 0 );
         // There must be exactly one String value, the measure code. It is parsed as a Double and
         // truncated toward zero, so "305.8" binds 305. Non-numeric text raises
         // NumberFormatException and a value that is not a String raises ClassCastException; both
         // are reported as code -2.
         if ( vQueryArgument.size() == 1 )
         {
            /** Sets values in arguments */
            psQuery.setLong( 1, ( new Double( (String) vQueryArgument.get( 0 ) )).longValue());
         } 
         else
         {
            throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
         }
            
         Vector vResultSetQuery = new Vector( 2 );               
         vResultSetQuery.add( 0, "CENMAN_BDI_MEASUREMENT_VALUE_QUERY" );
         vResultSetQuery.add( 1, psQuery.executeQuery() );
         
         vResultSetAux.add( 0, vResultSetQuery );
         // Results are swapped in only after executeQuery succeeds, so after a failure the
         // previous results remain. Element 0 holds [query name, ResultSet].
         vResultSet = vResultSetAux;
         return true;
      }
      catch ( SQLException sqlex )
      {
         // SQL failures are code -1, codes raised here pass through unchanged, and any other
         // exception is code -2.
         throw new GcqsQuerySystemException( -1, sqlex.toString() );
      }
      catch (GcqsQuerySystemException ex)
      {
         throw ex;
      }
      catch ( Exception ex )
      {
         throw new GcqsQuerySystemException( -2, ex.toString() );
      }
   }
} // end of CENMAN_BDI_MeasurementValueQuery class
