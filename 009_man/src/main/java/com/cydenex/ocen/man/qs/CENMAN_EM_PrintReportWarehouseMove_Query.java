/*
 * Runs one fixed Oracle report query over spare-part warehouse movements and hands its result back
 * as a named ResultSet. A caller either calls init and then execute, or calls execute with a
 * method name and arguments, which first closes any earlier statement. Both paths call prepare to
 * get a connection and compile the SQL, then executeQuerys to bind thirteen string arguments and
 * run it. The connection, statement and last result are kept in fields and reused between calls.
 * closeStatements releases the statement and, when the connection came from the pool, returns it.
 */
package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class CENMAN_EM_PrintReportWarehouseMove_Query implements IExecutorMethod
{   

    private String strMethodName = null;
    /**
     * Holds one inner Vector of argument strings per query; prepare requires exactly one block.
     */
    private Vector vArguments = null;
    /**
     * After a successful run this holds one entry, itself a two-element Vector of the query name
     * and its open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * True when the connection was supplied through setConnection, so closeStatements leaves it
     * open; prepare sets it false when it borrows one from the pool.
     */
    private boolean bSetConnection = false;
        
    private PreparedStatement preparedStatement = null;
    private Pool refPool = Pool.getInstance();

    /**
     * Either a connection given by the caller or one borrowed from the pool under the name
     * dbcenman; prepare reuses it while it is not null.
     */
    private Connection    conndbcenman = null;


// ******************************************************** 
// init method of IExecutorMethod
// ******************************************************** 

 public void init(String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
 {
    // Only the method name and arguments are kept; the user, profile, language and country values
    // are not used.
    strMethodName = strMethod;

    vArguments = vArgumentValues;
 } 

// ******************************************************** 
// setConnection method of IExecutorMethod
// ******************************************************** 

 public void setConnection(Connection conn)
 {
    //close if there where open connections
    if (conndbcenman != null){
        // Any connection already held is passed to the pool's freeConnection before the new one
        // replaces it.
        refPool.freeConnection("dbcenman","CENMAN_EM_PrintReportWarehouseMove_Query",conndbcenman);
    }
   
    conndbcenman = conn;
    // Marks the connection as caller-owned so closeStatements keeps it open.
    bSetConnection = true; 
 }

// ******************************************************** 
// getMaxNumberOfRecords method of IExecutorMethod
// ******************************************************** 

 public Vector getMaxNumberOfRecords() 
 { 
    Vector vMaxNumberOfRecords = new Vector(1);

    // There is one entry for the single query, and 0 matches the setMaxRows(0) call in prepare.
    vMaxNumberOfRecords.add(0, new Integer(0));

    return vMaxNumberOfRecords;  
 }

// ******************************************************** 
// getResultSet method of IExecutorMethod
// ******************************************************** 

 public java.sql.ResultSet getResultSet(String strQueryName) throws NameNotFoundException
 {
    // The name must match exactly, case included. The lookup reads vResultSet, so it only returns
    // data after execute has stored a result.
    if (strQueryName.equals("CENMAN_EM_PRINT_REPORT_WAREHOUSE_MOVE_QUERY")) {
        return (ResultSet) ( (Vector) vResultSet.get(0) ).get(1); 
    }
    else {
        // Any other query name fails with code 13.
        throw new NameNotFoundException(13, strQueryName); 
    }
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute() throws GcqsQuerySystemException
 {
    // Defaults to a forward-only cursor; other JDBC result-set types can be passed to
    // execute(int).
    return execute(ResultSet.TYPE_FORWARD_ONLY);
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
 {
    try
    {   
        // Unlike the three-argument overload, this reuses the arguments given to init and does not
        // close the previous statement first.
        prepare(nBrowseMode);

        return executeQuerys();
    }
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    }   
    catch(SQLException ex)
    {
        // Driver errors are wrapped with code -1, so callers only ever see
        // GcqsQuerySystemException.
        throw new GcqsQuerySystemException(-1, ex.toString());  
    }    
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute(String strMethod, Vector vArgumentsParam) throws GcqsQuerySystemException
 {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
 }

// ******************************************************** 
// execute method of IExecutorMethod
// ******************************************************** 

 public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
 {
     try
     {   
        // The previous statement is closed and a pooled connection released before the new
        // arguments are stored. prepare then borrows a fresh connection if one is needed.
        closeStatements();  

        strMethodName = strMethod;

        vArguments = vArgumentsParam;

        prepare(nBrowseMode);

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

// ******************************************************** 
// getResults method of IExecutorMethod
// ******************************************************** 

 public Vector getResults()
 {
     return vResultSet;
 }
    
// ******************************************************** 
// closeStatements method of IExecutorMethod
// ******************************************************** 

 public void closeStatements() throws SQLException
 {
    // Failures from closing the statement and from releasing the connection are gathered into one
    // message. Both steps are attempted before a single SQLException is thrown.
    String  strError = new String();

    boolean bError = false;

    try
    {
        if (preparedStatement != null)
           preparedStatement.close();
    }
    catch(SQLException sqlex)
    {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() +
                   ", State=" + sqlex.getSQLState() + "\r\n" ;
        bError = true;    
    }
    preparedStatement = null;
    
    //release connection
    if(!bSetConnection){
        try
        {
            if (conndbcenman != null ){
                refPool.freeConnection("dbcenman","CENMAN_EM_PrintReportWarehouseMove_Query",conndbcenman);
            }
        }
        catch(Exception excp)
        {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n" ;
            bError = true; 
        }
        // Only a pool connection is dropped; a caller's connection is kept for the next prepare.
        conndbcenman = null;
    }        
    
    if (bError)
        throw new SQLException(strError);  
    else     
        return;
 }
    
private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
{
         
    // Exactly one argument block is expected because the class runs a single query; any other
    // count fails with code 6 before a connection is taken.
    if (vArguments.size() != 1)
        throw (new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match")); 
    
       //get connection
       if (conndbcenman == null) {
            // Borrowing from the pool marks the connection as pool-owned, so closeStatements will
            // return it.
            conndbcenman = refPool.getConnection( "dbcenman", " getClass().getName()" );
            bSetConnection = false;
       }


     
        // Each optional filter has the form 0=? OR condition: binding 0 to the flag makes the
        // first test true and switches the filter off, and any other number makes the paired LIKE
        // or equality apply. The inline view TABLA walks the element tree from the root bound to
        // parameter 1 down through COD_FUNCIONAL_PADRE, and only parts linked through
        // CENMAN_RPTO_NODO to an element in that subtree are returned. The (+) outer joins keep
        // movements that have no work order, warehouse row or parts-report row.
        preparedStatement = conndbcenman.prepareStatement("SELECT \n"
        +"   CENMAN_RPTO_MOVIMIENTOS.FEC_MOVIMIENTO ,\n" 
        +"   CENMAN_EM_ORDEN_TRABAJO.NUM_OT ,\n" 
        +"   CENMAN_RPTO_MOVIMIENTOS.VALE_SALIDA ,\n" 
        +"   ( SELECT CENBDT_V_TIPO_MOVIMIENTOS.DESCRIPCION FROM CENBDT_V_TIPO_MOVIMIENTOS WHERE \n" 
        +"   CODIGO = CENMAN_RPTO_MOVIMIENTOS.COD_TIPO_MOV ) AS TIPO_MOV ,\n" 
        +"   CENMAN_REPUESTO.COD_RPTO ,\n" 
        +"   CENMAN_REPUESTO.ID_RPTO ,\n" 
        +"   CENMAN_REPUESTO.DES_RPTO ,\n" 
        +"   CENMAN_RPTO_MOVIMIENTOS.CAN_MOVIDA ,\n" 
        +"    (CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO) AS IMP_UNITARIO,\n"
        +"   NVL ( ( SELECT COD_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = \n" 
        +"   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) , ( SELECT COD_AGRUPACION FROM CENMAN_INV_AGRUPACION \n" 
        +"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) ) AS CODIGO ,\n" 
        +"   NVL ( ( SELECT NOM_FUNCIONAL FROM CENBDE_V_ELEMENTOS WHERE CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = \n" 
        +"   CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS ) , ( SELECT DES_AGRUPACION FROM CENMAN_INV_AGRUPACION \n" 
        +"   WHERE CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION = CENMAN_INV_AGRUPACION.ID_AGRUPACION ) ) AS DESCRIPCION ,\n" 
        +"   " 
        +"   ( SELECT descripcion FROM TABLE ( CAST ( CENMAN_F_GET_MAINT_GROUP ( ( select id_secuencial_elementos from cenman_em_ot_elementos el where el.id_ot=CENMAN_EM_ORDEN_TRABAJO.id_ot and ( num_orden = 1 or num_orden is null ) ) ) AS CENBDT_V_EM_SERVICIOS_T_TABLE ) ) where codigo = CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC ) AS SERV_EJECUTOR " 
        +"   FROM " 
        +"   CENMAN_RPTO_MOVIMIENTOS , " 
        +"   CENMAN_EM_ORDEN_TRABAJO , " 
        +"   CENMAN_REPUESTO , " 
        +"   CENMAN_RPTO_ALMACEN , " 
        +"   CENMAN_EM_PARTE_REPUESTOS, " 
        +"   ( SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_V_ELEMENTOS \n" 
        +"   START WITH ID_SECUENCIAL_ELEMENTOS = ? \n" 
        +"   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE ) TABLA \n" 
        +"   WHERE " 
        +"    ( 0= ? OR CENMAN_RPTO_MOVIMIENTOS.VALE_SALIDA LIKE ? )" 
        +"   AND ( 0=? OR CENMAN_RPTO_MOVIMIENTOS.COD_ALMACEN = ? ) " 
        +"   AND ( CENMAN_RPTO_MOVIMIENTOS.FEC_MOVIMIENTO >= ? AND CENMAN_RPTO_MOVIMIENTOS.FEC_MOVIMIENTO <= ? ) " 
        +"   AND ( CENMAN_EM_ORDEN_TRABAJO.ID_OT ( + ) = CENMAN_RPTO_MOVIMIENTOS.ID_OT ) " 
        +"   AND ( CENMAN_REPUESTO.ID_RPTO = CENMAN_RPTO_MOVIMIENTOS.ID_RPTO )" 
        +"   AND ( CENMAN_RPTO_ALMACEN.COD_ALMACEN ( + ) = CENMAN_RPTO_MOVIMIENTOS.COD_ALMACEN ) " 
        +"   AND ( CENMAN_RPTO_ALMACEN.ID_RPTO ( + ) = CENMAN_RPTO_MOVIMIENTOS.ID_RPTO )" 
        +"   AND ( 0=? OR CENMAN_EM_ORDEN_TRABAJO.NUM_OT LIKE ? ) " 
        +"   AND ( 0= ? OR CENMAN_REPUESTO.COD_RPTO LIKE ? ) " 
        +"   AND ( CENMAN_REPUESTO.ID_RPTO IN (SELECT CENMAN_RPTO_NODO.ID_RPTO FROM CENMAN_RPTO_NODO WHERE ID_NODO IN TABLA.ID_SECUENCIAL_ELEMENTOS))" 
        +"   AND ( 0=? OR CENMAN_RPTO_MOVIMIENTOS.COD_TIPO_MOV = ? ) " 
        +"   AND CENMAN_EM_PARTE_REPUESTOS.ID_RPTO (+) = CENMAN_RPTO_MOVIMIENTOS.ID_RPTO " 
        +"   AND CENMAN_EM_PARTE_REPUESTOS.COD_ALMACEN (+) = CENMAN_RPTO_MOVIMIENTOS.COD_ALMACEN " 
        +"   AND CENMAN_RPTO_MOVIMIENTOS.VALE_SALIDA = CENMAN_EM_PARTE_REPUESTOS.OBSERVACIONES (+)", nBrowseMode, ResultSet.CONCUR_READ_ONLY);

    // In JDBC a limit of zero means no row limit, so the whole report is fetched.
    preparedStatement.setMaxRows(0);  
}

private boolean executeQuerys() throws GcqsQuerySystemException
{   
    try
    {
    
        Vector vResultSetAux = new Vector(1);

        Vector vQueryArgument = (Vector) vArguments.get(0);

    
        // The thirteen strings map in order to the placeholders. They are the root element id;
        // flag and pattern for VALE_SALIDA; flag and code for the warehouse; start and end dates;
        // flag and pattern for NUM_OT; flag and pattern for COD_RPTO; and flag and code for the
        // movement type.
        if (vQueryArgument.size() != 13){
            throw (new GcqsQuerySystemException(1, "Invalid number of arguments"));
        }


        // Numeric arguments are parsed as Double and truncated to long, so "12.0" binds 12 and
        // "2.9" binds 2. A non-numeric string throws NumberFormatException, which the last catch
        // reports as code -2.
        preparedStatement.setLong(1, (new Double(((String) vQueryArgument.get(0)))).longValue()  );
        preparedStatement.setLong(2, (new Double(((String) vQueryArgument.get(1)))).longValue()  );
        preparedStatement.setString(3, ((String) vQueryArgument.get(2)) );
        preparedStatement.setLong(4, (new Double(((String) vQueryArgument.get(3)))).longValue()  );
        preparedStatement.setString(5, ((String) vQueryArgument.get(4)) ); 
        // Both dates are parsed by DateConverse.stringToDate. The SQL compares them with >= and
        // <=, so both bounds are inclusive.
        preparedStatement.setDate(6, new java.sql.Date(DateConverse.stringToDate(((String) vQueryArgument.get(5)) ).getTime ()) );
        preparedStatement.setDate(7, new java.sql.Date(DateConverse.stringToDate(((String) vQueryArgument.get(6)) ).getTime ()) );
        preparedStatement.setLong(8, (new Double(((String) vQueryArgument.get(7)))).longValue()  );
        preparedStatement.setString(9, ((String) vQueryArgument.get(8)) );
        preparedStatement.setLong(10, (new Double(((String) vQueryArgument.get(9)))).longValue()  );
        preparedStatement.setString(11, ((String) vQueryArgument.get(10)) );
        preparedStatement.setLong(12, (new Double(((String) vQueryArgument.get(11)))).longValue()  );
        preparedStatement.setString(13, ((String) vQueryArgument.get(12)) );


        Vector vResultSetQuery = new Vector(2);

        // The name at index 0 is the key getResultSet checks, and the ResultSet at index 1 stays
        // open until the statement is closed.
        vResultSetQuery.add(0, "CENMAN_EM_PRINT_REPORT_WAREHOUSE_MOVE_QUERY" );

        vResultSetQuery.add(1, preparedStatement.executeQuery()  );

        vResultSetAux.add(0, vResultSetQuery);

        // vResultSet is replaced only once the query has run without an exception.
        vResultSet = vResultSetAux;
    }
    catch(SQLException sqlex)
    {
        throw new GcqsQuerySystemException(-1, sqlex.toString());
    } 
    catch(GcqsQuerySystemException ex)
    {
        throw ex;
    } 
    catch (Exception ex)
    {    
        // Any other failure, such as a bad number, a bad date string or a non-String element in
        // the Vector, is reported with code -2.
        throw new GcqsQuerySystemException(-2, ex.toString());
    }

    return true;
}

}
