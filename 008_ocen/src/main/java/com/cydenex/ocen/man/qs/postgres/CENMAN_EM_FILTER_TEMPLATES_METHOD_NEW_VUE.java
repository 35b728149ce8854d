/*
 * Runs one filtered search over maintenance template rows (CENMAN_EM_PLANTILLAS) that hang under a
 * given node of the element hierarchy, and exposes the open result under the fixed name
 * CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW_VUE. The caller stores the method name, language and
 * argument blocks with init, then calls execute. Execute validates the arguments, takes a pooled
 * connection unless one was injected through setConnection, and builds the SQL text with the
 * language code substituted. It fills every placeholder through PatternTemplateSQL, prepares the
 * statement and runs it. The statement, connection, error text and result vector are fields shared
 * by these steps, and closeStatements releases them.
 */
package com.cydenex.ocen.man.qs.postgres;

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

public class CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW_VUE implements IExecutorMethod {
    // Internal data attributes
    private String strError = null;
    private String strMethodName = null;
    /**
     * Holds the argument blocks; prepare requires exactly one block, itself a Vector of 40
     * entries.
     */
    private Vector vArguments = null;
    /**
     * After a successful execute, a one-element Vector whose entry is a two-element Vector of the
     * query name and the open ResultSet.
     */
    private Vector vResultSet = null;
    /**
     * True once a caller-supplied connection is in use; from then on the pool is neither asked for
     * nor given back a connection, so the caller owns its closing.
     */
    private boolean bSetConnection = false;
    private String strLanguageUser = null;
    // Data access attributes
    private PreparedStatement ps = null;
    // Pool attributes
    private Pool refPool = Pool.getInstance();
    // Connections used for data access
    private Connection conndbcenman = null;

    // Method init with method name and argument values
    public void init(
	String strMethod, 
	Vector vArgumentValues, 
	long lUserId, 
	String strUserName, 
	long lProfileId, 
	String strLanguage, 
	String strCountry) {
	
	strMethodName = strMethod;
	// The uppercased code later replaces every LAN_i18N marker in the SQL text, so "es" ends up as
	// 'ES' inside the translation calls; a null language fails here with NullPointerException.
	strLanguageUser = strLanguage.toUpperCase();
	vArguments = vArgumentValues;
    }

	// Method for setting a connection to be used
	public void setConnection(Connection conn) {
		// A null connection is ignored and the current connection setup stays as it is.
		if (conn != null) {
			// Close all connections
			closeConnections();
			// Set helping attributes
			conndbcenman = conn;
			// The pooled connection is released by the closeConnections call above while the flag
			// is still false, because once it is true closeConnections no longer returns anything
			// to the pool.
			bSetConnection = true;
		}
	}

    // Method for returning an array of the max. number of records for each ReadSet
    public Vector getMaxNumberOfRecords() {
	// One entry for the single query; 0 matches the setMaxRows(0) call in prepare, which JDBC
	// reads as no row limit.
	Vector vMaxNumberOfRecords = new Vector(1);
	vMaxNumberOfRecords.add(0, new Integer(0));
	return vMaxNumberOfRecords;
    }

    // Method for returning the result set given the query name
    public ResultSet getResultSet(String strQueryName) throws NameNotFoundException {
	// Only valid after execute has succeeded, since it reads the ResultSet stored at position 1 of
	// the first block of vResultSet.
	if (strQueryName.equals("CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW_VUE")) {
	   return (ResultSet)((Vector)vResultSet.get(0)).get(1);
	} else {
	   // Any other name is rejected with code 13.
	   throw new NameNotFoundException(13L, strQueryName);
	}
    }

    // Method execute: Process methodName using array of arguments
    public boolean execute() throws GcqsQuerySystemException {
      // Delegates with a fixed browse mode value of 1003.
      return execute(1003);
    }

    // Method execute: Process methodName using array of arguments
    public boolean execute(int nBrowseMode) throws GcqsQuerySystemException {

       try {
		  // Connect to database
          prepare(nBrowseMode);
          // Execute all queries calling method
          return executeQuerys();
       } catch (GcqsQuerySystemException ex) {
          // Rethrown unchanged so the specific error codes set in prepare reach the caller.
          throw ex;
       } catch (SQLException ex) {
          // Database failures, including the wrapped NotEnoughArgumentsException from prepare,
          // surface as code -1.
          throw new GcqsQuerySystemException(-1L, ex.toString());
       }
    }

