package com.cydenex.ocen.combustibles.qs;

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
 * This class executes the queries needed to complete the operation
 * named CENCMB_INIT_PAY_FACT_PRE_SEARCH_LIST.
 */
public class CENCMB_INIT_PAY_FACT_PRE_SEARCH_LIST implements IExecutorMethod {

  /* Instance environment */
  private   String                refError = null;
  private   String                refMethodName = null;
  private   Vector                refArguments = null;
  private   Vector                refResultSet = null;
  private   boolean               bSetConnection = false;
  private   PreparedStatement    ps0 = null;
  private   Pool                  refPool = Pool.getInstance();
  private   Connection            conndbcencom = null;

  /**
   * Sets the values used as arguments and identifies which method will be run.
   * @param    String strMethod Name of the method to be run.
   * @param    Vector Vector of arguments to be passed to the method.
   * @param    long lUserId The id of the user running the current operation.
   * @param    String strUserName The name of the user running the operation.
   * @param    long lProfileId The profile Id of the user running the operation.
   */
  public void init (
           String strMethod,
           Vector vArgumentValues,
           long lUserId,
           String strUserName,
           long lProfileId,
           String strLanguage,
           String strCountry) {

    refMethodName = strMethod;
    refArguments  = vArgumentValues;
  }

  /**
   * Sets the connections for this object.
   */
  public void setConnection(Connection conn) {
    if ( conn != null ) {
      closeConnections();
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns a Vector with value 0.
   * @return Vector with a 0 in it.
   */
  public Vector getMaxNumberOfRecords() {
    Vector vMaxNumberOfRecords = new Vector(1);
    vMaxNumberOfRecords.add(0, new Integer(0));
    return vMaxNumberOfRecords;
  }

  /**
   * This method returns the result set from the named query.  The values of
   * strQueryName are those defined in the classes that implement
   * IExecutorMethod.  They identify the name of the query used in the class.
   * @param     String strQueryName The name of the query for which
   *      the method has to return the ResultSet.
   * @return  ResultSet The ResultSet identified by strQueryName.
   * @exception   NameNotFoundException Thrown if the query identified
   *       by strQueryName could not be found.
   */
  public ResultSet getResultSet (String strQueryName)
      throws NameNotFoundException {

    /* For each of the queries in the class, check the name of the query. */
    /* Right now, there is only one query. */
    if ( strQueryName.equals("CENCMB_GET_PAY_FACT_PRE_SEARCH_LIST_QUERY") )     {
      return (ResultSet)((Vector)refResultSet.get(0)).get(1);
    } /* End of if strQueryName.equals("name of query") (1) */

    /* In case the query name does not match any of the names of the
    /* queries known then the following code is executed. */
    throw new NameNotFoundException(13L, strQueryName);

  } /* End of getResultSet */

  /**
   * This method actually runs the query.
   * @return  boolean True if the operation was run and false if
   *        it was not.
   * @exception   GcqsQuerySystemException Thrown if some error happens
   *                  during the execution of the operation.
   */
  public boolean execute () throws GcqsQuerySystemException {
    return  execute(1003);
  }

  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
    try   {
      /* Prepares arguments and carries out conversions so all is ready */
      /* for the execution of the operation. */
      prepare(nBrowseMode);

      return  executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * This method actually runs the query, receiving the values of the method
   * and arguments to be used.
   * @param         String p_Method The method to execute.
   * @param         Vector Vector of Vector containing the arguments to
   *              initialize the operation.
   * @return        boolean True if the operation was run and false if
   *                not.
   * @throws        GcqsQuerySystemException.
   */
  public boolean execute (String p_Method, Vector p_Arguments) throws GcqsQuerySystemException
  {
    return  execute(p_Method, p_Arguments, 1003);
  }

  public boolean execute (String p_Method, Vector p_Arguments, int nBrowseMode) throws GcqsQuerySystemException
  {
    try  {
      closeStatements();

      refMethodName = p_Method;
      refArguments = p_Arguments;
      prepare(nBrowseMode);

      return  executeQuerys();
    } catch (GcqsQuerySystemException ex) {
      throw ex;
    } catch (java.sql.SQLException ex) {
      throw new GcqsQuerySystemException(-1L, ex.toString());
    }
  }

  /**
   * This method must be used to get the results of the execution of the
   * current operation.
   * @return  Vector The Vector of Vector containing the arrays of
   *              ResultsSet. The first element of each array contains
   *              the name of the query of the method and the second
   *              contains the Resultset itself.
   */
  public Vector getResults ()
  {
    return  refResultSet;
  }

  /**
   * This method closes all of the statement objects used to generate the
   * queries of this object, and the connections.
   * @exception   SQLException Thrown when an error occurs while
   *    closing the Statement objects or the connections.
   */
  public void closeStatements () throws SQLException
  {
    refError = new String ();
    boolean error = false;

    try   {
         if (ps0 != null )                ps0.close();
    } catch (SQLException sqlex) {
      refError += "Msg=" + sqlex.getMessage();
      refError += ", Error code=" + sqlex.getErrorCode();
      refError += ", State=" + sqlex.getSQLState();
      refError += "\r\n";
      error = true;
    }

    ps0 = null;

    if ( ! error && closeConnections() )     {
      return;
    }

    /* If the statement or the connection could not be closed then an SQLException is thrown. */
    throw new SQLException(refError);
  } /* End of closeStatements */

  /**
   * This method prepares the values for the PreparedStatement and creates
   * them.
   * @param     p_CursorOption The browse mode requested by the caller.
   * @throws    SQLException Thrown when an error occurs while
   *              preparing the PreparedStatement objects.
   * @throws        GcqsQuerySystemException.
   */
  private void prepare (int p_CursorOption)
       throws   SQLException, GcqsQuerySystemException     {
    /* This flag is used to indicate problems with the arguments. */
    boolean   isArrayExpected=false;
    if (refArguments.size() != 1)        {
      /* 6 Arguments blocks and the number of queries do not match. */
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
    }

    /* Open the connections, in case they have not been opened yet. */
    if ( ! openConnections() )               throw new SQLException(refError);

    /* Initializes the arguments for each statement. */
    Vector argumentsqueryi=(Vector)refArguments.get(0);

    /* Check the size of the array of arguments. */
    if (argumentsqueryi.size() != 5)     {
      /* 1 Invalid number of arguments */
      throw new GcqsQuerySystemException(1, "Invalid number of arguments");
    }

    try   {
      PatternTemplateSQL ptsql0=
         new PatternTemplateSQL(
"SELECT   CENCMB_PREFACTURAS.N_PREFACTURAS ,   CENCMB_PREFACTURAS.N_PREFAC_VERSION ,   CENCMB_PREFACTURAS.N_GRUPO_DESVIOS ,   CENCMB_PREFACTURAS.COD_PREFAC ,   CENCMB_PREFACTURAS.COD_VERSION ,   CENCMB_PREFACTURAS.COD_ESTADO ,   CENCMB_PREFACTURAS.COD_TIPO_PREF ,   "
+
"/*DECODE ( CENCMB_PREFACTURAS.COD_TIPO_PREF , 'SER' , ( SELECT MIN ( CENCMB_PREVPAGO_SERV.FEC_DESDE ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS ) , CENCMB_PREFACTURAS.FEC_DESDE ) AS FEC_DESDE ,   DECODE ( CENCMB_PREFACTURAS.COD_TIPO_PREF , 'SER' , ( SELECT MAX ( CENCMB_PREVPAGO_SERV.FEC_HASTA ) FROM CENCMB_PREVPAGO_SERV WHERE CENCMB_PREVPAGO_SERV.N_PREFACTURAS=CENCMB_PREFACTURAS.N_PREFACTURAS ) , CENCMB_PREFACTURAS.FEC_HASTA ) AS FEC_HASTA , */"
+
"   CENCMB_PREFACTURAS.FEC_DESDE,   CENCMB_PREFACTURAS.FEC_HASTA,   CENCMB_PREFACTURAS.FEC_HASTA AS FEC_ALTA ,   CENCMB_PREFACTURAS.IMP_PREFACT ,   CENCMB_PREFACTURAS.N_MONEDA_PREF ,   CENCMB_PREFACTURAS.IMP_PREFACT2 ,   CENCMB_PREFACTURAS.IMP_PREFACT_SIST ,   CENCMB_PREFACTURAS.CANTIDAD ,   CENCMB_PREFACTURAS.OPTIMIST_LOCK ,   CENCMB_PREFACTURAS.FEC_REGUL ,   CENCMB_PREFACTURAS.COD_UNIDAD ,   CENCMB_PREFACTURAS.COD_TERM_EN,   CENCMB_PREFACTURAS.IMPORTE_PRIMA,   "
+
"DECODE((SELECT DESV.N_PREFAC_VERSION FROM CENCMB_GRUPO_DESVIOS DESV   \t WHERE DESV.N_PREFAC_VERSION = CENCMB_PREFACTURAS.N_PREFAC_VERSION AND ROWNUM = 1),   \t\tNULL, 0, 1) AS PREFACT_DESVIO,   CENCMB_PREFACTURAS.N_ENTREGAS,   CENCMB_PREFACTURAS.COD_REGUL ,   "
+
"(SELECT MES_CONTAB FROM CENCMB_GRUPO_DESVIOS WHERE CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS = CENCMB_PREFACTURAS.N_GRUPO_DESVIOS) MES_CONTAB_DESVIO ,   "
+
"(SELECT MES_CONTAB FROM CENCMB_GRUPO_DESVIOS WHERE CENCMB_GRUPO_DESVIOS.N_GRUPO_DESVIOS = CENCMB_PREFACTURAS.N_GRUPO_DESVIOS_RDA) MES_CONTAB_DESVIO_RDA ,   "
+
"CENCMB_PREFACTURAS.CALIDAD_ESTIMADA,   CENCMB_PREFACTURAS.NO_CONTABILIZAR   "
+
"FROM   CENCMB_PREFACTURAS   WHERE   CENCMB_PREFACTURAS.N_CONCEPTOS_MARCO=?   AND   "
+
"CENCMB_PREFACTURAS.COD_TIPO_PREF IN ( ? )   AND   CENCMB_PREFACTURAS.COD_ESTADO IN ( ? )   AND   "
+
"CENCMB_PREFACTURAS.FEC_HASTA BETWEEN TRUNC ( TO_DATE ( ? , 'YYYY-MM-DD' ) , 'MONTH' ) AND LAST_DAY ( TO_DATE ( ? , 'YYYY-MM-DD' ) )"
);

      isArrayExpected=false;
      ptsql0.setArgument(0, (String)argumentsqueryi.get(0), 1);
      isArrayExpected=true;
      if (((String[])argumentsqueryi.get(1)).length==0) {
         throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptsql0.setArgumentArray(1, (String[])argumentsqueryi.get(1), 0);
      isArrayExpected=true;
      if (((String[])argumentsqueryi.get(2)).length==0) {
         throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
      }
      ptsql0.setArgumentArray(2, (String[])argumentsqueryi.get(2), 0);
      isArrayExpected=false;
      ptsql0.setArgument(3, (String)argumentsqueryi.get(3), 0);
      isArrayExpected=false;
      ptsql0.setArgument(4, (String)argumentsqueryi.get(4), 0);
      try {
          ps0 = conndbcencom.prepareStatement(ptsql0.getCompleteForm());
          ps0.setMaxRows(0);
      } catch (NotEnoughArgumentsException neaex) {
           throw new SQLException(neaex.toString());
      }

    } catch (ClassCastException neaex) {
      throw new GcqsQuerySystemException(
       (isArrayExpected) ? 11 : 12,
       ((isArrayExpected) ? "An array value" : "A primitive value") +
       " was expected");
    }
  } /* prepare */

  /**
   * This method opens the connections that each statement need to interact with
   * dbcencom
   * @return    The boolean flag set to TRUE when the operation is
   *                successful and FALSE if not.
   */
  private boolean openConnections ()     {
    boolean   bOk=true;
    /* String to contain errors. */
    refError = new String();

    /* Open the connection for dbcencom if it hasn't been set already.  */
    if (! bSetConnection)     {
      /* Open the dbcencom connection to the database.  */
      try  {
        /* Only get a connection if there is none set. */
        if ( conndbcencom == null )     conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_SEARCH_LIST");
      } catch (Exception excp) {
        refError += "Msg=" + excp.getMessage();
        refError += "\r\n";
        bOk = false;
      }
    }
    return bOk;
  }

  /**
   * This method closes the connections that each statement was using to
   * access the database.
   * @return    boolean A boolean flag set to TRUE if there was
   *              no error and FALSE if some error was found.
   */
  private boolean closeConnections ()     {
    boolean   bOk=true;

    /* String to contain errors. */
    refError = new String();

    if (! bSetConnection)     {
      /* Closes the connection for dbcencom.  */
      try  {
        if ( conndbcencom != null ) refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_FACT_PRE_SEARCH_LIST", conndbcencom);
      } catch (Exception excp) {
        refError += "Msg=" + excp.getMessage();
        refError += "\r\n";
        bOk = false;
      }
      /* Makes sure the connection is NULL. */
      conndbcencom = null;
    }
    return bOk;
  }

  /**
   * This method actually executes the queries required to carry out the
   * method and stores the ResultSet objects generated by them.
   * @return    boolean True when the queries were run.
   * @exception   GcqsQuerySystemException Thrown when an error occurs while
   *        executing the queries and getting the ResultSet objects.
   */
  private boolean executeQuerys () throws GcqsQuerySystemException
  {
    try  {
      /* Declares the array where the information for each query is returned. */
      Vector resultset = new Vector(1);
      Vector resultseti=null;

      resultseti=new Vector(2);
      resultseti.add(0, "CENCMB_GET_PAY_FACT_PRE_SEARCH_LIST_QUERY");
      resultseti.add(1, ps0.executeQuery());
      resultset.add(0, resultseti);

      refResultSet = resultset;

      return  true;
    } catch (SQLException sqlex) {
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    } catch (Exception ex) {
      /* Generic GCQS_QUERYSYSTEM error. */
      throw new GcqsQuerySystemException(-2, ex.toString());
    }
  }
}
