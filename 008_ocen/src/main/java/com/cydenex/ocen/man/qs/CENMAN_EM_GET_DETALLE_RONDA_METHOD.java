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
 * Executor for one query that returns, for a single work order, its planned start, description,
 * status text, two counts (document tasks with COD_MEDIDA set, and measures with FECHA_MEDIDA_TS
 * set) and the name of the responsible user. The single argument is the work order id as a numeric
 * string. Results are published under CENMAN_EM_GET_DETALLE_RONDA_QUERY, which differs from the
 * class name.
 */
public class CENMAN_EM_GET_DETALLE_RONDA_METHOD implements IExecutorMethod
{
    
    /** Information member used to keep the error messages of the connections and
      * to issue back the Exceptions. */
    private String strError=null;


    /** Information member to keep the name of the <CODE>IExecutorMethod</CODE> that 
        is going to be called (published method). */
    private String strMethodName=null;

    /** Information member used to keep the values given as parameters for the
        queries. */
    private Vector vArguments=null;

    /** Information member used to keep the results of the queries. */
    private Vector vResultSet=null;



    /** Flag used to reflect if the connection with the database have been setted by
     *  JDBCSubsystem or it is a preliminar test connections. Its meaning:<br>
     *      -False: The connections are created locally.<br>
     *      -True: The connections are created by JDBCSubsystem.<br>
     */
    private boolean bSetConnection=false;
    /** Code of the language of user that use the service. <br> */
    private String strLanguageUser=null;
    /** Prepared statement of the query. <br> */
    private PreparedStatement ps0=null;
        /** Pool thats contains the connections with the data base. <br> */
        private isf.db.Pool refPool=isf.db.Pool.getInstance();
        /** Connection with the database. <br> */
        private java.sql.Connection conndbcenman=null;


    // ---------------------------------------------------------- Constructors

    /**
     *<p><code>public CENMAN_EM_GET_DETALLE_RONDA_METHOD()</code></p>
     *
     *<p>Constructor of the class.</p>
     */    
    public CENMAN_EM_GET_DETALLE_RONDA_METHOD()
    {
    }




    /**
     *<p>
     *Called from the <code>ExecutorMethodsPool</code>.
     *</p><p>
     *This method is use to store into the objects of the class those values that
     *we need to process the data.<br>
     *<br>
     *This method do not connect with the database.<br>
     *<br>
     *<i>Note: If any values is NULL, then must be declared with the method
     *setNull or setObject with NULL argument.</i>
     *</p>
     *
     *@param strMethod Name of the method that the server desires to execute.
     *@param vArgumentValues This vector contains other vectors with the values of the
     *                       argument for each query. 
     *@param lUserId Id of the user that saluted the service.    
     *@param strUserName Name of the user that call the service.    
     *@param lProfileId Id of the profile of the user that call the service.
     *@param strLanguage Code of the language, in 2 characters.
     *@param strCountry Code of the country, in 2 ccharacters.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId,
        String strUserName, long lProfileId, String strLanguage, String strCountry
    )
    {
        // Only stores values; nothing is checked until execute. A null strLanguage throws
        // NullPointerException at toUpperCase. The argument vector is kept by reference.
        strMethodName=strMethod;
        strLanguageUser=strLanguage.toUpperCase();
        vArguments=vArgumentValues;
    }

   /**
    *<p>
    *Called by JDBCSubsystem object.
    *</p><p>
    *This method change the current connection with the database. 
    *</p>
    *
    *@param conn Connection with the data base.
    */    
    public void setConnection(java.sql.Connection conn)
    {
        // A null connection is ignored and the current one is kept. closeConnections runs before
        // the swap so that a pooled connection goes back first.
        if(conn!=null)
        {
            closeConnections();
            conndbcenman=conn;
            // From here on, open and close leave the connection alone, so its lifetime belongs to
            // whoever supplied it.
            bSetConnection=true;
        }
    }

