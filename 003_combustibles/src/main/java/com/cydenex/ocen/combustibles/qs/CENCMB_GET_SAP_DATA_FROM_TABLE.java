package com.cydenex.ocen.combustibles.qs;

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
 * Runs one fixed query exposed as CENCMB_GET_SAP_DATA_FROM_TABLE_QUERY. The query merges detail
 * rows with aggregated rows of two document types.
 */
public class CENCMB_GET_SAP_DATA_FROM_TABLE implements IExecutorMethod
{
	// Class var declaration
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;
	private Vector vResultSet = null;

	private boolean bSetConnection = false;
	private String  strLanguageUser = null;
	private PreparedStatement preparedStatement = null;
	private Pool refPool = Pool.getInstance();
	private Connection conndbcencom = null;


	/**
	 * Method declaration
	 * @param strMethod
	 * @param vArgumentValues
	 * @param lUserId
	 * @param strUserName
	 * @param lProfileId
	 * @param strLanguage
	 * @param strCountry
	 */
	public void init(String strMethod, Vector vArgumentValues, long lUserId,
						   String strUserName, long lProfileId,
						   String strLanguage, String strCountry)
	{
		strMethodName = strMethod;
		// A null strLanguage throws here. The upper-cased value is used only as the LAN_i18N
		// replacement in prepare.
		strLanguageUser = strLanguage.toUpperCase();  // Convert to upper case
		vArguments = vArgumentValues;
	}

	/**
	 * This method add, to the Class, the JDBC Connection to the database used to the queries
	 * execution
	 * @param conn
	 */
	public void setConnection(Connection conn)
	{
		//If we occur several calls to "setConnection" method, we must close the old connection before allocate the new one.
		if(conn!=null)
		{
			// Only a connection taken from the pool is handed back. A previously supplied
			// connection is left open.
			closeConnections();
			conndbcencom = conn;
			// After this the caller owns the connection, and the pool is never used again by this
			// instance.
			bSetConnection = true;
		}
	}

