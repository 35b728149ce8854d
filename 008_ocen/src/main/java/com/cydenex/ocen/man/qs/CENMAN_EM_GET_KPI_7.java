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

/**
 * Keeps the statements, connection and results in fields between calls, so one instance serves one
 * execution at a time.
 */
public class CENMAN_EM_GET_KPI_7 implements IExecutorMethod{

/********************************************************************************

* Classname: CENMAN_EM_GET_KPI_7

* Implementación del QS CENMAN_EM_GET_KPI_7
* Ejecuta dos queries sobre la jerarquía de elementos que parte del elemento
* indicado: una cuenta las OT cerradas (FEC_CIERRE_OT) y otra las OT canceladas
* (FEC_CANCELACION_OT) entre FECHA_CAL_INI y FECHA_CAL_FIN de cada mes calculado.
* Cada query devuelve la siguiente información:
*   -MONTH_CAL
*   -FECHA_CAL_INI
*   -FECHA_CAL_FIN
*   -SUM(CUENTA)

   Posicion de cada Argumento para cada Query:
    Query numero: 1 (CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY_7_1)
	vArguments.get(0) = vArg1
    Query numero: 2 (CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY_7_2)
	vArguments.get(1) = vArg2

    vArg1 y vArg2 Obligatorios:
      (String) strIdSecuencialElementos // elemento raíz de la jerarquía
      (String) strFechaCal              // fecha que estamos calculando (dd/mm/yyyy)
      (String) strCodEstado             // código de estado de la OT
      (String[]) aStrVCodServicios      // códigos de servicio ejecutor

* Arguments: 
*	Vector vArguments
*       String strMethodName
* Excepciones: 
*********************************************************************************/
    private  String strError      				= null;
    private  String strMethodName 				= null;
       
    /**
     * vArguments holds two Vectors, one per query. vResultSet holds two [name, ResultSet] pairs:
     * index 0 for closed OTs, index 1 for cancelled ones.
     */
    private  Vector vArguments                  = null;
    private  Vector vResultSet                  = null;
    
    /**
     * Once setConnection has run, this stays true for the life of the object. From then on the
     * pool is never used and the given connection is never closed here, so its owner must close
     * it.
     */
    private  boolean bSetConnection 			= false;
    private  String  strLanguageUser 			= null;
    private  PreparedStatement psCerr          = null;
    private  PreparedStatement psCancel          = null;

