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
public class CENMAN_INV_GetUpdateSgaDataRptosQuery implements IExecutorMethod
{

	// Used to pass information between the different methods.
	private String strError = null;
	private String strMethodName = null;
	private Vector vArguments = null;

	// Results of the last execution
	private Vector vResultSet = null;

	// Connection management.
	private boolean bSetConnection = false;

    //Prepared statements
    private PreparedStatement ps0 = null;

    private Pool refPool = Pool.getInstance();
    /**
     * Holds either a pooled connection taken under the name "dbcenman" or one passed to
     * setConnection. bSetConnection records which, and only a pooled connection is ever handed
     * back to the pool.
     */
    private Connection conndbcenman = null;

    /**
    * <!-- init  -->
    * <br>Inicializa el nombre del método y los argumentos de la operación.
    *
    */
    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only the method name and the argument vector are kept. User, profile and locale
        // parameters have no effect on this query.
        strMethodName = strMethod;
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
        // A null connection is ignored and the current connection mode stays as it was.
        if (pConn != null)
        {
        	// Any pooled connection is returned first so it is not lost when the field is
        	// overwritten. After this, bSetConnection stays true for the life of the object, so
        	// openConnections and closeConnections never touch the pool and the caller keeps
        	// ownership of pConn.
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
		// Holds one entry per query, in query order. The 0 matches setMaxRows(0) in prepare, which
		// JDBC treats as no row limit.
		Vector vMaxNumberOfRecords = new Vector(1);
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
        // This is the only name recognised. It is valid only after a successful execute has filled
        // vResultSet, and the ResultSet stays open until closeStatements closes ps0.
        if (strQueryName.equals("CENMAN_INV_GET_UPDATE_SGA_DATA_RPTOS_QUERY")) {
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
            // Runs with the arguments given to init. Unlike the overload that takes arguments,
            // this one does not call closeStatements first, so the current connection is kept.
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
            // SQL errors from prepare are reported as code -1, the same code executeQuerys uses.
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
            // Closes ps0 and, unless the connection was supplied from outside, returns the pooled
            // connection; prepare then borrows a new one. If closing fails, nothing is prepared.
            closeStatements();
            // These are stored before prepare runs, so the size check in prepare sees the new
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
			// Close errors are collected as text instead of being thrown, so the connection is
			// still released below.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		// Cleared even if close failed, so a later call does not try to close it again.
		ps0 = null;

        // closeConnections runs even after a statement error, and either failure is reported as a
        // single SQLException.
        if(bError || !closeConnections()) {
        	throw new SQLException(strError);
        }
        return;
	}

    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // PREPARACIÓN queryS
        if (vArguments.size() != 1)  {
    	    // Exactly one argument block is expected, one per query.
    	    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

	    String strQuery0 = null;

        // Inicializa la conexión con la base de datos
        if(!openConnections())
        {
            // Pool errors arrive here as text in strError and become an SQLException, which
            // execute reports as code -1.
            throw new SQLException(strError);
        }

        // Parameter 1 is ID_RPTO and parameter 2 is COD_ALMACEN. STOCK_TOTAL sums STOCK over every
        // warehouse row of the part, not only the filtered warehouse. The joins through the node
        // tables can return the same row once per matching node; DISTINCT collapses those rows.
        strQuery0 =
"SELECT DISTINCT " +
"  CENMAN_REPUESTO.ID_RPTO , " +
"  CENMAN_REPUESTO.COD_RPTO , " +
"  CENMAN_REPUESTO.DES_RPTO , " +
"  CENMAN_RPTO_ALMACEN.IMP_UNITARIO , " +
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
"  CENMAN_ALMACEN_NODO " +

"  WHERE " +
"   ( CENMAN_REPUESTO.ID_RPTO = ? ) " +
"  AND ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_ALMACEN.ID_RPTO ) " +
"  AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = ? ) " +
"  AND ( CENMAN_RPTO_NODO.ID_RPTO = CENMAN_REPUESTO.ID_RPTO ) " +
"  AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN = CENMAN_ALMACEN_NODO.COD_ALMACEN ) " +
"  AND ( CENMAN_ALMACEN_NODO.ID_NODO = CENMAN_RPTO_NODO.ID_NODO )";

    	// nBrowseMode becomes the JDBC result set type. Concurrency is always read-only.
    	ps0 = conndbcenman.prepareStatement(strQuery0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);
	    ps0.setMaxRows(0);
    }

    private boolean openConnections()
    {
        boolean bOk = true;
        strError = new String();

        if (!bSetConnection)
        {
            try
            {
                // An existing pooled connection is reused, so repeated prepare calls hold at most
                // one connection.
                if (conndbcenman == null )
                {
                    // The same name pair is passed to freeConnection below.
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_GetUpdateSgaDataRptosQuery");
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
                    refPool.freeConnection("dbcenman","CENMAN_INV_GetUpdateSgaDataRptosQuery",conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even if freeConnection threw, so the connection is never returned twice.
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
        	// Element 0 holds the part id as a numeric string and element 1 holds the warehouse
        	// code; any other count gives error code 1. The id is parsed as a double and then
        	// truncated, so "42" and "42.9" both bind 42. A non-numeric or non-String element
        	// gives code -2.
        	if (vQueryArgument.size() != 2)
    	        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        	// Parameters

		    ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		    ps0.setString(2, (String)vQueryArgument.get(1));


		    // ResulSet de la operación
        	Vector vResultSetQuery = new Vector(2);       		//el resultado
            vResultSetQuery.add(0,"CENMAN_INV_GET_UPDATE_SGA_DATA_RPTOS_QUERY");	//el nombre de la query
            // The ResultSet is left open for getResultSet and is closed together with ps0 in
            // closeStatements.
            vResultSetQuery.add(1,ps0.executeQuery());			//el ResultSet
			vResultSetAux.add(0,vResultSetQuery);

            // Replaced only after executeQuery succeeds, so a failed run leaves the previous
            // result in place.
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