	/**
	 * Method returns a vector with the maximum of records, that the user in the GCQS wants to show in a page
	 * @return Vector
	 */
	public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
        vMaxNumberOfRecords.add(0, new Integer(0));
		return vMaxNumberOfRecords;
	}

	/**
	 * Method return the requested ResulSet if this exist.
	 * @param strQueryName
	 * @return ResultSet
	 * @throws NameNotFoundException
	 */
	public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
	{
	    // Throws NullPointerException before a successful execute, since vResultSet is still null.
	    if(strQueryName.equals("CENCMB_GET_SAP_DATA_FROM_TABLE_QUERY"))    return (ResultSet)(((Vector)vResultSet.get(0)).get(1));
		throw new NameNotFoundException(13L, strQueryName);
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute() throws GcqsQuerySystemException
	{
		return execute(ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method returns a vector with the results of executing the querys, ready to use with
	 * getResultSet(strInstructionName)
	 */
	public Vector getResults()
	{
		return vResultSet;
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @param nBrowseMode
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			closeStatements();
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Re-throw application Errors
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @param strMethod
	 * @param vArgumentsParam
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
	{
		return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
	}

	/**
	 * Method returns a boolean with the status of the querys execution, (true - OK | false - NOK)
	 * @param strMethod
	 * @param vArgumentsParam
	 * @param nBrowseMode
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// Closes the previous ResultSet with its statement and returns any pool connection
			// before prepare takes one again.
			closeStatements();
			strMethodName = strMethod;
			vArguments = vArgumentsParam;
			prepare(nBrowseMode);
			return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Re-throw application Errors
			throw ex;
		}
		catch(SQLException ex)
		{
			throw new GcqsQuerySystemException(-1L, ex.toString());
		}
	}

	/**
	 * Method to close all the executed querys and free their resources
	 * @throws java.sql.SQLException
	 */
	public void closeStatements()
	throws SQLException
	{
		strError = new String();
		boolean bError = false;

		try {if(preparedStatement != null)  preparedStatement.close();}
		catch(SQLException sqlex)
		{
			strError += "Msg=" + sqlex.getMessage() +
						", Error code=" + sqlex.getErrorCode() +
						", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		preparedStatement = null;

		// The connection is released only when the statement closed without error.
		if(bError || !closeConnections())  throw new SQLException(strError);
	}


	//	=========================================================================
	//	OwnClass Methods
	//	=========================================================================

	/**
	 * This methoss prepared all the instructions that can be executed
	 * @param nBrowseMode
	 * @throws java.sql.SQLException
	 * @throws GcqsQuerySystemException
	 */
	private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
	{
	    // Check that number of queries are a number in the array arguments
	    if(vArguments.size() != 1)
	    {
	    	throw new GcqsQuerySystemException(6L,
	    									   "Arguments blocks and number queries do not match");
	    }

	    if(!openConnections())  throw new SQLException(strError);
	   	// There are sixteen placeholders, bound in executeQuerys. The first branch lists detail
	   	// rows of one send, matched on the time text formatted 'YYYY-MM-DD HH24-MI-SS' with
	   	// hyphens in the time part, and excludes the document types given in arguments 5 and 6.
	   	// The second branch collapses rows of those two types into one row per accounting date and
	   	// material, summing IMPORTE: amounts 10, 20 and 5 on the same date and material give a
	   	// single 35. UNION ALL matches columns by position and takes names from the first branch,
	   	// so both branches must keep the same column count and order. FEC_DOCUMENTO is FEC_FACTURA
	   	// for the types in arguments 0 and 1 and for the two literal types, and the accounting
	   	// date otherwise. A null RATIO_CONSUMO counts as 0. Language matching ignores case, and
	   	// rows with a null language always match. ORDER BY puts the aggregated types last, then
	   	// sorts by N_ENVIO_SISTEMA_ECON_DET, which is fixed at 1 in aggregated rows.
	   	String sQuery =
	   	"SELECT * FROM   " +
	    "(   " +
        "select    " +
        "N_ENVIO_SISTEMA_ECON_DET,    " +
		"COD_TIPO_DOCUMENTO,    " +
		"(select VIST.DESCRIPCION_LARGA from CENBDT_V_ESQUEMAS_CONTABLES VIST    " +
		"where (NVL(UPPER(VIST.COD_IDIOMA), UPPER(? ) ) = UPPER(? ) ) AND VIST.CODIGO = CENCMB_ENVIOS_SISTEMA_ECON_DET.COD_TIPO_DOCUMENTO) as DES_TIPO_DOCUMENTO,    " +
		"DS_MONEDA,    " +
		"REFERENCIA,    " +
		"FECHA_CONTAB_OCEN,    " +
		"DECODE(COD_TIPO_DOCUMENTO, ? , FEC_FACTURA, ? , FEC_FACTURA, 'FACTMCPT', FEC_FACTURA, 'ANUFMCPT', FEC_FACTURA, FECHA_CONTAB_OCEN) AS FEC_DOCUMENTO,    " +
		"COD_PROVEEDOR_EXT,    " +
		"IMPORTE,    " +
		"IMPORTE_DOC,    " +
		"TIPO_CAMBIO,    " +
		"DS_MONEDA_DOC,    " +
		"SIGNO,    " +
		"COD_CONDICION_PAGO,    " +
		"ROUND(PORC_IVA,1) as PORC_IVA,    " +
		"BASE_IVA,    " +
		"VALOR_IVA,    " +
		"COD_CENTRO,    " +
		"COD_CONCEPTO,    " +
		"COD_MATERIAL,    " +
		"CANTIDAD,    " +
		"(select CENBDT_V_UD_MEDIDA_INTERF_SAP.DESCRIPCION from    " +
        "CENBDT_V_UD_MEDIDA_INTERF_SAP    " +
        "where (NVL(UPPER(CENBDT_V_UD_MEDIDA_INTERF_SAP.COD_IDIOMA), UPPER(? ) ) = UPPER(? ) ) AND    " +
        "COD_UNIDAD = CENBDT_V_UD_MEDIDA_INTERF_SAP.CODIGO) as UNIDAD,   " +
        "TEXTO,   " +
        "COD_IVA AS CODIGO_IVA,   " +
        "CIERRE_MENSUAL   " +
        "from    " +
        "CENCMB_ENVIOS_SISTEMA_ECON_DET   " +
        "where   " +
        "TO_CHAR(FECHA_HORA_ENVIO_TS,'YYYY-MM-DD HH24-MI-SS' ) = ? AND   " +
        "COD_TIPO_DOCUMENTO != ?   " +
        "AND   " +
        "NVL(RATIO_CONSUMO,0) = ?   " +
        "AND   " +
        "COD_TIPO_DOCUMENTO != ?   " +
        "UNION ALL   " +
        "(   " +
        "select    " +
        "1 AS N_ENVIO_SISTEMA_ECON_DET,    " +
        "MAX(COD_TIPO_DOCUMENTO),   " +
        "NULL as DES_TIPO_DOCUMENTO,   " +
        "MAX(DS_MONEDA),   " +
		"NULL AS REFERENCIA,   " +
		"FECHA_CONTAB_OCEN,   " +
		"FECHA_CONTAB_OCEN AS FEC_DOCUMENTO,   " +
		"NULL AS COD_PROVEEDOR_EXT,   " +
		"SUM(IMPORTE),   " +
		"NULL AS IMPORTE_DOC,   " +
		"NULL AS TIPO_CAMBIO,   " +
		"NULL AS DS_MONEDA_DOC,   " +
		"NULL AS SIGNO,   " +
		"NULL AS COD_CONDICION_PAGO,   " +
		"0 AS PORC_IVA ,   " +
		"0 AS BASE_IVA,   " +
		"0 AS VALOR_IVA,   " +
		"NULL AS COD_CENTRO,   " +
		"NULL AS COD_CONCEPTO,   " +
		"MAX(COD_MATERIAL) as COD_MATERIAL,   " +
		"0 AS CANTIDAD,   " +
		"NULL AS UNIDAD,   " +
		"MAX(TEXTO) as TEXTO,   " +
		"NULL AS CODIGO_IVA,   " +
		"MAX(CIERRE_MENSUAL)   " +
		"from    " +
		"CENCMB_ENVIOS_SISTEMA_ECON_DET   " +
		"where   " +
		"TO_CHAR(FECHA_HORA_ENVIO_TS,'YYYY-MM-DD HH24-MI-SS' ) = ? AND   " +
		"(COD_TIPO_DOCUMENTO = ? OR COD_TIPO_DOCUMENTO = ? )   " +
		"AND   " +
		"NVL(RATIO_CONSUMO,0) = ?   " +
		"group by FECHA_CONTAB_OCEN,COD_MATERIAL   " +
		")   " +
		")   " +
		"order by DECODE(COD_TIPO_DOCUMENTO, ? , 2, ? , 2, 1 ),N_ENVIO_SISTEMA_ECON_DET";

		// Substituted into the SQL text before preparing, not bound as a parameter.
		sQuery = replaceLanguage(sQuery,"LAN_i18N",strLanguageUser);

	    preparedStatement = conndbcencom.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);
		preparedStatement.setMaxRows(0);

	}

    /**
     *  Replace a string in the source by an other and return the result
     *  @param aInput The source string
     *  @param aOldPattern The replaced string
     *  @param aNewPattern The new string
     *  @return String
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern)
    {
        // Without this guard an empty pattern would match at the same index forever.
        if(aOldPattern.equals("")) return aInput;
        StringBuffer result = new StringBuffer();
        int startIdx = 0;
        int idxOld   = 0;
        while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0)
        {
            result.append(aInput.substring(startIdx, idxOld));
            // A null aNewPattern is appended as the text "null".
            result.append(aNewPattern);
            // Scanning resumes after the match, so inserted text is never rescanned. Replacing
            // "XX" with "Y" in "aXXXa" gives "aYXa".
            startIdx = idxOld + aOldPattern.length();
        }
        result.append(aInput.substring(startIdx));
        return result.toString();
    }




	/**
	 * This method open the connection to the database if the Component owns the Connection objetc (Normal behaviour)
	 * @return boolean
	 */
	private boolean openConnections()
	{
		boolean bOk = true;
		strError = new String();
		if(!bSetConnection)
		{
			try
			{
		  		// A pool connection is taken only when none is held and is reused until
		  		// closeConnections releases it.
		  		if(conndbcencom==null) conndbcencom = refPool.getConnection("dbcencom", "CENCMB_GET_SAP_DATA_FROM_TABLE");
		  	}
		 	catch(Exception excp)
		 	{
		 		strError += "Msg=" + excp.getMessage() + "\r\n";
		 		bOk = false;
		 	}
	 	}
		return bOk;
	}


	/**
	 * Utiility method to close all connections if the connection is internal
	 * @return boolean
	 */
	private boolean closeConnections()
	{
		boolean bOk = true;

		strError = new String();
		if(!bSetConnection)
		{
			try
			{
				if(conndbcencom!=null)  refPool.freeConnection("dbcencom", "CENCMB_GET_SAP_DATA_FROM_TABLE", conndbcencom);
			}
			catch(Exception excp)
			{ strError += "Msg=" + excp.getMessage() + "\r\n";
			  bOk = false;
			}
			// Nulled even if the release failed, so the next open asks the pool again.
			conndbcencom = null;
		}
		return bOk;
	}


	/**
	 * This method apply the number of parameters on the display queries and execute them.
	 * @return boolean
	 * @throws GcqsQuerySystemException
	 */
	private boolean executeQuerys() throws GcqsQuerySystemException
	{
	   	try
		{
		    //Create, read and prepared queries arguments from the vector containing the query's arguments
		    Vector vResultSetAux = new Vector(1);
		    Vector vQueryArgument = (Vector)vArguments.get(0);
		    //Verify the number of arguments of this query
		    if(vQueryArgument.size() != 7)
		    {
				throw new GcqsQuerySystemException(1L,
							  "Invalid number of arguments");
			}

			// Argument 2 is the language, bound four times. Arguments 0 and 1 are the document
			// types that use FEC_FACTURA. Argument 3 is the send time text, argument 4 the
			// consumption ratio, and arguments 5 and 6 the aggregated document types.
			preparedStatement.setString(1, (String)vQueryArgument.get(2));
			preparedStatement.setString(2, (String)vQueryArgument.get(2));
			preparedStatement.setString(3, (String)vQueryArgument.get(0));
			preparedStatement.setString(4, (String)vQueryArgument.get(1));
			preparedStatement.setString(5, (String)vQueryArgument.get(2));
			preparedStatement.setString(6, (String)vQueryArgument.get(2));
			preparedStatement.setString(7, (String)vQueryArgument.get(3));
			preparedStatement.setString(8, (String)vQueryArgument.get(5));
			// Parsed as a Double and truncated, so "3.7" binds 3. A non-numeric, null or
			// non-String argument becomes error code -2.
			preparedStatement.setLong(9, new Double((String)vQueryArgument.get(4)).longValue());
			preparedStatement.setString(10, (String)vQueryArgument.get(6));
			preparedStatement.setString(11, (String)vQueryArgument.get(3));
			preparedStatement.setString(12, (String)vQueryArgument.get(5));
			preparedStatement.setString(13, (String)vQueryArgument.get(6));
			preparedStatement.setLong(14, new Double((String)vQueryArgument.get(4)).longValue());
			preparedStatement.setString(15, (String)vQueryArgument.get(5));
			preparedStatement.setString(16, (String)vQueryArgument.get(6));
		    Vector vResultSetQuery = new Vector(2);
			vResultSetQuery.add(0, "CENCMB_GET_SAP_DATA_FROM_TABLE_QUERY");
		    vResultSetQuery.add(1, preparedStatement.executeQuery());
		    vResultSetAux.add(0, vResultSetQuery);
		    // Replaced only after the query succeeds, so a failing run keeps the previous results.
		    vResultSet = vResultSetAux;

		    return true;
	    }
	    catch(SQLException sqlex)
		{
			throw new GcqsQuerySystemException(-1L,
											   sqlex.toString());
		}
		catch(GcqsQuerySystemException ex)
		{
			throw ex;   // Re-throw application Errors
		}
		catch(Exception ex)
		{
			throw new GcqsQuerySystemException(-2L,
											   ex.toString());
		}
	}
}