    /**
     *<p><code>getMaxNumberOfRecords</code></p>
     *
     *Return a vector of objects <code>java.lang.Integer</code> with the
     *maximum number of records per query.<br>
     */
    public Vector getMaxNumberOfRecords()
    {
        // One entry per query, in query order. The value 0 matches setMaxRows(0) in prepare, which
        // JDBC treats as no row limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }


    /**
     *<p>
     *getResultSet(String) method</b>
     *</p><p>
     *Return the <code>ResultSet</code> (<a href="http://java.sun.com/j2se/1.3/docs/api/index.html">Java API</a>) of the
     *query whose name is the passed argument.
     *</p>
     *
     *@param strQueryName Name of the query whose <code>ResultSet</code> is desired.
     *@return Return the requested <code>ResultSet</code>.
     *@exception NameNotFoundException if the is no a query with this name.
     */
    public ResultSet getResultSet(String strQueryName)
                    throws NameNotFoundException
    {
        // if queryName is equal to the first one
        if( strQueryName.equals(
                                "CENMAN_EM_GET_DETALLE_RONDA_QUERY"
                               ) 
          )
            //Return the first query resultset.
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        //Throw an exception issuing that any query have this name.
        else
        throw new NameNotFoundException(
                                         13L,
                                         strQueryName
                                       );
    }


    /**
     *<p>
     *execute() method</b>
     *</p><p>
     *Executes all instructions in a single component.<br>
     *<br>
     *The execution process has 3 steps:<br>
     *<br>
     *1) Prepare the data to execute. The arguments that we receive is an Vector with the
     *   value of the argument for the query. Construct the Query with the arguments. This
     *   step is done for each Query, separately.<br>
     *<br>
     *2) Establish connection with the database and assign to the statement the Query.<br>
     *<br>
     *3) Execute all queries. <br>
     *</p>
     *
     *@return Returns if the operation of the component is finished ok.
     *@exception GcqsQuerySystemException Problems during the execution of the method.
     */
    public boolean execute()
    throws GcqsQuerySystemException
    {
        // Defaults to a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     *<p>
     *execute(int nBrowseMode) method</b>
     *</p><p>
     *Executes all instructions in a component.<br>
     *<br>
     *The process is the same as the alternative method with no argument.
     *</p>
     *
     *@nBrowseMode It is a constant of java.sql.ResultSet without the constant      
     *HOLDABLE_CURSORS. For this mode there is a ProxyCursor simulating the behavior.<br> 
     *@return Returns if the operation of the component is finished ok.
     *@exception GcqsQuerySystemException Parameters are not correct Problems during the 
     *           execution of the method.
     */
    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
    {
        try
        {
            // prepare must finish before executeQuerys, which binds the argument into ps0.
            // GcqsQuerySystemException keeps its own code; SQLException is wrapped with code -1.
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException sqlexcp)
        {
            throw new GcqsQuerySystemException(
                    -1L,
                    sqlexcp.toString()
                    );
        }
    }





    /**
     *<p>
     *execute(String strMethod, Vector vArgumentsParam) method</b>
     *</p><p>
     *Executes all instructions in a component.<br>
     *<br>
     *The process is the same as the alternative method with no argument.<br>
     *Just declare again the argument and name of the method, and the rest is done
     *in the same way as the previous method.
     *</p>
     *
     *@param strMethod New name of the method that the server desires to execute.
     *@param vArgumentsParam New value of the argument for each Query.
     *@return Returns if the operation of the component is finished ok.
     *@exception GcqsQuerySystemException Problems during the execution of the method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }


    /**
     *<p>
     *execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) method</b>
     *</p><p>
     *Executes all instructions in a component.<br>
     *<br>
     *The process is the same as the alternative method with no argument.<br>
     *Just declare again the argument and name of the method, and the rest is done
     *in the same way as the previous method.
     *</p>
     *
     *@param strMethod New name of the method that the server desires to execute.
     *@param vArgumentsParam New value of the argument for each Query.
     *@param nBrowseMode It is a constant of java.sql.ResultSet without the constant      
     *HOLDABLE_CURSORS. For this mode there is the ProxyCursor simulating the beahvior.<br> 
     *@return Returns if the operation of the component is finished ok.
     *@exception GcqsQuerySystemException Parameters are not correct Problems during the 
     *           execution of the method.
     */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
    {
        try
        {
            // Closes the previous statement and returns a pooled connection first, so
            // openConnections inside prepare fetches a fresh one. A failure here is reported as
            // code -1.
            closeStatements();
            strMethodName=strMethod;
            vArguments=vArgumentsParam;
            prepare(nBrowseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException excp)
        {
            throw excp;
        }
        catch(SQLException sqlexcp)
        {
            throw new GcqsQuerySystemException(
                    -1L,
                    sqlexcp.toString()
                    );        
        }
    }



    /**
     *<p>
     *Return a vector as result of the execution of the method.<br>
     *The vector is compounded of a series of vectors. Each vector contain the
     *results of a query.
     *</p>
     *
     *@return Return a vector with all results sets.
     */
    public Vector getResults()
    {
        return vResultSet;
    }



    /**
     *<p>
     *closeStatements() method</b>
     *</p><p>
     *Close all the <code>Statements</code> (and <code>ResultSet</code>)
     *created for each queries.<br>
     *</p>
     *@exception SQLException Error during the execution of the SQL queries.
     */
    public void closeStatements()
    throws SQLException
    {
        // strError is reset on every call, so the message describes only this call.
        strError=new String();
        boolean bError=false;


        try
        { if(ps0!=null) ps0.close();}
        catch(SQLException ex)
        {
            strError+=
            "Msg="+ex.getMessage()+", Error code="+ex.getErrorCode()+", State="+ex.getSQLState()+"\r\n";
            bError=true;
        }
        // Cleared even when close failed, so the next call does not close the same statement
        // again.
        ps0=null;


        //If there exist some problem, then we throw an exception with accumulative
        //information in strError.
        if(bError==false && closeConnections()==true) return;
        // The && short-circuits: closeConnections runs only after a clean statement close. Because
        // it resets strError, the message thrown here comes from whichever step failed.
        throw new SQLException(strError);
    }


    //------------------------------------------------------------------------------
    //-----------------------------Internal methods---------------------------------
    //------------------------------------------------------------------------------


     /**
     *<p>
     *Method to prepare, before the execution of all queries of a method.<br>
     *<br>
     *It prepares the objects and the queries to be executed. It is necessary to call
     *this method before everytime we want to call executeQuerys().
     *</p>
     *
     *@param nBrowseMode It is a constant of java.sql.ResultSet.
     *@exception SQLException Error during the execution of the SQL queries.
     *@exception GcqsQuerySystemException Internal problems during the execution of the 
     *method.
     */
    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {
        //If the number of elements of vArguments is different than the number
        //of queries, there is an inconsistency and then in this point, we throw an
        //exception.
        if(vArguments.size()!=1)
        throw new GcqsQuerySystemException(
                6L,
                "Arguments blocks and number queries do not match");


        //If we can't open the connection, then we throw an exception with accumulative
        //information in strError.
        if(openConnections()==false) throw new SQLException(strError);








    //****************************************************************************
    //I) Preparation for the query: CENMAN_EM_GET_DETALLE_RONDA_QUERY.
    //****************************************************************************
        String sQueryToken0=
    "SELECT   "+
    "\tFEC_PREV_INICIO_TS,   "+
    "\tDES_TRABAJO,   "+
    "\t(CENBDT_TRASLATE_VIEWID('M0R', 'DES', CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO, 'LAN_I18N')) AS ESTADO,   "+
    "\t(SELECT COUNT(*) FROM CENMAN_EM_DOC_TAREAS, CENMAN_EM_OT_DOC_INT   "+
    "\t\tWHERE CENMAN_EM_DOC_TAREAS.ID_DOCUMENTO = CENMAN_EM_OT_DOC_INT.ID_DOCUMENTO   "+
    "\t\tAND CENMAN_EM_OT_DOC_INT.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT AND COD_MEDIDA IS NOT NULL) AS PUNTOS_INICALES,   "+
    "\t(SELECT COUNT(*) FROM CENMAN_EM_OT_MEDIDAS WHERE CENMAN_EM_OT_MEDIDAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT   "+
    "\t\tAND CENMAN_EM_OT_MEDIDAS.FECHA_MEDIDA_TS IS NOT NULL) AS PUNTOS_LEIDOS,   "+
    "\t(SELECT NAME FROM GCSS_USER WHERE USER_ID = ID_RESPONSABLE) AS RESPONSABLE    "+
    "FROM   "+
    "\tCENMAN_EM_ORDEN_TRABAJO   "+
    "WHERE   "+
    "\tID_OT = ?";

        //Convert $LAN_I18N$ value wit user language.
        sQueryToken0=
        replaceLanguage(sQueryToken0, "LAN_I18N", strLanguageUser);


        // nBrowseMode becomes the result set type, with read-only concurrency. It is passed to the
        // driver without being checked here.
        ps0=conndbcenman.prepareStatement(sQueryToken0, nBrowseMode
            ,ResultSet.CONCUR_READ_ONLY
        );

        //Indicate the number of Rows recoverable by the query.
        ps0.setMaxRows(0);



    } //End of prepare method.
            
    /**
     *This method replace values for a pattern in a string.
     *
     *@param aInput The original string
     *@param aOldPattern The pattern to replace 
     *@param aNewPattern the replace pattern string
     *
     *@return String with the replace values.
     *
     */  

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
        // Guards against an empty pattern. indexOf("") matches at every position without advancing
        // startIdx, so the loop below would never end.
        if ( aOldPattern.equals("") ) {
            return aInput;
        }

        StringBuffer result= new StringBuffer();
        int startIdx= 0;
        int idxOld= 0;
        // Matching is case-sensitive, so only the exact text of aOldPattern is replaced; matches are
        // non-overlapping, left to right. Example: replaceLanguage("a LAN_i18N b", "LAN_i18N",
        // "FR") gives "a FR b".
        while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Scanning resumes after the match in the input, so replacement text is never
            // rescanned.
            startIdx= idxOld + aOldPattern.length();
        }
        // Appends the text after the last match, or the whole input when there was no match.
        result.append(aInput.substring(startIdx));

        return result.toString();      
   } 


    /**
     *<p>
     *Function to open the database connections involving with this IExecutorMethod.
     *</p>
     *
     *@return If the connection process go well then return <code>true</code>. In other
     *case return <code>false</code>.
     */    
    private boolean openConnections()
    {
        boolean bOk=true;
        // strError is reset here, so it describes only this attempt.
        strError=new String();



        //If the service don't set the connection by JDBCSubsystem
        if(!bSetConnection)
        {
            // Only a locally managed connection is fetched, and only when none is held; an
            // existing one is reused. Any pool exception becomes a false return with its message
            // in strError.
            try
            {
                //If it is the first time, then we get a new connection.
                if(conndbcenman==null)
                  conndbcenman=
                    refPool.getConnection("dbcenman", "CENMAN_EM_GET_DETALLE_RONDA_METHOD");
            }
            catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }            
        }

        return bOk;
    }