    // Referencia al Pool para obtener y liberar conexiones
    private  Pool refPool 						= Pool.getInstance();
    // Variables para conexion
    private Connection conndbcenman 		      = null;
	    

/********************************************************************************
* Método:
*  init
* Propósito:
*  Inicialización de las variables internas para la ejecución de la query.
*	El Servidor CENMAN GCQS, al ejecutar un QS utiliza los servicios de esta clase
* Parametros:
*   String strMethod. Nombre del servicio.
*   Vector vArgumentValues. Conjunto de filas reales de parámetros pasados.
*   long lUserId. Id. de usuario que ejecuta CENMAN GCQS.
*   String strUserName. Nombre de usuario que ejecuta CENMAN GCQS.
*   long lProfileId. Id. de perfil del usuario que ejecuta CENMAN GCQS.
*   String strLanguage. Idioma del usuario que ejecuta CENMAN GCQS.
*   String strCountry. País del usuario que ejecuta CENMAN GCQS.
* Valor que devuelve
*   Void
*********************************************************************************/
	public void init(String strMethod, Vector vArgumentValues, long lUserId, 
					 String strUserName, long lProfileId, String strLanguage, 
					 String strCountry)
	{
		strMethodName  = strMethod;
        // strLanguage must not be null; toUpperCase uses the default locale.
        strLanguageUser = strLanguage.toUpperCase();
		vArguments 	   = vArgumentValues;    	
	}
    
/********************************************************************************
* Método:
*  setConnection
* Propósito:
*  	Para que CENMAN GCQS le pase una conexión abierta e inicializada por él.
* Parametros:
* 	Connection conn
* Valor que devuelve:
*  	Void
*********************************************************************************/    
    public void setConnection(Connection conn)
	{
		if (conn != null)
	   {
         // Runs while bSetConnection is still false, so a connection taken earlier from the pool
         // is handed back before the external one replaces it.
         closeConnections();
         conndbcenman=conn;
         bSetConnection=true;
	   }
	}
       
/********************************************************************************
* Método:
*  getMaxNumberOfRecords
* Propósito:
*  	Para que CENMAN GCQS sepa cuántos registros como máximo devuelve una query
*  	o query parametrizada en modo consulta.
* Parametros:
*     Ninguno
* Valor que devuelve:
*  	Vector  [Número máximo de registros, Número máximo de registros excedido?]
*********************************************************************************/       
    public Vector getMaxNumberOfRecords()
    {
    	// Both entries are 0, consistent with setMaxRows(0) on both statements.
    	Vector vMaxNumberOfRecords = new Vector(2);
    	vMaxNumberOfRecords.add(0, new Integer(0));	// máximo 0 registros
   		vMaxNumberOfRecords.add(1, new Integer(0));	// número máximo excedido?
   		return vMaxNumberOfRecords;
    }
    
/********************************************************************************
* Método:
*  getResultSet
* Propósito:
*	Para que CENMAN GCQS obtenga el ResultSet de cada una de las ejecuciones 
*  	de queries realizadas con la orden "execute()"
* Parametros:
* 	String strQueryName. Nombre del ResultSet.
* Valor que devuelve:
*	ResultSet. Conjunto de filas reales resultados pertenecientes a una query.
* Excepciones:
*	NameNotFoundException
*********************************************************************************/
    public ResultSet getResultSet(String strQueryName) 
		throws NameNotFoundException
	{
        // Indexes 0 and 1 follow the order in which executeQuerys stores the results. Before the
        // first successful execute vResultSet is null and this throws NullPointerException; any
        // other name gives code 13.
        if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY_7_1"))
		{
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		}
        else
            if (strQueryName.equals("CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY_7_2"))
            {
                return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
            }
		else
		{
			throw new NameNotFoundException (13L, strQueryName);
		}
	}
    /********************************************************************************
    * Método:
    *  execute
    * Propósito:    Ejecuta el QS utilizando los parámetros por defecto y modo de
    *               browseo por defecto (1003).
    * EXCEPCIONES: GcqsQuerySystemException.
    *********************************************************************************/
        public boolean execute() throws GcqsQuerySystemException
            { return execute(1003); }


        /********************************************************************************
    * Método:
    *  execute
    * Propósito:    Ejecuta el QS en el modo de browseo indicado.
    *               Lanza una excepción en caso de fallo indicando el motivo.
    * Parametros:
    *   int nBrowseMode. Modo de navegación de los ResultSet; se pasa a prepare, que no lo utiliza.
    * EXCEPCIONES: GcqsQuerySystemException.
    *********************************************************************************/
        public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
        {
            // Uses the method name and arguments stored by init, so init must have run first.
            try
            {
                // Para preparar la ejecución de todas las query, una por una
                prepare(nBrowseMode);

                return executeQuerys();

            }
            catch (GcqsQuerySystemException ex)
            {
                // A GcqsQuerySystemException passes through with its own code; only an
                // SQLException is wrapped, with code -1.
                throw ex;
            }
            catch (SQLException ex)
            {
                throw new GcqsQuerySystemException (-1L, ex.toString());
            }
        }

/********************************************************************************
* Método:
*  execute
* Propósito:
*  	Ejecuta el QS especificado con los parametros pasados.
*  	Lanza una excepción en caso de fallo indicando el motivo.
* Parametros:
* 	String strMethod. Nombre del servicio.
* 	Vector vArgumentsParam. Conjunto de filas reales de parámetros
*	pasados.
* Valor que devuelve
*  	boolean
* Excepciones:
*		GcqsQuerySystemException.
*********************************************************************************/

    public boolean execute (String strMethod, Vector vArgumentsParam) 
        throws GcqsQuerySystemException
    {
        // 1003 is the value of JDBC's ResultSet.TYPE_FORWARD_ONLY. It reaches prepare, which
        // ignores it.
        return execute (strMethod, vArgumentsParam, 1003);
    }

    /********************************************************************************
    * Método:
    *  execute
    * Propósito:
    *  	Ejecuta el QS especificado con los parametros pasados.
    *  	Lanza una excepción en caso de fallo indicando el motivo.
    * Parametros:
    * 	String strMethod. Nombre del servicio.
    * 	Vector vArgumentsParam. Conjunto de filas reales de parámetros
    *	   pasados.
    *   int nBrowseMode. Modo de navegación de los ResultSet; se pasa a prepare, que no lo utiliza.
    * Valor que devuelve
    *  	boolean
    * Excepciones:
    *		GcqsQuerySystemException.
    *********************************************************************************/

