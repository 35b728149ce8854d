package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.NotEnoughArgumentsException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Runs one fixed task query for a document type and returns its rows as a vector holding one pair:
 * the query name and its open ResultSet. A pooled connection is taken and given back here; a
 * connection passed to setConnection() is used but never freed here.
 */
public class CENMAN_MULTIPLE_TASK_QUERY_OF_DOCUMENTTYPE_METHOD implements isf.domain.gcqs.IExecutorMethod {
    /** Error string */
    private String strError = null;
    /* Name of the concrete metod to use to obtain the results
       The result type of every method is always the same,
       a vector of queries result, every of which is a vector of two
       element: (String)the query result name
                (ResultSet) the query result. */
    private String strMethodName = null;
    /** Arguments of the query */
    private Vector vArguments = null;
    /** Query results */
    private Vector vResultSet = null;
    /* If the connection was setted by setConnection() method */
    private boolean bSetConnection = false;
    /* language of the user */
    private String strLanguageUser = null;
    /**
	 * Parameterized statement
	 */
    private PreparedStatement preparedStatement = null;
    /* Pool of connections */
    private Pool refPool = Pool.getInstance();
    /* Connection */
    private Connection conndbcenman = null;


    /**
     * Inicilization of the method with the specific method and the arguments
     * to apply.
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry) {
        strMethodName = strMethod;
        // Fails on a null language. The language is upper-cased because it ends up inside the SQL
        // text.
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;    	
    }

    /**
     * Set the connection to run the query. Only need to call this method
     * if an external connection want to be used.
     */
    public void setConnection(Connection conn) {
        // if there is already other connection, close it
        if (conn != null) {
            // A null connection is ignored. A pooled connection held now is returned first. A
            // connection set earlier is not closed; it is only replaced.
            closeConnections(); // no exceptions from here
            conndbcenman = conn;
            bSetConnection = true;
        }
    }

    /** Return a vector of integers with the maximum number of records
     * will be returned for each query.
     */
    public Vector getMaxNumberOfRecords() {
        // One entry, because there is one query; 0 means no limit.
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
        return vMaxNumberOfRecords;
    }

    /** Return the ResultSet value for a specific query. */
    public ResultSet getResultSet(String strQueryName) throws isf.domain.gcqs.NameNotFoundException {
        // Only this name is known; any other name raises code 13. This needs a successful
        // execute() first, since vResultSet starts as null.
        if (strQueryName.equals("CENMAN_MULTIPLE_TASK_QUERY_OF_DOCUMENTTYPE"))
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        throw new isf.domain.gcqs.NameNotFoundException(13L, strQueryName);
    }

