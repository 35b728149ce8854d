/*
 * Runs one fixed Oracle search that joins supply units to their payment forecasts and hands back
 * the open ResultSet under a single query name. Callers either call init and then execute, or pass
 * the method name and arguments straight to execute. Both paths run prepare, which checks the
 * argument shape, opens a pooled connection unless one was given through setConnection, binds
 * twelve caller values into the twenty-four placeholders of a two-branch UNION, and prepares the
 * statement; executeQuerys then runs it and stores the result. getResultSet reads that stored
 * result back, and closeStatements releases the statement and any pooled connection.
 */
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

public class CENCMB_INIT_PAY_PREV_SEARCH_LIST implements IExecutorMethod{
    /**
     * Reset to an empty string by openConnections, closeConnections and closeStatements, then
     * filled with failure text that becomes the message of a thrown SQLException.
     */
    private String		errorMessage		= null;
    private String		methodName		= null;
    /**
     * A Vector of argument blocks, one block per query; prepare requires exactly one.
     */
    private Vector		arguments		= null;
    /**
     * Holds one pair, the query name then its ResultSet, built by executeQuerys; it stays null
     * until the first successful execute.
     */
    private Vector		resultSet		= null;
    /**
     * Set to true once a caller injects a connection; openConnections and closeConnections then
     * leave that connection alone, so its owner must close it.
     */
    private boolean		connectionSet		= false;
    private PreparedStatement 	statement 		= null;    
    /**
     * Pool singleton, used only while no connection has been injected.
     */
    private Pool      	  	pool    		= Pool.getInstance();    
    private Connection    	connection      	= null;    

    // CONSTRUCTORS
    public CENCMB_INIT_PAY_PREV_SEARCH_LIST(){
    }
    

    // PUBLIC METHODS
    public void init(String method, Vector argumentValues, long userId, String userName, long profileId, String language, String country)
    {
        // Only the method name and argument blocks are kept; the user, profile, language and
        // country values are not stored.
        methodName = method;
        arguments = argumentValues;
    }//end of init()

    public void setConnection(Connection conn)
    {
        // A null argument is ignored and the current connection state stays as it was.
        if (conn != null)
        {
            // Runs while connectionSet still holds its previous value, so a pooled connection
            // taken by an earlier execute goes back to the pool before the injected one replaces
            // it.
            closeConnections();
            connection = conn;
            connectionSet = true;
        }
    }

    public Vector getMaxNumberOfRecords()
    {
        // One entry per query, and the single entry is 0; prepare likewise calls setMaxRows(0),
        // which JDBC treats as no row limit.
        Vector maxNumberOfRecords = new Vector(1);
        maxNumberOfRecords.add(0, new Integer(0));
        return maxNumberOfRecords;
    }

    public ResultSet getResultSet(String queryName) throws NameNotFoundException
    {
        // Must follow a successful execute, because resultSet is null until then; the ResultSet is
        // element 1 of the first stored pair.
        if (queryName.equals("CENCMB_GET_PAY_PREV_SEARCH_LIST_QUERY"))
            return (ResultSet)((Vector)resultSet.get(0)).get(1);

        throw new NameNotFoundException(13, queryName);
    }

