package com.cydenex.ocen.bdi.bdm.qs;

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
 * <p>Description: Query that returns null measurements list for measures with null values between two dates and matching some filter.<br>
 *  <b>Query name:</b> CENBDM_LIST_NULL_MEASURES <br>
 *  <b>Legal argument block: </b>(String fecha_inicial, String fecha_final, String cod_origen, String filter_tipo_ubicacion, String cod_tipo_ubicacion, String filter_tipo_medida, String cod_tipo_medida, String filter_tipo_param, String cod_tipo_param, String filter_ubicacion, String cod_ubicacion)<br>
 *  <b>Legal number of argument blocks:</b> 1 <br>
 * <br>
 *  <b>Arguments:</b><br>
 *  <b>String fecha_inicial</b> [CENBDM_MEDICION.FECHA]Start date for measures data.<br>
 * <b>String fecha_final</b> [CENBDM_MEDICION.FECHA]End date for measures data.<br>
 * <b>String cod_origen</b> [CENBDM_MEDIDAS.COD_ORIGEN]Measure origin code.<br>
 * <b>String filter_tipo_ubicacion</b> 0 disables the location type filter.<br>
 * <b>String cod_tipo_ubicacion</b> [CENBDM_UBICACION.COD_TIPO_UBICACION]Location type.<br>
 * <b>String filter_tipo_medida</b> 0 disables the measure type filter.<br>
 * <b>String cod_tipo_medida</b> [CENBDM_MEDIDAS.COD_TIPO_MEDIDA]Measure type.<br>
 * <b>String filter_tipo_param</b> 0 disables the parameter type filter.<br>
 * <b>String cod_tipo_param</b> [CENBDM_MEDIDAS_PARAM.COD_TIPO_PARAM]Parameter type.<br>
 * <b>String filter_ubicacion</b> 0 disables the location code filter.<br>
 * <b>String cod_ubicacion</b> [CENBDM_UBICACION.COD_UBICACION]Location code.<br>
 * <br>
 *  <b>Result sets:</b><br>
 *  <b>CENBDM_LIST_NULL_MEASURES</b> <br>
 *  <b>MEASURE</b> [CENBDM_MEDIDA.COD_MEDIDA]Measure code.<br>
 *  <b>MEASURE_DESC</b> [CENBDM_MEDIDA.DES_MEDIDA]Measure description.<br>
 *  <b>MEASURE_TYPE</b> [cenbdm_medidas.cod_tipo_medida]Measure type id.<br>
 *  <b>MEASURE_TYPE_DESC</b> Translated measure type description.<br>
 *  <b>ALLOCATION</b> [CENBDM_UBICACION.COD_UBICACION]Measure ubication code.<br>
 *  <b>ALLOCATION_DESC</b> [CENBDM_UBICACION.DES_UBICACION]Measure ubication description.<br>
 *  <b>PARAM_TYPE</b> [CENBDM_MEDIDAS_PARAM.COD_TIPO_PARAM]Measure parameter type code.<br>
 *  <b>PARAM_TYPE_DESC</b> [CENBDM_MEDIDAS_PARAM.des_param]Translated measure parameter description.<br>
 *  <b>FORMULATION</b> [cenbdm_medidas.cod_for_act]Formulation code.<br>
 *  <b>FORMULATION_DESC</b> [cenbdt_for.des_for]Formulation description.<br>
 *  <b>FORMULATION_MOD</b> [cenbdt_for.COD_FOR_MOD]Formulation modifier.<br>
 *  <b>DATE_INITIAL</b> [cenbdm_medicion.FECHA]First date with a null measure.<br>
 *  <b>DATE_FINAL</b> [cenbdm_medicion.FECHA]Last date with a null measure.<br>
 *</p>
 */
public class CENBDM_LIST_NULL_MEASURES implements IExecutorMethod
{

    /////////////////////////////////////////////////////////////////////////////
    // INSTANCE VARIABLES
    /////////////////////////////////////////////////////////////////////////////

    /** Error string if exception */
    private String strError = null;

    /** Query name */
    private String strMethodName = null;

   /** Values of arguments to apply */
    private Vector vArguments = null;

   /** Results to query  */
    private Vector vResultSet = null;

