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
 * Runs the single query CENBDI_COMUN_PLANIF_HISTORICO, which has no parameters. Callers must pass
 * exactly one argument block, and that block must be empty. The ResultSet handed out stays usable
 * only until closeStatements or the next execute closes the statement behind it.
 */
public class CENBDI_COMUN_PLANIF_HISTORICO_METHOD implements IExecutorMethod 
{
    private String strError       = null;
    private String strMethodName  = null;
    private Vector vArguments     = null;
    private Vector vResultSet     = null;

    private boolean bSetConnection  = false;
    private String   strLanguageUser = null;

    private PreparedStatement ps0    = null;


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
        // A null language throws NullPointerException here. The upper-cased value is what
        // replaceLanguage puts in place of the LAN_i18N token.
        strLanguageUser = strLanguage.toUpperCase();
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
        // Nothing in this class resets bSetConnection, so from then on open and close never touch
        // the pool, and conn stays the caller's to close.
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
        // One entry per query, in query order. The size must match the number of queries, here
        // one.
        vMaxNumberOfRecords = new Vector(1);

        vMaxNumberOfRecords.add(0, new Integer(0) );
        return ( vMaxNumberOfRecords );
    }


    /**
     * Before the first execute, vResultSet is null and a matching name throws
     * NullPointerException. The name must match exactly, case included.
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
    
        if ( strQueryName.equals("CENBDI_COMUN_PLANIF_HISTORICO") )
           return(ResultSet) (( (Vector) vResultSet.get(0))).get(1) ;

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

  
    /**
     * Runs with the argument blocks given to init. An SQLException from prepare becomes code -1. A
     * GcqsQuerySystemException passes through with its own code.
     */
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
            // Closing first also closes the ResultSet of the previous run and returns any pooled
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


    /**
     * Any failure ends in one SQLException whose message holds the recorded errors, one line each.
     */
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
        if (this.vArguments.size() != 1)
           throw new GcqsQuerySystemException ( 6, "Arguments blocks and number queries do not match" ) ;

        //Open the database connections
        if (!openConnections())
           throw new SQLException (strError);

        //------------------------------
        //-- Statement for query 'CENBDI_COMUN_PLANIF_HISTORICO ' --
        //------------------------------
        String sQueryToken0 =
        "SELECT" +
            " ID_PLANIF_HISTORICO ,"+
            "  COD_TIPO_ENTIDAD ,"+
            "  COD_ESTADO_COMPLETADO ,"+
            "  COD_ESTADO_RECHAZADO"+
       " FROM" +
       " CENBDT_PLANIF_HISTORICO";
 
	// The query text has no LAN_i18N token, so this call leaves it unchanged.
	sQueryToken0 = this.replaceLanguage( sQueryToken0, "LAN_i18N", strLanguageUser );
        //Set prepared statement
        if (ps0 != null) ps0.close();
        ps0 = conndbcenbdi.prepareStatement(sQueryToken0,
                                             nBrowseMode,
                                             ResultSet.CONCUR_READ_ONLY);
        // In JDBC, a maximum of 0 means no row limit.
        ps0.setMaxRows(0);
    }


    //Translate the passed query to its corresponding language if it is needed
    public static String replaceLanguage(String aInput,
                                       String aOldPattern,
                                       String aNewPattern)
    {
	    // The early return is needed. With an empty pattern, indexOf matches at startIdx every
	    // time, so startIdx would never advance and the loop would not end.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	
	    // Matches are replaced left to right without overlap, and inserted text is never searched
	    // again. Example: ("T_LAN_i18N", "LAN_i18N", "ES") finds the token at 2, copies "T_",
	    // appends "ES", moves startIdx to 10 and returns "T_ES". A null argument throws
	    // NullPointerException.
	    final StringBuffer result = new StringBuffer();
	    //startIdx and idxOld delimit various chunks of aInput; these
	    //chunks always end where aOldPattern begins
	    int startIdx = 0;
	    int idxOld = 0;
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx))>= 0) {
	      //grab a part of aInput which does not include aOldPattern
	      result.append( aInput.substring(startIdx, idxOld) );
	      //add aNewPattern to take place of aOldPattern
	      result.append( aNewPattern );
	
	      //reset the startIdx to just after the current match, to see
	      //if there are any further matches
	      startIdx = idxOld + aOldPattern.length();
	    }
	    //the final chunk will go to the end of aInput
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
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
        			conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDI_COMUN_PLANIF_HISTORICO_METHOD");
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
                    refPool.freeConnection("dbcenbdi", "CENBDI_COMUN_PLANIF_HISTORICO_METHOD", conndbcenbdi);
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
     * Each error keeps its code. SQL errors become -1, and a GcqsQuerySystemException from the
     * checks passes through unchanged. Anything else, such as a ClassCastException from a block
     * that is not a Vector, becomes -2.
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
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery;  
            Vector vQueryArgument; 
  

 	    //--  Query 'CENBDI_COMUN_PLANIF_HISTORICO ' Initialization and execute           --
 	    int iIndex0 = 0;

            vQueryArgument = ((Vector)vArguments.get(iIndex0)) ;
            // The query takes no parameters, so its block must be empty.
            if (vQueryArgument.size() != 0 )
               throw new GcqsQuerySystemException (1, "Invalid number of arguments" );		

            // Each entry pairs the query name at position 0 with its ResultSet at position 1.
            // getResultSet relies on this layout.
            vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENBDI_COMUN_PLANIF_HISTORICO");
            vResultSetQuery.add(1, ps0.executeQuery() );

            vResultSetAux.add(iIndex0, vResultSetQuery);
			
            // Set only after every query has succeeded. On an exception, the previous results stay
            // in place.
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