    /**
     *<p>
     *Function to close connection.
     *</p>
     *
     *@return If the disconnection process go well then return <code>true</code>. In
     *        other case return <code>false</code>.
     */        
    private boolean closeConnections()
    {
        // A connection set through setConnection is left untouched here.
        boolean bOk=true;
        strError=new String();


        //If the service don't set the connection by JDBCSubsystem
        if(!bSetConnection)
        {
            try
            {
                //If the connection was created before, then we free it
                if(conndbcenman!=null)
                    refPool.freeConnection(
                        "dbcenman", "CENMAN_EM_GET_DETALLE_RONDA_METHOD", conndbcenman
                    );
            }
            catch(Exception excp)
            {
                strError+="Msg="+excp.getMessage()+"\r\n";
                bOk=false;
            }                    
            // Cleared even when freeing failed, so the next openConnections asks the pool for a
            // new connection.
            conndbcenman=null;
        }

        return bOk;
    }



    /**
     *<p>
     *executeQuerys() method</b>
     *</p><p>
     *Method that executes all queries.
     *
     *<i>Note: Before to call this method we must execute the method prepare(...)</i>
     *</p>
     *
     *@return Returns if the operation of the component is finished ok.
     *@exception GcqsQuerySystemException Inconsistency trying to execute a query
     *           without have its information previously set.
     */
    private boolean executeQuerys()
    throws GcqsQuerySystemException
    {
        try
        {
            // Result layout: one entry per query, each a two-element Vector with the name at index
            // 0 and the ResultSet at index 1. The argument count is checked in this method, after
            // prepare has already built the statement; a wrong count gives code 1.
            Vector vResultSetAux= new Vector(1);


    //****************************************************************************
    //-I- Execution for the query: CENMAN_EM_GET_DETALLE_RONDA_QUERY
    //****************************************************************************

            //Extract the vector of arguments of the first Query.
            Vector vQueryArgument=(Vector)vArguments.get(0);

            //If the number of argument is invalid, then we throw an exception.
            if(vQueryArgument.size()!=1)
                throw new GcqsQuerySystemException(
                    1L,
                    "Invalid number of arguments");

            // Index 1 is the only placeholder, ID_OT. The id is parsed as a double and truncated
            // toward zero: "7" gives 7, "7.8" gives 7, "2e2" gives 200. Ids above 2^53
            // (9007199254740992) may not survive the double exactly. A non-numeric string throws
            // NumberFormatException and a null throws NullPointerException; both are reported as
            // code -2.
            ps0.setLong(1, 
                    ( (Double)
                   new Double((String)vQueryArgument.get(0))
                    ).longValue() 

                    );


            Vector vResultSetQuery=new Vector(2);
            // Must equal the name getResultSet checks.
            vResultSetQuery.add(0, "CENMAN_EM_GET_DETALLE_RONDA_QUERY");
            // The ResultSet stays open for the caller. Under JDBC, closing ps0 in closeStatements
            // also closes it.
            vResultSetQuery.add(
                    1,
                    ps0.executeQuery()
                    );
            //-I- End
            vResultSetAux.add(0, vResultSetQuery);



            // Replaced only after the query succeeded, so after a failure getResults still returns
            // the previous results.
            vResultSet=vResultSetAux;
            return true;
        }
        catch(SQLException sqlex)
        {
            //Throw the real exception
            throw new GcqsQuerySystemException(
                    -1L,
                    sqlex.toString()
                    );
        }
        catch(GcqsQuerySystemException ex)
        {
            // Rethrown as is, so code 1 for a wrong argument count is not turned into -2 by the
            // catch below.
            throw ex;
        }
        catch(Exception ex)
        {
            // Covers parse failures, a non-String argument (ClassCastException) and a missing
            // statement, all reported as code -2.
            throw new GcqsQuerySystemException(
                    -2L,
                    ex.toString()
                    );
        }


    } //End of executeQuerys method.




}  //End of the class