   /** Flag that indicates connection is set explicitly (not by pool) */
    private boolean bSetConnection = false;

   /** User's language */
    private String strLanguageUser = null;

   /** Reference to PreparedStatement (used to execute) */
    private PreparedStatement preparedStatement = null;

   /** Reference to connection pool */
    private Pool refPool = Pool.getInstance();

   /** Reference to connection for session DBCENBDI to be used */
    private Connection conndbcenbdi = null;


    /////////////////////////////////////////////////////////////////////////////
    // INITIALITATION AND OTHER METHODS
    /////////////////////////////////////////////////////////////////////////////


    /**
     * Initialize the execution that later is going to be done
     * @param strMethod the name of the jdb7 query
     * @param vArgumentValues values to used on execution
     * @param lUserId user id
     * @param strUserName user name
     * @param lProfileId profile id
     * @param strLanguage language to used
     * @param strCountry country name
     */
    public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        strMethodName = strMethod;
        strLanguageUser = strLanguage.toUpperCase();
        vArguments = vArgumentValues;
    }


    /**
     * Set connection to use for all the execution session. In this case, does not get connection from pool.
     * @param conn the connection object to use
     */
    public void setConnection(Connection conn)
    {
       if(conn!=null)
       {
           // Close previous connection (from pool)
           closeConnections();
           // Set connection
           conndbcenbdi = conn;
           // Flag as externally connection
           bSetConnection = true;
       }

    }



    /////////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    /////////////////////////////////////////////////////////////////////////////


    /**
     * Retrieve the start record number and the number of records desired for each of the result-sets of the query.
     * @return Vector the  start record number and number of pattern templates that has the maximum of records that the query will retrieve
     * the information need to be only to paging information (this is not the number of records in the table(s) where the
     * system is making the query
     */
    public Vector getMaxNumberOfRecords()
    {
        Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0,new Integer(0));
        return vMaxNumberOfRecords;
    }





    /**
     * Get the result-set for a determined name of the query
     * @param strQueryName the name of the query
     * @return ResultSet, the result-set of the query
     * the result-set need to be close for this objects when the execution is ended
     * @throws NameNotFoundException if the name is not the name of the query
     */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // If result-set name is CENBDM_LIST_NULL_MEASURES
        if(strQueryName.equals("CENBDM_LIST_NULL_MEASURES"))
        {
            return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        // Unknown result-set name
        else
        {
            throw new NameNotFoundException(13L,strQueryName);
        }
    }



    /**
     * Method that executes the query and creates the query results
     * @return boolean: true if the excecution has ended without errors
     * @throws GcqsQuerySystemException when a database or logic error happens on the process
     */
    public boolean execute() throws GcqsQuerySystemException
    {
        return execute(1003);
    }


    /**
     * Method that executes the query and creates the query results
     * @param nBrowseMode Browse mode permission that will have the query
     * @return boolean: true if the excecution has ended without errors
     * @throws GcqsQuerySystemException when a database or logic error happens on the process
     */
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Prepare (Open connections and create prepared statements)
            prepare(nBrowseMode);
            // Execute querys and return status
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            // Sent exception to parent
            throw ex;
        }
        catch(SQLException ex)
        {
        	// Create exception with SQL problem
        	throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }


    /**
     * Method that executes the query and creates the query results
     * @param strMethod the name of the JDB7 query to execute
     * @param vArgumentsParam values of arguments for the Query. One Vector for each query. In last Vector,
     * was the arguments for the last query, in last but one Vector, for last but one and so on.
     * Check each query to know number of argument blocks allowed.
     * @return boolean: true if the excecution has ended without errors.
     * @throws GcqsQuerySystemException when a database or logic error happens on the process
     */
    public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,1003);
    }


    /**
     * Method that executes the query and creates the query results
     * that the application will do
     * @param strMethod the name of the JDB7 query to execute
     * @param vArgumentsParam values of arguments for the Query. One Vector for each query. In last Vector,
     * was the arguments for the last query, in last but one Vector, for last but one and so on.
     * Check each query to know number of argument blocks allowed.
     * @param nBrowseMode the permission desired for the query and further pagination
     * @return boolean: true if the excecution has ended without errors.
     * @throws GcqsQuerySystemException when a database or logic error happens on the process
     */
    public boolean execute(String strMethod,Vector vArgumentsParam,int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Close previous statements
            closeStatements();
            // Set fields
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            // Prepare (Open connections and create prepared statements)
            prepare(nBrowseMode);
            // Execute querys and return status
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            // Sent exception to parent
            throw ex;
        }
        catch(SQLException ex)
        {

        	// Create exception with SQL problem
        	throw new GcqsQuerySystemException(-1L,ex.toString());
        }
    }



    /**
     * Method that gets the result-sets of the query that result of the last execution
     * @return Vector, list result-sets
     */
    public Vector getResults()
    {
        // Returns internal result-sets status
        return vResultSet;
    }


    /**
     * Method that close prepared statements (arguments has sent)
     * @throws SQLException if the database have a error in the closing of the prepared statements
     */
    public void closeStatements() throws SQLException
    {
        // Init vars
        strError = new String();
        boolean bError = false;
        // Try to close (first object)
        try
        {
            if(preparedStatement!=null)
            {
                preparedStatement.close();
            }
        }
        catch(SQLException sqlex)
        {
            // Save error message
            strError += "Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";
            bError = true;
        }
        preparedStatement = null;
        // If no errors with object close, then closing connections
        if (bError==false)
        {
            // Throw if the connections could not be closed
            if(!closeConnections())
            {
        		throw new SQLException(strError);
            }
		}
		else // If have an exception
        {
            // Sent exception to parent
    		throw new SQLException(strError);
        }

    }




    /////////////////////////////////////////////////////////////////////////////
    // PRIVATE METHODS
    /////////////////////////////////////////////////////////////////////////////


    /**
     * Method that prepare the querys conections
     * @param nBrowseMode Browse mode permission that will have the querys
     * @throws SQLException if the database have any errors
     * @throws GcqsQuerySystemException when a logic error have on the process
     */
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // Validate arguments blocks and number of queries
        if(vArguments.size()!=1)
        {
            // Throw exception
            throw new GcqsQuerySystemException(6L,"Arguments blocks and number queries do not match");
        }
        // Open connections
        if(!openConnections())
        {
            // Throw exception
            throw new SQLException(strError);
        }
        // Prepare query statements (bind vars)
        // Query string CENBDM_LIST_NULL_MEASURES
        String querySql = "select med_nulas.COD_MEDIDA MEASURE,"+
        "    med.des_medida MEASURE_DESC,"+
        "    med.cod_tipo_medida MEASURE_TYPE,"+
        "    CENBDT_TRASLATE_VIEWID('D08','DES',med.cod_tipo_medida,'LAN_i18N') AS MEASURE_TYPE_DESC,"+
        "    ubi.cod_ubicacion ALLOCATION,"+
        "    ubi.des_ubicacion ALLOCATION_DESC,"+
        "    param.cod_tipo_param PARAM_TYPE,"+
        "   CENBDT_TRASLATE_TEXT(param.des_param,'LAN_i18N') AS PARAM_TYPE_DESC,"+
        "    med.cod_for_act FORMULATION,"+
        "    formula.des_for FORMULATION_DESC,"+
        "    formula.cod_for_mod FORMULATION_MOD,"+
        "    med_nulas.MIN_FECHA DATE_INITIAL,"+
        "    med_nulas.MAX_FECHA DATE_FINAL"+
        "   from (SELECT COD_MEDIDA,"+
        "    MAX(FECHA) MAX_FECHA,"+
        "    MIN(FECHA) MIN_FECHA"+
        "   FROM cenbdm_medicion_s"+
        "   WHERE cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(? ) AND Cenbdm_F_MesAgr(? )"+
        "    AND fecha BETWEEN ? AND ?"+
        "    AND valor is null"+
        "   group by COD_MEDIDA"+
        "      UNION ALL"+
        "      SELECT COD_MEDIDA,"+
        "    MAX(FECHA) MAX_FECHA,"+
        "    MIN(FECHA) MIN_FECHA"+
        "   FROM cenbdm_medicion_c"+
        "   WHERE cod_part_mes_agr BETWEEN Cenbdm_F_MesAgr(? ) AND Cenbdm_F_MesAgr(? )"+
        "    AND fecha BETWEEN ? AND ?"+
        "    AND valor is null"+
        "    group by COD_MEDIDA"+
        "   ) med_nulas,"+
        "   cenbdm_medidas med,"+
        "   cenbdt_for formula,"+
        "   cenbdm_ubicacion ubi,"+
        "   cenbdm_medidas_param param"+
        "   where med_nulas.cod_medida = med.cod_medida"+
        "    and med.cod_origen = ?"+
        "    and formula.cod_for = med.cod_for_act"+
        "    and (med.id_ubicacion = ubi.id_ubicacion and (0= ?"+
        "    or ubi.cod_tipo_ubicacion= ?"+
        "    )"+
        "    )"+
        "    and (0 = ? or med.cod_tipo_medida= ? )"+
        "    and (med.cod_param= param.cod_param and (0= ?"+
        "    or param.cod_tipo_param= ?"+
        "    )"+
        "    )"+
        "    and (med.id_ubicacion = ubi.id_ubicacion and (0= ?"+
        "    or ubi.cod_ubicacion= ?"+
        "    )"+
        "    )";
        // Replace language with value for filter
        querySql = replaceLanguage(querySql,"LAN_i18N",escapeQuotes(strLanguageUser));
        // Get vector of bind vars values for this query
        Vector vQueryArgument = (Vector)vArguments.get(0);
        // Verify number of argument blocks allowed for this query
        if(vQueryArgument.size()!=11)
        {
            throw new GcqsQuerySystemException(1L,"Invalid number of arguments");
        }
        // Create pattern templates for prepared statement and set bind values
        boolean bArrayExpected = false;
        try
        {
        	// Create pattern template for CENBDM_LIST_NULL_MEASURES
        	PatternTemplateSQL patternTemplate = new PatternTemplateSQL(querySql);
        	// Dates are written inside SQL literals, so their quotes are escaped
			bArrayExpected = false;
        	String strFechaInicial = escapeQuotes((String)vQueryArgument.get(0));
        	String strFechaFinal = escapeQuotes((String)vQueryArgument.get(1));
        	// Set argument value: fecha_inicial
			bArrayExpected = false;
        	patternTemplate.setArgument(0,
                "TO_DATE('"+strFechaInicial+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: fecha_final
			bArrayExpected = false;
        	patternTemplate.setArgument(1,
                "TO_DATE('"+strFechaFinal+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: fecha_inicial
			bArrayExpected = false;
        	patternTemplate.setArgument(2,
                "TO_DATE('"+strFechaInicial+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: fecha_final
			bArrayExpected = false;
        	patternTemplate.setArgument(3,
                "TO_DATE('"+strFechaFinal+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: fecha_inicial
			bArrayExpected = false;
        	patternTemplate.setArgument(4,
                "TO_DATE('"+strFechaInicial+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: fecha_final
			bArrayExpected = false;
        	patternTemplate.setArgument(5,
                "TO_DATE('"+strFechaFinal+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: fecha_inicial
			bArrayExpected = false;
        	patternTemplate.setArgument(6,
                "TO_DATE('"+strFechaInicial+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: fecha_final
			bArrayExpected = false;
        	patternTemplate.setArgument(7,
                "TO_DATE('"+strFechaFinal+"', 'YYYY-MM-DD HH24:MI:SS.???')",1);
        	// Set argument value: cod_origen
			bArrayExpected = false;
        	patternTemplate.setArgument(8,
                (String)vQueryArgument.get(2),0);
        	// Set argument value: filter_tipo_ubicacion
			bArrayExpected = false;
        	patternTemplate.setArgument(9,
                (String)vQueryArgument.get(3),0);
        	// Set argument value: cod_tipo_ubicacion
			bArrayExpected = false;
        	patternTemplate.setArgument(10,
                (String)vQueryArgument.get(4),0);
        	// Set argument value: filter_tipo_medida
			bArrayExpected = false;
        	patternTemplate.setArgument(11,
                (String)vQueryArgument.get(5),0);
        	// Set argument value: cod_tipo_medida
			bArrayExpected = false;
        	patternTemplate.setArgument(12,
                (String)vQueryArgument.get(6),0);
        	// Set argument value: filter_tipo_param
			bArrayExpected = false;
        	patternTemplate.setArgument(13,
                (String)vQueryArgument.get(7),0);
        	// Set argument value: cod_tipo_param
			bArrayExpected = false;
        	patternTemplate.setArgument(14,
                (String)vQueryArgument.get(8),0);
        	// Set argument value: filter_ubicacion
			bArrayExpected = false;
        	patternTemplate.setArgument(15,
                (String)vQueryArgument.get(9),0);
        	// Set argument value: cod_ubicacion
			bArrayExpected = false;
        	patternTemplate.setArgument(16,
                (String)vQueryArgument.get(10),0);
        	try
            {
                // Prepared statement for CENBDM_LIST_NULL_MEASURES
            	preparedStatement = conndbcenbdi.prepareStatement(patternTemplate.getCompleteForm());
				preparedStatement.setMaxRows(0);
            }
            catch(NotEnoughArgumentsException neaex)
            {
                // Throw exception
                throw new SQLException(neaex.toString());
            }
        }
        catch(ClassCastException ex)
        {
            throw new GcqsQuerySystemException(bArrayExpected?11L:12L,(bArrayExpected?"An array value":"A primitive value")+" was expected");
        }
    }




    /**
     * Method that replaces the pattern for the language in the sql statement and set the language for i18N.
     *
     * @param aInput The SQL statement that will be prepared.
     * @param aOldPattern The pattern to be replaced in aInput.
     * @param aNewPattern The new pattern of the language.
     * @return The new sql statement with the language set.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        if (aOldPattern.equals(""))
        {
            return aInput;
        }
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            result.append(aNewPattern);
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }



    /**
     * Doubles the single quotes of a value written inside a SQL literal.
     * @param strValue the value to escape, may be null
     * @return the escaped value, null if strValue is null
     */
    private static String escapeQuotes(String strValue)
    {
        return strValue == null ? null : strValue.replace("'", "''");
    }



    /**
     * Open connections (from pool) for this execution
     * @return boolean, true conections has opened, false cannot open
     */
    private boolean openConnections()
    {
        // Init status
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            try
            {
                // Conn to dbcenbdi
                if(conndbcenbdi==null)
                	conndbcenbdi = refPool.getConnection("dbcenbdi", "CENBDM_LIST_NULL_MEASURES");
            }
            catch(Exception excp)
            {
                // Apply error message
                strError += "Msg="+excp.getMessage()+"\r\n";
                // Set error status
                bOk = false;
            }
        }
        return bOk;
    }



    /**
     * Close connections (get previously from pool) for this execution
     * @return boolean, true all was ok
     */
    private boolean closeConnections()
    {
        // Init status
        boolean bOk = true;
        strError = new String();
        if (!bSetConnection)
        {
            // Closing dbcenbdi
            try
            {
                // Return connection to pool
                if(conndbcenbdi!=null)
                {
                	refPool.freeConnection("dbcenbdi", "CENBDM_LIST_NULL_MEASURES", conndbcenbdi);
				}
            }
            catch(Exception excp)
            {
                // Apply error message
                strError += "Msg="+excp.getMessage()+"\r\n";
                // Set error status
                bOk = false;
            }
            conndbcenbdi = null;
        }
        return bOk;
    }




    /**
     * Execute the sentence prepared in the prepare method
     * @return boolean, true execute
     * @throws GcqsQuerySystemException, exception that occurs when execute the query
     */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            // Global result-sets
            Vector vResultSetAux = new Vector(1);
            // For each query
            Vector vResultSetQuery = new Vector(2);
            // Save name of query
            vResultSetQuery.add(0,"CENBDM_LIST_NULL_MEASURES");
            // Execute query
            vResultSetQuery.add(1,preparedStatement.executeQuery());
            // Push result-set
            vResultSetAux.add(0,vResultSetQuery);
            // Update result-set
            vResultSet = vResultSetAux;
            // Return OK
            return true;
        }
        catch(SQLException sqlex)
        {
        	// Create exception with SQL problem
        	throw new GcqsQuerySystemException(-1L,sqlex.toString());
        }
        catch(Exception ex)
        {
        	// Create exception with other problem
        	throw new GcqsQuerySystemException(-2L,ex.toString());
        }

    }



} // End of CENBDM_LIST_NULL_MEASURES class definition
