package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;

/**
 * Runs two read-only queries keyed by ID_PRESUP on one connection. GENERAL returns the budget row
 * joined to its element, and CONCEPTS returns its concept rows. Results are kept as a two-entry
 * vector: index 0 holds GENERAL and index 1 holds CONCEPTS, each entry holding the label and then
 * the ResultSet.
 */
public class CENMAN_PRP_DETAIL_METHOD implements IExecutorMethod
{
  /** Error log. */
  private String strError;
  /** Name of the method to execute. */
  private String strMethodName;
  /** Collection of value objects with data of method arguments (IQueryArgument).*/
  private java.util.Vector vArguments;
  /** Collection of value objects (QueryResults) with query results. */
  private java.util.Vector vResultSet;
  /** Indicate that we have set the connection. */
  private boolean bSetConnection;

  /** Represents the user preferred language to select the description column. */
  private String strLanguageUser;

  /** Prepared Statement to execute query NOT LABEL: CENMAN_PRP_DETAIL_GENERAL. */
  private java.sql.PreparedStatement generalStatement;
  /** Prepared Statement to execute query NOT LABEL: CENMAN_PRP_DETAIL_CONCEPTS */
  private java.sql.PreparedStatement conceptsStatement;
  /** Pool of connections */
  private Pool refPool;

  /** Connection to DBCENMAN database. */
  private java.sql.Connection conndbcenman;
  /**
   * Contructor. Initialize the variables.
   */
  public CENMAN_PRP_DETAIL_METHOD()
  {
    strError = null;
    strMethodName = null;
    vArguments = null;
    vResultSet = null;
    bSetConnection = false;
    generalStatement = null;
    conceptsStatement = null;
    refPool = Pool.getInstance();
    conndbcenman = null;
  } // end of Contructor.


  /**
   * This method initializes the state of the execution method.
   *
   * @param strMethod name of the method to execute.
   * @param vArgumentValues collection of value objects (IQueryArgument) that contains the method input arguments.
   * @param lUserId Identifier of the user.
   * @param strUserName User name.
   * @param lProfileId Identifier of the user profile.
   * @param strLanguage Representing the preferable language of user.
   *default value is set to native language of JAVA.
   * @param strCountry Representing the country code for which text has to be
   * displayed. default value is set to native country code of JAVA.
   */
  public void init(String strMethod, java.util.Vector vArgumentValues, long lUserId,
                   String strUserName, long lProfileId, String strLanguage, String strCountry)
  {
  	// strLanguage must not be null. Example: "es" becomes "ES", and "o'x" becomes "O''X", so the
  	// value stays one literal once placed inside 'LAN_i18N'.
  	strMethodName = strMethod;
    // The language is placed inside an SQL literal, so quotes are escaped.
    strLanguageUser = strLanguage.toUpperCase().replace("'", "''");
    vArguments = vArgumentValues;
  } // end of init
  
  /**
   * Takes a connection owned by the caller. A pooled connection held so far goes back to the pool
   * first. From then on closeConnections never frees or drops it and openConnections never
   * replaces it. A null argument is ignored.
   */
  public void setConnection(Connection conn)
  {
  if(conn!=null)
     {
     closeConnections();
     conndbcenman = conn;
     bSetConnection = true;
     }
  }

