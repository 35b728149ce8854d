package com.cydenex.ocen.bdi.comun.qs;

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
 * Runs two queries, each filtered by one COD_DW_SAVE value: CENBDI_COMUN_STR_DW_EXPORT_DEF at
 * index 0 and CENBDI_COMUN_STR_DW_EXPORT_CAMPOS at index 1. Callers pass two argument blocks in
 * that order, each holding one String. Both ResultSets stay open on the same connection until
 * closeStatements.
 */
public class CENBDI_COMUN_STR_DW_EXPORT implements IExecutorMethod 
{
    private String strError       = null;
    private String strMethodName  = null;
    private Vector vArguments     = null;
    private Vector vResultSet     = null;

    private boolean bSetConnection  = false;

    /**
     * The digit in each name is the query's index in vArguments, vResultSet and
     * getMaxNumberOfRecords.
     */
    private PreparedStatement ps0    = null;
    private PreparedStatement ps1    = null;


    //Connection to the database servers
    private Pool       refPool           = Pool.getInstance();
    /**
     * Comes either from the pool or from setConnection, and bSetConnection tells which. Only a
     * pooled connection is ever given back to the pool here.
     */
    private Connection conndbcenbdi      = null;


    public void init(String     strMethod           ,
                     Vector     vArgumentValues     ,
                     long       lUserId             ,
                     String     strUserName         ,
                     long       lProfileId          ,
                     String     strLanguage         ,
                     String     strCountry )   
    {
        /*  DESCRIPTION  
            Initialize this instance. 
  
            ARGUMENTS  
              -->           strMethod,          Query method name.
              -->           vArgumentValues,    Argument value.
              -->           lUserId,            User Id.
              -->           strUserName,        User Name.
              -->           lProfileId,         Profile Id.
              -->           strLanguage,        Language.
              -->           strCountry,         Country.
  
            RESULT  
                         None.
        */

        strMethodName = strMethod;
        // The language and user data are not read, so null values are accepted here.
        vArguments = vArgumentValues;
    }


    public void setConnection(Connection conn) 
    {
        //This method is useful to use an external connection and
        //for that reason it is just neccesary to set it in the
        //corresponding prepastatements (setConnection).
        if( conn == null )
             return;
        // Any pooled connection is returned first so it is not lost when the field is overwritten.
        // Nothing in this class resets bSetConnection, so from then on conn stays the caller's to
        // close.
        this.closeConnections();
        conndbcenbdi  = conn;
        bSetConnection = true;
    }


    public Vector getMaxNumberOfRecords() 
    {
        /*  DESCRIPTION  
            This function returns the maximum number of records that each
            query can retrieve. It is not applied when the method returns 
            resultsets instead of records.
  
            ARGUMENTS  
                         None.

            RESULT  
              <--           vMaxNumberOfRecords, Vector with the maximun number
                                                 of records retrieved per query.              
        */

        Vector vMaxNumberOfRecords ; 
        // One entry per query, in the same order as the argument blocks. The size must stay equal
        // to the number of queries.
        vMaxNumberOfRecords = new Vector(2);

        vMaxNumberOfRecords.add(0, new Integer(0) );
        vMaxNumberOfRecords.add(1, new Integer(0) );
        return ( vMaxNumberOfRecords );
    }


    /**
     * Before the first execute, vResultSet is null and a matching name throws
     * NullPointerException. Names must match exactly, case included.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) 
           throws NameNotFoundException 
    {
        /*  DESCRIPTION      
            Get the result set of a query given the query name.
    
            ARGUMENTS      
               -->          strQueryName:string, containg the query name
    
            RESULT      
               <--          resultset, ResultSet object of the query
       
            EXCEPTIONS      
               ==>          NameNotFoundException,    If name is not found
        */
    
        if ( strQueryName.equals("CENBDI_COMUN_STR_DW_EXPORT_DEF") )
           return(ResultSet) (( (Vector) vResultSet.get(0))).get(1) ;
        // The fields query is the second entry, so its index is 1. Reordering the queries means
        // changing both indexes here.
        if ( strQueryName.equals("CENBDI_COMUN_STR_DW_EXPORT_CAMPOS") )
           return(ResultSet) (( (Vector) vResultSet.get(1))).get(1) ;

