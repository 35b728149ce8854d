/*
 * Runs two read-only SQL searches over fuel contracts on one database connection and hands their
 * ResultSets back by query name. A caller sets the method name and arguments through init or
 * through the three-argument execute, then calls execute. prepare checks that there are two
 * argument blocks, takes a connection from the "dbcencom" pool unless one was given through
 * setConnection, and prepares both statements. executeQuerys binds each block, runs both queries
 * and stores name/ResultSet pairs in vResultSet, which getResultSet and getResults read.
 * closeStatements closes both statements and returns a pooled connection, sharing the connection,
 * statement and error fields with the other methods.
 */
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

public class CENCMB_INIT_SUPPLY_SEARCH_COMB implements IExecutorMethod {

   /**
    * Collects "Msg=..." texts from failed closes or pool calls; openConnections, closeConnections
    * and closeStatements each reset it before use, and it becomes the text of the SQLException
    * they lead to.
    */
   private String strError = null;
   private String strMethodName = null;
   /**
    * Holds one argument Vector per query, so index 0 is a block of five Strings and index 1 is a
    * block of one String, as prepare and executeQuerys check.
    */
   private Vector vArguments = null;
   /**
    * Holds two Vectors of the form [query name, ResultSet], at index 0 for the first query and
    * index 1 for the second; it stays null until executeQuerys succeeds.
    */
   private Vector vResultSet = null;
   /**
    * Once setConnection sets this, openConnections and closeConnections leave the connection
    * alone; nothing in this class sets it back to false.
    */
   private boolean bSetConnection = false;
   private String strLanguageUser = null;

   private PreparedStatement ps0 = null;
   private PreparedStatement ps1 = null;

   private Pool refPool = Pool.getInstance();
   private Connection conndbcencom = null;
   

   /* @ Constructor */
   public CENCMB_INIT_SUPPLY_SEARCH_COMB() {
   }

   public void init(String strMethod, Vector vArgumentValues, long lUserId,
      String strUserName, long lProfileId, String strLanguage, String strCountry) {
      strMethodName = strMethod;
      // Throws NullPointerException if strLanguage is null; the uppercased value replaces any
      // LAN_i18N token in the query texts during prepare.
      strLanguageUser = strLanguage.toUpperCase();
      vArguments = vArgumentValues;
   }

   /**
    * Frees a pool connection this object took, then adopts the caller's connection, which this
    * class never frees afterward; a null argument changes nothing.
    */
   public void setConnection(Connection conn) {
      if (conn != null) {
         closeConnections();
         conndbcencom = conn;
         bSetConnection = true;
      }
   }

   public Vector getMaxNumberOfRecords() {
      Vector vMaxNumberOfRecords = new Vector(2);
      vMaxNumberOfRecords.add(0, new Integer(0));
      vMaxNumberOfRecords.add(1, new Integer(0));
      return vMaxNumberOfRecords;
   }