  /**
   * This method obtains a <code>Vector</code> which collects the maximum number of records
   * to fetch (if it is negative => there are not limits). It collects the maximum number
   * of records by each label of query.
   *
   * @return Vector  Collection composed of: [0].-Integer object
   * that represents the maximum number of records to fetch from the GENERAL query.
   * [1].-Integer object that represents the maximum number of records to fetch from the CONCEPTS query.
   */
  public java.util.Vector getMaxNumberOfRecords()
  {
    java.util.Vector vMaxNumberOfRecords = new java.util.Vector(2);

    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));

    return vMaxNumberOfRecords;

  } // end of getMaxNumberOfRecords


  /**
   * This method select the result set associated to a certain query using the query name.
   * Each query has only a corresponding ResultSet.
   * <p>
   * @param strQueryName Name of the query.
   * @return <code>ResultSet</code>  Query results.
   * @exception NameNotFoundException
   */
  public java.sql.ResultSet getResultSet(String strQueryName)
  throws NameNotFoundException
  {

    // Use only after a successful execute. GENERAL is entry 0 and CONCEPTS entry 1. Any other name
    // raises NameNotFoundException with code 13.
    if (strQueryName.equals("CENMAN_PRP_DETAIL_GENERAL"))
      return (java.sql.ResultSet) ( ( (java.util.Vector) vResultSet.get(0)).get(1));
    else if (strQueryName.equals("CENMAN_PRP_DETAIL_CONCEPTS"))
      return (java.sql.ResultSet) ( ( (java.util.Vector) vResultSet.get(1)).get(1));
    else
      throw new NameNotFoundException(13L, strQueryName);


  } // end of getResultSet


  /**
   * This method executes the query and returns the query results.
   * This query will be processed only when the class have been initialized
   * by the init method.
   *
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute() throws GcqsQuerySystemException
  {
    return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  } // end of execute.


  /**
   * This method executes the query and returns the query results.
   * This query will be processed only when the class have been initialized
   * by the init method.
   *
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Prepare the execution of the query.
      prepare(nBrowseMode);

      // Execute the query.
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException(-1, ex.toString());
    }
  } // end of execute


  /**
   * This method executes the query nad returns the results.
   *
   * @param strMethod  Name of the method to execute.
   * @param vArgumentsParam  collection of value objects (IQueryArgument) that contains the method
   * input arguments.
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam)
  throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  } // end of execute


  /**
   * This method executes the query nad returns the results.
   *
   * @param strMethod  Name of the method to execute.
   * @param vArgumentsParam  collection of value objects (IQueryArgument) that contains the method
   * input arguments.
   * @return boolean  Boolean value. If true the query returns results. If
   * false the query does not return results.
   * @exception GcqsQuerySystemException
   */
  public boolean execute(String strMethod, java.util.Vector vArgumentsParam, int nBrowseMode)
  throws GcqsQuerySystemException
  {
    // This overload closes earlier statements and releases a pooled connection before preparing,
    // unlike execute(int).
    try
    {
      // Close the prepared statements that we have created in another executions.
      closeStatements();

      // Assign the new name of the method and the new list of arguments.
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      // Prepare the execution of the query.
      prepare(nBrowseMode);

      // Execute the query.
      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (java.sql.SQLException ex)
    {
      throw new GcqsQuerySystemException( -1, ex.toString());
    }




  } // end of execute


  /**
   * This method allows other class obtain the results of the query previously executed.
   *
   * @return Vector  Collection of value objects (IQueryResults) composed of: [0].-The query label,
   * [1].- The resultSet of the query.
   */
  public java.util.Vector getResults()
  {
    return vResultSet;
  } // end of getResults


  /**
   * This method closes the statements (prepared Statement or callable statement).
   *
   * @exception SQLException
   */
  public void closeStatements() throws java.sql.SQLException
  {
    strError = new String();
    boolean bError = false;

    //----- Prepared Statement.

    // Get the exceptions, because it can be more than one.
    try
    {
      if (generalStatement != null)
        generalStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    generalStatement = null;
    // Get the exceptions, because it can be more than one.
    try
    {
      if (conceptsStatement != null)
        conceptsStatement.close();
    }
    catch (java.sql.SQLException sqlex)
    {
      strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
          ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }
    conceptsStatement = null;

    // Both statement closes are attempted even if the first fails, and both fields are cleared. A
    // pooled connection is given back too. Closing a statement closes its ResultSet, so earlier
    // results are no longer readable.
    if (bError || !closeConnections())
      throw new java.sql.SQLException(strError);



  } // end of closeStatements


  /**
   * This method creates the prepared statements or/and callable statement.
   *
   * @exception SQLException
   * @exception GcqsQuerySystemException
   */
  private void prepare(int nBrowseMode) throws java.sql.SQLException,
      GcqsQuerySystemException
  {
    // vArguments must hold exactly two blocks, one per query, in GENERAL then CONCEPTS order. init
    // must have run first, since the language it sets goes into the GENERAL text.
    if (vArguments.size() != 2)
      throw new GcqsQuerySystemException(6L,
          "Arguments blocks and number queries do not match");

    // Open the connections with the various schemes.
    if (!openConnections())
      throw new java.sql.SQLException(strError);

    // NOT LABEL: CENMAN_PRP_DETAIL_GENERAL.
    String sQueryToken0 = "SELECT PRESUP.COD_PRESUP, "+
		  "  \t PRESUP.DES_PRESUP, "+
		  "  \t PRESUP.TIPO, "+
		  "  \t PRESUP.ID_SECUENCIAL_ELEMENTOS, "+
		  "  \t ELEM.NOM_FUNCIONAL, "+
		  "  \t PRESUP.ESTADO, "+
		  "  \t PRESUP.PERIODO, "+
		  "  \t PRESUP.FECHA_INI, "+
		  "  \t PRESUP.FECHA_FIN, "+
		  "  \t PRESUP.OPTIMIST_LOCK, "+
		  "  \t CENBDT_TRASLATE_VIEWID('M59', 'DES', PRESUP.ESTADO, 'LAN_i18N') AS DES_ESTADO "+
		  "  FROM CENMAN_PRP_PRESUPUESTO PRESUP, "+
		  "  \t CENBDE_ELEMENTOS ELEM "+
		  "  WHERE ID_PRESUP = ? AND "+
		  "  \t PRESUP.ID_SECUENCIAL_ELEMENTOS = ELEM.ID_SECUENCIAL_ELEMENTOS";
    
    // Every LAN_i18N in the text is replaced with the prepared language, so for "es" the call ends
    // in 'ES'). The language is part of the SQL text and not a bound parameter, so this must run
    // before prepareStatement. GENERAL uses an inner join to CENBDE_ELEMENTOS, so a budget with no
    // matching element row returns no rows.
    sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
    
    generalStatement= conndbcenman.prepareStatement(sQueryToken0, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // In JDBC, 0 means no row limit.
    generalStatement.setMaxRows(0);
    // END OF LABEL.

    // NOT LABEL: CENMAN_PRP_DETAIL_CONCEPTS
    String sQueryToken1 = "SELECT CONCEPTOS.ID_CONCEPTO, "+
		  "  \t CONCEPTOS.COD_CONCEPTO, "+
		  "  \t CONCEPTOS.DES_CONCEPTO, "+
		  "  \t PRES_CON.ID_TIPO_TBJO, "+
		  "  \t PRES_CON.COD_SERV_EJEC, "+
		  "  \t PRES_CON.COD_TRABAJO, "+
		  "  \t PRES_CON.TIPO_PRESUP, "+
		  "  \t PRES_CON.CANT_INI_COSTE_PERSONAL, "+
		  "  \t PRES_CON.CANT_INI_COSTE_UO, "+
		  "  \t PRES_CON.CANT_INI_COSTE_MATERIAL, "+
		  "  \t PRES_CON.CANT_INI_COSTE_OTROS, "+
		  "  \t PRES_CON.CANTIDAD_EXT, "+
		  "  \t CONCEPTOS.ID_SECUENCIAL_ELEMENTOS, "+
		  "  \t (SELECT CONCEPT_AUX.COD_CONCEPTO "+
		  "  \t FROM CENMAN_PRP_CONCEPTOS CONCEPT_AUX "+
		  "  \t WHERE CONCEPT_AUX.ID_CONCEPTO (+) = CONCEPTOS.ID_CONCEPTO_PADRE) COD_CONCEPTO_PADRE, "+
		  "   \t PRES_CON.ID_PRPS_CPTOS, "+
		  "   \t PRES_CON.OPTIMIST_LOCK "+
		  "  FROM CENMAN_PRP_CONCEPTOS CONCEPTOS, "+
		  "  \t CENMAN_PRP_PRPS_CPTOS PRES_CON "+
		  "  WHERE CONCEPTOS.ID_CONCEPTO = PRES_CON.ID_CONCEPTO AND "+
		  "  \t PRES_CON.ID_PRESUP = ?";
    
    // The CONCEPTS text has no LAN_i18N, so this call returns it unchanged. COD_CONCEPTO_PADRE is
    // null for a concept whose ID_CONCEPTO_PADRE matches no concept row.
    sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
    
    conceptsStatement = conndbcenman.prepareStatement(sQueryToken1, nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    conceptsStatement.setMaxRows(0);
    // END OF LABEL.


  } // end of prepare
  
  /**
   * Replaces every non-overlapping occurrence, scanning left to right and never rescanning
   * inserted text: ("a X b X", "X", "ES") gives "a ES b ES". An empty pattern returns the input as
   * is. Without that check indexOf would match at the same index forever. No argument may be null.
   */
  public static String replaceLanguage (
	      String aInput, String aOldPattern, String aNewPattern){
	    if ( aOldPattern.equals("") ){
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    int startIdx = 0;
	    int idxOld = 0;
	    while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
	      result.append( aInput.substring(startIdx, idxOld) );
	      result.append( aNewPattern );
	      startIdx = idxOld + aOldPattern.length();
	    }
	    result.append( aInput.substring(startIdx) );
	    return result.toString();
	  }


  /**
   * This method select a pool and obtain a connection.
   *
   * @return boolean  Boolean value. If true the connection was assigned. If false the connection might
   * not be assigned.
   */
  private boolean openConnections()
  {
    // A pooled connection is fetched only when the caller set none and none is held yet. A pool
    // failure is reported through a false return, not an exception.
    boolean bOk = true;
    strError = new String();

    // Check if we have not connection, then we get one.
    if (!bSetConnection)
    {
      try
      {
        if (conndbcenman == null)
          conndbcenman = refPool.getConnection("dbcenman", "CENMAN_PRP_DETAIL_METHOD");
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;

  } // end of openConnections


  /**
   * This method returns the connection to the pool and close all the connection.
   *
   * @return boolean  Boolean value. If true the connection was closed. If false the connection might
   * not be closed.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;
    strError = new String();

    // Only a connection taken from the pool is given back.
    if (!bSetConnection)
    {
      // Close connection with DBCENMAN database.
      try
      {
        if (conndbcenman != null)
          refPool.freeConnection("dbcenman", "CENMAN_PRP_DETAIL_METHOD", conndbcenman);
      }
      catch (Exception excp)
      {
        strError = strError + "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      conndbcenman = null;
    }

    return bOk;
  } // end of closeConnections


  /**
   * This method executes the prepared statements or/and executes the query.
   *
   * @return boolean  True if results are returned.
   * @exception GcqsQuerySystemException
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    // Each argument block must hold exactly one value, a numeric string parsed through Double and
    // truncated: "42" gives 42 and "7.9" gives 7. A null, a non-String or a non-numeric value ends
    // as error -2. vResultSet is replaced only after both queries succeed, so a failure keeps the
    // previous results. Whenever this method returns normally, it returns true.
    try
    {
      // Prepare the aux vector of results.
      java.util.Vector vResultSetAux = new java.util.Vector(2);

      // Prepare the vector that have the results of the query.
      java.util.Vector vResultSetQuery;

      // Getting the argument block of the first query.
      java.util.Vector vQueryArgument = (java.util.Vector) vArguments.get(0);

      //----- Prepared Statement.

      // Assign all the arguments.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");

      // First argument.
      generalStatement.setLong(1,
                               new Double( (String) vQueryArgument.get(0)).longValue());

      // Create a new vector, to add the result.
      vResultSetQuery = new java.util.Vector(2);

      // Add the name of the query associated with the results.
      vResultSetQuery.add(0, "CENMAN_PRP_DETAIL_GENERAL");
      // Execute the prepared statement.
      vResultSetQuery.add(1, generalStatement.executeQuery());

      // Add the results at the aux vector.
      vResultSetAux.add(0, vResultSetQuery);

      //----- Prepared Statement.

      vQueryArgument = (java.util.Vector) vArguments.get(1);
      // Assign all the arguments.
      if (vQueryArgument.size() != 1)
        throw new GcqsQuerySystemException(1L,
            "Invalid number of arguments");

      // First argument.
      conceptsStatement.setLong(1,
                                new Double( (String) vQueryArgument.get(0)).longValue());

      // Create a new vector, to add the result.
      vResultSetQuery = new java.util.Vector(2);

      // Add the name of the query associated with the results.
      vResultSetQuery.add(0, "CENMAN_PRP_DETAIL_CONCEPTS");
      // Execute the prepared statement.
      vResultSetQuery.add(1, conceptsStatement.executeQuery());

      // Add the results at the aux vector.
      vResultSetAux.add(1, vResultSetQuery);


      // Add at the vector of results the aux vector.
      vResultSet = vResultSetAux;


      return true;

    }
    catch (java.sql.SQLException sqlex)
    {
      // SQL errors get -1, query system errors keep their code, and any other failure gets -2.
      throw new GcqsQuerySystemException(-1, sqlex.toString());
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex; // Rethrow the GcqsQuerySystemException exception.
    }
    catch (Exception ex)
    {
      throw new GcqsQuerySystemException( -2, ex.toString());
    }

  } // end of executeQuerys
} // end of class