    public boolean execute (String strMethod, Vector vArgumentsParam, int nBrowseMode) 
        throws GcqsQuerySystemException
    {
        // closeStatements also hands a pooled connection back, and closing a statement closes its
        // ResultSet. Results of the previous run are therefore unusable after this point, and
        // prepare takes a connection again.
        try
        {
            // Cerramos los statements de las anteriores ejecucion de queries
            closeStatements();

            // nos guardamos el nuevo methodname y los argumentos
            strMethodName = strMethod;
            vArguments = vArgumentsParam;

            // Para preparar la ejecución de todas las query, una por una
            prepare(nBrowseMode);

            return executeQuerys();

        }
        catch (GcqsQuerySystemException ex)
        {
            throw ex;
        }
        catch (SQLException ex)
        {
            throw new GcqsQuerySystemException (-1L, ex.toString());
        }
    }


/********************************************************************************
* Método:
*  getResults
* Propósito:
*  	Devuelve los resultados de la última ejecución.
* Parametros:
*  	Ninguno.
* Valor que devuelve
*  	Vector con un elemento por query. [ResultName, ResultSet].
*********************************************************************************/
	public Vector getResults (){
		// The same Vector that getResultSet reads; it is null before the first successful run.
		return vResultSet;
	} 

/********************************************************************************
* Método:
*  	closeStatements
* Propósito:
*	Cierra los statements PreparedStatement y las conexiones a las BBDD.
*	Tiene en cuenta si la conexión fue establecida por fuera o no.
* Parametros:
*   Ninguno
* Valor que devuelve
*  	Void
* Excepciones:
*	SQLException
*********************************************************************************/
    public void closeStatements() throws SQLException
    {
        // Each statement is closed in its own try so that a failure on the first does not stop the
        // second. Both fields are set to null even on failure, so a later call never closes them
        // twice.
        boolean bError = false;

        strError = new String();

        try
        {
            if (psCerr != null)
            { 
                psCerr.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError +=
                    "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }

        psCerr = null;
        
        try
        {
            if (psCancel != null)
            { 
                psCancel.close();
            }
        }
        catch (SQLException sqlex)
        {
            strError +=
                    "Msg=" + sqlex.getMessage() + ", Error code=" +
                    sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() +
                    "\r\n";
            bError = true;
        }

        psCancel = null;
        
        
        if (bError || !closeConnections())
            throw new SQLException(strError);
    }

/********************************************************************************
* Método:private
*  prepare
* Propósito:
*   Prepara las queries para su ejecución con los parámetros dados.
* Parametros:
*   int nBrowseMode. Modo de navegación de los ResultSet (no se utiliza).
* Valor que devuelve
*   Void
* Excepciones:
*   SQLException, GcqsQuerySystemException
*********************************************************************************/
    private void  prepare (int nBrowseMode)
		throws SQLException, GcqsQuerySystemException
	{
		   String sQueryCerr;
           String sQueryCancel;

		  Vector vQueryArgumentCerr;
           Vector vQueryArgumentCancel;

		  PatternTemplateSQL ptSQLCerr;
           PatternTemplateSQL ptSQLCancel;

		  int i;
		  boolean bArrayExpectedCerr =false;
           boolean bArrayExpectedCancel =false;

		   // Exactly two argument blocks are required, one per query, in the order closed then
		   // cancelled; otherwise code 6. The connection is opened before the per-block checks, so
		   // a later argument error leaves it held until closeStatements releases it.
		   if (vArguments.size()!=2)
		   {
		   throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
		   }

		   if (!openConnections())
		   {
		   throw new SQLException(strError);
		   }

		  // Each row of CENBDT_SYS_NUM with NUM below 13 gives one month. MONTH_CAL is the
		  // calculation date moved NUM-1 months, and FECHA_CAL_INI is that date moved NUM-12
		  // months. FECHA_CAL_FIN is the last day of MONTH_CAL's month plus 0.99998842593 day,
		  // which is 86399/86400 of a day, i.e. 23:59:59, so BETWEEN takes in the whole last day.
		  // With NUM = 1 the window starts eleven months before the calculation date and ends at
		  // the close of that date's month. The first branch counts ungrouped OTs whose own
		  // element is in the hierarchy. The second counts grouped OTs that have no element of
		  // their own, reached through CENMAN_EM_OT_ELEMENTOS, with DISTINCT so that an OT linked
		  // to several elements of the hierarchy counts once per month. The outer SUM adds both
		  // branches, and a month with no matching OT yields no row.
		  sQueryCerr =
              "WITH JERARQUIAS AS( " +
              "   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO " +
              "FROM CENBDE_ELEMENTOS " +
              "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
              "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
              "   ) " +
              "   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( " +
              "   (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA " +
              "   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,  " +
              "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,  " +
              "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,  " +
              "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN  " +
              "   FROM CENBDT_SYS_NUM WHERE NUM <13 " +
              "   ) FECHAS " +
              "   WHERE FEC_CIERRE_OT BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) " +
              "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) " +
              "   UNION ALL " +
              "   (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA " +
              "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,  " +
              "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,  " +
              "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,  " +
              "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN  " +
              "   FROM CENBDT_SYS_NUM WHERE NUM <13 " +
              "   ) FECHAS " +
              "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
              "   AND FEC_CIERRE_OT BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  " +
              "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) " +
              "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) " +
              "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN " +
              "   ORDER BY MONTH_CAL";


		   sQueryCerr = replaceLanguage(sQueryCerr, "LAN_i18N", strLanguageUser);

		  /****************** Ejecutando esta query y pasando sus argumentos... *********************/

           vQueryArgumentCerr = (Vector) vArguments.get(0);
           // Each block needs exactly four entries (element, date as dd/mm/yyyy, state, String[]
           // of services); otherwise code 1.
           if (vQueryArgumentCerr.size() != 4)
		  throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

		  try
		  {
			  // Binding follows the placeholders of sQueryCerr in order: block entry 0 (root
			  // element), entry 1 three times (date), entry 2 (state), entry 3 (services), then 1,
			  // 1, 1, 2, 3 again for the second branch, eleven in all. Adding or moving a "?" in
			  // the query means moving the matching call here.
			  i = 0;
			  ptSQLCerr = new PatternTemplateSQL (sQueryCerr);
                 bArrayExpectedCerr =false;
			  // The flag is set before each cast so that a ClassCastException in the catch below
			  // reports code 11 when a String[] was expected and code 12 when a String was.
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(0), 1);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(1), 0);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(1), 0);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(1), 0);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(2), 0);

                 bArrayExpectedCerr =true;
                 // An empty service list is rejected with code 19 before binding. The same check
                 // is repeated for the second IN list.
                 if (((String[])vQueryArgumentCerr.get(3)).length == 0)
                       throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			  ptSQLCerr.setArgumentArray(i++, (String[])vQueryArgumentCerr.get(3), 0);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(1), 0);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(1), 0);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(1), 0);

                 bArrayExpectedCerr =false;
			  ptSQLCerr.setArgument(i++, (String)vQueryArgumentCerr.get(2), 0);

                 bArrayExpectedCerr =true;
                 if (((String[])vQueryArgumentCerr.get(3)).length == 0)
                       throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
			  ptSQLCerr.setArgumentArray(i++, (String[])vQueryArgumentCerr.get(3), 0);

			  try
			  {
				  // setMaxRows(0) is JDBC's "no limit", so every month row is returned.
				  psCerr = conndbcenman.prepareStatement(ptSQLCerr.getCompleteForm());
				  psCerr.setMaxRows(0);
			  }
			  catch (NotEnoughArgumentsException neaex)
			  { 
				  // Rethrown as SQLException so that execute reports it with code -1, like a
				  // database error.
				  throw new SQLException(neaex.toString());
			  }
		  }
		  catch (ClassCastException ex)
		  {
                 throw new GcqsQuerySystemException((bArrayExpectedCerr ? 11L : 12L), (bArrayExpectedCerr ? "An array value" : "A primitive value") + " was expected");
		  }
           // Same text as sQueryCerr except that both branches filter on FEC_CANCELACION_OT. Keep
           // the two queries in step, since both are bound by the same eleven-step sequence.
           sQueryCancel =
                   "WITH JERARQUIAS AS( " +
                   "   SELECT ID_SECUENCIAL_ELEMENTOS, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO " +
                   "FROM CENBDE_ELEMENTOS " +
                   "   CONNECT BY PRIOR COD_FUNCIONAL = COD_FUNCIONAL_PADRE " +
                   "   START WITH ID_SECUENCIAL_ELEMENTOS = ? " +
                   "   ) " +
                   "   SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, SUM(CUENTA) FROM ( " +
                   "   (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(NUM_OT) AS CUENTA " +
                   "   FROM CENMAN_EM_ORDEN_TRABAJO, JERARQUIAS ELEMENTOS,  " +
                   "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,  " +
                   "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,  " +
                   "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN  " +
                   "   FROM CENBDT_SYS_NUM WHERE NUM <13 " +
                   "   ) FECHAS " +
                   "   WHERE FEC_CANCELACION_OT BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NULL  " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS  " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) " +
                   "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN ) " +
                   "   " +
                   "   UNION ALL " +
                   "   (SELECT MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN, COUNT(DISTINCT NUM_OT) AS CUENTA " +
                   "   FROM CENMAN_EM_ORDEN_TRABAJO, CENMAN_EM_OT_ELEMENTOS OTELEM, JERARQUIAS ELEMENTOS,  " +
                   "   (SELECT ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) AS MONTH_CAL,  " +
                   "   ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-12),NUM) AS FECHA_CAL_INI,  " +
                   "   LAST_DAY(ADD_MONTHS(ADD_MONTHS(TO_DATE(? ,'dd/mm/yyyy'),-1),NUM) ) + 0.99998842593 AS FECHA_CAL_FIN  " +
                   "   FROM CENBDT_SYS_NUM WHERE NUM <13 " +
                   "   ) FECHAS " +
                   "   WHERE ELEMENTOS.ID_SECUENCIAL_ELEMENTOS = OTELEM.ID_SECUENCIAL_ELEMENTOS " +
                   "   AND FEC_CANCELACION_OT BETWEEN FECHA_CAL_INI AND FECHA_CAL_FIN " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.ID_AGRUPACION IS NOT NULL " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.ID_SECUENCIAL_ELEMENTOS IS NULL  " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.COD_ESTADO = ? " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.ID_OT = OTELEM.ID_OT  " +
                   "   AND CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC IN( ? ) " +
                   "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN)) " +
                   "   GROUP BY MONTH_CAL, FECHA_CAL_INI, FECHA_CAL_FIN " +
                   "   ORDER BY MONTH_CAL";


           sQueryCancel = replaceLanguage(sQueryCancel, "LAN_i18N", strLanguageUser);

           /****************** Ejecutando esta query y pasando sus argumentos... *********************/

           vQueryArgumentCancel = (Vector) vArguments.get(1);
           if (vQueryArgumentCancel.size() != 4)
               throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

           try
           {
               // Same binding order as for sQueryCerr, taken from the second argument block.
               i = 0;
               ptSQLCancel = new PatternTemplateSQL (sQueryCancel);
               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(0), 1);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(1), 0);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(1), 0);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(1), 0);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(2), 0);

               bArrayExpectedCancel =true;
               if (((String[])vQueryArgumentCancel.get(3)).length == 0)
                   throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQLCancel.setArgumentArray(i++, (String[])vQueryArgumentCancel.get(3), 0);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(1), 0);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(1), 0);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(1), 0);

               bArrayExpectedCancel =false;
               ptSQLCancel.setArgument(i++, (String)vQueryArgumentCancel.get(2), 0);

               bArrayExpectedCancel =true;
               if (((String[])vQueryArgumentCancel.get(3)).length == 0)
                   throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
               ptSQLCancel.setArgumentArray(i++, (String[])vQueryArgumentCancel.get(3), 0);

               try
               {
                   psCancel = conndbcenman.prepareStatement(ptSQLCancel.getCompleteForm());
                   psCancel.setMaxRows(0);
               }
               catch (NotEnoughArgumentsException neaex)
               {
                   throw new SQLException(neaex.toString());
               }
           }
           catch (ClassCastException ex)
           {
               throw new GcqsQuerySystemException((bArrayExpectedCancel ? 11L : 12L), (bArrayExpectedCancel ? "An array value" : "A primitive value") + " was expected");
           }
       }

       //******************************************************************************************
		public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	    	// An empty pattern returns the input unchanged. Without this check indexOf("") would
	    	// match at every position and startIdx would never advance. Matches are replaced left
	    	// to right without overlap, and inserted text is never rescanned: input "aXbX",
	    	// pattern "X", replacement "ES" gives "aESbES".
	    	if ( aOldPattern.equals("") ) {
	      	return aInput;
	    	}
	    	StringBuffer result = new StringBuffer();

	    	//startIdx and idxOld delimit various chunks of aInput; these
	    	//chunks always end where aOldPattern begins
	    	int startIdx = 0;
	    	int idxOld = 0;
	    	while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	      		//grab a part of aInput which does not include aOldPattern
	      		result.append( aInput.substring(startIdx, idxOld) );
	      		//add aNewPattern to take place of aOldPattern
	      		result.append( aNewPattern );

	      		//reset the startIdx to just after the current match, to see
	      		//if there are any further matches
	      		startIdx = idxOld + aOldPattern.length();
	    	}
	    	//the final chunk will go to the end of aInput
	    	result.append( aInput.substring(startIdx) );
	    	return result.toString();
	  	}

