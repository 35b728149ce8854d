package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Method with no queries and no database work. It accepts only an empty argument Vector, opens no
 * connection and, when run, leaves an empty result Vector.
 */
public class CENBDI_COMUN_PRUEBA_TEMPORAL implements IExecutorMethod 
{
    private String strError       = null;
    private String strMethodName  = null;
    private Vector vArguments     = null;
    private Vector vResultSet     = null;

    /**
     * Set only by setConnection. Open and close do nothing in either case.
     */
    private boolean bSetConnection  = false;
    //Connection to the database servers
    private Pool       refPool           = Pool.getInstance();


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
        //An external connection only marks this instance as externally
        //connected; there are no statements that use it.
        if( conn == null )
             return;
        // The connection passed in is not stored. Only the flag changes, so conn stays the
        // caller's.
        this.closeConnections();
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
        // Empty because there are no queries, and one entry per query is expected.
        vMaxNumberOfRecords = new Vector(0);

        return ( vMaxNumberOfRecords );
    }


    /**
     * Every name ends in code 13, before and after execute, since there is no query to match.
     */
    public java.sql.ResultSet getResultSet(String strQueryName) 
           throws NameNotFoundException 
    {
        /*  DESCRIPTION      
            Get the result set of a query given the query name.
    
            ARGUMENTS      
               -->          strQueryName:string, containg the query name
    
            RESULT      
               <--          This method has no queries, so no name is found.
       
            EXCEPTIONS      
               ==>          NameNotFoundException,    If name is not found
        */
    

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
            // prepare only checks that the blocks given to init form an empty Vector. A null
            // Vector throws NullPointerException.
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
            // closeStatements cannot fail here, because closeConnections always returns true.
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


    /**
     * With no statements to close, bError stays false and closeConnections returns true, so this
     * never throws.
     */
    public void closeStatements() throws SQLException 
    {
        /*  DESCRIPTION  
            Release the connections.
  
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
        if (this.vArguments.size() != 0)
           throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" ) ;

        //Open the database connections
        if (!openConnections())
           throw new SQLException (strError);
    }


    /**
     * Always true, with strError reset to empty, so prepare never throws SQLException through this
     * path.
     */
    private boolean openConnections() {
        /*  DESCRIPTION  
            Open the database connections. This method uses none.
  
            ARGUMENTS  
                         None
  
            RESULT  
              <--        openConnections, always true.
  
            EXCEPTIONS  
                         None.
        */

        boolean bOk = true;
        strError = new String();

        if( bSetConnection == false ) {
        }

        return (bOk) ;
    } 


    /**
     * Always true, since there is nothing to give back to the pool.
     */
    private boolean closeConnections()
    {
        /*  DESCRIPTION  
            Close the database connections. This method uses none.
  
            ARGUMENTS  
                         None
  
            RESULT  
              <--        closeConnections, always true.
  
            EXCEPTIONS  
                         None.
        */

        boolean bOk = true;
        strError = new String();

        if( bSetConnection == false ) 
        {
        }

        return (bOk);
    }


    private boolean executeQuerys() throws GcqsQuerySystemException 
    {
        /*  DESCRIPTION  
            Execute all the queries in order; this method has none, so
            "vResultSet" is left empty.
  
            ARGUMENTS  
                         None.
  
            RESULT  
              <--        executed, always true.
       */

        Vector vResultSetAux = new Vector(0);

        // After a successful execute, getResults returns this empty Vector. Before the first
        // execute it returns null.
        vResultSet = vResultSetAux;
        return true;

    }

}
