/*
 * Reads accounting-closing data for fuel consumption: consumption ratios, monthly and daily
 * consumption mix, specific consumption, the groups of each central, deliveries, unit prices per
 * supply unit and the supplier list, each from one fixed read-only query on the "dbcencom"
 * connection. A caller stores a method name and eight argument blocks through init or an execute
 * overload. execute opens a connection (from the pool unless setConnection supplied one), prepares
 * all eight statements, binds each block and runs the queries in a fixed order. Each result is
 * stored as a name/ResultSet pair at index 0 to 7, and getResultSet looks a pair up by name. The
 * result sets belong to the statements, so a caller must read them before closeStatements closes
 * the statements and hands a pooled connection back.
 */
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

public class CENCMB_MET_COUNTABLE_CLOSING_CONSUME implements IExecutorMethod {

  /**
   * Collects error text from opening and closing; openConnections and closeConnections reset it,
   * and closeStatements appends one line per failed close.
   */
  private String strError = null;
  private String strMethodName = null;
  /**
   * Expected to hold exactly eight Vectors, one argument block per query, in the same order as the
   * queries in executeQuerys.
   */
  private Vector vArguments = null;
  /**
   * Holds eight two-element Vectors, each a query name at index 0 and its ResultSet at index 1; it
   * stays null until the first successful execute.
   */
  private Vector vResultSet = null;
  /**
   * True once a caller has supplied a connection; then openConnections and closeConnections leave
   * the pool alone and the caller keeps ownership of that connection.
   */
  private boolean bSetConnection = false;
  private PreparedStatement psDetRatios = null;
  private PreparedStatement psConsumosMix = null;
  private PreparedStatement psCcee = null;
  private PreparedStatement psCentralGroups = null;
  private PreparedStatement psConsumosMixDia = null;
  private PreparedStatement psEntregas = null;
  private PreparedStatement psSupplyUnits = null;
  private PreparedStatement psSupplierList = null;
  private Pool refPool = Pool.getInstance();
  private Connection conndbcencom = null;


  /**
   * Keeps only the method name and argument blocks; the user, profile and locale parameters are
   * not stored or used.
   */
  public void init(String strMethodName, Vector vArguments,
  					long UserId, String UserName, long lProfile_Id,
                    String Language, String Country) {

    this.strMethodName = strMethodName;
    this.vArguments = vArguments;
  }

  /**
   * A null connection is ignored and changes nothing; otherwise any pooled connection is first
   * returned, and bSetConnection then stays true for the rest of this object's life.
   */
  public void setConnection(Connection conn) {
    if (conn != null) {
      closeConnections(); //In this way is Ensured that there is only one opened
      									  //connection
      conndbcencom = conn;
      bSetConnection = true;
    }
  }

  /**
   * Returns one zero for each of the eight queries, in the same index order; this matches the
   * setMaxRows(0) calls in prepare, where zero means no JDBC row limit.
   */
  public Vector getMaxNumberOfRecords() {

    Vector vMaxNumberOfRecords = new Vector(8);
    vMaxNumberOfRecords.add(0, new Integer(0));
    vMaxNumberOfRecords.add(1, new Integer(0));
    vMaxNumberOfRecords.add(2, new Integer(0));
    vMaxNumberOfRecords.add(3, new Integer(0));
    vMaxNumberOfRecords.add(4, new Integer(0));
    vMaxNumberOfRecords.add(5, new Integer(0));
    vMaxNumberOfRecords.add(6, new Integer(0));
    vMaxNumberOfRecords.add(7, new Integer(0));

    return vMaxNumberOfRecords;

  }