/********************************************************************************
* Método:private
*  openConnections
* Propósito:
*  	Obtiene conexión del pool (si no se pasó conexión por fuera)
* Parametros:
*  	Ninguno
* Valor que devuelve
*  	boolean 
* Excepciones:
*********************************************************************************/
	private boolean openConnections(){

		boolean bOk       = true;
		
        strError=new String();

        // With an external connection nothing is opened. A non-null pooled connection is reused,
        // so repeated prepare calls take only one connection from the pool. The pool keys
        // "dbcenman" and the class name must match those used in closeConnections.
        if (!bSetConnection)
        {
            // Try open connections
            try
            {
                if (conndbcenman!=null)
                    ;
                else
                    conndbcenman =
                        refPool.getConnection("dbcenman", "CENMAN_EM_GET_KPI_7");
            }
            catch (Exception excp)
            {
                strError += "Msg=" + excp.getMessage() + "\r\n";
                // Returns false instead of throwing; prepare turns that into an SQLException
                // carrying strError, which execute reports with code -1.
                bOk = false;
            }
        }

		return bOk;
	}
	
/********************************************************************************
* Método:private
*  closeConnections
* Propósito:
*  	Cierra las conexiones
* Parametros:
*  	Ninguno
* Valor que devuelve
*  	boolean 
* Excepciones:
*********************************************************************************/
	private boolean closeConnections ()
	{
		boolean bOk = true;
		
        strError = new String();

        if (!bSetConnection)
        {
           // Try free connections
           try
           {
              if (conndbcenman != null)
                 refPool.freeConnection("dbcenman", "CENMAN_EM_GET_KPI_7", conndbcenman);
           }
           catch (Exception excp)
           {
              strError += "Msg=" + excp.getMessage() + "\r\n";
              bOk = false;
           }

           // Set to null even when freeing fails, so the next openConnections asks the pool for a
           // new connection.
           conndbcenman = null;
        }
		
		return bOk;
	}

	/********************************************************************************
	* Método:private
	*  executeQuerys
	* Propósito:
	*  	Ejecuta una a una todas las query.
	* Parametros:
	*  	Ninguno
	* Valor que devuelve
	*  	true, si se ejecutaron todas las query
	*********************************************************************************/
	private boolean executeQuerys ()
		throws GcqsQuerySystemException
	{
        try
        {
        	// Results are built in a local Vector and published only after both queries have run,
        	// so a failure on the second query leaves vResultSet as it was.
        	Vector vResultSetAux = new Vector (2);

        	Vector vResultSetQuery = new Vector (2);
        	vResultSetQuery.add(0, // ResultSet name
        		"CENMAN_EM_GET_KPI_NUM_OT_CERR_TOT_QUERY_7_1");
        	vResultSetQuery.add(1, // ResultSet real
        		psCerr.executeQuery());
        	vResultSetAux.add(0,
        		vResultSetQuery);
                
            Vector vResultSetQuery1 = new Vector (2);
            vResultSetQuery1.add(0, // ResultSet name
                    "CENMAN_EM_GET_KPI_NUM_OT_CANCEL_TOT_QUERY_7_2");
            vResultSetQuery1.add(1, // ResultSet real
                    psCancel.executeQuery());
            vResultSetAux.add(1,
                    vResultSetQuery1);

        	vResultSet = vResultSetAux;
        	return true;
        	
        }
        catch (SQLException sqlex)
        {
           throw new GcqsQuerySystemException (-1L, sqlex.toString());
        }
        catch (Exception ex)
        {
           // Any other exception gets code -2, for example a NullPointerException when prepare has
           // not created the statements.
           throw new GcqsQuerySystemException (-2L, ex.toString());
        }

	}
}
