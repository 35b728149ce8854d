package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Executor for one query that reads work orders from CENMAN_EM_ORDEN_TRABAJO whose ID_ACCION_MTO
 * is in a given list and whose FEC_GENERACION_TS lies between two timestamps. The caller passes
 * exactly one argument block holding a String[] of ids and two timestamp strings. The result is
 * published under the query name CENMAN_EM_GET_DATOS_RUTINAS_RONDAS, the same as the class name.
 */
public class CENMAN_EM_GET_DATOS_RUTINAS_RONDAS implements IExecutorMethod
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
     *<p><code>public CENMAN_EM_GET_DATOS_RUTINAS_RONDAS()</code></p>
     *
     *<p>Constructor of the class.</p>
     */    
    public CENMAN_EM_GET_DATOS_RUTINAS_RONDAS()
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
        // Only stores values; nothing is validated until prepare runs. A null strLanguage throws
        // NullPointerException at toUpperCase. The argument vector is kept by reference, so
        // changes the caller makes to it before execute are seen.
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
        // the swap so that a connection taken from the pool is returned first.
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
        // The name must match exactly, case included, the name stored by executeQuerys. Before a
        // successful execute, vResultSet is null and this line throws NullPointerException instead
        // of NameNotFoundException.
        if(strQueryName.equals("CENMAN_EM_GET_DATOS_RUTINAS_RONDAS"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        // Code 13 marks an unknown query name.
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
            // prepare must finish before executeQuerys, which uses ps0 as prepare left it.
            // GcqsQuerySystemException is rethrown unchanged so its specific code reaches the
            // caller; only SQLException is wrapped, with code -1.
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
        // Cleared even when close failed, so the next call does not try to close the same
        // statement again.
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
    //I) Preparation for the query: CENMAN_EM_GET_DATOS_RUTINAS_RONDAS.
    //****************************************************************************
        String sQueryToken0=
    "SELECT ID_TIPO_TBJO, ID_ACCION_MTO, FEC_PREV_INICIO_TS, COD_ESTADO, "+
    "NUM_OT, DES_TRABAJO, ID_TURNO   "+
    "FROM CENMAN_EM_ORDEN_TRABAJO   "+
    "WHERE ID_ACCION_MTO IN (? )   "+
    "AND FEC_GENERACION_TS BETWEEN ? AND ?";

        //Convert $LAN_i18N$ value wit user language.
        sQueryToken0=
        replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

        //Extract the vector of arguments of the first Query.
        Vector vQueryArgument=(Vector)vArguments.get(0);

        //If the number of argument is invalid, then we throw an exception.
        if(vQueryArgument.size()!=3)
        throw new GcqsQuerySystemException(
            1L,
            "Invalid number of arguments");

        // Records which kind of value is being cast, so a ClassCastException below maps to code 11
        // when an array was expected and to code 12 when a plain string was.
        boolean bArrayExpected=false;
        try
        {
            //Create the PatternTemplate with the original Query.
            PatternTemplateSQL ptSQL0=
                new PatternTemplateSQL(sQueryToken0);


            //Set the argument 0, behavior: array
            bArrayExpected=true;
            // Argument 0 must be a String[] with at least one element; an empty one is rejected
            // with code 19. That exception is not a ClassCastException, so it passes the catch
            // below unchanged.
            if( ( (String[])
                  (String[])vQueryArgument.get(0)
                ).length==0
              ) 
                throw new GcqsQuerySystemException(
                    19L,
                    "Empty arrays not allowed");

            // Fills the IN list placeholder from the array elements.
            ptSQL0.setArgumentArray(0, 
                (String[])
                (String[])vQueryArgument.get(0)
                , 1);



            //Set the argument 1, behavior: primitive
            //Quotes are doubled so the value stays inside the SQL literal.
            bArrayExpected=false;
            // The value is written into the SQL text as a literal, not bound as a JDBC parameter.
            // Example: a'b becomes 'a''b'. A null argument becomes the text null through
            // String.valueOf.
            ptSQL0.setArgument(1, 
                "TO_DATE('"+
                String.valueOf((String)vQueryArgument.get(1)).replace("'", "''")+
                "', 'YYYY-MM-DD HH24:MI:SS.???')"
                , 1);


            //Set the argument 2, behavior: primitive
            bArrayExpected=false;
            // Upper bound of the range. SQL BETWEEN includes both ends, so rows equal to either
            // timestamp are returned.
            ptSQL0.setArgument(2, 
                "TO_DATE('"+
                String.valueOf((String)vQueryArgument.get(2)).replace("'", "''")+
                "', 'YYYY-MM-DD HH24:MI:SS.???')"
                , 1);




            //Create from the PatternTemplate the final Query.
            try
            {

                // The statement is read-only and uses the requested browse mode as its result set
                // type. A NotEnoughArgumentsException from building the text is rethrown as
                // SQLException, which execute reports as code -1.
                ps0=conndbcenman.prepareStatement(ptSQL0.getCompleteForm(),
                    nBrowseMode, ResultSet.CONCUR_READ_ONLY);

                //Indicate the number of Rows recoverable by the query.
                ps0.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException excp)
            { throw new SQLException(excp.toString());}
        }
        catch(ClassCastException exc)
        {
            // Any cast failure in the block above lands here, including a timestamp argument that
            // is not a String.
            throw new GcqsQuerySystemException(
                (
                bArrayExpected?
                11L:
                12L
                ),
                (bArrayExpected?
                 "An array value":
                 "A primitive value")+" was expected"); 
        }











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
        // Matching is case-sensitive and non-overlapping, left to right. Example:
        // replaceLanguage("x LAN_i18N y LAN_i18N", "LAN_i18N", "ES") gives "x ES y ES".
        while ((idxOld= aInput.indexOf(aOldPattern, startIdx)) >= 0) {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            // Scanning resumes after the match in the input, so replacement text is never
            // rescanned even if it contains the pattern.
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
            // existing one is reused across executes. Any pool exception becomes a false return
            // with its message in strError.
            try
            {
                //If it is the first time, then we get a new connection.
                if(conndbcenman==null)
                  conndbcenman=
                    refPool.getConnection("dbcenman", "CENMAN_EM_GET_DATOS_RUTINAS_RONDAS");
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
            // A pool failure is recorded in strError and reported as false rather than thrown.
            try
            {
                //If the connection was created before, then we free it
                if(conndbcenman!=null)
                    refPool.freeConnection(
                        "dbcenman", "CENMAN_EM_GET_DATOS_RUTINAS_RONDAS", conndbcenman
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
            // Result layout: one entry per query, each a two-element Vector with the query name at
            // index 0 and the ResultSet at index 1. getResultSet reads index 1 of entry 0.
            Vector vResultSetAux= new Vector(1);


    //****************************************************************************
    //-I- Execution for the query: CENMAN_EM_GET_DATOS_RUTINAS_RONDAS
    //****************************************************************************

            Vector vResultSetQuery=new Vector(2);
            // Must equal the name getResultSet checks.
            vResultSetQuery.add(0, "CENMAN_EM_GET_DATOS_RUTINAS_RONDAS");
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
        catch(Exception ex)
        {
            // Any other exception, such as a NullPointerException when ps0 was never prepared, is
            // reported as code -2.
            throw new GcqsQuerySystemException(
                    -2L,
                    ex.toString()
                    );
        }


    } //End of executeQuerys method.




}  //End of the class