        throw new NameNotFoundException ( 13, strQueryName ) ;		
    }


    public boolean execute() throws GcqsQuerySystemException 
    {
        /*  DESCRIPTION  
            Execute queries.
  
            ARGUMENTS  
                         None.
  
            RESULT  
            <--          execute, true once the queries have been executed;
                                  errors are thrown as GcqsQuerySystemException.
        */

        return execute ( ResultSet.TYPE_FORWARD_ONLY ) ;
    }

  
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException 
    {
        /*  DESCRIPTION  
            Execute queries with a certain browse query mode.
  
            ARGUMENTS  
            -->          nBrowseMode, Result set type :
                                       ResultSet.TYPE_FORWARD_ONLY       ) Default.
                                       ResultSet.TYPE_SCROLL_INSENSITIVE )
                                       ResultSet.TYPE_SCROLL_SENSITIVE   )
            RESULT  
            <--          execute, true once the queries have been executed;
                                  errors are thrown as GcqsQuerySystemException.
        */

        try 
        {
            // Runs with the argument blocks given to init.
            this.closeStatements();
            this.prepare(nBrowseMode);
            return(this.executeQuerys()); 
        }
        catch (GcqsQuerySystemException ex) 
        {throw ex;}
        catch (SQLException ex) 
        {throw new GcqsQuerySystemException(-1,ex.toString());}
    }


    public boolean execute (String strMethod, Vector vArgumentsParam )
           throws GcqsQuerySystemException 
    {
        /*  DESCRIPTION  
            Prepare the query and the statements before their execution,
            Execute queries.
  
            ARGUMENTS  
              -->           strMethod,        Query method name.
              -->           vArgumentsParam,  Query information.
  
            RESULT  
            <--          execute, true once the queries have been executed;
                                  errors are thrown as GcqsQuerySystemException.
        */

        return execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY) ;
    }


    public boolean execute ( String     strMethod           ,
                             Vector     vArgumentsParam     ,
                             int        nBrowseMode)
             throws GcqsQuerySystemException 
    {
        /*  DESCRIPTION  
            Prepare the query and the statements before their execution,
            Execute queries With a certain browse mode.
  
            ARGUMENTS  
            -->          strMethod:String, Query method name.
            -->          vArgumentsParam:Vector, Query information.
            -->          nBrowseMode, Result set type:
                                    ResultSet.TYPE_FORWARD_ONLY       ) Default.
                                    ResultSet.TYPE_SCROLL_INSENSITIVE )
                                    ResultSet.TYPE_SCROLL_SENSITIVE   )
  
            RESULT  
            <--          execute, true once the queries have been executed;
                                  errors are thrown as GcqsQuerySystemException.
        */

        try 
        {
            // Closing first also closes both ResultSets of the previous run and returns any pooled
            // connection, so prepare draws a fresh one.
            this.closeStatements();

            strMethodName = strMethod;
            vArguments = vArgumentsParam; 

            prepare(nBrowseMode);

            return(this.executeQuerys ()); 
        }
        catch (GcqsQuerySystemException ex) 
        {throw ex;}
        catch (SQLException ex) 
        {throw new GcqsQuerySystemException(-1,ex.toString());}
    }


    public Vector getResults() 
    {
        /*  DESCRIPTION  
            Gets the results ("vResultSet") of the method execution.
  
            ARGUMENTS  
                         None.
  
            RESULT  
              <--        getResults, rasultset Vector object.
                                    It stores object array to be returned.	
        */
		
           return (vResultSet);
    }


    public void closeStatements() throws SQLException 
    {
        /*  DESCRIPTION  
            Release the PreparedStatements and the connections.
  
            ARGUMENTS  
                 None.
  
            RESULT  
              <--          Nothing.
  
            EXCEPTIONS  
              ==>          java.sql.SQLException, in case access
                           database error occurs.
        */

        strError = new String();	
        boolean bError = false ;

        // Each statement is closed in its own try, so a failure on ps0 still lets ps1 close. Both
        // messages collect in strError.
        try 
        {if (ps0 != null) ps0.close();}
        catch (SQLException sqlex) 
        {
           strError += "Msg="+sqlex.getMessage()+
                        ", Error code="+sqlex.getErrorCode()+
                        ", State="+sqlex.getSQLState()+"\r\n" ;
           bError = true;
        }
        // Cleared even when close failed, so a later call does not try the same statement again.
        ps0 = null;
        try 
        {if (ps1 != null) ps1.close();}
        catch (SQLException sqlex) 
        {
           strError += "Msg="+sqlex.getMessage()+
                        ", Error code="+sqlex.getErrorCode()+
                        ", State="+sqlex.getSQLState()+"\r\n" ;
           bError = true;
        }
        ps1 = null;

        //Close connections
        if( !bError && this.closeConnections() )
            return;
 
        //Something was wrong !!!
        throw new SQLException(strError);
    }


    //To perform frequent task
    private void prepare(int nBrowseMode) throws SQLException,GcqsQuerySystemException 
    {
        /*  DESCRIPTION  
            Prepare the statements before using them.
  
            ARGUMENTS  
            -->          nBrowseMode, Result set type.
  
            RESULT  
            <--          Nothing.
  
            EXCEPTIONS  
              ==>          GcqsQuerySystemException, When the number of argument
                                                   blocks does not match the queries.
                         java.sql.SQLException, in case access
                                                   database error occurs.
        */
        if (this.vArguments.size() != 2)
           throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" ) ;

        //Open the database connections
        if (!openConnections())
           throw new SQLException (strError);

        //------------------------------
        //-- Prepare for query 'CENBDI_COMUN_STR_DW_EXPORT_DEF ' --
        //------------------------------
      String sQueryToken0 =
      "SELECT  ORDEN_DW_SAVE  AS ORDEN_DW_SAVE,                  FILTRO_DW_SAVE  AS FILTRO_DW_SAVE      FROM  CENBDT_EXPORT_DW_SAVE    WHERE  COD_DW_SAVE = ?         AND  COD_DW_SAVE = COD_DW_SAVE";

        //Set prepared statement
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
                                                      nBrowseMode    ,
                                                      ResultSet.CONCUR_READ_ONLY);
        ps0.setMaxRows(0);

        //------------------------------
        //-- Prepare for query 'CENBDI_COMUN_STR_DW_EXPORT_CAMPOS ' --
        //------------------------------
      String sQueryToken1 =
      "SELECT  ORDEN                  AS ORDEN,                  NOMBRE_CAMPO AS NOMBRE_CAMPO      FROM  CENBDT_EXPORT_DW_CAMPOS   WHERE  COD_DW_SAVE = ?        AND  COD_DW_SAVE = COD_DW_SAVE        AND  ORDEN                = ORDEN";

        //Set prepared statement
        ps1 = conndbcenbdi.prepareStatement(sQueryToken1,
                                                      nBrowseMode    ,
                                                      ResultSet.CONCUR_READ_ONLY);
        // In the query above, ORDEN = ORDEN is not true when ORDEN is NULL, so such rows are left
        // out. A maximum of 0 means no row limit in JDBC.
        ps1.setMaxRows(0);
    }


    private boolean openConnections()
    {
        /*  DESCRIPTION  
            Open the database connections.
            If any error occurres the database connection objects are not create.
  
            ARGUMENTS  
                         None
  
            RESULT  
              <--        openConnections, If any error occurres 
                                          in the connections to a database.
                                          then it return false else return true.
  
            EXCEPTIONS  
                         None.
        */

        boolean bOk = true;
        strError = new String();

        //In case of no external connection, get it from pool.
        if( bSetConnection == false ) 
        {
            try 
            {
        		// A connection already held is reused, so repeated prepare calls take only one
        		// connection from the pool.
        		if (conndbcenbdi == null) 
        		{
        			conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_STR_DW_EXPORT");
        		}
            }
            catch  (Exception excp) 
            {
          		// On failure, conndbcenbdi stays null and prepare reports this message as an
          		// SQLException. With an external connection nothing is checked and the result is
          		// true.
          		strError += "Msg=" + excp.getMessage() + "\r\n";
          		bOk = false;
            } 
        }

        return (bOk) ;
    }


    private boolean closeConnections()
    {
        /*  DESCRIPTION  
            Close the database connections.
            This function only can be called if all access (query, etc.) to
            the database have finished.
  
            ARGUMENTS  
                         None
  
            RESULT  
              <--        closeConnections, If any error occurres in the databases
                                           disconnections,return false, other case,
                                           return true.
  
            EXCEPTIONS  
                         None.
        */

        boolean bOk = true;
        strError = new String();

        //In case of no external connection, release them to pool.
        if( bSetConnection == false ) 
        {
            try 
            {
                if( conndbcenbdi != null )
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_STR_DW_EXPORT", conndbcenbdi);
            }
            catch (Exception excp) 
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
            // Cleared even when freeing failed, so the next openConnections asks the pool again.
            // An external connection is left as it is.
            conndbcenbdi = null;
        }

        return (bOk);
    }


    /**
     * SQL errors become code -1, and a GcqsQuerySystemException from the checks passes through
     * unchanged. Anything else, such as a ClassCastException or NumberFormatException, becomes -2.
     */
    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        /*  DESCRIPTION  
            Execute all the queries in order.
            The results (resultsets) are stored in "vResultSet" object.
  
            ARGUMENTS  
                         None.
  
            RESULT  
              <--        executed, true once the queries have been executed.
  
            EXCEPTIONS  
              ==>        GcqsQuerySystemException, in case of sql error occured, or
                                                    if the number of arguments is invalid
       */

        try 
        {
            Vector vResultSetAux = new Vector(2);
            Vector vResultSetQuery;  
            Vector vQueryArgument; 
  

       //--  Query 'CENBDI_COMUN_STR_DW_EXPORT_DEF' Initialization and execute --
       int iIndex0 = 0;

       vQueryArgument = ((Vector)vArguments.get(iIndex0)) ;
       // Exactly one value per block. It must be a String; it is parsed as a double and truncated
       // toward zero. So "42" and "42.9" bind 42, "-3.7" binds -3 and "1e3" binds 1000. Values
       // past 2^53 lose precision: "9007199254740993" binds 9007199254740992. Non-numeric text
       // throws NumberFormatException.
       if (vQueryArgument.size() != 1 )
          throw new GcqsQuerySystemException (1, "Invalid number of arguments" );		

       //Using the passed parameters, set on query arguments
       ps0.setLong(1, new Double((String) vQueryArgument.get(0) ).longValue() );

       // Each entry pairs the query name at position 0 with its ResultSet at position 1.
       // getResultSet relies on this layout.
       vResultSetQuery = new Vector(2);
       vResultSetQuery.add(0, "CENBDI_COMUN_STR_DW_EXPORT_DEF");
       vResultSetQuery.add(1, ps0.executeQuery() );

       // This ResultSet is already open. If the second query fails, it stays open in ps0 until
       // closeStatements, and vResultSet keeps the previous run's value.
       vResultSetAux.add(iIndex0, vResultSetQuery);
                   //--  Query 'CENBDI_COMUN_STR_DW_EXPORT_CAMPOS ' Initialization and execute           --
 	    int iIndex1 = 1;

            vQueryArgument =  ((Vector)vArguments.get(iIndex1)) ;
            if (vQueryArgument.size() != 1 )
               throw new GcqsQuerySystemException (1, "Invalid number of arguments" );		

            // Parsed and truncated the same way as the first query's value.
            ps1.setLong(1, new Double((String) vQueryArgument.get(0) ).longValue() );

            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_STR_DW_EXPORT_CAMPOS");
            vResultSetQuery.add(1, ps1.executeQuery() );

            vResultSetAux.add(iIndex1, vResultSetQuery);
			
            // Set only after both queries have succeeded.
            vResultSet = vResultSetAux;

            return true;
        }

        catch (SQLException sqlex) 
        {throw new GcqsQuerySystemException(-1,sqlex.toString());}

        catch (GcqsQuerySystemException ex) 
        {throw ex;}

        catch (Exception ex) 
        {throw new GcqsQuerySystemException(-2,ex.toString());}
    }

}