    /**
    * Execute all the query that include the method with the same arguments
    * used in the init() method. The new query is execute scrolling the Result-set
    * forwards.
    */
    public boolean execute() throws isf.util.GcqsQuerySystemException {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Execute all the query that include the method with the same arguments
    * used in the init() method, with the given browse mode.
    */
    public boolean execute(int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            prepare(nBrowseMode); // create the statements

            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            // Argument and count errors from prepare() pass through with their own codes; SQL
            // errors become code -1.
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /**
    * Execute all the query that include the method. The new query is execute
    * scrolling the Result-set forwards.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam) throws isf.util.GcqsQuerySystemException {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * Execute all the query that include the method.
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws isf.util.GcqsQuerySystemException {
        try {
            // This also returns the pooled connection, so prepare() takes a fresh one. If closing
            // fails, the SQLException becomes code -1.
            closeStatements(); // close the old statements

            // save the arguments
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            prepare(nBrowseMode); // create the statements

            return executeQuerys();
        } catch (isf.util.GcqsQuerySystemException ex) {
            throw ex;
        } catch (SQLException ex) {
            throw new isf.util.GcqsQuerySystemException(-1L, ex.toString());
        }
    }

    /** Return the Result of the query. */
    public Vector getResults() {
        return vResultSet; // return the query results.
    }

    /** Close the connections and release all the statements of the class */
    public void closeStatements() throws SQLException {
        // Initialization
        strError = new String();
        boolean bError = false;

        try {
            if (this.preparedStatement != null)
                this.preparedStatement.close();
        } catch (SQLException sqlex) {
            strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        // Cleared even when close failed, so a later close does not try it again.
        this.preparedStatement = null;

        // The connection is released only if the statement closed without error; either failure
        // raises a SQLException carrying the messages.
        if (!bError) {
            if (this.closeConnections())
                return;
        }
        throw new SQLException(strError);
    }

    ////////////////////////////////////////////////
    // Private methods
    ////////////////////////////////////////////////

    /** generate the query to be executed */
    private void prepare(int nBrowseMode) throws SQLException, isf.util.GcqsQuerySystemException {
        // check the number of arguments
        if (vArguments.size() != 1)
            throw new isf.util.GcqsQuerySystemException(6L,
                                                   "Arguments blocks and number queries do not match");

        // Open connection
        if (!this.openConnections())
            throw new SQLException(strError);

        String sQueryToken0 =
		     "SELECT " +
      	 	 "  \t CENMAN_EM_TAREAS.ID_TAREA , " +
      	  	 "   CENMAN_EM_TAREAS.COD_TAREA , " +
      	  	 "   CENMAN_EM_TAREAS.DES_TAREA , " +
      	  	 "   CENMAN_EM_TIPO_TAREAS.DES_TIPO_TAREA , " +
      	  	 "   CENMAN_EM_TAREAS.OPTIMIST_LOCK , " +
      	  	 "   CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_MEDIDA , " +
      	  	 "   CENMAN_EM_TIPO_DOC_INT_TAREAS.FLG_TIPO_AVERIA , " +
             "   (CENBDT_TRASLATE_VIEWID('M03', 'DES', CENMAN_EM_TAREAS.COD_CLASE_TAREA, 'LAN_i18N')) " +
      	     "AS DES_CLASE_TAREA , " +
             "   (CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_EM_TAREAS.COD_GRUPO_TEC, 'LAN_i18N')) " +
      	     "AS DES_GRUPO_TEC , " +
      	  	 "   CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS , " +
      		 "  \t CENBDE_V_ELEMENTOS.COD_FUNCIONAL " +
      		 "  FROM " +
      		 "  \t CENMAN_EM_TAREAS , " +
      		 "   CENMAN_EM_TIPO_TAREAS , " +
             "   CENMAN_EM_TIPO_DOC_INT_TAREAS , " +
      		 "   CENBDE_V_ELEMENTOS " +
      		 "  WHERE " +
      		 "  \t ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) AND " +
      		 "  \t ( CENMAN_EM_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA ) AND " +
      		 "   ( CENMAN_EM_TAREAS.ID_TIPO_TAREA = ? OR 0= ? ) AND " +
             "   ( CENMAN_EM_TAREAS.COD_CLASE_TAREA = ? OR 0= ? ) AND " +
             "   ( CENMAN_EM_TAREAS.COD_GRUPO_TEC = ? OR 0= ? ) AND " +
             "   ( UPPER ( CENMAN_EM_TAREAS.DES_TAREA ) LIKE UPPER ( ? ) OR 0= ? ) AND " +
             "   ( ( CENMAN_EM_TAREAS.COD_TAREA ) IN ( ? ) OR 0= ? ) AND " +
             "   ( CENMAN_EM_TAREAS.ID_SECUENCIAL_ELEMENTOS IN ( " +
		  	 "  \t\t \t SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS " +
		  	 "  \t\t\t WHERE ( CENBDE_V_ELEMENTOS.COD_FUNCIONAL LIKE ? OR 0 = ? ) " +
		  	 "  \t\t\t \tSTART WITH ID_SECUENCIAL_ELEMENTOS = ? " +
		  	 "  \t\t\t\tCONNECT BY PRIOR COD_FUNCIONAL_PADRE=COD_FUNCIONAL ) ) AND " +
             "   ( CENMAN_EM_TIPO_TAREAS.ID_TIPO_TAREA = CENMAN_EM_TIPO_DOC_INT_TAREAS.ID_TIPO_TAREA ) AND " +
	         "   ( CENMAN_EM_TIPO_DOC_INT_TAREAS.TIPO_DOCUMENTO = ? )";
			    
       	// Swaps the user language into the SQL text as a quoted literal, doubling any single quote
       	// first so the literal stays closed. With language "EN" both 'LAN_i18N' tokens become
       	// 'EN'.
       	sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",replaceLanguage(this.strLanguageUser,"'","''"));
       boolean bArrayExpected = false;
        Vector vQueryArgument = (Vector)vArguments.get(0);
        
        // One value for each of the 14 placeholders, in SQL order. In each "X = ? OR 0= ?" pair, a
        // second value of 0 makes the pair true, so that filter accepts every row. START WITH
        // takes the element where the upward walk through parent functional codes begins, and the
        // last value is the document type.
        if (vQueryArgument.size() != 14) {
        	throw new isf.util.GcqsQuerySystemException(1L,
        				"Invalid number of arguments");
        }
        try {
            PatternTemplateSQL ptSQL0 = new PatternTemplateSQL(sQueryToken0);
                                    
            bArrayExpected = false;
        ptSQL0.setArgument(0,(String)vQueryArgument.get(0),1);
            bArrayExpected = false;
        ptSQL0.setArgument(1,(String)vQueryArgument.get(1),1);
            bArrayExpected = false;
        ptSQL0.setArgument(2,(String)vQueryArgument.get(2),0);
            bArrayExpected = false;
        ptSQL0.setArgument(3,(String)vQueryArgument.get(3),1);
            bArrayExpected = false;
        ptSQL0.setArgument(4,(String)vQueryArgument.get(4),0);
            bArrayExpected = false;
        ptSQL0.setArgument(5,(String)vQueryArgument.get(5),1);
            bArrayExpected = false;
        ptSQL0.setArgument(6,(String)vQueryArgument.get(6),0);
            bArrayExpected = false;
        ptSQL0.setArgument(7,(String)vQueryArgument.get(7),1);
            // Records which kind of cast is running, so a ClassCastException is reported as code
            // 11 (array expected) or code 12 (single value expected).
            bArrayExpected = true;
            // The IN list must be a non-empty String[]; an empty array is rejected with code 19
            // before binding.
            if (((String[])vQueryArgument.get(8)).length == 0) {
                throw new isf.util.GcqsQuerySystemException(19L,
                            "Empty arrays not allowed");
            }
        ptSQL0.setArgumentArray(8,(String[])vQueryArgument.get(8),0);
            bArrayExpected = false;
        ptSQL0.setArgument(9,(String)vQueryArgument.get(9),1);
            bArrayExpected = false;
        ptSQL0.setArgument(10,(String)vQueryArgument.get(10),0);
            bArrayExpected = false;
        ptSQL0.setArgument(11,(String)vQueryArgument.get(11),1);
            bArrayExpected = false;
        ptSQL0.setArgument(12,(String)vQueryArgument.get(12),1);
            bArrayExpected = false;
        ptSQL0.setArgument(13,(String)vQueryArgument.get(13),0);
            try {
                // Create the query
                if (this.preparedStatement != null)
                    this.preparedStatement.close();
                this.preparedStatement = this.conndbcenman.prepareStatement(ptSQL0.getCompleteForm());
                
                // Zero means no row limit, matching the 0 from getMaxNumberOfRecords().
                this.preparedStatement.setMaxRows(0);
            } catch (NotEnoughArgumentsException neaex) {
                throw new SQLException(neaex.toString());
            }
        } catch (ClassCastException ex) {
            throw new isf.util.GcqsQuerySystemException(
                bArrayExpected ?
                    11L :
                    12L,
                (bArrayExpected ? "An array value" : "A primitive value") + " was expected");
        }
    }

    /** Replace every occurrence of aOldPattern in aInput with aNewPattern */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
       // Without this, an empty pattern would match at the same index forever and the loop would
       // never end.
       if ( aOldPattern.equals("") ) {
              return aInput;
       }
       StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;
       while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
              result.append( aInput.substring(startIdx, idxOld) );
              result.append( aNewPattern );
              // The search resumes after the replaced text, so a replacement that contains the
              // pattern is not scanned again. Replacing "'" with "''" in "O'B" gives "O''B".
              startIdx = idxOld + aOldPattern.length();
       }
       result.append( aInput.substring(startIdx) );
       return result.toString();
    }

    /** Open the connections with the arguments of the query */
    private boolean openConnections() {
        boolean bOk = true;

        strError = new String();

        // If the connection was set externally, do not open a new one.
        if (!bSetConnection) {
            try {
                // A connection already held is reused; the pool is asked only when none is held.
                if (this.conndbcenman == null) {
                    this.conndbcenman = refPool.getConnection("dbcenman",
                        "CENMAN_MULTIPLE_TASK_QUERY_OF_DOCUMENTTYPE_METHOD");
                }
            } catch (Exception excp) {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }
        return bOk;
    }

    /*
     * Close the connections over data bases
     */
    private boolean closeConnections () {
        boolean bOk = true;

        strError = new String();

      // If the connection was set externally, do not close it.
        if (!this.bSetConnection) {
          // The connection with the data base dbcenman has been openned,
          // releasing the resource.
          try {
            if (this.conndbcenman != null)
            	refPool.freeConnection("dbcenman","CENMAN_MULTIPLE_TASK_QUERY_OF_DOCUMENTTYPE_METHOD",this.conndbcenman);
          } catch (Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
          }
          // Cleared even when freeing failed, so the next open asks the pool again.
          this.conndbcenman = null;
        }
        return bOk;
    }

    /*
     * Execute all the query that include the method
     */
    private boolean executeQuerys() throws isf.util.GcqsQuerySystemException {
        try {
            Vector vResultSetAux = new Vector(1);
            Vector vResultSetQuery = new Vector(2);
            vResultSetQuery.add(0, "CENMAN_MULTIPLE_TASK_QUERY_OF_DOCUMENTTYPE");
            // The ResultSet stays tied to preparedStatement; closing the statements also closes
            // the results handed out.
            vResultSetQuery.add(1, this.preparedStatement.executeQuery());
            vResultSetAux.add(0,vResultSetQuery);
            // Results are replaced only after the query succeeds; on failure the previous results
            // stay.
            vResultSet = vResultSetAux;

            return true;
        } catch (SQLException sqlex) {
            throw new isf.util.GcqsQuerySystemException(-1L, sqlex.toString());
        } catch (Exception ex) {
            // Anything other than a SQLException, such as a missing statement, is reported as code
            // -2.
            throw new isf.util.GcqsQuerySystemException(-2L, ex.toString());
        }
    }
}
