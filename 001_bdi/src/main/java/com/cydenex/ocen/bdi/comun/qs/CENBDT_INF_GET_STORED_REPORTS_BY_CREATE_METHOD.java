/*
 * Lists the active stored reports of one template whose CREATE_DATE lies in a range, with optional
 * filters on the official flag, panel pattern, last updating user and sent state, and hands back
 * the open ResultSet. Callers either call init and then execute(), or pass the arguments straight
 * to execute(String, Vector, ...). Both paths run prepare, which checks the argument block, gets a
 * connection and prepares the statement, and then executeQuerys, which binds eight string
 * arguments and stores the result. The ResultSet belongs to ps0, so it must be read before
 * closeStatements or a later argument-passing execute closes it.
 */
package com.cydenex.ocen.bdi.comun.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

public class CENBDT_INF_GET_STORED_REPORTS_BY_CREATE_METHOD
   implements IExecutorMethod
{
   private String    strError = null;
   private String    strMethodName = null;
   private Vector    vArguments = null;

   private Vector    vResultSet = null;
   
   /**
    * True once setConnection has supplied a connection; from then on openConnections and
    * closeConnections leave it alone instead of taking it from or returning it to the pool.
    */
   private boolean bSetConnection = false;   
   private String               strLanguageUser = null;
   private PreparedStatement    ps0 = null;

	private Pool refPool = Pool.getInstance();

   /**
    * Null until openConnections fetches a pooled connection or setConnection supplies one, and
    * reset to null when a pooled one is freed.
    */
   private Connection           conndbcenbdi = null;

   public CENBDT_INF_GET_STORED_REPORTS_BY_CREATE_METHOD() {}

   /**
    * Stores the method name, the argument blocks and the upper-cased language for a later
    * execute() call; a null language makes toUpperCase throw NullPointerException.
    */
   public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName,
                    long lProfileId, String strLanguage, String strCountry)
   {
      strMethodName  = strMethod;

      strLanguageUser = strLanguage.toUpperCase();    
      
      vArguments = vArgumentValues;
      
   } // Init()

   /**
    * A null connection is ignored. Otherwise a pooled connection still held is returned first,
    * because once bSetConnection is true closeConnections no longer frees anything.
    */
   public void setConnection(Connection conn)
   {
      if(conn != null) {
         closeConnections();
         conndbcenbdi = conn;
         bSetConnection = true;
      }
   } // setConnection(Connection)

   /**
    * Always reports a single limit of 0, matching setMaxRows(0) in prepare, where 0 means no row
    * limit.
    */
   public Vector getMaxNumberOfRecords()
   {
      Vector vMaxNumberOfRecords = new Vector(1);
      
      vMaxNumberOfRecords.add(0, new Integer(0));
      
      return vMaxNumberOfRecords;

   } // getMaxNumberOfRecords()

   /**
    * Only the name below is recognised, and any other name throws NameNotFoundException with code
    * 13; it reads vResultSet, so it gives a result only after a successful execute.
    */
   public ResultSet getResultSet(String strQueryName)
      throws NameNotFoundException
   {
      /* About the Vector vResultSet:
         *********************************************
         [0]
            [0] String i.e. "GetClientsQuery": Query name
            [1] ResultSet: Results of the query
         [1]
            ...
         *********************************************
      */
      
      if(strQueryName.equals("CENBDT_INF_GET_STORED_REPORTS_BY_CREATE"))
         return (java.sql.ResultSet)((Vector)vResultSet.get(0)).get(1);

      throw new NameNotFoundException(13L, strQueryName);
      
   } // getResultSet(String)

   public boolean execute()
      throws GcqsQuerySystemException
   {
      return(execute(ResultSet.TYPE_FORWARD_ONLY));
      
   } // execute()

   /**
    * Runs on the arguments given to init. An SQLException is wrapped as code -1, while
    * GcqsQuerySystemException passes through unchanged.
    */
   public boolean execute(int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try {
         // Prepares the QS to be executed
         prepare(nBrowseMode);
         
         // Executes the QS
         return(executeQuerys());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L,
                                            ex.toString());
      }
      
   } // execute(int)

   public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException
   {
      return(execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
      
   } // execute(String, Vector)

   /**
    * Closes the previous statement and frees a pooled connection before preparing again, so a
    * ResultSet from an earlier run is closed by this call; nBrowseMode becomes the ResultSet type
    * given to prepareStatement.
    */
   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException
   {
      try {
         // Close any previous Statement
         closeStatements();

         strMethodName = strMethod;
         vArguments = vArgumentsParam;

         // Prepares the QS to be executed
         prepare(nBrowseMode);

         // Executes the QS
         return(executeQuerys());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(SQLException ex) {
         throw new GcqsQuerySystemException(-1L,
                                            ex.toString());
      }
      
   } // execute(String, Vector, int)

   public Vector getResults()
   {
      return(vResultSet);
      
   } // getResults()

   /**
    * Closing ps0 also closes the ResultSet handed out by getResultSet. ps0 is cleared even when
    * close fails, and a failed close or a failed pool return ends in one SQLException.
    */
   public void closeStatements()
      throws SQLException
   {
      strError = new String();
      boolean bError = false;

// Close Statement
      try {
         if(ps0 != null)
            ps0.close();
      }
      catch(SQLException sqlex) {
         strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
                     sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      if(bError || !closeConnections())
         throw new SQLException(strError);
         
   } // closeStatements()

   /**
    * Must run before executeQuerys: it checks the argument shape, makes sure a connection exists
    * and leaves ps0 prepared with ten placeholders.
    */
   private void prepare(int nBrowseMode)
      throws SQLException,
             GcqsQuerySystemException
   {
      // vArguments holds one argument block per query; only one query runs here, so exactly one
      // block is accepted, otherwise the code is 6.
      if(vArguments.size() != 1)
         throw new GcqsQuerySystemException(6L,
                                            "Arguments blocks and number queries do not match");
      
      if(!openConnections())
         throw new SQLException(strError);

// Prepare the Statements
      String sQueryToken0 = "";
      
      // Both date bounds are inclusive. ENVIADO goes through NVL, so null reads as 0, and ADJUNTO
      // is 1 when FICHERO is not null and 0 otherwise. A report whose UPDATE_USER has no GCSS_USER
      // row still appears, with a null name. Each optional filter has a sentinel that turns it
      // off: 0 in the first OFICIAL slot, or -1 for the user or the sent state.
      sQueryToken0  = "SELECT " +
                      "   ID_INFORME_ALMACENADO, " +
                      "   CREATE_DATE, " +
                      "   (SELECT NAME FROM GCSS_USER WHERE USER_ID = A.UPDATE_USER) AS UPDATE_USER, " +
                      "   OBSERVACIONES, OFICIAL, MES, NOMBRE_FICHERO, " +
                      "   VERSION, " +
                      "   NVL(ENVIADO, 0) AS ENVIADO, " +
                      "   NVL2(dbms_lob.GETLENGTH(FICHERO), 1, 0) AS ADJUNTO " +
                      "  FROM CENBDT_INFORME_ALMACENADO A " +
                      "  WHERE " +
                      "   (COD_INFORME_PLANTILLA = ? ) " +
                      "   AND ACTIVO = 1 " +
                      "   AND (CREATE_DATE >= ? ) " +
                      "   AND (CREATE_DATE <= ? ) " +
                      "   AND (0 = ? OR OFICIAL = ? ) " +
                      "   AND (PANEL LIKE ? ) " +
                      "   AND (A.UPDATE_USER = ? OR ? = -1) " +
                      "   AND (NVL(A.ENVIADO, 0) = ? OR ? = -1)";

      // The query holds no LAN_i18N token, so the text comes back unchanged.
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);

      ps0 = conndbcenbdi.prepareStatement(sQueryToken0, nBrowseMode,
                                          ResultSet.CONCUR_READ_ONLY);

      ps0.setMaxRows(0); // No limitation in the number of records
      
   } // prepare(int)


   /**
    * Replaces every occurrence, left to right and without overlap; for example replaceLanguage("a
    * X b X", "X", "ES") gives "a ES b ES".
    */
   public static String replaceLanguage(String aInput,
                                String aOldPattern,
                                String aNewPattern)
   {
      // An empty pattern would be found at startIdx on every pass without moving startIdx, so the
      // loop would never end; the input is returned as it is instead.
      if (aOldPattern.equals("")) {
         return aInput;
       }

       StringBuffer result = new StringBuffer();
       int startIdx = 0;
       int idxOld = 0;
       // Each pass copies the text before the match, appends the replacement and moves startIdx
       // past the match, so inserted text is never searched again.
       while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
                 result.append(aInput.substring(startIdx, idxOld));
                 result.append(aNewPattern);

                 startIdx = idxOld + aOldPattern.length();
       }
       result.append(aInput.substring(startIdx));
       return result.toString();

   }// replaceLanguage(String,String,String)

   private boolean openConnections()
   {
      boolean bOk = true;
      
      strError = new String();
      
      // A supplied connection is used as it is; otherwise a pooled one is fetched only when none
      // is held, so repeated execute() calls reuse it. A pool failure returns false and leaves the
      // message in strError.
      if(!bSetConnection) {
// Gets a connection from the pool
         try {
            if(conndbcenbdi == null) 
               conndbcenbdi = refPool.getConnection ("dbcenbdi",
                                                        "CENBDT_INF_GET_STORED_REPORTS_BY_CREATE_METHOD");
         }
         catch(Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      
      return(bOk);
      
   } // openConnections()

   private boolean closeConnections()
   {
      boolean bOk = true;

      strError = new String();

      // A supplied connection is never freed here. A pooled one is cleared even when
      // freeConnection throws, so it cannot be freed twice.
      if(!bSetConnection) {
      	try {
         	if (conndbcenbdi != null)
         	   refPool.freeConnection("dbcenbdi",
                                       "CENBDT_INF_GET_STORED_REPORTS_BY_CREATE_METHOD",
                                       conndbcenbdi);
         }
         catch(Exception excp) {
            strError += "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcenbdi = null;
      }

      return(bOk);
      
   } // closeConnections()

   /**
    * Every argument is a String. Numeric ones are parsed as Double and truncated to long, so "12"
    * and "12.7" both bind 12.
    */
   private boolean executeQuerys()
      throws GcqsQuerySystemException
   {
      try {
         Vector vResultSetAux = new Vector(1);

         Vector vQueryArgument = null;

      // Execution of Querys
      //--- Execution of Query number 0

         vQueryArgument = (Vector)vArguments.get(0);

         // Eight values fill ten placeholders: values 3 and 4 go to the two OFICIAL slots, while
         // the user value 6 and the sent value 7 are each bound twice.
         if(vQueryArgument.size() != 8)
            throw new GcqsQuerySystemException(1L,
                                               "Invalid number of arguments");

         ps0.setLong(1, new Double ((String)vQueryArgument.get(0)).longValue()); //COD_INFORME_PLANTILLA 

         ps0.setTimestamp(2, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(1)).getTime())); //CREATE_DATE 

         ps0.setTimestamp(3, new Timestamp(DateConverse.stringLargerToDate((String)vQueryArgument.get(2)).getTime())); //CREATE_DATE 

         // Value 3 feeds the "0 = ?" test. "0" lets every row pass, and any other number makes the
         // row depend on value 4; so "1","1" keeps only OFICIAL = 1 rows, while "0","1" keeps all
         // rows.
         ps0.setLong(4, new Double ((String)vQueryArgument.get(3)).longValue()); //OFICIAL 

         ps0.setLong(5, new Double ((String)vQueryArgument.get(4)).longValue()); //OFICIAL 

         // PANEL is matched with LIKE, so this value is a pattern; "%" matches every non-null
         // panel.
         ps0.setString(6, (String)vQueryArgument.get(5)); //PANEL 

         // The same id fills both slots, so "-1" turns the user filter off, because "? = -1" is
         // then true for every row.
         ps0.setLong(7, new Double ((String)vQueryArgument.get(6)).longValue()); //USER_ID

         ps0.setLong(8, new Double ((String)vQueryArgument.get(6)).longValue()); //USER_ID

         // Matched against NVL(ENVIADO, 0), so "0" also finds reports whose ENVIADO is null, and
         // "-1" turns the filter off.
         ps0.setLong(9, new Double ((String)vQueryArgument.get(7)).longValue()); //ENVIADO

         ps0.setLong(10, new Double ((String)vQueryArgument.get(7)).longValue()); //ENVIADO

         Vector vResultSetQuery = new Vector(2);
         vResultSetQuery.add(0, "CENBDT_INF_GET_STORED_REPORTS_BY_CREATE");
         vResultSetQuery.add(1, (Object)ps0.executeQuery());

         vResultSetAux.add(0, (Object)vResultSetQuery);

      // Sets the resultset
         vResultSet = vResultSetAux;
      }
      catch(SQLException sqlex) {
         throw new GcqsQuerySystemException(-1L,
                                            sqlex.toString());
      }
      catch(GcqsQuerySystemException ex) {
         throw ex;
      }
      catch(Exception ex) {
            // Any other failure, such as NumberFormatException from a non-numeric value or
            // ClassCastException from a non-String element, becomes code -2.
            throw new GcqsQuerySystemException(-2L,
                                               ex.toString());
      }
      
      return(true);
      
   } // executeQuerys()
   
} // class CENBDT_INF_GET_STORED_REPORTS_BY_CREATE_METHOD