   /**
    * Finds results by fixed position, not by the stored name tag, and throws NullPointerException
    * if no execute has succeeded yet because vResultSet is still null.
    */
   public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
      if (strQueryName.equals("CENCMB_GET_SUPPLY_COMB_CONCEPTS_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(0)).get(1);
      else if (strQueryName.equals("CENCMB_GET_SUPPLY_COMB_CONTRACTS_QUERY"))
         return (ResultSet)((Vector)vResultSet.get(1)).get(1);
      else
         throw new NameNotFoundException(13, strQueryName);
   }

   public boolean execute() throws GcqsQuerySystemException {
      return execute(ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {
      try {
		 //abre las conexiones y prepara las query
         prepare(nBrowseMode);
		 //ejecucion de todas las query
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         // Rethrown as is so its own error code survives; SQLExceptions from prepare become code
         // -1.
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   public boolean execute(String strMethod, Vector vArgumentsParam)
      throws GcqsQuerySystemException {
      return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
   }

   public boolean execute(String strMethod, Vector vArgumentsParam, int nBrowseMode)
      throws GcqsQuerySystemException {
      try {
		 //cierra los statements si estan abiertos
         closeStatements();
         strMethodName = strMethod;
         vArguments = vArgumentsParam;
		 //abre las conexiones y prepara las query
         prepare(nBrowseMode);
		 //ejecucion de todas las query
         return executeQuerys();
      } catch (GcqsQuerySystemException ex) {
         throw ex;
      } catch (SQLException ex) {
         throw new GcqsQuerySystemException(-1, ex.toString());
      }
   }

   /**
    * Returns the internal vector itself, null before the first successful execute.
    */
   public Vector getResults() {
      return vResultSet;
   }

   public void closeStatements() throws SQLException {
      strError = new String();
      boolean bError = false;

      // Each statement is closed in its own try so a failure on ps0 still lets ps1 close, and both
      // fields are nulled either way so prepare can build new ones.
      try {
         if (ps0 != null)
            ps0.close();
      } catch (SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps0 = null;

      try {
         if (ps1 != null)
            ps1.close();
      } catch (SQLException sqlex) {
         strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
         bError = true;
      }
      ps1 = null;

      // The connection is released only when both closes succeeded; closeConnections resets
      // strError, so a pool failure throws only the pool message, while a statement failure throws
      // its messages and keeps the connection.
      if (bError == false)
         if (closeConnections())
            return;

      throw new SQLException(strError);
   }

   private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
	  //puede suceder que los argumentos y el número de querys a preparar no coincidan
      if (vArguments.size() != 2)
         throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

      //abre las conexiones
      if (openConnections() == false)
         throw new SQLException(strError);

      //prepara la primera query
      String sQueryToken0 = "SELECT DISTINCT "
+"  	CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB , "
+"  	CENCMB_CONTRATOS.N_CONTRATOS , "
+"  	CENCMB_CONTRATOS.COD_CONTRATO AS CODIGO , "
+"  	CENCMB_CONTRATOS.DES_CONTRATO AS NOMBRE , "
+"  	CENCMB_CONTRATOS.N_SUMIN AS SUMINISTRADOR , "
+"  	DECODE ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO , 'MAR' , ( SELECT COUNT ( * ) FROM CENCMB_CONT_SOLICITUDES WHERE CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND TIPO_SOLICITUD='NOM' ) , 0 ) AS POR_NOMINACION, "
+"  	CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO  "
+" FROM "
+"  	CENCMB_CONTRATOS , "
+"  	CENCMB_CONTRATOS_COMB , "
+"  	CENCMB_MARCOS_ENTREGA , "
+"  	CENCMB_UNIDAD_SUMIN "
+" WHERE "
+"  	CENCMB_CONTRATOS.COD_EMPRESA = ?  "
+"  	AND CENCMB_CONTRATOS.COD_CONTRATO LIKE ?  "
+"  	AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONTRATOS_COMB.N_CONTRATOS "
+"  	AND CENCMB_CONTRATOS.COD_TIPO_CONTRATO LIKE ? "
+"  	AND CENCMB_CONTRATOS.COD_ESTADO IN ( 'FIR' , 'VIG' , 'CUR' ) "
+"  	AND CENCMB_CONTRATOS.N_SUMIN LIKE ? "
+"  	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = ? "
+"  	AND CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN "
+"  	AND CENCMB_CONTRATOS_COMB.N_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE "
+"  	AND CENCMB_CONTRATOS.COD_TIPO_COMBUSTIBLE = CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE "
+"  	AND ( "
+"  		(CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_sale')) "
+"  		OR  "
+"  		(CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_sale') "
+"  			AND EXISTS(SELECT CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA "
+"  					 FROM CENCMB_CONT_ENTREGAS_MED, CENCMB_MARCOS_ENTREGA_MEDIOS "
+"  					 WHERE CENCMB_MARCOS_ENTREGA_MEDIOS.N_MARCOS_ENTREGA = CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA "
+"  					 AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB = CENCMB_CONT_ENTREGAS_MED.N_CONTRATOS_COMB "
+"  					 AND CENCMB_CONT_ENTREGAS_MED.COD_MEDIO_ENT = CENCMB_MARCOS_ENTREGA_MEDIOS.COD_MEDIO_ENT)) "
+"  	) "
+"  	AND ( "
+"  	 ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO <> (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin') "
+"  		AND CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS IN  "
+"  		( SELECT CENCMB_CONT_COMB_ALMAC.COD_ALMACEN  "
+"  		FROM CENCMB_CONT_COMB_ALMAC "
+"  		WHERE CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS  "
+"  			 AND CENCMB_CONTRATOS.N_CONTRATOS = CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ) )  "
+"  		OR  "
+"  		( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_origin') "
+"  		AND NOT EXISTS ( "
+"  			SELECT CENCMB_CONT_COMB_ALMAC.COD_ALMACEN  "
+"  			FROM CENCMB_CONT_COMB_ALMAC  "
+"  			WHERE CENCMB_CONT_COMB_ALMAC.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS )) "
+"   			OR  "
+"  		(CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_su_frame_type_sale') "
+"  		AND CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO = (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'CMB_PRETIPO_CONT_VENTAS')) "
+"  	) ";
      sQueryToken0 = replaceLanguage(sQueryToken0, "LAN_i18N", strLanguageUser);
      // Uses the caller's browse mode with read-only concurrency on the connection that
      // openConnections just made sure of.
      ps0 = conndbcencom.prepareStatement(sQueryToken0, nBrowseMode,
         ResultSet.CONCUR_READ_ONLY);
      // In JDBC, zero means no row limit.
      ps0.setMaxRows(0);

      //prepara la segunda query
      String sQueryToken1 = "SELECT DISTINCT "
+"  	CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB, "
+"  	CENCMB_CONTRATOS.COD_TIPO_CONTRATO, "
+"  	(SELECT ALM.COD_ALMACEN FROM CENCMB_CONT_COMB_ALMAC ALM "
+"  	WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ALM.N_CONTRATOS = CENCMB_CONTRATOS.N_CONTRATOS) AS COD_ALMACEN, "
+"  	(SELECT COUNT(LIMITES.N_CONT_ENT_DETALLE) FROM CENCMB_CONT_ENTREGAS ENTREGAS, CENCMB_CONT_ENT_DETALLE LIMITES "
+"  	WHERE CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'SUM' AND ENTREGAS.N_CONTRATOS_COMB = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "
+"  	 AND LIMITES.N_CONT_ENTREGAS = ENTREGAS.N_CONT_ENTREGAS AND NOT  "
+"  		(LIMITES.LIM_AUT_REALES IS NULL AND LIMITES.LIM_ENT_REALES IS NULL AND LIMITES.LIM_ACUM_REALES IS NULL AND  "
+"  		 LIMITES.LIM_AUT_VIRTUALES IS NULL AND LIMITES.LIM_ENT_VIRTUALES IS NULL) ) AS NUM_CUPOS, "
+"  	CENCMB_CONTRATOS.COD_PRETIPO_CONTRATO 		  "
+" FROM "
+"  	CENCMB_CONTRATOS , "
+"  	CENCMB_CONTRATOS_COMB, "
+"  	CENCMB_UNIDAD_SUMIN "
+" WHERE "
+"  	CENCMB_CONTRATOS.COD_EMPRESA=? "
+"  	AND CENCMB_CONTRATOS.COD_TIPO_CONTRATO IN ('PUN','SUM') "
+"  	AND CENCMB_CONTRATOS.N_CONTRATOS=CENCMB_CONTRATOS_COMB.N_CONTRATOS "
+"  	AND CENCMB_UNIDAD_SUMIN.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "
+"  	AND CENCMB_UNIDAD_SUMIN.COD_ESTADO<>'CAN'";
      sQueryToken1 = replaceLanguage(sQueryToken1, "LAN_i18N", strLanguageUser);
      ps1 = conndbcencom.prepareStatement(sQueryToken1, nBrowseMode,
         ResultSet.CONCUR_READ_ONLY);
      ps1.setMaxRows(0);
   }

   /**
    * Replaces every literal, non-overlapping match from left to right without regular expressions;
    * for example "aXXbXX" with "XX" to "Y" appends "a" and "Y" (start 3), then "b" and "Y" (start
    * 6), then the empty tail, giving "aYbY".
    */
   public static String replaceLanguage(String aInput,
      String aOldPattern, String aNewPattern) {
      // An empty pattern would match at startIdx every time without advancing it, so the loop
      // would never end.
      if ( aOldPattern.equals("") ) {
         return aInput;
      }

      StringBuffer result = new StringBuffer();
      int startIdx = 0;
      int idxOld = 0;

      while ( (idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0 ) {
   	  result.append( aInput.substring(startIdx, idxOld) );
         result.append( aNewPattern );
   	  startIdx = idxOld + aOldPattern.length();
      }

      result.append( aInput.substring(startIdx) );
      return result.toString();
   }

   /**
    * Takes a pool connection only when none was set from outside and none is held, so repeated
    * executes reuse the same one; any exception becomes a message in strError and a false result.
    */
   private boolean openConnections() {
      boolean bOk = true;
      strError = new String();
	  //solo si la conexion no ha sido establecida desde fuera
      if (bSetConnection == false) {
         try {
			//si la conexion de la base de datos es nula
            if (conndbcencom == null)
			   //obtiene la conexion a la base de datos
               conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_SUPPLY_SEARCH_COMB");
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
      }
      return bOk;
   }

   private boolean closeConnections() {
      boolean bOk = true;
      strError = new String();

      // The field is nulled even when freeConnection throws, so the next openConnections asks the
      // pool again; with an outside connection this does nothing and returns true.
      if (bSetConnection == false) {
         try {
			//libera la conexion a la base de datos
            if (conndbcencom != null)
               refPool.freeConnection("dbcencom", "CENCMB_INIT_SUPPLY_SEARCH_COMB", conndbcencom);
         } catch (Exception excp) {
            strError = strError + "Msg=" + excp.getMessage() + "\r\n";
            bOk = false;
         }
         conndbcencom = null;
      }
	  //devuelve valor dependiendo de si se ha cerrado bien la conexion
      return bOk;
   }


   /* <!-- ---------------------------------------------------------------------------------------------------------- --> */
   /* <!-- Executes both prepared queries and stores their ResultSet's in vResultSet.                                --> */
   /* <!-- return         : true when both queries have been executed                                                 --> */
   /* <!-- ---------------------------------------------------------------------------------------------------------- --> */
   private boolean executeQuerys() throws GcqsQuerySystemException {
      // Results are built in a local vector and assigned to vResultSet only after both queries
      // run, so a failure leaves earlier results in place.
      try
					   {
		  //inicializa un nivel
         Vector vResultSetAux = new Vector(2);

		 //obtiene los argumentos para cada query desde el array de argumentos que ha sido llenado por el rpcserver con los valores enviados desde el formulario
         Vector vQueryArgument = (Vector)vArguments.get(0);

         // Element 0 is parsed through Double and truncated, so "12.7" binds company 12; a
         // non-numeric value or a non-String element fails and reaches the generic catch as code
         // -2.
         if (vQueryArgument.size() != 5)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		 //establece los argumentos para las query open a partir del tipo de cada uno
         ps0.setLong(1, new Double((String)vQueryArgument.get(0)).longValue());
         // Elements 1 to 4 go unchanged to the LIKE placeholders and the frame number, so any
         // wildcards such as "%" must already be in the strings.
         ps0.setString(2, (String)vQueryArgument.get(1));
         ps0.setString(3, (String)vQueryArgument.get(2));
         ps0.setString(4, (String)vQueryArgument.get(3));
         ps0.setString(5, (String)vQueryArgument.get(4));

		 //inicializa otro nivel
         Vector vResultSetQuery0 = new Vector(2);
         // getResultSet accepts this name but looks up index 0, so this block must stay first.
         vResultSetQuery0.add(0, "CENCMB_GET_SUPPLY_COMB_CONCEPTS_QUERY");
		 //almacena el resultado de la ejecucion de cada query en posicion verctor
         vResultSetQuery0.add(1, ps0.executeQuery());

		 //almacena el vector anterior el siguiente nivel
         vResultSetAux.add(0, vResultSetQuery0);
		 //obtiene los argumentos para cada query desde el array de argumentos que ha sido llenado por el rpcserver con los valores enviados desde el formulario
         Vector vQueryArgument1 = (Vector)vArguments.get(1);

         // The second block holds only the company number, parsed the same way as in block 0.
         if (vQueryArgument1.size() != 1)
            throw new GcqsQuerySystemException(1, "Invalid number of arguments");

		 //establece los argumentos para las query open a partir del tipo de cada uno
         ps1.setLong(1, new Double((String)vQueryArgument1.get(0)).longValue());

		 //inicializa otro nivel
         Vector vResultSetQuery1 = new Vector(2);
         vResultSetQuery1.add(0, "CENCMB_GET_SUPPLY_COMB_CONTRACTS_QUERY");
		 //almacena el resultado de la ejecucion de cada query en posicion verctor
         vResultSetQuery1.add(1, ps1.executeQuery());

		 //almacena el vector anterior el siguiente nivel
         vResultSetAux.add(1, vResultSetQuery1);

		 //transfiere los resultados del vector auxiliar al vector de resultado real
         vResultSet = vResultSetAux;
      }
					   catch (SQLException sqlex) {
					     throw new GcqsQuerySystemException(-1, sqlex.toString());
					   }
					   catch (GcqsQuerySystemException ex) {
					      // Caught before the generic Exception handler so the argument-count
					      // error keeps code 1 instead of becoming -2.
					      throw ex;
					   }
					   catch (Exception ex) {
					      // Catches parse and cast failures from the argument blocks, such as
					      // NumberFormatException or ClassCastException.
					      throw new GcqsQuerySystemException(-2, ex.toString());
					   }
					   // Any failure is thrown, so this method never returns false.
					   return true;
	}
}//cierra clase
