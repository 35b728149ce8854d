/*
 * Runs one query that turns a set of work orders into a single XML document and hands it back as a
 * JDBC ResultSet. The caller calls init (or setConnection first), then execute; prepare checks the
 * arguments, gets a connection from the pool unless one was supplied, and builds the statement,
 * and executeQuerys runs it and stores the ResultSet under the query name. The statement, the
 * connection, the error text and the results are fields shared by these steps, so one instance
 * serves one query at a time. closeStatements releases the statement and returns the pooled
 * connection.
 */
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

public class CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_METHOD implements IExecutorMethod
{
	/**
	 * Holds the messages of the last connection open or close; each of those calls resets it, and
	 * its text becomes the message of the SQLException thrown when they fail.
	 */
	private String 	strError = null;
	private String 	strMethodName = null;
	/**
	 * Expected layout: exactly one block (a Vector) whose only element is a String array of work
	 * order ids.
	 */
	private Vector 	vArguments = null;
	/**
	 * Shape after a successful run: a one-element Vector holding the Vector [query name,
	 * ResultSet].
	 */
	private Vector 	vResultSet = null;
	/**
	 * Becomes true once a caller supplies a connection and never goes back; from then on
	 * openConnections and closeConnections leave the pool alone, so the caller owns that
	 * connection.
	 */
	private boolean bSetConnection = false;
	private String 	strLanguageUser = null;

  // Prepared Statement
  private PreparedStatement ps = null;

	// Reference to the pool of connections to the database
	private Pool refPool = isf.db.Pool.getInstance();

	// Reference to the datasources required to perform the method
	private Connection conndbcenman = null;


	/**
	 * strLanguage must not be null, because it is upper-cased here; the user, profile and country
	 * arguments are not kept.
	 */
	public void init(String strMethod, 
			Vector vArgumentValues, long lUserId, String strUserName, 
			long lProfileId, String strLanguage, String strCountry)
	{
		strMethodName = strMethod;					
		strLanguageUser = strLanguage.toUpperCase();
		vArguments = vArgumentValues;
	}


	public void setConnection(Connection conn)
	{
		if (conn != null)
		{
			// bSetConnection is still false at this point, so any connection taken earlier from
			// the pool is handed back before the supplied one replaces it.
			closeConnections();

			// Assign connections
			conndbcenman = conn;
			bSetConnection = true;
		}
	}


	/**
	 * Always returns a one-element Vector holding the value 0.
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		vMaxNumberOfRecords.add(0, (new Integer(0)));

		return (vMaxNumberOfRecords);
	}


	public ResultSet getResultSet(
		String strQueryName)
		throws NameNotFoundException
	{
		// vResultSet stays null until an execute succeeds, so calling this earlier ends in a
		// NullPointerException; any other name raises NameNotFoundException with code 13.
		if (strQueryName.equals("CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_QUERY"))
			return ((ResultSet) ((Vector) vResultSet.get(0)).get(1));

		throw new NameNotFoundException(13, strQueryName);
	}


	public boolean execute()
		throws GcqsQuerySystemException
	{
    return (execute(java.sql.ResultSet.TYPE_FORWARD_ONLY));    
	}


	/**
	 * This overload does not close a previous statement or connection before preparing, unlike the
	 * overload that also takes a method name.
	 */
	public boolean execute(int nBrowseMode)
		throws GcqsQuerySystemException
	{    
    try
    {
      // Prepare the execution
      prepare(nBrowseMode);
		  return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      // SQLExceptions from prepare are wrapped with code -1, while GcqsQuerySystemExceptions pass
      // through with their own codes.
      throw new GcqsQuerySystemException(-1L,  
                                          ex.toString()); 
    }
	}