    // Method execute with new method name and argument values
    public boolean execute(
       String strMethod,
       Vector vArgumentsParam) throws GcqsQuerySystemException {

       // Same default browse mode 1003 as the no-argument execute.
       return execute(strMethod, vArgumentsParam, 1003);
    }

    // Method execute with new method name and argument values
    public boolean execute(
       String strMethod,
       Vector vArgumentsParam,
       int nBrowseMode) throws GcqsQuerySystemException {

       // closeStatements runs first so the previous statement and any pooled connection are
       // released; prepare then takes a fresh pooled connection through openConnections.
       try {
          // Free statements if necessary
          closeStatements();
          // Set new current values
          strMethodName = strMethod;
          vArguments = vArgumentsParam;
          // Connect to database
          prepare(nBrowseMode);
          // Execute all queries calling method
          return executeQuerys();
       } catch (GcqsQuerySystemException ex) {
          throw ex;
       } catch (SQLException ex) {
          throw new GcqsQuerySystemException(-1L, ex.toString());
       }
    }

    // Method getResults returns the query result
    public Vector getResults() {
       // Returns the stored Vector itself, null before any successful execute; its layout is the
       // one built in executeQuerys.
       return vResultSet;
    }

    // Method closeStatement: closes all data access statements and connections
    public void closeStatements() throws SQLException {
       // Control variable
       strError = new String();
       // Records whether closing the statement failed, so that the connection step below can be
       // skipped.
       boolean bError = false;
       // Close statements if necessary
       try {
          // Closing the statement under JDBC also closes the ResultSet produced from it, so
          // results read through getResults are unusable afterwards.
          if (ps != null) ps.close();
       } catch ( SQLException sqlex ) {
          strError = strError + "Msg=" + sqlex.getMessage() + ", Error code=" + sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n" ;
          bError = true;
       }
       // Cleared even when close failed, so a second call does not try the same statement again.
       ps = null;

       // Close connections used to execute the statement
       if (!(!bError && closeConnections())) {
          throw new SQLException(strError);
       }
    }

