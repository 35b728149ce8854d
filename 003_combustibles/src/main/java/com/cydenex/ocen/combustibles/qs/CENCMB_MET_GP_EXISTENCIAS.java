package com.cydenex.ocen.combustibles.qs;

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

public class CENCMB_MET_GP_EXISTENCIAS implements IExecutorMethod 
{
private String strError = null;
private String strMethodName = null;
private Vector vArguments = null;
private Vector vResultSet = null;
private boolean bSetConnection = false; //Cuando se pasa una conexi&oacute;n de fuera
private PreparedStatement psIncurridas = null;
private PreparedStatement psPrevistas = null;
private Pool refPool = Pool.getInstance();
private Connection conndbcencom = null;
/**
* Inicializa el m&eacute;todo con su nombre y sus argumentos
* @param strMethod El nombre del m&eacute;todo que invoca
* @param vArgumentValues Los valores que se pasan como argumentos.
* @param lUserId Recibido desde el framework
* @param strUserName Recibido desde el framework
* @param lProfileId Recibido desde el framework
* @param strLanguage Recibido desde el framework
* @param strCountry Recibido desde el framework
* @see isf.domain.gcqs.IExecutorMethod
*/
public void init (String strMethod, Vector vArgumentValues, long lUserId, String strUserName, long lProfileId, String strLanguage, String strCountry)
    {
    //S&oacute;lo se guardan el nombre del m&eacute;todo y los argumentos
    strMethodName = strMethod;
    vArguments = vArgumentValues;
    }
/**
* Nos permite decirle a la clase que no nos cree la connection sino que se la pasemos desde fuera
* @param conn la connection que no hemos abierto
* @see java.sql.Connection
*/
public void setConnection (Connection conn)
    {
    // A null connection is ignored, and the class keeps managing its own pool connection.
    if (conn != null)
      {
      // A connection taken earlier from the pool is returned before the outside one is stored.
      // From then on the caller owns the connection, and open and close never touch it.
      closeConnections (); //Por las dudas..
      conndbcencom = conn;
      bSetConnection = true;
      }
    }
    
/**
* Obtiene el n&uacute;mero m&aacute;ximo de registros de cada una de las queries que conforman el m&eacute;todo
* @return A vector with two elements, both Integer(0)
*/
public Vector getMaxNumberOfRecords()
    {
	//Los dos elementos del vector son un Integer(0)
	Vector vMaxNumberOfRecords = new Vector(2); //lo sabemos
	// One entry per query, in the same order as the result vector: incurridas, then previstas.
	vMaxNumberOfRecords.add (0, new Integer(0));
	vMaxNumberOfRecords.add (1, new Integer(0));
    return (vMaxNumberOfRecords);
    }
    
/**
* Obtiene el resultset de la query cuyo nombre se le pasa como argumento.
* @param strQueryName El nombre de la query cuyo resultset se quiere obtener
* @return The ResultSet if it is found
* @exception NameNotFoundException if the query name does not exist
* @see isf.domain.gcqs.NameNotFoundException
*/
public ResultSet getResultSet (String strQueryName) throws NameNotFoundException
    {
    //El resultset siempre es el segundo campo del vector de cada query
    if (strQueryName.equals("CENCMB_QRY_GP_EXISTENCIAS_INCURRIDAS"))
        return ((ResultSet)((Vector)vResultSet.get(0)).get(1));
    else if  (strQueryName.equals("CENCMB_QRY_GP_EXISTENCIAS_PREVISTAS")) 
        return ((ResultSet)((Vector)vResultSet.get(1)).get(1));
    else 
       throw new NameNotFoundException (13, strQueryName);
    }
    
    
/**
* Ejecuta la query con el ResultSet Browse Mode por defecto (TYPE_FORWARD_ONLY)
* @return true if everything is ok
* @exception GcqsQuerySystemException if something went wrong
*/
public boolean execute ()
   throws GcqsQuerySystemException
    {
    // With the default forward-only mode, each ResultSet can be read once, front to back.
    return (execute (ResultSet.TYPE_FORWARD_ONLY));
    }
/**
* Ejecuta la query fijando el ResultSet Browse Mode que se pase
* @param nBrowseMode El ResultSet Browse Mode requerido
* ver <code>java.sql.ResultSet</code>
* @see java.sql.ResultSet
* @return true if everything is ok
* @exception GcqsQuerySystemException if something went wrong
*/
public boolean execute (int nBrowseMode)
   throws GcqsQuerySystemException
    {
    try {
        // prepare checks for exactly two argument blocks and opens the connection before any query
        // runs.
        prepare (nBrowseMode); //La preparamos con el ResultSet Browse Mode que se requiera
        return (executeQuerys ());
        }
    catch (GcqsQuerySystemException ex)
        {
        throw (ex);
        }
    catch (SQLException ex)
        {
        //Cualquier SQLException es catalogada como una exception gen&eacute;rica
        //(-1)
        throw (new GcqsQuerySystemException (-1, ex.toString()));
        }
    }
 public boolean execute (String strMethod,  Vector vArgumentsParam)
   throws GcqsQuerySystemException
       {
       return (execute (strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY));
       }
    
public boolean execute (String strMethod,  Vector vArgumentsParam, int nBrowseMode) 
   throws GcqsQuerySystemException
    {
    // closeStatements also frees a pool-owned connection, so prepare then gets a new one from the
    // pool.
    try {
        //Si la preparaci&oacute;n de la query estaba hecha anteriormente, la cerramos
        //y la volvemos a hacer.
        //Si no ten&iacute;a nada, no importa!
        closeStatements ();
        //Cargamos los valores que nos pasan
        strMethodName = strMethod;
        vArguments = vArgumentsParam;
        prepare (nBrowseMode); //La preparamos con el ResultSet Browse Mode que se requiera
        return (executeQuerys ());
        }
    catch (GcqsQuerySystemException ex)
        {
        throw (ex);
        }
    catch (SQLException ex)
        {
        //Cualquier SQLException es catalogada como una exception gen&eacute;rica
        //(-1)
        throw (new GcqsQuerySystemException (-1, ex.toString()));
        }
    }

/**
* Nos devuelve el Vector que contiene todos los resultsets
* @return This vector contains as many elements as queries in this method. Each element of these vectors is a vector with two elements. The first one is a String with the query name and the second one is the ResultSet obtained as a result of executing this query
* @see java.sql.ResultSet
*/
public Vector getResults ()
   {
   return (vResultSet);
   }
    
/**
* Closes the opened statements and connection specifically related with this method
* @exception SQLException if something went wrong.
*/
public void closeStatements () 
   throws SQLException
    {
    // strError collects one CRLF-terminated line per failed close, for the SQLException below.
    strError = new String();
    boolean bError = false;
    //psIncurridas
    try
       {
       if (psIncurridas != null)
           psIncurridas.close();
       }
    catch (SQLException sqlex)
        {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
                    + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
        }
    // The field is cleared even if close failed, so a later prepare never reuses a closed
    // statement.
    psIncurridas = null;
 
    //psPrevistas
    try
       {
       if (psPrevistas != null)
           psPrevistas.close();
       }
    catch (SQLException sqlex)
        {
        strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() 
                    + ", State=" + sqlex.getSQLState() + "\r\n";
        bError = true;
        }
    psPrevistas = null;
 
    // The || short-circuits, so the connection is released only when both statements closed
    // without error. closeConnections resets strError, so when it fails the message holds only its
    // own text.
    if (bError || !closeConnections())
            throw (new SQLException (strError));
    }
    
/** Prepares the statements related with this method.
* @exception SQLException if something went wrong in the preparation of the statements or 
* the connection could not be opened
* @exception GcqsQuerySystemException if the number of arguments blocks does not match with the
* number of queries in this method
*/
private void prepare (int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {
	//Un bloque de argumentos por cada una de las dos querys
    if (vArguments.size () != 2)
            throw (new GcqsQuerySystemException (6,
                        "Arguments blocks and number queries do not match"));
    //Abrimos las conexiones que se necesitan en este m&eacute;todo
    if (!openConnections())
        throw (new SQLException (strError));
    //Pasamos a preparar las querys
    psIncurridas = conndbcencom.prepareStatement (
        "SELECT PPT.FECHA_PRESUP,    PPT.COD_PRESUPUESTO,    PPT.ID_PRESUPUESTO,    CALC_EXISTS.ID_TIPO TIPO,    CALC_EXISTS.ID_SUBTIPO SUBTIPO,    CALC_EXISTS.ID_COMBUSTIBLE COMBUSTIBLE,    CALC_EXISTS_DAT.FECHA,    CALC_EXISTS_DAT.CANTIDAD, \t    CALC_EXISTS_DAT.VALOR,    DES_TIPO.DESCRIPCION DES_TIPO,    DES_SUBTIPO.DESCRIPCION DES_SUBTIPO,    COMB.DESCRIPCION DES_COMB,    ELEM.NOM_FUNCIONAL DES_CENTRAL,    CALC_EXISTS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,    PRESS_ELEMEN.COD_CENTRAL CENTRAL   FROM CENCMB_PPT_PRESUPUESTOS PPT,    CENCMB_PPT_CALC_EXISTS CALC_EXISTS,    CENCMB_PPT_CALC_EXISTS_DAT CALC_EXISTS_DAT,    CENCMB_PPT_CFG_UNID_PRES_ELEM PRESS_ELEMEN,    CENBDT_TIPO_COMBUSTIBLE DES_TIPO,    CENBDT_SUBTIPO_COMBUSTIBLE DES_SUBTIPO,    CENBDT_COMBUSTIBLE COMB,    CENBDE_ELEMENTOS ELEM   WHERE PPT.COD_TIPO_PRESUP = ? AND    PPT.FECHA_PRESUP = (SELECT MAX(P2.FECHA_PRESUP)    FROM CENCMB_PPT_PRESUPUESTOS P2    WHERE P2.COD_TIPO_PRESUP = ? AND    TO_CHAR(P2.FECHA_PRESUP, 'YYYY') = TO_CHAR(TO_DATE(? , 'YYYY-MM-DD'), 'YYYY')) AND    PPT.COD_ESTADO = ? AND    PPT.ID_PRESUPUESTO = CALC_EXISTS.ID_PRESUPUESTO AND    CALC_EXISTS.ID_CALC_EXISTS = CALC_EXISTS_DAT.ID_CALC_EXISTS AND    (0 = ? OR CALC_EXISTS.ID_CFG_UNID_PRESUP = ? ) AND    CALC_EXISTS.ID_TIPO = DES_TIPO.N_TIPO_COMBUSTIBLE AND    CALC_EXISTS.ID_SUBTIPO = DES_SUBTIPO.N_SUBTIPO_COMBUSTIBLE (+) AND    CALC_EXISTS.ID_COMBUSTIBLE = COMB.N_COMBUSTIBLE (+) AND    CALC_EXISTS.ID_CFG_UNID_PRESUP = PRESS_ELEMEN.ID_CFG_UNID_PRESUP AND    PRESS_ELEMEN.COD_CENTRAL = ELEM.ID_SECUENCIAL_ELEMENTOS (+)   ORDER BY CENTRAL,TIPO, SUBTIPO, COMBUSTIBLE, FECHA"
         , nBrowseMode
         , ResultSet.CONCUR_READ_ONLY
         );
    psIncurridas.setMaxRows (0); //Sin l&iacute;mite de filas
  
    // The subquery sorts by VERSION descending and keeps ROWNUM < 2, so only the highest-version
    // budget for that type, date and state is read. If no budget matches, no rows are returned.
    psPrevistas = conndbcencom.prepareStatement (
        "SELECT    CALC_EXISTS.ID_PRESUPUESTO,    CALC_EXISTS.ID_TIPO TIPO,    CALC_EXISTS.ID_SUBTIPO SUBTIPO,    CALC_EXISTS.ID_COMBUSTIBLE COMBUSTIBLE,    CALC_EXISTS_DAT.FECHA,    CALC_EXISTS_DAT.CANTIDAD,   CALC_EXISTS_DAT.VALOR,    CALC_EXISTS.ID_CFG_UNID_PRESUP AS UNID_PRESUP,    PRESS_ELEMEN.COD_CENTRAL CENTRAL   FROM    CENCMB_PPT_CALC_EXISTS CALC_EXISTS,    CENCMB_PPT_CALC_EXISTS_DAT CALC_EXISTS_DAT,    CENCMB_PPT_CFG_UNID_PRES_ELEM PRESS_ELEMEN   WHERE (SELECT ID_PRESUPUESTO FROM (SELECT ID_PRESUPUESTO FROM CENCMB_PPT_PRESUPUESTOS PRESUP1 WHERE PRESUP1.COD_TIPO_PRESUP = ?   \t AND   \t \t\t PRESUP1.FECHA_PRESUP = ?   \t \t\t AND   \t \t\t PRESUP1.COD_ESTADO = ?   \t\t\t ORDER BY PRESUP1.VERSION DESC) WHERE ROWNUM < 2) = CALC_EXISTS.ID_PRESUPUESTO AND    CALC_EXISTS.ID_CALC_EXISTS = CALC_EXISTS_DAT.ID_CALC_EXISTS    AND CALC_EXISTS.ID_CFG_UNID_PRESUP = PRESS_ELEMEN.ID_CFG_UNID_PRESUP    AND (0 = ? OR CALC_EXISTS.ID_CFG_UNID_PRESUP = ? )   ORDER BY CENTRAL, TIPO, SUBTIPO, COMBUSTIBLE, FECHA"
         , nBrowseMode
         , ResultSet.CONCUR_READ_ONLY
         );
    psPrevistas.setMaxRows (0); //Sin l&iacute;mite de filas
  }
/**
* Abre todas las conexiones necesarias para este m&eacute;todo
* @return true if everything ok
*/
private boolean openConnections ()
    {
    boolean bOk = true;
    // Resetting strError here means only this call's errors reach prepare's SQLException.
    strError = new String();
    //Las abrimos todas, menos las que nos digan
    if (!bSetConnection)
         {
        try
            {
            // inicializamos la primera vez la conexi&oacute;n bbdd
            if (conndbcencom == null)
                conndbcencom = refPool.getConnection ("dbcencom", "CENCMB_MET_GP_EXISTENCIAS");
           }
        catch (Exception excp)
           {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
            }
         }
    return (bOk);
    }
/** Closes all the connection related with this method
* @return true if everything is ok
*/
private boolean closeConnections ()
    {
    boolean bOk = true;
    strError = new String();
   if (!bSetConnection)
        {
        // cerrar conexiones de bbdd.
        try
           {
            // The connection is returned under the same pool name and owner key that were used to
            // obtain it.
            if (conndbcencom != null)
              refPool.freeConnection("dbcencom", "CENCMB_MET_GP_EXISTENCIAS", conndbcencom);
            }
        catch (Exception excp)
           {
           strError = strError + "Msg=" + excp.getMessage() + "\r\n";
           bOk = false;
           }
        // The field is cleared even if freeing failed, so the next open asks the pool again.
        conndbcencom = null;
       }
   return (bOk);
   }
    
    
/**
* This method is called internally and it is where the queries of the method are executed
* with their arguments blocks.
* @return true if all queries were executed
* @exception GcqsQuerySystemException if something went wrong
*/
private boolean executeQuerys ()
   throws GcqsQuerySystemException
   {
   try {
     // vResultSet is replaced only after both queries succeed. On any exception the previous
     // results stay visible through getResults.
     Vector vResultSetAux = new Vector(2); 
    //Cada query del m&eacute;todo tiene su vector de argumentos
    
    //QUERYS... tipos de combustible incurridas...
    
    Vector vQueryArgument = (Vector)vArguments.get(0);
    // Each block must hold exactly four strings. Any other count throws code 1 before anything is
    // bound.
    if (vQueryArgument.size () != 4) 
           throw (new GcqsQuerySystemException (1, 
                                                "Invalid number of arguments")); 
    // The type code is bound twice because the query uses it in both the outer filter and the
    // subquery that finds the latest budget date. The date string must be in YYYY-MM-DD form, and
    // only its year is compared, so any day in that year selects the same budget date.
    psIncurridas.setString (1, (String)vQueryArgument.get(0));
    psIncurridas.setString (2, (String)vQueryArgument.get(0));
    psIncurridas.setString (3, (String)vQueryArgument.get(1));
    psIncurridas.setString (4, (String)vQueryArgument.get(2));
    // The unit filter is bound twice for "0 = ? OR ID_CFG_UNID_PRESUP = ?", so 0 returns every
    // unit. The string goes through Double and is truncated: "12.0" and "12.9" both bind 12. A
    // non-numeric or null string throws a runtime exception, which ends up as code -2.
    psIncurridas.setLong (5, (new Double ((String)vQueryArgument.get(3))).longValue());   
    psIncurridas.setLong (6, (new Double ((String)vQueryArgument.get(3))).longValue());   
    //Se habilita el vector para guardar el resultado
    Vector vResultSetQuery = new Vector(2);
    // The name is stored first and the ResultSet second, which is the layout getResultSet and
    // getResults callers rely on.
    vResultSetQuery.add (0, "CENCMB_QRY_GP_EXISTENCIAS_INCURRIDAS");
    vResultSetQuery.add (1, psIncurridas.executeQuery());
    //Hacemos el add en el vector de resultsets de las querys porque el m&eacute;todo getResultSet
    //buscar&aacute; as&iacute; la query por su nombre como primer campo y obtendr&aacute; su recordset del segundo
    vResultSetAux.add (0, vResultSetQuery);
    
      
  //QUERYS... tipos de combustible previstas...
  Vector vQueryArgument1 = (Vector)vArguments.get(1);
    // Same four-argument rule as the first block: type, date, state, unit filter.
    if (vQueryArgument1.size () != 4) 
           throw (new GcqsQuerySystemException (1, 
                                                "Invalid number of arguments")); 
    psPrevistas.setString (1, (String)vQueryArgument1.get(0));
    // Unlike the other query, this date is matched exactly against FECHA_PRESUP, not by year.
    psPrevistas.setDate   (2, new java.sql.Date(isf.util.DateConverse.stringToDate ((String)vQueryArgument1.get(1)).getTime()));
    psPrevistas.setString (3, (String)vQueryArgument1.get(2));
    psPrevistas.setLong (4, (new Double ((String)vQueryArgument1.get(3))).longValue());   
    psPrevistas.setLong (5, (new Double ((String)vQueryArgument1.get(3))).longValue());   
    //Se habilita el vector para guardar el resultado
    Vector vResultSetQuery1 = new Vector(2);
    vResultSetQuery1.add (0, "CENCMB_QRY_GP_EXISTENCIAS_PREVISTAS");
    vResultSetQuery1.add (1, psPrevistas.executeQuery());
    //Hacemos el add en el vector de resultsets de las querys porque el m&eacute;todo getResultSet
    //buscar&aacute; as&iacute; la query por su nombre como primer campo y obtendr&aacute; su recordset del segundo
    vResultSetAux.add (1, vResultSetQuery1); 
   
   //A los resultados
   vResultSet = vResultSetAux;
   
   return (true); //Si se ejecutan bien todas las querys lo devolvemos
   }
   //Esta va explicita porque es la que esperamos
  catch (SQLException sqlex)
     {
     // SQL failures map to -1, like execute's own handler.
     throw (new GcqsQuerySystemException (-1, sqlex.toString())); 
     }  
   //Errores en el n&uacute;mero de argumentos
  catch (GcqsQuerySystemException ex)
     {
     throw (ex); 
     }
  //Esta es para barrer... por las dudas...
  catch (Exception ex)
     {
     // Anything else, such as a bad number string or a non-String argument, maps to -2.
     throw (new GcqsQuerySystemException (-2, ex.toString())); 
     }
  }
}