	public boolean execute(String strMethod, Vector vArgumentsParam)
		throws GcqsQuerySystemException
	{
    return (execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY));
	}

	    
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
		throws GcqsQuerySystemException
	{    
    try
    {
      // Closing first releases the old statement and, for a pooled connection, returns it, so
      // prepare fetches a fresh one from the pool.
      closeStatements();

		  strMethodName = strMethod;
		  vArguments = vArgumentsParam;

      // Prepare the execution
      prepare(nBrowseMode);

      return (executeQuerys());
    }
    catch(GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch(SQLException ex)
    {
      throw new GcqsQuerySystemException(-1L,  
                                          ex.toString());
    }
	}


  public Vector getResults()
  {
    return (vResultSet);
  }


  public void closeStatements()
    throws SQLException
  {
    strError = new String();
    boolean bError = false;

    // Close statements
    try
    {
      if (ps != null)
        ps.close();
    }
    catch(SQLException sqlex)
    {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + '\r' + '\n';
      bError = true;
    }

    // Clean objects
    ps = null;

		// Close datasources
		if (bError || !closeConnections())
			throw new SQLException(strError);
  }


  /**
   * The block count is checked before a connection is opened, so a wrong count never takes one
   * from the pool; the check on the values inside the block comes after the connection is open.
   */
  private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
  {
    // XMLAGG with no GROUP BY folds every matched work order into one OT element list under a
    // single XMLROOT, and getStringVal returns it as text, so the ResultSet has one row with one
    // string column.
    String sQuery;
		// In each OT, YEAR_MTO_PREV takes the year of the real start, else of the planned start,
		// else of generation; a null real start with a planned start of 15/03/2021 gives 2021.
		// LISTA_PARADAS gathers the stops linked through CENMAN_EM_OT_LISTA_PARADAS, and their
		// COD_FUNCIONAL is a single space when the work order has no ID_AGRUPACION.
		Vector vQueryArgument;

    // Check the number of arguments blocks
    if (vArguments.size() != 1)
      throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");

		// Open datasources
		if (!openConnections())
			throw new SQLException(strError);

    // Assemble query: <CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_QUERY>		
    sQuery = "SELECT " + 
      "XMLROOT ( " + 
          "XMLAGG( " + 
            "  XMLELEMENT(\"OT\", " + 
              "   XMLELEMENT(\"NUM_OT\", NUM_OT), " + 
              "   XMLELEMENT(\"DESCRIPCION_OT\", DES_TRABAJO), " + 
              "   XMLELEMENT(\"COD_FUNCIONAL\",(SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS)), " + 
              "   XMLELEMENT(\"COD_AGRUPACION\", (SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION WHERE ID_AGRUPACION = CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION)), " + 
              "   XMLELEMENT(\"SOLICITANTE\",(SELECT NAME FROM GCSS_USER WHERE USER_ID = COD_SOLICITANTE)), " + 
              "   XMLELEMENT(\"COD_TIPO_TRABAJO\", (SELECT COD_TIPO_TBJO FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO)), " + 
              "   XMLELEMENT(\"COD_COND_OPERACION\", COD_CONDIC_OP), " + 
              "   XMLELEMENT(\"COD_ATRIBUIBLE\", COD_ATRIBUIBLE), " + 
              "   XMLELEMENT(\"COD_PRIORIDAD\", COD_PRIORIDAD), " + 
              "   XMLELEMENT(\"COD_FALLO\", COD_FALLO), " + 
              "   XMLELEMENT(\"NUM_OT_TECNOLOGO\", NUM_OT_EXTERNO), " + 
              "   XMLELEMENT(\"FLG_PROGRAMADO\", FLG_PROGRAMADO), " + 
              "   XMLELEMENT(\"DES_ESTADO_OT\", (select descripcion from cenbdt_v_em_estado_ot where codigo = cod_estado)), " + 
              "   XMLELEMENT(\"DES_MOTIVO_OT\", (select descripcion from cenbdt_v_em_motivo_ot where codigo = cod_motivo)), " + 
              "   XMLELEMENT(\"YEAR_MTO_PREV\", DECODE(FEC_REAL_INICIO_TS," + 
                      "NULL," + 
                      "DECODE(" + 
                        "FEC_PREV_INICIO_TS," + 
                        "null," + 
                        "TO_CHAR(FEC_GENERACION_TS,'YYYY'), " + 
                        "TO_CHAR(FEC_PREV_INICIO_TS,'YYYY')" + 
                      ")," + 
                      "TO_CHAR(FEC_REAL_INICIO_TS,'YYYY')" + 
              ")), " + 
              "   XMLELEMENT(\"FEC_GENERACION_OT\", to_char(FEC_GENERACION_TS,'DD/MM/YYYY HH24:MI:SS' )), " + 
              "   XMLELEMENT(\"FEC_PREV_INICIO\", TO_CHAR(FEC_PREV_INICIO_TS,'DD/MM/YYYY HH24:MI:SS' )), " + 
              "   XMLELEMENT(\"FEC_PREV_FINAL\", TO_CHAR(FEC_PREV_FINAL_TS,'DD/MM/YYYY HH24:MI:SS' )), " +
              "  XMLELEMENT(\"COD_CONTRATISTA\",COD_CONTRATISTA), " + 
              "  XMLELEMENT(\"DES_CONTRATISTA\",(SELECT EMP_DES_CONTRATA FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA = COD_CONTRATISTA)), " + 
              "  XMLELEMENT(\"COD_CONTRATO\",(SELECT COD_PEDIDO FROM CENMAN_PEDIDO WHERE ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)), " + 
              "  XMLELEMENT(\"DES_CONTRATO\",(SELECT DES_PEDIDO FROM CENMAN_PEDIDO WHERE ID_PEDIDO = CENMAN_EM_ORDEN_TRABAJO.ID_PEDIDO)), " + 
              "   (SELECT XMLELEMENT(\"LISTA_PARADAS\",XMLAGG( " + 
                "   XMLELEMENT(\"PARADA\", " + 
                "   XMLFOREST( " + 
                "   DECODE(CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION, NULL, ' ', " + 
                "   (SELECT COD_FUNCIONAL FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = CENMAN_EM_OT_LISTA_PARADAS.ID_SECUENCIAL_ELEMENTOS)) AS \"COD_FUNCIONAL\", " + 
                "   REPLACE(TO_CHAR (CENMAN_EM_OT_PARADAS.FEC_PARADA_INICIO_TS, 'dd/mm/yyyy HH24#MI#SS' ),'#',':' ) AS \"FECHA_INICIO\", " + 
                "   REPLACE(TO_CHAR (CENMAN_EM_OT_PARADAS.FEC_PARADA_FIN_TS, 'dd/mm/yyyy HH24#MI#SS' ),'#',':' ) AS \"FECHA_FIN\" " + 
                "   )))) AS XML " + 
                "   FROM CENMAN_EM_OT_PARADAS, CENMAN_EM_OT_LISTA_PARADAS " + 
                "   WHERE CENMAN_EM_OT_PARADAS.ID_PARADA = CENMAN_EM_OT_LISTA_PARADAS.ID_PARADA " + 
                "   AND CENMAN_EM_OT_LISTA_PARADAS.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT " + 
               "   ), " +
               "   XMLELEMENT(\"datos_descargo\") " +              
              "   )), VERSION '1.0\" encoding=\"ISO-8859-15', STANDALONE YES).getStringVal() " +
          "  FROM CENMAN_EM_ORDEN_TRABAJO " + 
              "  WHERE ID_OT IN (? )";

    // Every occurrence of the marker text is swapped for the user's upper-cased language.
    sQuery = replaceLanguage(sQuery, 
                                          "LAN_i18N", 
                                          strLanguageUser);
		// Get argument of the query
		vQueryArgument = (Vector) vArguments.get(0);
    // The single block must hold exactly one value, the array of ids.
    if (vQueryArgument.size() != 1)
      throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

    boolean bArrayExpected = false;
    try
    {
      PatternTemplateSQL ptSQL = new PatternTemplateSQL(sQuery);

      // The flag is set before the cast, so a first value that is not a String array is reported
      // as code 11, "An array value was expected".
      bArrayExpected = true;
	    // An empty id array is rejected with code 19 before any statement is prepared.
	    if (((String[]) vQueryArgument.get(0)).length == 0)
        throw new GcqsQuerySystemException(19L, 
                                                    "Empty arrays not allowed");

      // Expand the list of work order ids into the IN clause
	    ptSQL.setArgumentArray(0, (String[]) vQueryArgument.get(0), 1);

      // Assign query to the statement
      try
      {
        // If getCompleteForm throws NotEnoughArgumentsException, it is rethrown as an
        // SQLException, which execute turns into code -1.
        ps = conndbcenman.prepareStatement(ptSQL.getCompleteForm());	
        // A maximum of zero rows means JDBC applies no row limit.
        ps.setMaxRows(0);
      }
      catch(NotEnoughArgumentsException neaex)
      {
        throw new SQLException(neaex.toString());
      }
    }
    catch(ClassCastException ex)
    {
      throw new GcqsQuerySystemException(((bArrayExpected) ? 11L : 12L), 
                                            ((bArrayExpected) ? "An array value" : "A primitive value") + 
                                          " was expected");       
    }


  }

	/**
	 * Builds the result in one pass, copying the text between matches and the replacement for each
	 * match; matches do not overlap because the search resumes after each one.
	 */
	public static String replaceLanguage(
		String aInput, 
    	  String 	aOldPattern, 
    	  String 	aNewPattern)
  {
    // An empty pattern would match at every index and never advance the search, so the input is
    // returned unchanged.
    if ( aOldPattern.equals("") ) {  return aInput;  }

    final StringBuffer result = new StringBuffer();
    
    int startIdx = 0;
    int idxOld = 0;

    while ( (idxOld = aInput.indexOf(aOldPattern,startIdx)) >= 0 ) 
    {
      result.append( aInput.substring(startIdx, idxOld) );
      result.append( aNewPattern );
      
      // For example, "A_LAN_i18N_B" with "LAN_i18N" and "EN" finds the match at 2, appends "A_"
      // and "EN", resumes at 10, and ends as "A_EN_B".
      startIdx = idxOld + aOldPattern.length();
    }
    
    result.append( aInput.substring(startIdx) );
    
    return result.toString();
  }


	/**
	 * Does nothing when a connection was supplied, and reuses a pooled connection already held; it
	 * returns false instead of throwing so that the caller can raise strError.
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();


		if (!bSetConnection)
		{
			// Initialize connections
			
			// *** dbcenman ***
			try
			{
				if (conndbcenman == null)          
          conndbcenman = refPool.getConnection("dbcenman",  
                                               "CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_METHOD");
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + '\r' + '\n';
				bOk = false;
			}
	
		}


		return (bOk);
	}


	/**
	 * Only pooled connections are freed; a connection supplied by the caller is left open.
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;
		strError = new String();


		if (!bSetConnection)
		{
			// Free connections
			
			// *** dbcenman ***
			try
			{
				if (conndbcenman != null)
          refPool.freeConnection("dbcenman",  
                                 "CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_METHOD",  
                                 conndbcenman);  
			}
			catch(Exception excp)
			{
				strError += "Msg=" + excp.getMessage() + '\r' + '\n';
				bOk = false;
			}
	  	// The field is cleared even when freeing fails, so the next openConnections asks the pool
	  	// for a new connection.
	  	conndbcenman = null;
		}


		return (bOk);
	}


  /**
   * vResultSet is replaced only after executeQuery succeeds, so a failed run leaves the previous
   * results in place; SQL errors map to code -1 and any other exception to -2.
   */
  private boolean executeQuerys()
    throws GcqsQuerySystemException
  {

		try
		{
		  Vector vResultSetQuery, vResultSetAux = new Vector(1);


      vResultSetQuery = new Vector(2);
      vResultSetQuery.add(0, "CENMAN_EM_GET_XML_WORK_ORDER_TO_SEOS_QUERY");
      vResultSetQuery.add(1, ps.executeQuery());
      vResultSetAux.add(0, vResultSetQuery);

      vResultSet = vResultSetAux;	
		  return (true);
		}
		catch(SQLException sqlex)
		{				
		  throw new GcqsQuerySystemException(-1L,  
                      	sqlex.toString());
		}
   	catch(Exception ex)
   	{
		  throw new GcqsQuerySystemException(-2L,
                      	ex.toString());			
		}
  }

	

}
