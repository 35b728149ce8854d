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
 * Class CENMAN_BDI_GetMeasuresList
 * Defines query to take a list of measurements for a location.
 */
public class CENMAN_BDI_GetMeasuresList implements IExecutorMethod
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
         // From here on, openConnections and closeConnections skip the pool, so this connection is
         // never freed by this class and the caller keeps ownership. The closeConnections call
         // above ran while the flag was still false, so any pooled connection was returned first.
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
      
      // Only this one name is accepted. A null name throws NullPointerException rather than
      // NameNotFoundException.
      if ( strQueryName.equals( "CENMAN_BDI_MEASURES_LIST" ) )
      {
         // This needs a prior successful execute. Before that, vResultSet is null and this line
         // throws NullPointerException.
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
         // SQL errors from prepare are reported as code -1, the same code executeQuerys uses.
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
      
      // closeStatements closes the previous statement, which under JDBC also closes the ResultSet
      // it returned. If the connection came from the pool, it is handed back and prepare borrows a
      // new one, so results from an earlier call cannot be read after this.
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
      // The || short-circuits. When the statement close failed, closeConnections is not called and
      // strError keeps that message. Otherwise strError holds what closeConnections recorded.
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
      // Exactly one argument block is required, because only one query runs here. The contents of
      // the block are checked in executeQuerys.
      if ( vArguments.size() != 1 )
      {
         throw new GcqsQuerySystemException( 6, "Arguments blocks and number queries do not match" );
      }
      
      // This fails only when the pool call threw, and strError then carries that message.
      if ( !openConnections() )
      {
         throw new SQLException( strError );
      }

      /** Initializes the query */
      psQuery = conndbcenman.prepareStatement(
         "SELECT cenbdm_medidas.cod_medida, " +
          "cenbdm_medidas.des_medida, " +
          "   (SELECT DES_UNIDAD " +
          "   FROM CENBDT_UNIDAD " +
          "   WHERE COD_UNIDAD = cenbdm_medidas.COD_UNIDAD) AS DES_UNIDAD, " +
          "cenbdm_medidas.valor " +
         "   FROM cenbdm_medidas, cenbdt_v_ref_cod_param rcp1, CENBDM_UBICACION " +
         "   WHERE CENBDM_UBICACION.cod_ubicacion = ? " +
         "   AND TO_CHAR (CENBDM_UBICACION.cod_tipo_ubicacion) = TO_CHAR (rcp1.codigo) " +
         "   AND rcp1.cod_clave = ? " +
         "   AND CENBDM_UBICACION.ID_UBICACION = CENBDM_MEDIDAS.ID_UBICACION " +
         "   AND cenbdm_medidas.cod_tipo_medida = ?" ,nBrowseMode, ResultSet.CONCUR_READ_ONLY);
      // Both sides of the location-type join above go through TO_CHAR, so they are compared as
      // text. A max-rows value of zero means no limit under JDBC, matching the 0 in
      // getMaxNumberOfRecords.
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
                conndbcenman = refPool.getConnection( "dbcenman", "CENMAN_BDI_GetMeasuresList" );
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
               refPool.freeConnection("dbcenman", "CENMAN_BDI_GetMeasuresList", conndbcenman );
            }
         }

         catch ( Exception excp )
         {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }

         // The reference is dropped even if freeing threw, so the next openConnections borrows a
         // new connection.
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
         // The block needs exactly three String values, bound in order: 1 location code, 2
         // cod_clave as a long, 3 measure type. A value that is not a String raises
         // ClassCastException, reported as code -2.
         if ( vQueryArgument.size() == 3 )
         {
            /** Sets values in arguments */
            psQuery.setString( 1, (String) vQueryArgument.get( 0 ) );
            // The second value is parsed as a Double and truncated toward zero: "12.9" binds 12
            // and "-3.7" binds -3. Text that is not a number raises NumberFormatException, which
            // is reported as code -2.
            psQuery.setLong( 2, ( new Double( (String) vQueryArgument.get( 1 ) )).longValue());
            psQuery.setString( 3, (String) vQueryArgument.get( 2 ) );
         }
         else
         {
            throw new GcqsQuerySystemException( 1, "Invalid number of arguments" );
         }
            
         Vector vResultSetQuery = new Vector( 2 );               
         vResultSetQuery.add( 0, "CENMAN_BDI_MEASURES_LIST" );
         vResultSetQuery.add( 1, psQuery.executeQuery() );
         
         vResultSetAux.add( 0, vResultSetQuery );
         // vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the
         // previous results in place. Element 0 is the pair [query name, ResultSet] that
         // getResultSet reads.
         vResultSet = vResultSetAux;
         return true;
      }
      catch ( SQLException sqlex )
      {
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
   
} // end of CENMAN_BDI_GetMeasuresList class