    public boolean execute() throws GcqsQuerySystemException
    {
        // Defaults to a forward-only cursor.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(int browseMode) throws GcqsQuerySystemException
    {
        try
        {
            prepare(browseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            // SQLExceptions from opening the connection or preparing the statement are rewrapped
            // with code -1; GcqsQuerySystemExceptions pass through unchanged.
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public boolean execute(String method, Vector argumentsParam) throws GcqsQuerySystemException
    {
        return execute(method, argumentsParam, ResultSet.TYPE_FORWARD_ONLY);
    }

    public boolean execute(String method, Vector argumentsParam, int browseMode) throws GcqsQuerySystemException
    {
        try
        {
            // Closing the previous statement first also closes its ResultSet under JDBC rules and
            // frees a pooled connection, so a ResultSet read earlier through getResultSet is no
            // longer usable after this call.
            closeStatements();
            methodName = method;
            arguments = argumentsParam;
            prepare(browseMode);
            return executeQuerys();
        }
        catch(GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch(SQLException ex)
        {
            throw new GcqsQuerySystemException(-1, ex.toString());
        }
    }

    public Vector getResults()
    {
        return resultSet;
    }

    public void closeStatements() throws SQLException
    {
        errorMessage = new String();
        boolean bError = false;
        try
        {
            if ( statement!=null ) statement.close();
        }
        catch (SQLException sqlex)
        {
            // Statement close failures are recorded here rather than thrown at once, so the
            // statement reference is still cleared.
            errorMessage += "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
            bError = true;
        }
        statement = null;

        // closeConnections runs only when the statement closed without error; if either step
        // fails, the collected text is thrown as an SQLException.
        if ( bError || !closeConnections() )
        {
            throw new SQLException(errorMessage);
        }
    }

    // PRIVATE METHODS
    private void prepare(int browseMode) throws SQLException, GcqsQuerySystemException
    {
        // Example: a Vector holding two blocks fails here with code 6, before any connection is
        // opened.
        if( arguments.size() != 1 ) throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
        
	boolean boolAux = openConnections();
        // The message is the text that openConnections collected.
        if( !boolAux ) throw new SQLException(errorMessage);
        
        boolean arrayExpected;
        // The block holds twelve values. Indexes 7, 10 and 11 must be String[] and the rest
        // String; indexes 2 and 3 are date strings in YYYY-MM-DD form.
        Vector queryArguments = (Vector)arguments.get(0);
            
        if( queryArguments.size() != 12 ) throw new GcqsQuerySystemException(1, "Invalid number of arguments");
        
	// Tells the ClassCastException handler below whether the value being cast was meant to be an
	// array (error 11) or a single value (error 12).
	arrayExpected =  false;
	try
        {
        // Each UNION branch has twelve placeholders in the same order, so placeholders 0 to 11
        // take block values 0 to 11 and placeholders 12 to 23 repeat them. Filters written as "? =
        // '%' OR col = ?" compare the first bound value with '%'. For example, if value 0 is "%",
        // the unit code LIKE test against value 1 is skipped. The first branch needs a contract of
        // type PUN, SUM, or MAR with a matching request. The second takes units with no contract,
        // with an empty contract type, and only when the company parameter is 'S'. The (+) outer
        // join keeps units that have no payment forecast, leaving the forecast columns null.
        PatternTemplateSQL ptsql =
            new PatternTemplateSQL ("SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.OBSERVACIONES ,   CENCMB_UNIDAD_SUMIN.MERMAS ,   CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   CENCMB_CONTRATOS.COD_TIPO_CONTRATO ,   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO ,   CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV ,   CENCMB_PREVIS_PAGO.COSTE_REAL_PREV ,   CENCMB_PREVIS_PAGO.CONTABILIZADA ,   CENCMB_PREVIS_PAGO.COD_TIPO_REVISION ,   CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB ,   CENCMB_PREVIS_PAGO.OPTIMIST_LOCK   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_MARCOS_ENTREGA ,   CENCMB_CONTRATOS_COMB ,   CENCMB_CONTRATOS ,   CENCMB_PREVIS_PAGO   WHERE    (    ? = '%' OR    CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ?    )   AND   CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND    (    ? = '%' OR    to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE) = ?    )   AND    (    ? = '%' OR    to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? )    )   AND    (    ? = '%' OR    to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE) = ?    )   AND   CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? )   AND   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN='CO'   AND   CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND   CENCMB_MARCOS_ENTREGA.NUM_NODO=1   AND   CENCMB_MARCOS_ENTREGA.NUM_NIVEL=2   AND   CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO IN ( 'IN' , 'EO' )   AND   CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB=CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB   AND   CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS   AND    (   CENCMB_CONTRATOS.COD_TIPO_CONTRATO='PUN'   OR   CENCMB_CONTRATOS.COD_TIPO_CONTRATO='SUM'   OR    (   CENCMB_CONTRATOS.COD_TIPO_CONTRATO='MAR'   AND   EXISTS (   \tSELECT   \tCENCMB_PETICIONES_COMB.N_PETICIONES_COMB   \tFROM   \tCENCMB_PETICIONES_COMB   \tWHERE   \tCENCMB_PETICIONES_COMB.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \tAND   \tCENCMB_PETICIONES_COMB.COD_ESTADO IN ( 'ACE' , 'REC' , 'CER' )   \tAND   \tROWNUM<2   \t )    )    )   AND   CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ( + ) =CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND   NOT EXISTS (    SELECT NULL    FROM CENCMB_MARCOS_ENTREGA MARCO    WHERE    MARCO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   \t AND   \t MARCO.COD_TIPO_MARCO='EC'   \t AND   \t MARCO.COD_ALMACEN_ENTREGAS NOT IN (? ))   UNION   SELECT   CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.COD_ESTADO ,   CENCMB_UNIDAD_SUMIN.FEC_ALTA ,   CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN ,   CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE ,   CENCMB_UNIDAD_SUMIN.OBSERVACIONES ,   CENCMB_UNIDAD_SUMIN.MERMAS ,   CENCMB_UNIDAD_SUMIN.HUMEDAD_MERMAS ,   CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB ,   CENCMB_UNIDAD_SUMIN.N_CONT_SOLICITUDES ,   '' AS COD_TIPO_CONTRATO,   CENCMB_PREVIS_PAGO.N_PREVIS_PAGO ,   CENCMB_PREVIS_PAGO.COSTE_ESTIM_PREV ,   CENCMB_PREVIS_PAGO.COSTE_REAL_PREV ,   CENCMB_PREVIS_PAGO.CONTABILIZADA ,   CENCMB_PREVIS_PAGO.COD_TIPO_REVISION ,   CENCMB_PREVIS_PAGO.COD_ESTADO_CONTAB ,   CENCMB_PREVIS_PAGO.OPTIMIST_LOCK   FROM   CENCMB_UNIDAD_SUMIN ,   CENCMB_PREVIS_PAGO,   CENCMB_MARCOS_ENTREGA ME_ORIGEN   WHERE    ( ? = '%' OR CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN LIKE ? )   AND CENCMB_UNIDAD_SUMIN.FEC_ALTA BETWEEN TO_DATE ( ? , 'YYYY-MM-DD' ) AND TO_DATE ( ? , 'YYYY-MM-DD' )   AND ( ? = '%' OR to_char(CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE) = ? )   AND ( ? = '%' OR to_char(CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE) IN (? ) )   AND ( ? = '%' OR to_char(CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE) = ? )   AND CENCMB_UNIDAD_SUMIN.COD_ESTADO IN ( ? )   AND CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN = 'CO'   AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB IS NULL   AND CENCMB_PREVIS_PAGO.N_UNIDAD_SUMIN ( + ) = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN   AND NOT EXISTS (    SELECT NULL FROM CENCMB_MARCOS_ENTREGA MARCO WHERE    MARCO.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN    AND MARCO.COD_TIPO_MARCO='EC' AND MARCO.COD_ALMACEN_ENTREGAS NOT IN (? ))   AND 'S' = (SELECT COD_VALOR_PARAM FROM CENCMB_PARAM_FUNC_COMB    WHERE COD_PARAM_FUNC = 'MEJ_EXPEDICIONES_ENTRE_PUERTOS' AND COD_EMPRESA = CENCMB_UNIDAD_SUMIN.COD_EMPRESA)   AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = ME_ORIGEN.N_UNIDAD_SUMIN_DESTINO AND ME_ORIGEN.COD_TIPO_MARCO = 'EA'"
                );

	arrayExpected =  false;
	ptsql.setArgument( 0, ((String)queryArguments.get(0)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 1, ((String)queryArguments.get(1)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 2, ((String)queryArguments.get(2)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 3, ((String)queryArguments.get(3)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 4, ((String)queryArguments.get(4)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 5, ((String)queryArguments.get(5)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 6, ((String)queryArguments.get(6)), 0 );
	arrayExpected =  true;
	// Each array value is checked before it is bound, and a zero-length array stops preparation
	// with code 19.
	if (((String[])(((String[])queryArguments.get(7)))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
        ptsql.setArgumentArray( 7, ((String[])queryArguments.get(7)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 8, ((String)queryArguments.get(8)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 9, ((String)queryArguments.get(9)), 0 );
	arrayExpected =  true;
	if (((String[])(((String[])queryArguments.get(10)))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
        ptsql.setArgumentArray( 10, ((String[])queryArguments.get(10)), 0 );
	arrayExpected =  true;
	if (((String[])(((String[])queryArguments.get(11)))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
        ptsql.setArgumentArray( 11, ((String[])queryArguments.get(11)), 1 );
	arrayExpected =  false;
	// The second branch reuses values from index 0 onward, so both branches filter the units the
	// same way.
	ptsql.setArgument( 12, ((String)queryArguments.get(0)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 13, ((String)queryArguments.get(1)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 14, ((String)queryArguments.get(2)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 15, ((String)queryArguments.get(3)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 16, ((String)queryArguments.get(4)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 17, ((String)queryArguments.get(5)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 18, ((String)queryArguments.get(6)), 0 );
	arrayExpected =  true;
	if (((String[])(((String[])queryArguments.get(7)))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
        ptsql.setArgumentArray( 19, ((String[])queryArguments.get(7)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 20, ((String)queryArguments.get(8)), 0 );
	arrayExpected =  false;
	ptsql.setArgument( 21, ((String)queryArguments.get(9)), 0 );
	arrayExpected =  true;
	if (((String[])(((String[])queryArguments.get(10)))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
        ptsql.setArgumentArray( 22, ((String[])queryArguments.get(10)), 0 );
	arrayExpected =  true;
	if (((String[])(((String[])queryArguments.get(11)))).length == 0) throw new GcqsQuerySystemException(19, "Empty arrays not allowed");
        ptsql.setArgumentArray( 23, ((String[])queryArguments.get(11)), 1 );

        try
        {
		// The statement is built from the filled template and uses the caller's cursor type with
		// read-only concurrency. A NotEnoughArgumentsException becomes an SQLException, which
		// execute reports as code -1.
		statement = connection.prepareStatement( ptsql.getCompleteForm(), browseMode, ResultSet.CONCUR_READ_ONLY );
            statement.setMaxRows(0);
        }
        catch(NotEnoughArgumentsException neaex)
        {
            throw new SQLException(neaex.toString());
        }
        }
        catch(ClassCastException ex)
        {
            // Catches any failed cast of a block value in the binding steps above. Example:
            // passing a String at index 7 leaves arrayExpected true and yields code 11 with "An
            // array value was expected".
            throw new GcqsQuerySystemException((arrayExpected ? 11 : 12), ((arrayExpected ? "An array value" : "A primitive value") + " was expected"));
        }        
    }//end of prepare()

    private boolean openConnections()
    {
        boolean ok = true;
        errorMessage = new String();
            
        if (!connectionSet)
        {
            try
            {
                // A pooled connection is fetched only when none was injected and none is already
                // held.
                if(connection==null) connection = pool.getConnection("dbcencom", "CENCMB_INIT_PAY_PREV_SEARCH_LIST");
            }
            catch(Exception excp)
            {
                // Any exception is turned into a false result plus this text, and prepare then
                // throws it as an SQLException.
                errorMessage += "Msg=" + excp.getMessage() + "\r\n";
                ok = false;
            }
        }
        
        return ok;
    }//end of openConnections()

    private boolean closeConnections()
    {
        boolean ok = true;
        errorMessage = new String();
        
        if (!connectionSet)
        {
            try
            {
                // The connection is returned under the same pool name and owner it was taken with.
                if ( connection!= null ) pool.freeConnection("dbcencom", "CENCMB_INIT_PAY_PREV_SEARCH_LIST",connection);
            }
            catch(Exception excp)
            {
                errorMessage += "Msg=" + excp.getMessage() + "\r\n";
                ok = false;
            }
        	
            // Cleared even when freeing fails, so the next openConnections fetches a fresh
            // connection.
            connection = null;
        }
        
        return ok;
    }//end of closeConnections()

    private boolean executeQuerys() throws GcqsQuerySystemException
    {
        try
        {
            Vector resultSetAux = new Vector(1);
            Vector resultSetQuery = new Vector(2);
                
            resultSetQuery.add(0, "CENCMB_GET_PAY_PREV_SEARCH_LIST_QUERY");
            // The ResultSet stays open and tied to the statement until closeStatements runs or the
            // next execute closes it.
            resultSetQuery.add(1, statement.executeQuery());
            resultSetAux.add(0, resultSetQuery);
                
            // The field is replaced only after executeQuery returns, so a failed query throws
            // before resultSet changes.
            resultSet = resultSetAux;
            return true;
        }
            catch(SQLException sqlex)
            {
                throw new GcqsQuerySystemException(-1, sqlex.toString());
            }
            catch(Exception ex)
            {
                // SQL errors are reported as code -1 and any other exception, such as a missing
                // statement, as code -2.
                throw new GcqsQuerySystemException(-2, ex.toString());
            }
    }//end of executeQuerys()


}
