package com.cydenex.ocen.man.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.util.DateConverse;
import isf.util.GcqsQuerySystemException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

//========================================================================================//
//                             INTERFACE METHODS	    								  //
//========================================================================================//
public class CENMAN_EM_PrintingReportSepTechCosts_Query implements IExecutorMethod
{
//========================================================================================//
//                           PRIVATE DATA SECTION<BR>									  //
//========================================================================================//

    // Error message (in case of exception or other request).
    // Mensaje de error (en caso de excepcion u otra peticion).
	private String                         strError             = null;

    // Method name to be executed.
    // Nombre del metodo a ejecutar.
    private String                         strMethodName        = null;

    // Arguments for executing the method.
    // Argumentos para ejecucion del metodo.
    private Vector                         vArguments           = null;

    // Results resulting from executing the method.
    // Resultados resultantes de la ejecucion del metodo.
    private Vector    	                   vResultSet           = null;

    // Indicates if the connection was assigned from outside.
    // Indica si la conexion se ha asignado desde fuera.
    private boolean                        bSetConnection       = false;
    /**
     * Upper-cased user language used in the translated description.
     */
    private String                         strLanguageUser      = null;
    /**
     * Recreated by every prepare and released by closeStatements.
     */
    private PreparedStatement              preparedStatement    = null;
    /**
     * Taken once when the object is created; used only when no connection was assigned from
     * outside.
     */
    private Pool                           refPool              = Pool.getInstance();
    /**
     * Owned by the pool while bSetConnection is false, and by the caller otherwise.
     */
    private Connection                     conndbcenman         = null;

//========================================================================================//
//                         PUBLIC IMPLEMENTATION SECTION<BR>							  //
//========================================================================================//

//-------------------------------------------------------------------------------------//
    /**
    *  Initialization method of the QS.
    *
    *  Metodo de inicializacion del QS.
    *
    *  @param strMethod		        The method of query to execute in the QS.
    *						        Metodo de query que se ejecutara en el QS.
    *  @param vArgumentValues	    The arguments for the query method.
    *						        Argumentos para el metodo de query.
    *  @param lUserId	            The ID of user executing the method.
    *						        Identificador del usuario que ejecuta el metodo.
    *  @param strUserName	        The name of user executing the method.
    *						        Nombre del usuario que ejecuta el metodo.
    *  @param lProfileId   	        The profile of user executing the method.
    *						        Perfil del usuario que ejecuta el metodo.
    *  @param strLanguage   	    The user's language for executing the method.
    *						        Idioma del usuario para ejecutar el metodo.
    *  @param strCountry   	        The user's country for executing the method.
    *						        Pais del usuario para ejecutar el metodo.
    */
    public void init(String strMethod,
                	 Vector vArgumentValues,
                	 long lUserId,
                	 String strUserName,
                	 long lProfileId,
                	 String strLanguage,
                	 String strCountry)
    {
        // Kept for the calling framework; the query itself does not depend on it.
        strMethodName  = strMethod;
        // Upper-cased here and later substituted for the LAN_i18N placeholder inside a SQL
        // literal. A null language fails at this point.
        strLanguageUser= strLanguage.toUpperCase();

        // Query arguments.
        // Argumentos de query.
        vArguments = vArgumentValues;
    }

//-------------------------------------------------------------------------------------//
    /**
    * Assigns the connection with the database for running the QS.
    *
    * Asigna la conexion con la base de datos para ejecutarse el QS.
    *
    *  @param conn	                The user's database connection
    *		                        Conexion a base de datos del usuario.
    */
    public void setConnection(Connection conn)
    {

        // Connection info.
        // Informacion sobre la conexion.
        if (conn != null) {
            // The pooled connection must be freed before bSetConnection is set, because
            // closeConnections frees only while the flag is false. Its return value is ignored
            // here.
            closeConnections();
            conndbcenman		= conn;
            bSetConnection   	= true;
        }
    }

//-------------------------------------------------------------------------------------//
    /**
    * Returns the maximum number of records for each query (always 0).
    *
    * Devuelve el numero maximo de registros de cada query (siempre 0).
    */
    public Vector getMaxNumberOfRecords()
    {
        // One entry per query; this QS runs a single query.
        Vector vMaxNumberOfRecords = new Vector(1);

        // Include the number maximum of records prepared for each query.
        vMaxNumberOfRecords.add(0,new java.lang.Integer(0));

        // 0 means no limit on the number of records.
        return vMaxNumberOfRecords;
    }

//-------------------------------------------------------------------------------------//
    public java.sql.ResultSet getResultSet(String strQueryName)
	throws NameNotFoundException
    {
        // Check the query name to return to the corresponding ResultSet object.
        // Comprueba el nombre de la query para devolver el objeto ResultSet correspondiente.
        if (strQueryName.equals("CENMAN_EM_PRINTING_REPORT_SEP_COST_TEC_GROUP_Q")) {
            // Entry 0 of the results is the pair [query name, ResultSet]. vResultSet stays null
            // until an execution succeeds.
            return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
        }

        // Any other query name is rejected with code 13.
        throw new NameNotFoundException(13,strQueryName);
   }

//-------------------------------------------------------------------------------------//
    /**
    * Runs the QS with a forward-only result set.
    *
    * Ejecuta el QS con un resultset de solo avance.
    *
    *  @exception GcqsQuerySystemException QS Exception
    */
    public boolean execute()
    throws GcqsQuerySystemException
    {
        // Forward-only results can be read only once, from first row to last.
        return execute(ResultSet.TYPE_FORWARD_ONLY);
    }

//-------------------------------------------------------------------------------------//
    /**
    * Runs the QS with the given result set type.
    *
    * Ejecuta el QS con el tipo de resultset indicado.
    *
    *  @exception GcqsQuerySystemException QS Exception
    */
    public boolean execute(int nBrowseMode)
    throws GcqsQuerySystemException
    {
        // Uses the method and arguments stored by init or by a previous execute call.
        try {
            // Prepare the statements.
            // Prepara las sentencias.
            prepare(nBrowseMode);

            // Returns true only when the query ran; every failure is thrown instead.
            return executeQuerys();
         } catch (GcqsQuerySystemException ex) {
			throw ex;
         } catch (SQLException ex) {
         	// SQL errors from prepare are reported with code -1.
         	throw new GcqsQuerySystemException(-1,ex.toString());
         }
    }

//-------------------------------------------------------------------------------------//
    /**
    * Runs the QS with the given method and arguments and a forward-only result set.
    *
    * Ejecuta el QS con el metodo y los argumentos indicados y un resultset de solo avance.
    *
    *  @exception GcqsQuerySystemException QS Exception
    */
    public boolean execute(String strMethod, Vector vArgumentsParam)
    throws GcqsQuerySystemException
    {
        return execute(strMethod,vArgumentsParam,ResultSet.TYPE_FORWARD_ONLY);
    }

//-------------------------------------------------------------------------------------//
    /**
    * Runs the QS with the given method, arguments and result set type.
    *
    * Ejecuta el QS con el metodo, los argumentos y el tipo de resultset indicados.
    *
    *  @exception GcqsQuerySystemException QS Exception
    */
    public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
    throws GcqsQuerySystemException
    {
        // The previous statement and pooled connection are released first, then prepare reopens
        // them.
        try {
            // Ensure that there are no open statements.
            // Garantiza que no quedan sentencias abiertas.
            closeStatements();

            // Copia los datos en los campos correspondientes.
            strMethodName = strMethod;
            // Stored before prepare, which therefore checks the count of these new arguments.
            // executeQuerys binds them.
            vArguments    = vArgumentsParam;

            // Prepare the statements.
            // Prepara las sentencias.
            prepare(nBrowseMode);

            return executeQuerys();
         } catch (GcqsQuerySystemException ex) {
			throw ex;
         } catch (SQLException ex) {
         	throw new GcqsQuerySystemException(-1,ex.toString());
         }
    }

//-------------------------------------------------------------------------------------//
    /**
    * Returns the results of the last execution.
    *
    * Devuelve los resultados de la ultima ejecucion.
    */
    public Vector getResults()
    {
        return vResultSet;
    }

//-------------------------------------------------------------------------------------//
    /**
    * Cierra las sentencias abiertas para la ejecución de este Query.
    */
    public void closeStatements()
    throws SQLException
    {
        // The statement is closed first, then the pooled connection is released. Closing a
        // statement also closes its ResultSet, so results from getResults are unusable afterwards.
        boolean bError = false;
        strError = new String();

        // Close the query statement.
        // Cierra la sentencia de la query.
        try {
            if (preparedStatement != null)
                preparedStatement.close();
        } catch (SQLException sqlex) {
            strError  += "Msg="         + sqlex.getMessage()     + ", ";
            strError  += "Error code="  + sqlex.getErrorCode()   + ", ";
            strError  += "State="       + sqlex.getSQLState()    + "\r\n";
            bError = true;
        }
    // Cleared even after a failed close, so a later call does not try it again.
    preparedStatement=null;
        // Throws if either the statement or the connection failed to close.
        if (bError || (!closeConnections()))
            throw new SQLException(strError);
    }

//========================================================================================//
//                        	PRIVATE IMPLEMENTATION SECTION<BR>							  //
//========================================================================================//

//-------------------------------------------------------------------------------------//
    private void prepare(int nBrowseMode)
    throws SQLException, GcqsQuerySystemException
    {

        /*************************************************************************************/
        /************************    DECLARACION DE LA VARIABLE QUERY    *********************/
        /*************************************************************************************/
        String sQuery;

        // Compruebo los valores recibidos por el QS.
        if (vArguments.size() != 1)
            throw new GcqsQuerySystemException(6,"Arguments blocks and number queries do not match");

        // Abre las conexiones necesarias.
        if (!openConnections())
            throw new SQLException(strError);

        /*************************************************************************************/
        /**************************	ASIGNACION DE LA QUERY	              *******************/
        /*************************************************************************************/
        sQuery =
		"SELECT DISTINCT "+
			" 0 AS ID_SECUENCIAL_ELEMENTOS , "+
			" COD_FUNCIONAL , "+
			" DES_FUNCIONAL , "+
			" SUM ( NVL ( COSTE_PROPIO , 0 ) ) AS COSTE_PROPIO , "+
			" SUM ( NVL ( COSTE_ADMIN , 0 ) ) + SUM ( NVL ( COSTE_UUOO , 0 ) ) + SUM ( NVL ( COSTE_TTO_ALZADO , 0 ) ) AS COSTE_AJENO , "+
			" SUM ( NVL ( COSTE_MATERIAL , 0 ) ) + SUM ( NVL ( COSTE_REPUESTOS , 0 ) ) AS COSTE_MATERIAL , "+
			" SUM ( NVL ( COSTE_OTROS , 0 ) ) AS COSTE_OTROS "+
		"  FROM "+
		"  ( "+
		"  SELECT DISTINCT "+
		"  CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO AS COD_FUNCIONAL , "+
		"  CENBDT_TRASLATE_VIEWID('M02', 'DES', CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO , 'LAN_i18N') AS DES_FUNCIONAL , "+
		"  CENMAN_INV_MANTENIMIENTO.COD_GRUPO_TECNICO , "+
		"  CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE , "+
		" 		 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_PROPIO.IMP_HORA * CENMAN_EM_PARTE_RRHH_PROPIO.NUM_HORAS ) , 0 ) "+
		" 		 FROM CENMAN_EM_PARTE_RRHH_PROPIO "+
		" 		 WHERE CENMAN_EM_PARTE_RRHH_PROPIO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_PROPIO , "+
		" 		 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_RRHH_ADMIN.IMP_HORA * CENMAN_EM_PARTE_RRHH_ADMIN.NUM_HORAS ) , 0 ) "+
		" 		 FROM CENMAN_EM_PARTE_RRHH_ADMIN "+
		" 		 WHERE CENMAN_EM_PARTE_RRHH_ADMIN.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_ADMIN , "+
		" 		 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TANTO_ALZADO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
		" 		 FROM CENMAN_EM_PARTE_TANTO_ALZADO "+
		" 		 WHERE CENMAN_EM_PARTE_TANTO_ALZADO .ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_TTO_ALZADO , "+
		" 		 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_TOTAL_UUOO.IMP_TOTAL ) , 0 ) AS COSTE_PROPIO "+
		" 		 FROM CENMAN_EM_PARTE_TOTAL_UUOO "+
		" 		 WHERE CENMAN_EM_PARTE_TOTAL_UUOO.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_UUOO , "+
		" 		 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_MATERIAL.IMP_UNITARIO * CENMAN_EM_PARTE_MATERIAL.CAN_REAL ) , 0 ) AS COSTE_MATERIAL "+
		" 		 FROM CENMAN_EM_PARTE_MATERIAL "+
		" 		 WHERE CENMAN_EM_PARTE_MATERIAL.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_MATERIAL , "+
		"  		 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_REPUESTOS.IMP_UNITARIO * CENMAN_EM_PARTE_REPUESTOS.CAN_REAL ) , 0 ) AS COSTE_REPUESTOS "+
		" 		 FROM CENMAN_EM_PARTE_REPUESTOS "+
		" 		 WHERE CENMAN_EM_PARTE_REPUESTOS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_REPUESTOS , "+
		" 		 ( SELECT NVL ( SUM ( CENMAN_EM_PARTE_OTROS.IMP_UNITARIO * CENMAN_EM_PARTE_OTROS.CAN_REAL ) , 0 ) AS COSTE_OTROS "+
		" 		 FROM CENMAN_EM_PARTE_OTROS "+
		" 		 WHERE CENMAN_EM_PARTE_OTROS.ID_PARTE = CENMAN_EM_OT_PARTE_TRABAJO.ID_PARTE ) AS COSTE_OTROS "+
		" FROM "+
		" CENMAN_EM_OT_PARTE_TRABAJO , CENMAN_EM_ORDEN_TRABAJO , CENMAN_INV_MANTENIMIENTO , "+
		" CENBDE_V_ELEMENTOS "+
		" WHERE "+
		" CENBDE_V_ELEMENTOS. ID_SECUENCIAL_ELEMENTOS = ? "+
		" AND ( CENMAN_EM_OT_PARTE_TRABAJO.ID_SECUENCIAL_ELEMENTOS = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_ELEMENTOS ) "+
		" AND CENMAN_EM_OT_PARTE_TRABAJO.ID_OT = CENMAN_EM_ORDEN_TRABAJO.ID_OT "+
		" AND ( ( CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
		" 	 AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NOT NULL "+
		"  OR ( CENMAN_EM_ORDEN_TRABAJO.FEC_REAL_FINAL_TS BETWEEN ( ? ) AND ( ? ) OR 0=? ) "+
		" 	 AND CENMAN_EM_OT_PARTE_TRABAJO.FEC_EJECUCION IS NULL ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.COD_SERV_EJEC = ? OR 0=? ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_TIPO_TBJO = ? OR 0=? ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.FLG_PROGRAMADO =? OR 0=? ) "+
		" AND ( CENMAN_EM_ORDEN_TRABAJO.ID_PROYECTO = ? OR 0=? ) "+
		" AND ( CENMAN_INV_MANTENIMIENTO.ID_SECUENCIAL_INVENTARIO ( + ) = CENBDE_V_ELEMENTOS.ID_SECUENCIAL_INVENTARIO ) "+
		"  ) AUX "+
		"  GROUP BY "+
		"  COD_FUNCIONAL , DES_FUNCIONAL" ;

       // Change the value of language (quotes escaped, it goes inside a SQL literal)
       // Cambio los valores para el idioma
       sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser.replace("'", "''"));

