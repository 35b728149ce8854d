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
* <!-- CENMAN_INV_GroupingWithIds_Query -->
* <br>Recupera las agrupaciones cuyo código cumple el filtro y que están asociadas a un elemento
* o a los elementos que dependen de él en la jerarquía funcional.
*/
public class CENMAN_INV_GroupingWithIds_Query implements IExecutorMethod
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
     * Holds either a pooled connection or a caller-supplied one, depending on bSetConnection. Only
     * a pooled connection is freed by closeConnections.
     */
    private Connection conndbcenman = null;

    /**
    * <!-- init  -->
    * <br>Inicializa el nombre del método y los argumentos de la operación.
    *
    */
    public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
        // Only the method name and arguments are kept; the user and locale parameters have no
        // effect on this query.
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
        if (pConn != null)
        {
        	// Frees any pooled connection before the supplied one replaces it. bSetConnection then
        	// stays true, so the caller owns the connection from here on.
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
		// Holds one entry per query; 0 matches setMaxRows(0), which means no row limit.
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
        // Matches only this exact name. vResultSet is filled only by a successful execute, and the
        // ResultSet stays open until closeStatements.
        if (strQueryName.equals("CENMAN_INV_GROUPING_WITH_IDS_QUERY")) {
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
                ps0.close();
            prepare(nBrowseMode);
            // Uses the init arguments and keeps the current connection; only the previous
            // statement is closed first.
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
            // Closes ps0 and returns a pooled connection so that prepare starts on a fresh one. A
            // close error aborts the run.
            closeStatements();
            // Assigned before prepare, so the block count checked in prepare comes from the
            // arguments of this call.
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
			// Recorded as text so that the connection below is still released.
			strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			bError = true;
		}

		ps0 = null;

        // A failure closing either the statement or the connection is raised as one SQLException.
        if(bError || !closeConnections()) {
        	throw new SQLException(strError);
        }
        return;
	}

    private void prepare (int nBrowseMode) throws SQLException, GcqsQuerySystemException
    {
        // PREPARACIÓN queryS
        if (vArguments.size() != 1)  {
    	    // Exactly one argument block, for the single query.
    	    throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
        }

	    String strQuery0 = null;

        // Inicializa la conexión con la base de datos
        if(!openConnections())
        {
            throw new SQLException(strError);
        }

       // Parameter 1 is the starting element id and parameter 2 is the COD_AGRUPACION pattern. The
       // CONNECT BY walk starts at that element, includes it, and descends to every element whose
       // COD_FUNCIONAL_PADRE equals a visited COD_FUNCIONAL, so groupings of all descendants are
       // returned. The pattern goes to LIKE as given, so without % or _ it matches only an exact
       // code.
       strQuery0 = 
        "SELECT  " +
        "  CENMAN_INV_AGRUPACION.ID_AGRUPACION , " +
        "  CENMAN_INV_AGRUPACION.COD_AGRUPACION , " +
        "  CENMAN_INV_AGRUPACION.DES_AGRUPACION , " +
        "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS , " +
        "  CENMAN_INV_AGRUPACION.ID_SECUENCIAL_INVENTARIO " +
        "  FROM " +
        "  CENMAN_INV_AGRUPACION , " +
        "   ( SELECT ID_SECUENCIAL_ELEMENTOS " +
        "   FROM CENBDE_V_ELEMENTOS " +
        "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
        "   CONNECT BY PRIOR COD_FUNCIONAL=COD_FUNCIONAL_PADRE ) TABLA " +
        "  WHERE " +
        "   ( CENMAN_INV_AGRUPACION.ID_SECUENCIAL_ELEMENTOS = TABLA.ID_SECUENCIAL_ELEMENTOS ) AND " +
        "   ( CENMAN_INV_AGRUPACION.COD_AGRUPACION LIKE ? )";

		// nBrowseMode is passed as the result set type; concurrency is read-only.
		ps0 = conndbcenman.prepareStatement(strQuery0,nBrowseMode,ResultSet.CONCUR_READ_ONLY);

	    // 0 means no limit on the number of rows returned.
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
                // An existing pooled connection is kept, so repeated prepare calls do not take
                // more than one.
                if (conndbcenman == null )
                {
                    // The same name pair is used when freeing the connection below.
                    conndbcenman = refPool.getConnection("dbcenman","CENMAN_INV_GroupingWithIds_Query");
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
                    refPool.freeConnection("dbcenman","CENMAN_INV_GroupingWithIds_Query",conndbcenman);
                }
            }
            catch (Exception excp)
            {
                strError = strError + "Msg=" + excp.getMessage() + "\r\n";
                bOk = false;
            }

            // Cleared even after a failed free, so the connection is not returned twice.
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
        	// Element 0 holds the element id as a numeric string and element 1 holds the LIKE
        	// pattern; any other count gives error code 1. The id is parsed as a double and
        	// truncated, so "15.0" binds 15. Bad numbers or non-String elements give code -2.
        	if (vQueryArgument.size() != 2)
    	        throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

        	// Parameters

		    ps0.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
		    ps0.setString(2, (String)vQueryArgument.get(1));


		    // ResulSet de la operación
        	Vector vResultSetQuery = new Vector(2);       		//el resultado
            vResultSetQuery.add(0,"CENMAN_INV_GROUPING_WITH_IDS_QUERY");	//el nombre de la query
            // Stays open for getResultSet and is closed along with ps0.
            vResultSetQuery.add(1,ps0.executeQuery());			//el ResultSet
			vResultSetAux.add(0,vResultSetQuery);

            // Only replaced once the query has run, so a failed run keeps the earlier result.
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
