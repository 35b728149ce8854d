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
* Returns the data to send to SGA.
*/
public class CENMAN_INV_GetUpdateSgaDataRptos_centro_met implements IExecutorMethod
{

	// Used to pass information between the different methods.
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	// Results of the last execution
	private Vector vResultSet = null;

	// Connection management.
	private boolean bSetConnection = false;
	/**
	 * Upper-cased copy of the user's language, used to fill the LAN_i18N marker in prepare.
	 */
	private String strLanguageUser = null;

    //Prepared statements
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pooled connection or one passed to setConnection. bSetConnection records
     * which, and only a pooled connection is handed back to the pool.
     */
    private Connection conndbcenman = null;

    /**
    * <!-- init  -->
    * <br>Inicializa el nombre del método, la lengua del usuario y los argumentos de la operación.
    *
    */
    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // strLanguage must not be null, because it is upper-cased below. User and profile
        // parameters have no effect on this query.
        strMethodName = strMethod;
        // Conmutación a mayúscula de la lengua del usuario.
        strLanguageUser = strLanguage.toUpperCase();

        vArguments = vArgumentValues;
    }

    /**
    * <!-- setConnection  -->
    * <br>Permite que la transacción de una query coincida con una transacción global existente.
    *
    * @param pConn java.sql.Connection. Referencia a la transacción global.
    */
    public void setConnection(Connection pConn)
    {
        if (pConn != null)
        {
            // Hands back any pooled connection before it is overwritten. From here on
            // bSetConnection stays true, so the pool is never used again and the caller owns
            // pConn.
            closeConnections();
            conndbcenman = pConn;
            bSetConnection = true;
        }
        return;
    }

   /**
	* getMaxNumberOfRecords
	* Obtiene el número máximo de registros que pueden recuperar las queries de la operación.
	* @return Un Vector con el máximo de registros de cada query (0).
	*/
    public Vector getMaxNumberOfRecords()
	{
		Vector vMaxNumberOfRecords = new Vector(1);
		// Holds one entry per query; 0 matches setMaxRows(0), meaning no row limit.
		vMaxNumberOfRecords.add(0,new Integer(0));
		return vMaxNumberOfRecords;
	}

    /**
    * <!-- getResultSet -->
    * <br>Retorna el resultado asociado al nombre de query pasado como parámetro.
    *
    * @param strQueryName String. Nombre de la query.
    * @return ResultSet. Resultado de la operación.
    * @throws NameNotFoundException Excepción por si el nombre del parametro es incorrecto.
    */
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
    {
        // This name differs from the one in the warehouse variant. The result exists only after a
        // successful execute and stays open until closeStatements.
        if (strQueryName.equals("CENMAN_INV_GET_UPDATE_SGA_DATA_RPTOS_CENTRO_QUERY")) {
                    return (ResultSet)((Vector)vResultSet.get(0)).get(1);
        }
        throw new NameNotFoundException(13, strQueryName);
    }

    /**
    * <!-- execute -->
    * <br>Ejecución de un método, por defecto con recorrido sólo hacia delante.
    *
    * @return True si la query finalizó con éxito, false en otro caso.
    * @throws GcqsQuerySystemException Si alguna sentencia en las preparaciones de las querys da el error.
    */
    public boolean execute () throws GcqsQuerySystemException
    {
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * <!-- execute -->
    * <br>Ejecución de un método.
    *
    * @param nBrowseMode int Tipo de recorrido del ResultSet (ResultSet.TYPE_FORWARD_ONLY por defecto).
    * @return True si la query finalizó con éxito, false en otro caso.
    * @throws GcqsQuerySystemException Si alguna sentencia en las preparaciones de las querys da el error.
    */
    public boolean execute (int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            boolean bOk = true;
            if (ps0 != null)
            {
                ps0.close();
                ps0 = null;
            }
            prepare(nBrowseMode);
            // Uses the arguments and language from init, and keeps the current connection because
            // closeStatements is not called first.
            bOk = executeQuerys();
            return bOk;
        }
        catch (GcqsQuerySystemException gcqsex)
        {
            throw gcqsex;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

    /**
    * <!-- execute -->
    * <br>Ejecución de un método, por defecto con recorrido sólo hacia delante.
    *
    * @param strMethod String. Operación a ejecutar.
    * @param vArgumentsParam Vector Contiene los datos de entrada de la operación.
    * @return True si la query finalizó con éxito, false en otro caso.
    * @throws GcqsQuerySystemException Si alguna sentencia en las preparaciones de las querys da el error.
    */
    public boolean execute (String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
    {
        return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    /**
    * <!-- execute -->
    * <br>Ejecución de un método.
    *
    * @param strMethod String. Operación a ejecutar.
    * @param vArgumentsParam Vector Contiene los datos de entrada de la operación.
    * @param nBrowseMode int Tipo de recorrido del ResultSet (ResultSet.TYPE_FORWARD_ONLY por defecto).
    * @return True si la query finalizó con éxito, false en otro caso.
    * @throws GcqsQuerySystemException Si alguna sentencia en las preparaciones de las querys da el error.
    */
    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
    {
        try
        {
            boolean bOk = true;
            // Releases ps0 and any pooled connection before prepare borrows a new one. A close
            // failure stops the run before anything is prepared.
            closeStatements();
            // Stored before prepare, so the size check in prepare sees these
            // vArguments.
            strMethodName = strMethod;
            vArguments = vArgumentsParam;
            prepare(nBrowseMode);
            bOk = executeQuerys();
            return bOk;
        }
        catch (GcqsQuerySystemException gcqsex)
        {
            throw gcqsex;
        }
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
    }

	// Getters para devolver el resultado de la ejecución
	public Vector getResults()
	{
      	return vResultSet;
	}

    /**
    * <!-- closeStatements -->
    * <br> Cierra todos los recursos abiertos: PreparedStatements y las conexiones.
    *  Devuelve un SQLException si se ha producido algún error durante el cierre.
    */
	public void closeStatements () throws SQLException
	{
	    strError = new String();
        boolean bError = false;
		try
		{
			if(ps0 != null)
				ps0.close();
		}
		catch (SQLException sqlex)
		{
			// The error is collected as text so that closeConnections still runs below.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

        // Statement and connection close failures are reported together as one SQLException.
        if(bError || !closeConnections()) {
        	throw new SQLException(strError);
        }
        return;
	}

    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // PREPARACIÓN queryS
        if (vArguments.size() != 1)  {
    	    // One argument block is expected for the single query.
    	    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

	    String sQueryToken0 = null;      

        // Inicializa la conexión con la base de datos
        if(!openConnections())
        {
            throw new SQLException(strError);
        }

       // Parameter 1 is ID_RPTO and parameter 2 is COD_CENTRO. Every warehouse joined to that
       // centre through CENMAN_ALMACEN qualifies, so one part can give a row per warehouse.
       // IMP_UNITARIO takes COSTE_MEDIO and falls back to PRECIO_FUTURO when COSTE_MEDIO is null.
       // STOCK_TOTAL still sums stock across all warehouses of the part.
       sQueryToken0 = 
"SELECT DISTINCT " +
"  CENMAN_REPUESTO.ID_RPTO , " +
"  CENMAN_REPUESTO.COD_RPTO , " +
"  CENMAN_REPUESTO.DES_RPTO , " +
"  NVL(CENMAN_RPTO_ALMACEN.COSTE_MEDIO, CENMAN_RPTO_ALMACEN.PRECIO_FUTURO) AS IMP_UNITARIO," +
"  CENMAN_RPTO_ALMACEN.STOCK , " +
"  CENMAN_RPTO_ALMACEN.STOCK_SEG , " +
"   ( SELECT SUM ( CENMAN_RPTO_ALMACEN.STOCK ) " +
		"FROM CENMAN_RPTO_ALMACEN " +
		"WHERE ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) AS STOCK_TOTAL , " +
"  CENMAN_RPTO_NODO.INSTALADO_PLANTA " +

"  FROM " +
"  CENMAN_REPUESTO , " +
"  CENMAN_RPTO_NODO , " +
"  CENMAN_RPTO_ALMACEN , " +
"  CENMAN_ALMACEN_NODO, " +
"  CENMAN_ALMACEN " +

"  WHERE " +
"   ( CENMAN_REPUESTO.ID_RPTO = ? ) " +
"  AND " +
"  ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) " +
"  AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN.CODIGO)" +
"  AND ( CENMAN_ALMACEN.COD_CENTRO = ? ) " +
"  AND ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) " +
"  AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN ) " +
"  AND ( CENMAN_ALMACEN_NODO.ID_NODO = CENMAN_RPTO_NODO.ID_NODO )";
    
       // Every LAN_i18N marker in the text becomes the upper-cased user language; text without the
       // marker is passed through unchanged.
       sQueryToken0 = replaceLanguage(sQueryToken0,"LAN_i18N",strLanguageUser);
       // nBrowseMode sets the result set type, with read-only concurrency.
       ps0 = conndbcenman.prepareStatement(sQueryToken0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	    ps0.setMaxRows(0);
    }

    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern would match at every index without moving startIdx forward, so the loop
		// would never end.
		if (aOldPattern.equals("") ){
			return aInput;
		}
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Matches are replaced from left to right and never overlap, and inserted text is not
		// scanned again. For example, replacing "X" with "ES" in "a_X_b_X" gives "a_ES_b_ES".
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append( aInput.substring(startIdx, idxOld)  ) ;
			result.append(aNewPattern);
			// Scanning resumes just past the match, so a replacement that contains the pattern
			// cannot cause repeat matches.
			startIdx = idxOld + aOldPattern.length();
		}
		result.append( aInput.substring(startIdx)  );
		return result.toString();
	}

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // A connection already held is reused rather than taken from the pool again.
                if (conndbcenman == null )
                {
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_GetUpdateSgaDataRptos_centro_met");
                }
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }
        }

        return bOk;
    }


    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                if (conndbcenman != null )
                {
                    refPool.freeConnection("dbcenman","CENMAN_INV_GetUpdateSgaDataRptos_centro_met",conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even when freeConnection throws, so the connection is never freed twice.
            conndbcenman = null;
        }

        return bOk;
    }

    /**
    * <!-- executeQuerys -->
    * <br>Ejecución del método asociado al objeto.
    *
    * @return True si la query finalizó con éxito, false en otro caso.
    */
    private boolean executeQuerys() throws GcqsQuerySystemException
    {
    	try
        {
            Vector vResultSetAux = new Vector(1);        // valor a devolver
        	Vector vQueryArgument = null;

            // Arguments de la query 0:
            vQueryArgument = (Vector)vArguments.get(0);
        	// Element 0 holds the part id as a numeric string and element 1 holds the centre code;
        	// any other count gives error code 1. The id is truncated after parsing as a double,
        	// so "7.8" binds 7. A non-numeric value gives code -2.
        	if (vQueryArgument.size() != 2)
    	        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        	// Parameters

		    ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		    ps0.setString(2, (String)vQueryArgument.get(1));


		    // ResulSet de la operación
        	Vector vResultSetQuery = new Vector(2);       		//el resultado
            vResultSetQuery.add(0,"CENMAN_INV_GET_UPDATE_SGA_DATA_RPTOS_CENTRO_QUERY");	//el nombre de la query
            // Left open for getResultSet; closing ps0 in closeStatements also closes it.
            vResultSetQuery.add(1,ps0.executeQuery());			//el ResultSet
			vResultSetAux.add(0,vResultSetQuery);

            // Set only after the query has run, so an exception keeps the previous result.
            vResultSet = vResultSetAux;

            return true;
        }
        // Ha ocurrido algún error, se devuelve fallo en la ejecución
        catch (SQLException sqlex)
        {
            throw new GcqsQuerySystemException(-1L, sqlex.toString());
        }
        catch (GcqsQuerySystemException gcqsex)
        {
        	throw gcqsex;
        }
        catch (Exception ex)
        {
            throw new GcqsQuerySystemException(-2L, ex.toString());
        }
    }

    
}