       // It prepares the query.
       // Prepara la query.
	   preparedStatement = conndbcenman.prepareStatement(sQuery, nBrowseMode, ResultSet.CONCUR_READ_ONLY);

	   // 0 means no row limit in JDBC, matching the 0 reported by getMaxNumberOfRecords.
	   preparedStatement.setMaxRows(0);

	   /*************************************************************************************/
       /*****************    FIN DE LA ASIGNACION DE LA QUERY    ****************************/
       /*************************************************************************************/
    }

//-------------------------------------------------------------------------------------//
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
          // An empty pattern would make indexOf match at startIdx forever without advancing, so it
          // is returned unchanged.
          if (aOldPattern.equals("")) return aInput;

          final StringBuffer result = new StringBuffer();
          int startIdx = 0;
	      int idxOld = 0;
	      // Replaces every non-overlapping occurrence left to right, and inserted text is not
	      // rescanned. For example, ("x LAN_i18N y", "LAN_i18N", "ES") gives "x ES y".
	      while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0) {
	       result.append(aInput.substring(startIdx, idxOld));
	       result.append(aNewPattern);
	       startIdx = idxOld + aOldPattern.length();
	      }
	      result.append(aInput.substring(startIdx));
	      return result.toString();
     }

//-------------------------------------------------------------------------------------//
    private boolean openConnections()
    {
        // Fails only when the pool throws; the message is left in strError for the caller.
        boolean bOk = true;
        strError = new String();

        // If no connection was assigned from outside, take one from the pool.
        // Si no se ha asignado una conexion desde fuera, la toma del pool.
        if (!bSetConnection) {
            try {
                // An already held pooled connection is reused instead of taking another.
                if (conndbcenman == null)
                    conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_PrintingReportSepTechCosts_Query");

           } catch (Exception excp) {
                strError += "Msg="         + excp.getMessage() + "\r\n";
                bOk = false;
           }
        }

        return bOk;
    }