    // Method prepare ready the preparedStatement, using a preparedStatement class, to call with parameters following position ORDER
    private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException {
       String 		sQuery;
       boolean      bArrayExpected;

       // Control that correct queries and argument blocks
       if (vArguments.size() != 1) {
          // Exactly one argument block is expected because this method runs exactly one query; any
          // other count fails with code 6.
          throw new GcqsQuerySystemException(6L, "Arguments blocks and number queries do not match");
       }

       // Open connections if necessary
       if (!openConnections()) {
          // openConnections left the pool's error message in strError.
          throw new SQLException(strError);
       }

       // Prepare the statement
       sQuery = "SELECT PLANT.ID_PLANTILLA AS ID_ACCION_MTO, PLANT.COD_ACCION_MTO, PLANT.DES_TRABAJO, PLANT.NUM_VERSION, PLANT.NUM_TAREA, " +
                "   PLANT.COD_ESTADO, " +
		   "   (CENBDT_TRASLATE_VIEWID('M0E', 'DES', PLANT.COD_ESTADO , 'LAN_i18N')) AS DES_ESTADO, " +
		   "   coalesce( " +
		 "   (Select Rtrim (string_agg((Select name from gcss_user where user_id = Cenbdt_Planif_Calendar.Id_Usuario_Turno),', ')) " +
		 "   From Cenbdt_Planif_Calendar Where cast(Cod_Entidad as integer) = PLANT.Id_Plantilla   " +
         "\t And Cod_Tipo_Entidad = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_tipo_tbjo_ronda') " +
         "   and dia = fec_proxima_gen), " +
		 "   (SELECT NAME FROM GCSS_USER WHERE USER_ID = PLANT.ID_RESPONSABLE)) as RESPONSABLE, " +
		 "   CENMAN_EM_PLANT_GEN_PERIOD.FEC_PROX_GEN AS FEC_PROXIMA_GEN, " +
		 "   ELEMENTOS.COD_FUNCIONAL AS COD_LOCATION, " +
		 "   ELEMENTOS.NOM_FUNCIONAL AS LOCATION, " +
		 "   (SELECT CENBDT_TRASLATE_TEXT(descripcion, 'LAN_i18N') " +
		 "   FROM CENBDT_V_RND_AREA WHERE nodo IN " +
		 "   (SELECT ID_SECUENCIAL_ELEMENTOS FROM CENBDE_ELEMENTOS " +
		 "   where cod_jerarquia like (SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = PLANT.ID_SECUENCIAL_ELEMENTOS) || '%') " +
		 "   AND codigo = PLANT.COD_SERV_EJEC " +
		 "   ) AS AREA, " +
		 "   PLANT.ID_OT_CURSO, PLANT.TIPO_ACTUALIZ, PLANT.FLG_GEN_PERIOD, PLANT.FLG_GEN_CONTAD, PLANT.FLG_GEN_MEDIDA, PLANT.FLG_GEN_CASO, PLANT.OPTIMIST_LOCK, " +
		 "   PLANT.FLG_ORDEN_MEDIDAS, PLANT.FLG_SYNC, PLANT.FLG_CERRAR_RONDA, " +
		 "   LTRIM ( " +
		 "   case when PLANT.FLG_GEN_PERIOD = 1 THEN 'P' ELSE '' END || " +
		 "   case when PLANT.FLG_GEN_MEDIDA = 1 THEN 'M' ELSE '' END || " +
		 "   case when PLANT.FLG_GEN_CONTAD = 1 THEN 'C' ELSE '' END || " +
		 "   case when PLANT.FLG_GEN_CASO = 1 THEN 'CS' ELSE '' END) AS FLG_GEN , " 
		 ;
	   // Second half of the select list, after FLG_GEN, which concatenates one letter code per
	   // active generation flag (period and case set gives 'PCS'). PERIODO joins the period, case,
	   // counter and measure settings into one text. Most WHERE filters have the form "? = 0 OR
	   // condition", so a switch value of 0 turns that filter off and any other value applies the
	   // condition with the value that follows.
	   sQuery += "   TRIM ( " +
		 "   case when PLANT.FLG_GEN_PERIOD = 1 THEN 'P ' ELSE '' END || " +
		 "  TRIM ( CENMAN_EM_PLANT_GEN_PERIOD.CAN_PERIODO || ' ' || " +
		 "  SUBSTR ( CENBDT_TRASLATE_VIEWID('M1P', 'DES', CENMAN_EM_PLANT_GEN_PERIOD.UND_PERIODO, 'LAN_i18N'), 1 , 3 ) ) ||' '|| " +
		 "   case when PLANT.FLG_GEN_CASO = 1 THEN 'CS ' ELSE '' END || " +
		 "  TRIM ( CENMAN_EM_PLANT_GEN_CASO.VAL_GEN|| ' ' || " +
		 "   CENMAN_EM_PLANT_GEN_CASO.COD_CASO ) || ' ' || " +
		 "   case when PLANT.FLG_GEN_CONTAD = 1 THEN 'CO ' ELSE '' END || " +
		 "  TRIM ( CENMAN_EM_PLANT_GEN_CONTADOR.VAL_INTERVALO || ' ' || " +
		 "  SUBSTR ( CENBDM_V_MEDIDAS.DES_UNIDAD , 1 , 5 ) ) || ' ' || " +
		 "   case when PLANT.FLG_GEN_MEDIDA = 1 THEN 'M ' ELSE '' END " +
		 "  || ' ' || CENMAN_EM_PLANT_GEN_MEDIDA.OPERADOR || ' ' || " +
		 "  TRIM ( CENMAN_EM_PLANT_GEN_MEDIDA.VAL_MEDIDA || ' ' || SUBSTR ( MEDIDA.DES_UNIDAD , 1 , 5 ) ) ) AS PERIODO , " +
		 "   ( SELECT CENBDT_V_EM_AC_MTO_CASO.DESCRIPCION FROM CENBDT_V_EM_AC_MTO_CASO WHERE CENBDT_V_EM_AC_MTO_CASO.CODIGO = CENMAN_EM_PLANT_GEN_CASO.COD_CASO ) AS DES_CASO, " +
		 "   (SELECT NUM_RONDA FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_RONDA, " +
		 "  PLANT.FLG_LGB, " +
		 "   PLANT.COD_TIPO_RUTINA, " +
		 "   (CENBDT_TRASLATE_VIEWID('M3A', 'DES', PLANT.COD_TIPO_RUTINA , 'LAN_i18N')) AS DES_TIPO_RUTINA, " +
		 "  PLANT.COD_TURNO, " +
		 "  (CENBDT_TRASLATE_VIEWID('M2Z', 'DES', PLANT.COD_TURNO , 'LAN_i18N')) AS DES_TURNO, " +
		 "  (CENBDT_TRASLATE_VIEWID('M0D', 'DES', PLANT.COD_PRIORIDAD , 'LAN_i18N')) AS PRIORIDAD, " +
		 "  (SELECT NUM_ACCION FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_ACCION, " +
		 "  PLANT.ID_TURNO, PLANT.ID_SECUENCIAL_ELEMENTOS, PLANT.FEC_VENCIMIENTO, " +
		 "  CENBDT_F_SRV_TO_USR_DATE_LIST(coalesce((Select Rtrim (string_agg(Cenbdt_Planif_Calendar.HORAS_GENERACION, ', ')) " +
		 "   From Cenbdt_Planif_Calendar Where cast(Cod_Entidad as integer) = PLANT.Id_Plantilla   " +
		 "\t\t And Cod_Tipo_Entidad = (Select Valor From Cenbdt_Global_Cte Where Global_Cte = 'MAN_tipo_tbjo_ronda') " +
		 "   and dia = PLANT.fec_proxima_gen), (CENMAN_EM_PLANT_GEN_PERIOD.PER_HORA)) , cast(? as integer), PLANT.FEC_PROXIMA_GEN::timestamp ) as HORA_GENERACION, " +
		 "   (SELECT FLG_CONFIGURACION FROM CENMAN_EM_TIPO_TBJO WHERE ID_TIPO_TBJO = PLANT.ID_TIPO_TBJO) AS FLG_CONFIGURACION, PLANT.ID_TIPO_TBJO, " +
		 "  (SELECT YEAR FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS YEAR, " +
		 "  (SELECT case when cenman_em_rondas.num_ronda is null THEN cenman_em_rondas.num_accion ELSE cenman_em_rondas.num_ronda end FROM CENMAN_EM_RONDAS WHERE PLANT.ID_OT_CURSO = ID_RONDA) AS NUM_ENTIDAD, " +
	     "  (SELECT COUNT(*) FROM CENBDT_DOC_ENTIDADES_DOCUM WHERE ID_TIPO_ENTIDAD = (SELECT ID_TIPO_ENTIDAD FROM CENBDT_DOC_TIPO_ENTIDAD WHERE COD_TIPO_ENTIDAD = 'MAN_AM_PLA') " +
	     "   AND ID_ENTIDAD = PLANT.id_plantilla) AS NUM_DOCS_ADJUNTOS " +
		 "  FROM  " +
		 "  (SELECT ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, ITEM_F FROM CENBDE_V_ELEMENTOS " +
		 "   WHERE COD_JERARQUIA LIKE (SELECT COD_JERARQUIA FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = cast(? as integer)) || '%') ELEMENTOS,  " +
		 "  CENMAN_EM_PLANTILLAS PLANT LEFT OUTER JOIN CENMAN_EM_PLANT_GEN_PERIOD ON CENMAN_EM_PLANT_GEN_PERIOD.ID_PLANTILLA = PLANT.ID_PLANTILLA " +
		 "   LEFT OUTER JOIN CENMAN_EM_PLANT_GEN_CASO ON CENMAN_EM_PLANT_GEN_CASO.ID_PLANTILLA = PLANT.ID_PLANTILLA " +
		 "   LEFT OUTER JOIN CENMAN_EM_PLANT_GEN_MEDIDA ON CENMAN_EM_PLANT_GEN_MEDIDA.ID_PLANTILLA = PLANT.ID_PLANTILLA " +
		 "   LEFT OUTER JOIN CENMAN_EM_PLANT_GEN_CONTADOR ON CENMAN_EM_PLANT_GEN_CONTADOR.ID_PLANTILLA = PLANT.ID_PLANTILLA " +
		 "   LEFT OUTER JOIN CENBDM_V_MEDIDAS MEDIDA ON MEDIDA.COD_MEDIDA = CENMAN_EM_PLANT_GEN_MEDIDA.COD_MEDIDA  " +
		 "  LEFT OUTER JOIN CENBDM_V_MEDIDAS ON CENBDM_V_MEDIDAS.COD_MEDIDA = CENMAN_EM_PLANT_GEN_CONTADOR.COD_CONTADOR " +
		 "  WHERE PLANT.ID_AGRUPACION IS NULL " +
		 "   AND PLANT.ID_SECUENCIAL_ELEMENTOS = ELEMENTOS.ID_SECUENCIAL_ELEMENTOS " +
		 "   AND (? = 0 OR UPPER(PLANT.COD_ACCION_MTO) LIKE UPPER(? )) " +
		 "   AND (? = 0 OR UPPER(PLANT.DES_TRABAJO) LIKE UPPER(? )) " +
		 "   AND (? = 0 OR PLANT.COD_ESTADO IN (? )) " +
		 "   AND (? = 0 OR PLANT.NUM_VERSION = ? ) " +
		 "   AND (? = 0 OR PLANT.FEC_PROXIMA_GEN >= cast(? as timestamp)) " +
		 "   AND (? = 0 OR PLANT.FEC_PROXIMA_GEN <= cast(? as timestamp)) " +
         "   AND (? = 0 OR PLANT.ID_RESPONSABLE = cast(? as integer) " +
        "   OR PLANT.ID_PLANTILLA in (SELECT cast(cod_entidad as integer) FROM Cenbdt_Planif_Calendar Where cast(Cod_Entidad as integer) = PLANT.Id_Plantilla   " +
		"\t And cast(Cod_Tipo_Entidad as integer) = (Select cast(Valor as integer) From Cenbdt_Global_Cte Where Global_Cte = 'MAN_tipo_tbjo_ronda')   " +
        "\t and dia = PLANT.fec_proxima_gen and Cenbdt_Planif_Calendar.Id_Usuario_Turno = cast(? as integer))) " +
		 "   AND (? = 0 OR PLANT.COD_SERV_EJEC = ? ) " +
		 "   AND (? = 0 OR PLANT.COD_PRIORIDAD = ? ) " +
		 "   AND (? = 0 OR PLANT.ID_PLANTILLA in ( " +
		 "   SELECT ID_PLANTILLA " +
		 "   \tFROM CENMAN_EM_PLANT_DOC_INT left outer join CENMAN_EM_DOCUMENTO_INT on CENMAN_EM_PLANT_DOC_INT.ID_PLANTILLA = PLANT.ID_PLANTILLA " +
		 "   \tWHERE CENMAN_EM_PLANT_DOC_INT.ID_DOCUMENTO = CENMAN_EM_DOCUMENTO_INT.ID_DOCUMENTO " +
		 "   \tAND CENMAN_EM_DOCUMENTO_INT.COD_DOCUMENTO LIKE ? )) " +
		 "   \tAND (1 = ? OR PLANT.ID_SECUENCIAL_ELEMENTOS = ? ) " +
		 "   AND (( 0 = ? ) OR " +
		 "   ( ( FLG_GEN_PERIOD =1) AND 1= ? ) OR " +
		 "   ( ( FLG_GEN_MEDIDA =1 AND 1= ? ) ) OR " +
		 "   ( ( FLG_GEN_CONTAD =1 AND 1= ? ) ) OR " +
		 "   ( ( FLG_GEN_CASO =1 AND 1= ? ) ) ) " +
		 "  AND (? = 0 OR CENMAN_EM_PLANT_GEN_CASO.COD_CASO = ? ) " +
		 "   AND (? = 0 OR PLANT.ID_PLANTILLA IN (SELECT ID_PLANTILLA FROM CENMAN_EM_PLANT_MEDIDAS " +
		 "   WHERE CENMAN_EM_PLANT_MEDIDAS.ID_PLANTILLA = PLANT.ID_PLANTILLA AND CENMAN_EM_PLANT_MEDIDAS.COD_MEDIDA = ? )) " +
         "  AND (ID_TIPO_TBJO IN (? ) OR ? = 0) " +
		 "  AND (? = 0 OR PLANT.FLG_LGB IN (? ) ) " +
		 "  AND (? = 0 OR PLANT.COD_TIPO_RUTINA = ? ) " +
		 "  AND (? = 0 OR PLANT.COD_TURNO = ? ) " +
         "  ORDER BY COD_ACCION_MTO" ;

	   // The language is put into the text before PatternTemplateSQL sees it, so the translation
	   // functions receive it as a literal rather than as a placeholder.
	   sQuery = replaceLanguage(sQuery, "LAN_i18N", strLanguageUser);
	   
       // Control that correct number of arguments for this query
       Vector vQueryArgument = (Vector)vArguments.get(0);
       // Forty values feed 42 placeholders because entries 0 and 14 are each used twice.
       if (vQueryArgument.size() != 40)
          throw new GcqsQuerySystemException(1L, "Invalid number of arguments");

       // Load arguments into the query
       bArrayExpected = false;
       try {
          // Create the SQL template
          PatternTemplateSQL ptSql = new PatternTemplateSQL(sQuery);

          // Set the template arguments
          bArrayExpected = false;
          // Placeholder positions follow the order of the question marks in the text, not the
          // vector order: the first one is the integer in the HORA_GENERACION call, fed from the
          // last entry, 39.
          ptSql.setArgument(0, (String)vQueryArgument.get(39), 1);
          bArrayExpected = false;
          // Entry 0 is the element id whose hierarchy code is the prefix that selects the
          // ELEMENTOS subquery rows.
          ptSql.setArgument(1, (String)vQueryArgument.get(0), 1);
          bArrayExpected = false;
          ptSql.setArgument(2, (String)vQueryArgument.get(1), 1);
          bArrayExpected = false;
          ptSql.setArgument(3, (String)vQueryArgument.get(2), 0);
          bArrayExpected = false;
          ptSql.setArgument(4, (String)vQueryArgument.get(3), 1);
          bArrayExpected = false;
          ptSql.setArgument(5, (String)vQueryArgument.get(4), 0);
          bArrayExpected = false;
          ptSql.setArgument(6, (String)vQueryArgument.get(5), 1);
          bArrayExpected = true;
          // An empty list is rejected with code 19 even when its switch entry is 0, so callers
          // must always send at least one value.
          if (((String[])vQueryArgument.get(6)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          ptSql.setArgumentArray(7, (String[])vQueryArgument.get(6), 0);
          bArrayExpected = false;
          ptSql.setArgument(8, (String)vQueryArgument.get(7), 1);
          bArrayExpected = false;
          ptSql.setArgument(9, (String)vQueryArgument.get(8), 0);
          bArrayExpected = false;
          ptSql.setArgument(10, (String)vQueryArgument.get(9), 1);
          bArrayExpected = false;
          // The date text is wrapped as TO_DATE(... 'YYYY-MM-DD') SQL and then cast to timestamp
          // in the query, so the entry must be in that format; quotes are doubled first so the
          // value stays inside the literal.
          ptSql.setArgument(11, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(10)) + "', 'YYYY-MM-DD')", 1);
          bArrayExpected = false;
          ptSql.setArgument(12, (String)vQueryArgument.get(11), 1);
          bArrayExpected = false;
          ptSql.setArgument(13, "TO_DATE('" + escapeLiteral((String)vQueryArgument.get(12)) + "', 'YYYY-MM-DD')", 1);
          bArrayExpected = false;
          ptSql.setArgument(14, (String)vQueryArgument.get(13), 1);
          bArrayExpected = false;
          ptSql.setArgument(15, (String)vQueryArgument.get(14), 1);
          bArrayExpected = false;
          // Entry 14 fills both the responsible-user comparison and the shift-user comparison in
          // the calendar subquery, so one user id matches either role.
          ptSql.setArgument(16, (String)vQueryArgument.get(14), 1);
          bArrayExpected = false;
          ptSql.setArgument(17, (String)vQueryArgument.get(15), 1);
          bArrayExpected = false;
          ptSql.setArgument(18, (String)vQueryArgument.get(16), 0);
          bArrayExpected = false;
          ptSql.setArgument(19, (String)vQueryArgument.get(17), 1);
          bArrayExpected = false;
          ptSql.setArgument(20, (String)vQueryArgument.get(18), 0);
          bArrayExpected = false;
          ptSql.setArgument(21, (String)vQueryArgument.get(19), 1);
          bArrayExpected = false;
          ptSql.setArgument(22, (String)vQueryArgument.get(20), 0);
          bArrayExpected = false;
          // This switch is reversed: with 1 the element filter is off and all templates under the
          // hierarchy node pass; with any other value only templates attached directly to the
          // element in entry 0 pass.
          ptSql.setArgument(23, (String)vQueryArgument.get(21), 1);
          bArrayExpected = false;
          // Entry 0 is reused here as the exact element id for the switch above.
          ptSql.setArgument(24, (String)vQueryArgument.get(0), 1);
          bArrayExpected = false;
          // Master switch for the generation-type filter: 0 lets every template through; otherwise
          // a template passes only when one of its FLG_GEN_* flags is 1 and entries 23 to 26 hold
          // 1 for that same type (for example entries 23=1, 24=0 keep templates with period
          // generation, not those with only measure generation).
          ptSql.setArgument(25, (String)vQueryArgument.get(22), 1);
          bArrayExpected = false;
          ptSql.setArgument(26, (String)vQueryArgument.get(23), 1);
          bArrayExpected = false;
          ptSql.setArgument(27, (String)vQueryArgument.get(24), 1);
          bArrayExpected = false;
          ptSql.setArgument(28, (String)vQueryArgument.get(25), 1);
          bArrayExpected = false;
          ptSql.setArgument(29, (String)vQueryArgument.get(26), 1);
          bArrayExpected = false;
          ptSql.setArgument(30, (String)vQueryArgument.get(27), 1);
          bArrayExpected = false;
          ptSql.setArgument(31, (String)vQueryArgument.get(28), 0);
          bArrayExpected = false;
          ptSql.setArgument(32, (String)vQueryArgument.get(29), 1);
          bArrayExpected = false;
          ptSql.setArgument(33, (String)vQueryArgument.get(30), 1);
          bArrayExpected = true;
          // The work-type list comes before its switch (entry 32) because the SQL text reads
          // "ID_TIPO_TBJO IN (?) OR ? = 0".
          if (((String[])vQueryArgument.get(31)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          ptSql.setArgumentArray(34, (String[])vQueryArgument.get(31), 1);
          bArrayExpected = false;
          ptSql.setArgument(35, (String)vQueryArgument.get(32), 1);
          bArrayExpected = false;
          ptSql.setArgument(36, (String)vQueryArgument.get(33), 1);
          bArrayExpected = true;
          // Same non-empty rule as for the other two lists.
          if (((String[])vQueryArgument.get(34)).length == 0) throw new GcqsQuerySystemException(19L, "Empty arrays not allowed");
          ptSql.setArgumentArray(37, (String[])vQueryArgument.get(34), 1);
          bArrayExpected = false;
          ptSql.setArgument(38, (String)vQueryArgument.get(35), 1);
          bArrayExpected = false;
          ptSql.setArgument(39, (String)vQueryArgument.get(36), 0);
		  bArrayExpected = false;
		  ptSql.setArgument(40, (String)vQueryArgument.get(37), 1);
		  bArrayExpected = false;
		  ptSql.setArgument(41, (String)vQueryArgument.get(38), 0);

          try {
             // The complete form already carries all values as SQL text, so no JDBC parameters are
             // set on the prepared statement.
             ps = conndbcenman.prepareStatement(ptSql.getCompleteForm());
             // Zero means no row limit under JDBC.
             ps.setMaxRows(0);
          } catch (NotEnoughArgumentsException neaex) {
             // Raised when the template still has unfilled placeholders; the SQLException becomes
             // code -1 in execute.
             throw new SQLException(neaex.toString());
          }
       } catch(ClassCastException ex) {throw new GcqsQuerySystemException((bArrayExpected)?11L:12L, ((bArrayExpected)?"An array value":"A primitive value") + " was expected");}
    }

    // Doubles single quotes so the value stays inside an SQL string literal
    private static String escapeLiteral(String value) {
       // String.valueOf turns a null value into the text null; a value of it's becomes it''s.
       return String.valueOf(value).replace("'", "''");
    }

    /**
     * Replaces every occurrence of aOldPattern in aInput by aNewPattern, scanning left to right
     * without overlap.
     */
    public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
	    // An empty pattern would match at the same index forever without advancing startIdx, so
	    // the input is returned unchanged.
	    if (aOldPattern.equals("")) {
	      return aInput;
	    }
	    StringBuffer result = new StringBuffer();
	    
	    int startIdx = 0;
	    int idxOld = 0; 
	    // indexOf starts after the previous match; it returns -1 once no further occurrence
	    // exists, which ends the loop.
	    while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
	      result.append(aInput.substring(startIdx, idxOld));
	      result.append(aNewPattern);
	      // Skipping the whole matched pattern keeps the replacement text from being scanned
	      // again, so aNewPattern may contain aOldPattern without looping.
	      startIdx = idxOld + aOldPattern.length();
	    }
	    // Appends the text after the last match, or the whole input when nothing matched.
	    result.append(aInput.substring(startIdx));
	    return result.toString();
    }
    
    // Method openConnections
    private boolean openConnections(){
       // Returns false with the pool message in strError instead of throwing, leaving prepare to
       // raise the SQLException.
       boolean bOk = true;
       // Control variable
       strError = new String();
       // Open connection stored in Pool
       if (!bSetConnection) {
          // Open connection to database dbcenman
          try {
             // An already held pooled connection is reused, so repeated calls take only one
             // connection from the pool.
             if (conndbcenman == null)
                conndbcenman = refPool.getConnection("dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW_VUE");
          } catch( Exception excp ) {
             strError = strError + "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
          }
       }
       return bOk;
    }

    // Method closeConnection
    private boolean closeConnections(){
       // Returns false with the message in strError when the pool fails to take the connection
       // back.
       boolean bOk = true;
       // Control variable
       strError = new String();
       // Close connections if necessary
       if (!bSetConnection) {
          try {
             if (conndbcenman != null)
                refPool.freeConnection("dbcenman", "CENMAN_EM_FILTER_TEMPLATES_METHOD_NEW_VUE", conndbcenman);
          } catch( Exception excp ) {
             strError = strError + "Msg=" + excp.getMessage() + "\r\n";
             bOk = false;
          }
          // Cleared even when freeing failed, so the next openConnections asks the pool for a new
          // connection.
          conndbcenman = null;
       }
       return bOk;
    }

    // Method executeQuerys: launch execution and construct result sets
    private boolean executeQuerys() throws GcqsQuerySystemException {
       try {
          // Initialize  result set(s)
          Vector vResultSetAux = new Vector(1);
          // The inner Vector pairs the query name at position 0 with the ResultSet at position 1,
          // the layout getResultSet reads.
          Vector vResultSetQuery = new Vector(2);

          // Execute query
          vResultSetQuery.add(0, "CENMAN_EM_FILTER_TEMPLATES_QUERY_NEW_VUE");
          // The ResultSet stays open and tied to ps until closeStatements closes the statement.
          vResultSetQuery.add(1, ps.executeQuery());
          vResultSetAux.add(0, vResultSetQuery);

          // Set the complete result set(s)
          vResultSet = vResultSetAux;
          return true;
       } catch (SQLException sqlex) {
          // Database errors map to code -1; any other exception, such as a null statement, maps to
          // -2.
          throw new GcqsQuerySystemException(-1L, sqlex.toString());
       } catch (Exception ex) {
          throw new GcqsQuerySystemException(-2L, ex.toString());
       }
    }
}