  /**
   * Maps a query name to its fixed slot in vResultSet, so these indexes must stay in step with the
   * add positions in executeQuerys. Called before a successful execute, vResultSet is null and the
   * lookup throws NullPointerException; an unknown name throws NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strNameOfQuerys) throws NameNotFoundException {
    if(strNameOfQuerys.equals("CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE_CC"))
    	return(ResultSet)((Vector) this.vResultSet.get(0)).get(1);
    else if(strNameOfQuerys.equals("CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT"))
    	return(ResultSet)((Vector) this.vResultSet.get(1)).get(1);
    else if(strNameOfQuerys.equals("CENCMB_QRY_GET_CCEE_CIERRE_CONTABLE"))
    	return(ResultSet)((Vector) this.vResultSet.get(2)).get(1);
	else if(strNameOfQuerys.equals("CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT"))
    	return(ResultSet)((Vector) this.vResultSet.get(3)).get(1);
	else if(strNameOfQuerys.equals("CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT_DIA"))
    	return(ResultSet)((Vector) this.vResultSet.get(4)).get(1);
  	else if(strNameOfQuerys.equals("CENCMB_QRY_GET_ENTREGAS_CIERRE_CONT"))
		return(ResultSet)((Vector) this.vResultSet.get(5)).get(1);
  	else if(strNameOfQuerys.equals("CENCMB_CC_GET_SUPPLY_UNITS_REPARTO"))
		return(ResultSet)((Vector) this.vResultSet.get(6)).get(1);
  	else if(strNameOfQuerys.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
		return(ResultSet)((Vector) this.vResultSet.get(7)).get(1);
    else throw(new NameNotFoundException(13,strNameOfQuerys));
  }

  /**
   * Forward-only is the default cursor type for all eight statements.
   */
  public boolean execute() throws GcqsQuerySystemException {
    return execute(ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Uses the name and arguments stored earlier by init, prepares and runs the queries, and wraps
   * SQL errors as GcqsQuerySystemException code -1.
   */
  public boolean execute(int iFetchType) throws GcqsQuerySystemException {
  try {
    prepare(iFetchType);
    return executeQuerys();

  } catch(GcqsQuerySystemException gcqsex) {
    throw(gcqsex);
  } catch(SQLException sqlex) {
    throw(new GcqsQuerySystemException(-1, sqlex.toString()));
  }
  }

  public boolean execute(String strMethodName, Vector vArguments) throws GcqsQuerySystemException {
    return execute(strMethodName, vArguments, ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closes the statements of any earlier run before storing the new arguments. closeStatements
   * also frees a pooled connection, so prepare then takes a fresh one; a failure while closing
   * reaches the caller as code -1 before the new arguments are stored.
   */
  public boolean execute(String strMethodName, Vector vArguments, int iFetchType) throws GcqsQuerySystemException {

  try {
    closeStatements();
    this.strMethodName = strMethodName;
    this.vArguments = vArguments;
    prepare(iFetchType);
    return(executeQuerys());

  } catch(GcqsQuerySystemException gcqsex) {
    throw gcqsex;
  } catch(SQLException sqlex) {
    throw new GcqsQuerySystemException(-1, sqlex.toString());
  }
  }

  /**
   * Returns the raw vector of name/ResultSet pairs, or null if no execute has completed.
   */
  public Vector getResults() {
    return vResultSet;
  }

  //Close all Statements
  public void closeStatements() throws SQLException {
    // Each statement is closed in its own try block, so one failure does not stop the rest; each
    // failure adds a line with message, vendor code and SQL state.
    this.strError = new String();
    boolean bError = false;

    try {
      if (psDetRatios != null) {
        psDetRatios.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
              sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    // The field is cleared even when close failed, so a later closeStatements does not try that
    // statement again.
    psDetRatios = null;

    try {
      if (psConsumosMix != null) {
        psConsumosMix.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
              sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psConsumosMix = null;

    try {
      if (psCcee != null) {
        psCcee.close();
      }
    } catch (SQLException sqlex) {
      strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
              sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
      bError = true;
    }

    psCcee = null;

	try {
		if (psCentralGroups != null) {
		psCentralGroups.close();
		}
	} catch (SQLException sqlex) {
		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
		  		  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		  	bError = true;
	}

	psCentralGroups = null;

	try {
		if (psConsumosMixDia != null) {
		psConsumosMixDia.close();
		}
	} catch (SQLException sqlex) {
		  strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
		  		  sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
		  	bError = true;
	}

	psConsumosMixDia = null;

	try {
		if (psEntregas != null) {
	   		psEntregas.close();
		}
	} catch (SQLException sqlex) {
	   strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
				 sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
			 bError = true;
	}

	psEntregas = null;

  	try {
    	if (psSupplyUnits != null) {
      		psSupplyUnits.close();
    	}
  	} catch (SQLException sqlex) {
    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    	bError = true;
  	}

  	psSupplyUnits = null;
  	
  	try {
    	if (psSupplierList != null) {
      		psSupplierList.close();
    	}
  	} catch (SQLException sqlex) {
    	strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
            sqlex.getErrorCode() + ", State=" + sqlex.getSQLState() + "\r\n";
    	bError = true;
  	}	
  	
  	psSupplierList = null;

    //Close all Connections (only when every statement closed cleanly)
    if(!bError && closeConnections()) {
      return;
    }
    // When a statement failed to close, the short-circuit skips closeConnections, so a pooled
    // connection is still held and strError keeps the statement messages. When only the release
    // failed, strError holds the pool message, since closeConnections resets it first.
    throw new SQLException(strError);
  }

  //Prepare all Statements
  private void prepare(int iFetchType) throws SQLException,
      GcqsQuerySystemException {

    // The block count is checked before a connection is opened, so a wrong count (code 6) takes
    // nothing from the pool.
    if(this.vArguments.size() != 8)
      throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");

    // Pool failures come back only as a false return, so the message gathered in strError is
    // raised here as an SQLException.
    if (!openConnections())
      throw new SQLException(strError);

    // The inner query finds, for each fuel type, subtype, fuel number and group, the highest ratio
    // number among ratios of one central and ratio type whose month lies from four months before
    // the given month up to that month, counting only rows with positive PCS energy. For a date in
    // month M the window is months M-4 through M, five months in all. The outer query returns the
    // detail rows of those ratio numbers. Parameters 1 and 2 take the same date, 3 the central and
    // 4 the ratio type.
    psDetRatios = conndbcencom.
        prepareStatement("" +
	      "SELECT " +
	      "   RC.N_RATIOS_CONSUMO, " +
	      "   RC.COD_CENTRAL, " +
	      "   RCG.COD_GRUPO, " +
	      "   DRC.COD_TIPO_COMBUSTIBLE AS TIPO_COMB, " +
	      "   DRC.COD_SUBTIPO_COMBUSTIBLE AS SUBTIPO_COMB, " +
	      "   DRC.N_COMBUSTIBLE AS COMB, " +
	      "   TRUNC(RC.FEC_RATIO, 'MONTH') AS FECHA, " +
	      "   DRC.CANTIDAD_TOTAL_CONSUMO, " +
	      "   RCG.PRODUCCION, " +
	      "   DRC.ENERGIA_CONSUMO_PCI, " +
	      "   DRC.COD_UNIDAD_PCI, " +
	      "   DRC.ENERGIA_CONSUMO_PCS, " +
	      "   DRC.COD_UNIDAD_PCS, " +
	      "   RCG.PRODUCCION_CIERRE " +
	      "FROM " +
	      "   CENCMB_RATIOS_CONSUMO RC, " +
	      "   CENCMB_RATIOS_CONSUMO_GRUPO RCG, " +
	      "   CENCMB_DET_RATIOS_CONSUMO DRC, " +
	      "   (SELECT " +  
	      "  		MAX(RC.N_RATIOS_CONSUMO) N_RATIOS_CONSUMO, " +
	      "  		DRC.COD_TIPO_COMBUSTIBLE, " +
	      "   	DRC.COD_SUBTIPO_COMBUSTIBLE, " +
	      "   	DRC.N_COMBUSTIBLE, " +
	      "   	RCG.COD_GRUPO, " +
	      "   	MAX(TRUNC(RC.FEC_RATIO, 'MONTH')) AS FECHA " +
	      "  FROM " +
	      "   CENCMB_RATIOS_CONSUMO RC, " +
	      "   CENCMB_RATIOS_CONSUMO_GRUPO RCG, " +
	      "   CENCMB_DET_RATIOS_CONSUMO DRC " +
	      " WHERE " +
	      "	TRUNC(RC.FEC_RATIO, 'MONTH') BETWEEN ADD_MONTHS(TRUNC(? , 'MONTH'), - 4) AND TRUNC(? , 'MONTH') " +
	      "   AND RC.COD_CENTRAL = ? " +
	      "   AND RC.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO " +
	      "   AND RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO " +
	      "   AND RC.COD_TIPO_RATIO = ? " +
	      "   AND (DRC.ENERGIA_CONSUMO_PCS IS NOT NULL AND DRC.ENERGIA_CONSUMO_PCS > 0) " +
	      "  GROUP BY " +
	      "   DRC.COD_TIPO_COMBUSTIBLE, " +
	      "   DRC.COD_SUBTIPO_COMBUSTIBLE, " +
	      "   DRC.N_COMBUSTIBLE, " +
	      "   RCG.COD_GRUPO) SUBQUERY " +
	      "  WHERE " +
	      "   RC.N_RATIOS_CONSUMO = SUBQUERY.N_RATIOS_CONSUMO " +
	      "   AND RC.N_RATIOS_CONSUMO = RCG.N_RATIOS_CONSUMO " +
	      "   AND RCG.N_RATIOS_CONSUMO_GRUPO = DRC.N_RATIOS_CONSUMO_GRUPO " +
	      "   AND (DRC.ENERGIA_CONSUMO_PCS IS NOT NULL AND DRC.ENERGIA_CONSUMO_PCS > 0) " +
	      "   AND DRC.COD_TIPO_COMBUSTIBLE = SUBQUERY.COD_TIPO_COMBUSTIBLE " +
	      "   AND DRC.COD_SUBTIPO_COMBUSTIBLE = SUBQUERY.COD_SUBTIPO_COMBUSTIBLE " +
	      "   AND DRC.N_COMBUSTIBLE = SUBQUERY.N_COMBUSTIBLE " +
	      "  AND RCG.COD_GRUPO = SUBQUERY.COD_GRUPO " +
	      "  ORDER BY " +
	      "   RC.N_RATIOS_CONSUMO DESC, " +
	      "   RC.FEC_RATIO DESC, " +
	      "   RC.COD_CENTRAL, " +
	      "   DRC.COD_TIPO_COMBUSTIBLE, " +
	      "   DRC.COD_SUBTIPO_COMBUSTIBLE, " +
	      "   DRC.N_COMBUSTIBLE, " +
	      "   RCG.COD_GRUPO" +
	      "", iFetchType, ResultSet.CONCUR_READ_ONLY);
    psDetRatios.setMaxRows(0);

    // Returns every monthly mix row whose date falls in the same calendar year as the bound date,
    // for all centrals.
    psConsumosMix = conndbcencom.
    	prepareStatement("" +
    		"SELECT " +
    		"   COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, " +
    		"   FEC_CONSUMO_MIX, VALOR_CONSUMO_MIX, OPTIMIST_LOCK, N_MIX_CONSUMOS_CONTABLE, CONSUMO_REAL_AUTORIZADO, " +
    		"   CONSUMO_REAL_PENDIENTE, CONSUMO_ESTIMADO, CONSUMO_ESTIMADO_ENERGETICO, VALOR_UNIT_CONSUMO, COD_UNIDAD, COD_TERM_EN " +
    		"  FROM CENCMB_MIX_CONSUMOS_CONTABLE " +
    		"  WHERE TRUNC(FEC_CONSUMO_MIX, 'YEAR')=TRUNC(? , 'YEAR')" +
    		"", iFetchType, ResultSet.CONCUR_READ_ONLY);
    psConsumosMix.setMaxRows(0);

    // Returns every specific-consumption row in the bound date's calendar year, again not narrowed
    // to a central.
    psCcee = conndbcencom.
    	prepareStatement("" +
    		"SELECT COD_CENTRAL, COD_GRUPO, FEC_CONSUMO_ESPECIFICO, VALOR_CONSUMO_ESPECIFICO, OPTIMIST_LOCK, N_CCEE_CONTABLE " +
    		"  FROM CENCMB_CCEE_CONTABLE " +
    		"  WHERE TRUNC(FEC_CONSUMO_ESPECIFICO, 'YEAR')=TRUNC(? , 'YEAR')" +
    		"", iFetchType, ResultSet.CONCUR_READ_ONLY);
    psCcee.setMaxRows(0);

	// The "? = 0 OR" test lets one value serve as filter or wildcard: binding 0 returns the groups
	// of every central, and any other value returns only that central's groups. Both placeholders
	// receive the same value.
	psCentralGroups = conndbcencom.
		prepareStatement("" +
			"SELECT DISTINCT" +
			"  CENTRAL.ID_SECUENCIAL_ELEMENTOS AS COD_CENTRAL, CENTRAL.NOM_FUNCIONAL AS NOM_CENTRAL," +
			"  CMB_GRUP.COD_GRUPO, GRUPOS.NOM_FUNCIONAL AS NOM_GRUPO, CMB_GRUP.COD_ELEM_ALMAC" +
			"  FROM" +
			"  CENBDE_V_ELEMENTOS GRUPOS," +
			"  CENCMB_ELEM_ALMAC_GRUPOS CMB_GRUP," +
			"  CENBDE_V_ELEMENTOS CENTRAL" +
			"  WHERE" +
			"  GRUPOS.ID_SECUENCIAL_ELEMENTOS = CMB_GRUP.COD_GRUPO" +
			"  AND CENTRAL.COD_FUNCIONAL = GRUPOS.COD_FUNCIONAL_PADRE" +
			"  AND CENTRAL.ID_SECUENCIAL_EMPRESA = GRUPOS.ID_SECUENCIAL_EMPRESA" +
			"  AND (? = 0 OR CENTRAL.ID_SECUENCIAL_ELEMENTOS = ? )" +
			"", iFetchType, ResultSet.CONCUR_READ_ONLY);
	psCentralGroups.setMaxRows(0);

	// Returns all daily mix rows in the bound date's calendar month.
	psConsumosMixDia = conndbcencom.
		prepareStatement("" +
			"SELECT " +
			"   N_MIX_CONSUMOS_CONT_DIA, COD_CENTRAL, COD_GRUPO, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, " +
			"   FEC_CONSUMO_MIX, VALOR_CONSUMO_MIX, OPTIMIST_LOCK, N_MIX_CONSUMOS_CONTABLE, CONSUMO_REAL_AUTORIZADO, " +
			"   CONSUMO_REAL_PENDIENTE, CONSUMO_ESTIMADO, CONSUMO_ESTIMADO_ENERGETICO, VALOR_UNIT_CONSUMO, COD_UNIDAD, COD_TERM_EN " +
			"  FROM CENCMB_MIX_CONSUMOS_CONT_DIA " +
			"  WHERE TRUNC(FEC_CONSUMO_MIX, 'MONTH')=TRUNC(? , 'MONTH')" +
			"", iFetchType, ResultSet.CONCUR_READ_ONLY);
	psConsumosMixDia.setMaxRows(0);

	// Returns one central's deliveries for the bound month. EURO_UNIDAD prefixes "e/" to the unit
	// abbreviation from a scalar subquery; in Oracle a missing abbreviation leaves just "e/", and
	// more than one matching abbreviation raises an error.
	psEntregas = conndbcencom.
		prepareStatement("" +
			"select " +
			"   N_ENTREGAS_CONTABLE, COD_CENTRAL, COD_TIPO_COMBUSTIBLE, COD_SUBTIPO_COMBUSTIBLE, N_COMBUSTIBLE, " +
			"   FECHA_ENTREGA_CONTABLE, OPTIMIST_LOCK, ENTREGAS_REALES, ENTREGAS_ESTIMADAS, ENTREGAS_TOTALES, VALOR_UNIT_ENT, COD_UNIDAD, COD_TERM_EN, " +
			"   'e/' || (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = COD_UNIDAD) EURO_UNIDAD, " +
            "   CANT_EXIST_INI, " +
            "   VALOR_EXIST_INI, " +
            "   VALOR_ENT_REAL, " + 
            "   VALOR_ENT_ESTIM, " + 
            "   VALOR_CONSUMO, " + 
            "   VALOR_EXIST_FIN, " +
            "   CANT_CONSUMOS, " +
            "   CANT_REGUL_EXIST, " +
            "   VAL_REGUL_EXIST " +
			"  from CENCMB_ENTREGAS_CONTABLE " +
			"  where TRUNC(FECHA_ENTREGA_CONTABLE, 'MONTH')=TRUNC(? , 'MONTH') " +
			"  AND COD_CENTRAL = ?" +
			"", iFetchType, ResultSet.CONCUR_READ_ONLY);
	psEntregas.setMaxRows(0);

	// FEC_CONTABLE is compared for equality with the first day of the bound month, so only rows
	// stored on that exact day at midnight match. VALOR_ESTIMADO falls back to VALOR through nvl
	// when no estimate is stored.
	psSupplyUnits = conndbcencom.prepareStatement("" +
			  "SELECT " +
			  "  PU.N_CC_PRECIOS_UNITARIOS, " +
			  "  PU.OPTIMIST_LOCK, " +
			  "  PU.FEC_CONTABLE, " +
			  "  PU.COD_CENTRAL, " +
			  "  PU.COD_GRUPO, " +
			  "  PU.N_UNIDAD_SUMIN, " +
			  "  PU.N_SUMIN, " +
			  "  PU.COD_TIPO_OPERACION, " +
			  "  PU.COD_TIPO_COMBUSTIBLE, " +
			  "  PU.COD_SUBTIPO_COMBUSTIBLE, " +
			  "  PU.N_COMBUSTIBLE, " +
			  "  PU.COD_UNIDAD, " +
			  "  PU.CANTIDAD_ESTIMADA, " +
			  "  nvl(PU.VALOR_ESTIMADO,PU.VALOR) VALOR_ESTIMADO, " +
			  "  PU.VALOR VALOR_REAL, " +
			  "  PU.CANTIDAD, " +
			  "  'e/' || (SELECT DESCRIPCION FROM CENBDT_V_UNIDADES_ABRV WHERE CODIGO = COD_UNIDAD) EURO_UNIDAD, " +
			  "  US.COD_UD_SUMIN, " +
			  "  US.NOM_UD_SUMIN, " +
			  "  US.COD_TIPO_UD_SUMIN, " +
			  "  US.COD_ESTADO " +
			  "  FROM CENCMB_CC_PRECIOS_UNITARIOS PU, CENCMB_UNIDAD_SUMIN US " +
			  "  WHERE " +
			  "  FEC_CONTABLE = TRUNC(? , 'MONTH') " +
			  "  AND (COD_CENTRAL = ? ) " +
			  "  AND PU.N_UNIDAD_SUMIN = US.N_UNIDAD_SUMIN " +
			  "", iFetchType, ResultSet.CONCUR_READ_ONLY);
	psSupplyUnits.setMaxRows(0);

	// All three placeholders take the same element id. A supplier is listed when one of its
	// delegations is linked to module CMB, and when the element's company element is the
	// delegation's BDI element or one of its ancestors. The CONNECT BY walks upward from that BDI
	// element through parent functional codes. NOMBRE appends "-" and the external code only when
	// the company's SUPPLIER_LIST_INVEST_DESCRIPTION value is 'S'. The outer join to the parameter
	// table means no parameter row gives no suppliers at all. Rows are sorted by description,
	// ignoring case.
	psSupplierList = conndbcencom.prepareStatement(""+
			"SELECT " +
			"TEMP_TABLE.CODIGO, " +
			"   DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM, "+
			"  		 'S', " +
			"  		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO, " +
			"   		 TEMP_TABLE.DESCRIPCION " +
			"    ) AS NOMBRE, " +
			"   TEMP_TABLE.DESCRIPCION AS DESCRIPCION, " +
			"   		TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES " +
			"   FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO, " +
			"   CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF, " +
			"   		 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO, " +
			"  		 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION, " +
			"  		 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON, " +
			"   		 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO) " +
			"   		 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB " +
			"   		 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
			"   AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM " +
			"   AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB' " +
			"  		 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
			"  		 					                FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
			"  		 					                WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
			"  		 					                AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
			"   ) AS COD_CONTRATA_INFORMES " +
			"   	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB " +
			"   WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA " +
			"   	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION " +
			"   	 AND CEB.COD_MODULO = 'CMB' " +
			"   	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS " +
			"   	 		 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
			"  			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
			"  			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
			"  		 IN (SELECT ID_SECUENCIAL_ELEMENTOS " +
			"   		 	 FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, " +
			"   COD_FUNCIONAL_PADRE " +
			"   		 				 FROM CENBDE_ELEMENTOS ELEM_DOWN " +
			"   					) ELEMENTOS_VIRTU " +
			"   			    START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI " +
			"   			    CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL " +
			"  		 	) " +
			"   ) TEMP_TABLE, " +
			"   CENCMB_PARAM_FUNC_COMB " +
			"   WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION' " +
			"   AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA " +
			"   					\t\t\t\t\tFROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP " +
			"   					\t\t\t\t\tWHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ? " +
			"   						\t\t\t\tAND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA) " +
			"  ORDER BY UPPER(TEMP_TABLE.DESCRIPCION) " +
			"" , iFetchType, ResultSet.CONCUR_READ_ONLY);
	psSupplierList.setMaxRows(0);


  }

  //Open Connections
  private boolean openConnections() {
    boolean bOk = true;
    strError = new String();
    if(!bSetConnection) {
      try {
        	if (conndbcencom == null) {
          		conndbcencom =  refPool.getConnection("dbcencom", "CENCMB_MET_COUNTABLE_CLOSING_CONSUME");
        	}

      }catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
    }

    return bOk;
  }

  //Close Connections
  private boolean closeConnections() {
    boolean bOk = true;
    // strError is reset here, so a call from closeStatements after clean statement closes reports
    // only the pool's own message.
    strError = new String();
    if(!bSetConnection) {
      try {
        	if (conndbcencom != null) {
        		refPool.freeConnection("dbcencom", "CENCMB_MET_COUNTABLE_CLOSING_CONSUME", conndbcencom);
        	}

      }
      catch (Exception excp) {
        strError += "Msg=" + excp.getMessage() + "\r\n";
        bOk = false;
      }
      // The reference is dropped even when freeConnection threw, so the next openConnections asks
      // the pool for a new one.
      conndbcencom = null;

    }

    return bOk;
  }

  /**
   * Runs the eight queries in index order. Each argument block's size is checked before its values
   * are bound; every argument is expected to be a String. Dates are parsed by
   * DateConverse.stringToDate and turned into java.sql.Date through getTime. Numeric ids are
   * parsed as Double and truncated by longValue, so "12.0" and "12.7" both bind as 12.
   */
  private boolean executeQuerys() throws
      GcqsQuerySystemException {

      try {
        // Results are collected in a local vector and published only after all eight queries
        // succeed, so a failure part way leaves vResultSet with the previous run's value.
        Vector vResultSetAux = new Vector(8);
        //Vector to save the query name and result executeQuery
        Vector vQueryAux = null;

        //CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE_CC: start
        Vector vArgumentBlock = (Vector) vArguments.get(0);
        // Block 0 holds a date, a central and a ratio type; the date fills both ends of the
        // five-month window.
        if (vArgumentBlock.size() != 3)
          throw new GcqsQuerySystemException(1,
              "Invalid number of arguments");
        psDetRatios.setDate(1, new
            Date(DateConverse.stringToDate( (java.lang.String)
            vArgumentBlock.get(0)).getTime()));
        psDetRatios.setDate(2, new
            Date(DateConverse.stringToDate( (java.lang.String)
            vArgumentBlock.get(0)).getTime()));
        // Central and ratio type are bound as strings, unlike the later blocks, which parse
        // central ids into longs.
        psDetRatios.setString(3, (java.lang.String) vArgumentBlock.get(1));
        psDetRatios.setString(4, (java.lang.String) vArgumentBlock.get(2));
        vQueryAux = new Vector(2);
        vQueryAux.add(0,
                      "CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE_CC");
        vQueryAux.add(1,
                      (ResultSet) psDetRatios.executeQuery());
        vResultSetAux.add(0, vQueryAux);
        //CENCMB_QRY_GET_DET_RATIOS_CONSUMOS_BY_DATE_CC: end

        //CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT: start
        vArgumentBlock = (Vector) vArguments.get(1);
        if (vArgumentBlock.size() != 1)
          throw new GcqsQuerySystemException(1,
              "Invalid number of arguments");
        psConsumosMix.setDate(1, new
            Date(DateConverse.stringToDate( (java.lang.String)
            vArgumentBlock.get(0)).getTime()));
        vQueryAux = new Vector(2);
        vQueryAux.add(0,
                      "CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT");
        vQueryAux.add(1,
                      (ResultSet) psConsumosMix.executeQuery());
        vResultSetAux.add(1, vQueryAux);
        //CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT: end


        //CENCMB_QRY_GET_CCEE_CIERRE_CONTABLE: start
        vArgumentBlock = (Vector) vArguments.get(2);
        if (vArgumentBlock.size() != 1)
          throw new GcqsQuerySystemException(1,
              "Invalid number of arguments");
        psCcee.setDate(1, new
            Date(DateConverse.stringToDate( (java.lang.String)
            vArgumentBlock.get(0)).getTime()));
        vQueryAux = new Vector(2);
        vQueryAux.add(0,
                      "CENCMB_QRY_GET_CCEE_CIERRE_CONTABLE");
        vQueryAux.add(1,
                      (ResultSet) psCcee.executeQuery());
        vResultSetAux.add(2, vQueryAux);
        //CENCMB_QRY_GET_CCEE_CIERRE_CONTABLE: end

		//CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT: start
		vArgumentBlock = (Vector) vArguments.get(3);
		if (vArgumentBlock.size() != 1)
			throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
		// Block 3 holds one central id; "0" selects the groups of every central.
		psCentralGroups.setLong(1, (new
			Double((java.lang.String) vArgumentBlock.get(0)).longValue()));
		psCentralGroups.setLong(2, (new
			Double((java.lang.String) vArgumentBlock.get(0)).longValue()));
		vQueryAux = new Vector(2);
		vQueryAux.add(0,
					  "CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT");
		vQueryAux.add(1,
					  (ResultSet) psCentralGroups.executeQuery());
		vResultSetAux.add(3, vQueryAux);
		//CENCMB_QRY_GET_CENTRAL_GROUPS_ELEMALMAC_BY_CENT: end

		//CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT_DIA: start
		vArgumentBlock = (Vector) vArguments.get(4);
		if (vArgumentBlock.size() != 1)
			throw new GcqsQuerySystemException(1,
				"Invalid number of arguments");
		psConsumosMixDia.setDate(1, new
			Date(DateConverse.stringToDate( (java.lang.String)
			vArgumentBlock.get(0)).getTime()));
		vQueryAux = new Vector(2);
		vQueryAux.add(0,
					  "CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT_DIA");
		vQueryAux.add(1,
					  (ResultSet) psConsumosMixDia.executeQuery());
		vResultSetAux.add(4, vQueryAux);
		//CENCMB_QRY_GET_CONSUMOS_MIX_CIERRE_CONT_DIA: end

		//CENCMB_QRY_GET_ENTREGAS_CIERRE_CONT: start
			vArgumentBlock = (Vector) vArguments.get(5);
			// Block 5 holds the delivery month's date and the central id.
			if (vArgumentBlock.size() != 2)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			psEntregas.setDate(1, new
			Date(DateConverse.stringToDate( (java.lang.String)
			vArgumentBlock.get(0)).getTime()));
			psEntregas.setLong(2, (new
			Double((java.lang.String) vArgumentBlock.get(1)).longValue()));
			vQueryAux = new Vector(2);
			vQueryAux.add(0,
			"CENCMB_QRY_GET_ENTREGAS_CIERRE_CONT");
			vQueryAux.add(1,
			(ResultSet) psEntregas.executeQuery());
			vResultSetAux.add(5, vQueryAux);
			//CENCMB_QRY_GET_ENTREGAS_CIERRE_CONT: end

	        //CENCMB_CC_GET_SUPPLY_UNITS_REPARTO: start
			vArgumentBlock = (Vector) vArguments.get(6);
			// Block 6 holds the accounting date, reduced to its month start by the query, and the
			// central id.
			if (vArgumentBlock.size() != 2)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			psSupplyUnits.setDate(1, new
			Date(DateConverse.stringToDate( (java.lang.String)
			vArgumentBlock.get(0)).getTime()));
			psSupplyUnits.setLong(2, (new
			Double((java.lang.String) vArgumentBlock.get(1)).longValue()));
			vQueryAux = new Vector(2);
			vQueryAux.add(0,
			"CENCMB_CC_GET_SUPPLY_UNITS_REPARTO");
			vQueryAux.add(1,
			(ResultSet) psSupplyUnits.executeQuery());
			vResultSetAux.add(6, vQueryAux);
			//CENCMB_CC_GET_SUPPLY_UNITS_REPARTO: end
			
			//CENCMB_GET_SUPPLIER_LIST_QUERY: start
			vArgumentBlock = (Vector) vArguments.get(7);
			// Block 7 holds one element id, which is bound to the three placeholders: the
			// report-code company, the ancestor check and the description parameter's company.
			if (vArgumentBlock.size() != 1)
				throw new GcqsQuerySystemException(1,
					"Invalid number of arguments");
			psSupplierList.setLong(1, (new
			Double((java.lang.String) vArgumentBlock.get(0)).longValue()));
			psSupplierList.setLong(2, (new
			Double((java.lang.String) vArgumentBlock.get(0)).longValue()));
			psSupplierList.setLong(3, (new
			Double((java.lang.String) vArgumentBlock.get(0)).longValue()));
			vQueryAux = new Vector(2);
			vQueryAux.add(0,
			"CENCMB_GET_SUPPLIER_LIST_QUERY");
			vQueryAux.add(1,
			(ResultSet) psSupplierList.executeQuery());
			vResultSetAux.add(7, vQueryAux);
			//CENCMB_GET_SUPPLIER_LIST_QUERY: end

			vResultSet = vResultSetAux;
			return true;

        } catch (SQLException sqlex) {
            // Database errors become code -1 with the driver's text.
            throw new GcqsQuerySystemException(-1,
                                                               sqlex.toString());
        } catch (GcqsQuerySystemException gcqsex) {
            throw gcqsex;
        } 
        catch (Exception ex) {
            // Any other exception becomes code -2, such as a non-String argument
            // (ClassCastException) or an id that is not a number (NumberFormatException).
            throw new GcqsQuerySystemException( -2,
                ex.toString());
        }

}
}