//-------------------------------------------------------------------------------------//
    private boolean closeConnections()
    {
        boolean bOk = true;
        strError = new String();

        // A connection assigned from outside is never freed or cleared here; the caller keeps
        // ownership of it.
        if (!bSetConnection) {
            try {
                if (conndbcenman != null)
                    refPool.freeConnection("dbcenman", "CENMAN_EM_PrintingReportSepTechCosts_Query", conndbcenman);
           } catch (Exception excp) {
                strError += "Msg="         + excp.getMessage() + "\r\n";
                bOk = false;
           }
           // Cleared even when freeing failed, so the next openConnections takes a new connection
           // from the pool.
           conndbcenman=null;
        }
        return bOk;
    }

//-------------------------------------------------------------------------------------//
    private boolean executeQuerys()
    throws GcqsQuerySystemException
    {
        // Error codes raised here are 1 for a wrong argument count, -1 for SQL failures and -2 for
        // anything else, such as parse errors.
        try {
            // Resultado de la ejecucion del metodo (query).
            Vector vResultSetAux = new Vector(1);

            // Get the arguments of the first query.
            // Obtiene los argumentos de la primera query.
            Vector vQueryArgument = (Vector) vArguments.get(0);

            // Comprueba el numero de argumentos para la query.
            if (vQueryArgument.size() != 15)
				throw new GcqsQuerySystemException(1,"Invalid number of arguments");

            // Set values to be taken in the query.
            // Asigna valores a tomar en la query.
			preparedStatement.setLong(1, (new Double((String)vQueryArgument.get(0))).longValue());
			// Each vector entry i is bound to placeholder i+1, so the order must follow the
			// placeholders in the SQL. Entry 0 is the element id. Entries 1-2 are the
			// execution-date range and entry 3 is its switch. Entries 4-5 are the real-final-date
			// range and entry 6 is its switch. Entries 7, 9, 11 and 13 are the service, work type,
			// programmed flag and project, each followed by its switch. A switch of 0 makes "0=?"
			// true, which disables that filter. Dates are parsed even when their filter is
			// switched off, so they must still be valid strings.
			preparedStatement.setDate(2, new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(1)).getTime()));
			preparedStatement.setDate(3, new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(2)).getTime()));
			preparedStatement.setLong(4, (new Double((String)vQueryArgument.get(3))).longValue());
			preparedStatement.setDate(5, new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(4)).getTime()));
			preparedStatement.setDate(6, new java.sql.Date (DateConverse.stringToDate((String)vQueryArgument.get(5)).getTime()));
			preparedStatement.setLong(7, (new Double((String)vQueryArgument.get(6))).longValue());
			// Service code is bound as text, unlike the other filters.
			preparedStatement.setString(8, (String)vQueryArgument.get(7));
			preparedStatement.setLong(9, (new Double((String)vQueryArgument.get(8))).longValue());
			preparedStatement.setLong(10, (new Double((String)vQueryArgument.get(9))).longValue());
			preparedStatement.setLong(11, (new Double((String)vQueryArgument.get(10))).longValue());
			preparedStatement.setLong(12, (new Double((String)vQueryArgument.get(11))).longValue());
			preparedStatement.setLong(13, (new Double((String)vQueryArgument.get(12))).longValue());
			preparedStatement.setLong(14, (new Double((String)vQueryArgument.get(13))).longValue());
			preparedStatement.setLong(15, (new Double((String)vQueryArgument.get(14))).longValue());

            // Vector vResultSetQuery almacena el nombre de la query y su ResultSet, para luego
            // seleccionar el ResultSet concreto por el nombre de la query.
			Vector vResultSetQuery = new Vector(2);
			// This name must equal the one getResultSet compares against, or the result cannot be
			// fetched by name.
			vResultSetQuery.add(0,"CENMAN_EM_PRINTING_REPORT_SEP_COST_TEC_GROUP_Q");
			vResultSetQuery.add(1,preparedStatement.executeQuery());

            // Añado al vResultSetAux el vResultSetQuery que tiene el nombre de la query y el resultset.
			vResultSetAux.add(0,vResultSetQuery);

			// The stored results are replaced only after the query ran; a failure leaves the
			// previous results in place.
			vResultSet = vResultSetAux;
            return true;
        } catch (SQLException sqlex) {
            throw new GcqsQuerySystemException(-1,sqlex.toString());
        } catch (GcqsQuerySystemException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new GcqsQuerySystemException(-2,ex.toString());
        }
    }
//========================================================================================//
}
//========================================================================================//
