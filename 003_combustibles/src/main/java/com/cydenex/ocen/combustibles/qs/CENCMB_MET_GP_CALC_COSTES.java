/*
 * Runs three read-only queries for a budget cost calculation and gives their result sets to the
 * caller, looked up by query name. A caller passes the method name and argument blocks through
 * init or through the two-argument execute, and may supply its own connection through
 * setConnection. Each execute first closes the previous statements and connection, then prepare
 * builds all three statements, executeQuerys binds the argument blocks, runs the queries and
 * stores three name and ResultSet pairs in vResultSet. The argument vector holds three blocks:
 * block 0 for the cost list, block 1 with an array of fuel contract ids, and block 2 for the
 * services query. The connection is either taken from Pool under "dbcencom" and given back on
 * close, or supplied by the caller and then never released here.
 */
package com.cydenex.ocen.combustibles.qs;

import isf.db.Pool;
import isf.domain.gcqs.IExecutorMethod;
import isf.domain.gcqs.NameNotFoundException;
import isf.domain.gcqs.PatternTemplateSQL;
import isf.util.GcqsQuerySystemException;
import isf.util.NotEnoughArgumentsException;

public class CENCMB_MET_GP_CALC_COSTES implements IExecutorMethod{

 /**
  * Error text gathered by openConnections, closeConnections and closeStatements, each of which
  * resets it; it becomes the message of the SQLException those paths throw.
  */
 private String strError = null;
 private String strMethodName = null;
 /**
  * The three argument blocks, one Vector per query, in query order.
  */
 private java.util.Vector vArguments = null;
 /**
  * Null until the first run of executeQuerys that succeeds; after that it holds three Vectors of
  * [query name, ResultSet] at positions 0, 1 and 2.
  */
 private java.util.Vector vResultSet = null;
 /**
  * Set only by setConnection and never reset, so once a caller has given a connection,
  * openConnections and closeConnections leave conndbcencom untouched.
  */
 private boolean bSetConnection = false;

 /**
  * The statements are null between closeStatements and prepare; the ResultSets in vResultSet stay
  * tied to them until the next closeStatements.
  */
 private java.sql.PreparedStatement psCostes = null;
 private java.sql.PreparedStatement psPreciosComb = null;
 private java.sql.PreparedStatement psPreciosServ = null;

 /**
  * Pool that lends and takes back the "dbcencom" connection when no caller connection was set.
  */
 private Pool refPool = Pool.getInstance();
 private java.sql.Connection conndbcencom = null;

  /**
   * Only the method name and the argument blocks are kept; the user, profile, language and country
   * values are ignored, and nothing is prepared until execute runs.
   */
  public void init(String strMeth, java.util.Vector vArgumentValues,
		   long lUserId, String strUserName, long lProfileId,
		   String strLanguage, String strCountry)
  {
   strMethodName = strMeth;
   vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored. closeConnections runs before the new connection is adopted, so a
   * pooled connection still held is given back; once bSetConnection is true, it does nothing and
   * an earlier caller connection is just replaced.
   */
  public void setConnection(java.sql.Connection conn)
  {
   if (conn != null)
   {
    this.closeConnections();
    conndbcencom = conn;
    bSetConnection = true;
   }
  }

  /**
   * One zero per query, in query order; this matches the setMaxRows(0) calls in prepare, where
   * JDBC reads zero as no row limit.
   */
  public java.util.Vector getMaxNumberOfRecords()
  {
   java.util.Vector vMaxNumberOfRecords = new java.util.Vector(3);
   vMaxNumberOfRecords.add(0, new Integer(0));
   vMaxNumberOfRecords.add(1, new Integer(0));
   vMaxNumberOfRecords.add(2, new Integer(0));

   return vMaxNumberOfRecords;
  }

  /**
   * Requires an execute that succeeded, because it reads positions 0 to 2 of vResultSet directly.
   * The name picks the position and element 1 of that pair is the ResultSet; an unknown name
   * throws NameNotFoundException with code 13.
   */
  public java.sql.ResultSet getResultSet(String strQueryName)
			   throws NameNotFoundException
  {
   if (strQueryName.equals("CENCMB_QRY_GP_CALC_COSTES_LISTA"))
    return (java.sql.ResultSet)((java.util.Vector)(this.vResultSet).get(0)).get(1);
   else if (strQueryName.equals("CENCMB_QRY_GP_CALC_COST_PRECIOS_COMB"))
    return (java.sql.ResultSet)((java.util.Vector)(this.vResultSet).get(1)).get(1);
   else if (strQueryName.equals("CENCMB_QRY_GP_CALC_COST_PRECIOS_SERV"))
    return (java.sql.ResultSet)((java.util.Vector)(this.vResultSet).get(2)).get(1);
   else
    throw new NameNotFoundException(13L,
				    strQueryName);
  }

  /**
   * Defaults to a forward-only result set type.
   */
  public boolean execute()
	     throws GcqsQuerySystemException
  {
   return execute(java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Closing first means a second run does not keep the statements or pooled connection of the
   * first; a GcqsQuerySystemException passes through unchanged, while an SQLException becomes code
   * -1 with its text.
   */
  public boolean execute(int nBrowseMode)
	     throws GcqsQuerySystemException
  {
   try
   {
    this.closeStatements();
    this.prepare(nBrowseMode);
    return this.executeQuerys();
   }
   catch (GcqsQuerySystemException ex)
   {throw ex;}
   catch (java.sql.SQLException ex)
   {
    throw new GcqsQuerySystemException(-1L,
				       ex.toString());
   }
  }

  /**
   * Replaces the stored method name and arguments, then runs as the one-argument execute does,
   * forward-only.
   */
  public boolean execute(String strMeth, java.util.Vector vArgumentsParam)
	     throws GcqsQuerySystemException
  {
   return execute(strMeth, vArgumentsParam, java.sql.ResultSet.TYPE_FORWARD_ONLY);
  }

  /**
   * Same error mapping as execute(int): SQLException becomes code -1, the framework exception
   * passes through.
   */
  public boolean execute(String strMeth, java.util.Vector vArgumentsParam,
			 int nBrowseMode)
	     throws GcqsQuerySystemException
  {
   try
   {
    this.closeStatements();
    // The statements are built from the arguments, so they must be set first
    strMethodName = strMeth;
    vArguments = vArgumentsParam;
    this.prepare(nBrowseMode);
    return this.executeQuerys();
   }
   catch (GcqsQuerySystemException ex)
   {throw ex;}
   catch (java.sql.SQLException ex)
   {
    throw new GcqsQuerySystemException(-1L,
				       ex.toString());
   }
  }

  /**
   * Returns the vector filled by the last executeQuerys that succeeded, or null before one has.
   */
  public java.util.Vector getResults()
  {return vResultSet;}

  /**
   * Each statement is closed in its own try and set to null even when close fails, so one failure
   * does not leave the other two open. The connection is released last, and an SQLException is
   * thrown if any close or the release failed.
   */
  public void closeStatements()
	      throws java.sql.SQLException
  {
   strError = new String();
   boolean bError = false;

   try
   {if (psCostes != null)
     psCostes.close();}
   catch (java.sql.SQLException sqlex)
   {
    strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
		sqlex.getErrorCode() + ", State=" +
		sqlex.getSQLState() + "\r\n";
    bError = true;
   }
   psCostes = null;

   try
   {if (psPreciosComb != null)
     psPreciosComb.close();}
   catch (java.sql.SQLException sqlex)
   {
    strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
		sqlex.getErrorCode() + ", State=" +
		sqlex.getSQLState() + "\r\n";
    bError = true;
   }
   psPreciosComb = null;

   try
   {if (psPreciosServ != null)
     psPreciosServ.close();}
   catch (java.sql.SQLException sqlex)
   {
    strError += "Msg=" + sqlex.getMessage() + ", Error code=" +
		sqlex.getErrorCode() + ", State=" +
		sqlex.getSQLState() + "\r\n";
    bError = true;
   }
   psPreciosServ = null;

   if (bError == true || this.closeConnections() == false)
    throw new java.sql.SQLException(strError);
  }

  /**
   * Opens the connection if needed and prepares all three statements; only block 1 is bound here,
   * because its array size shapes the SQL text, while blocks 0 and 2 are bound in executeQuerys.
   */
  private void prepare(int nBrowseMode)
	       throws java.sql.SQLException,
		      GcqsQuerySystemException
  {
   // Exactly one argument block per query is required, whether or not the block is used in this
   // method; otherwise code 6.
   if (vArguments.size() != 3)
    throw new GcqsQuerySystemException(6L,
				       "Arguments blocks and number queries do not match");

   // A failed borrow from the pool surfaces as an SQLException carrying the pool's message.
   if (this.openConnections() == false)
    throw new java.sql.SQLException(strError);

   // CONTRUCCION DEL STATEMENT !!
   psCostes = conndbcencom.prepareStatement("SELECT CFG_COSTES.ESCENARIO, CFG_UNID_PRES.DES_UNID_PRESUP,   \t CFG_COMBUS.ID_TIPO,   \t CFG_COMBUS.ID_SUBTIPO,   \t CFG_COMBUS.ID_COMBUSTIBLE,   \t CFG_COMBUS.ID_CFG_UNID_PRESUP,   \t CFG_COSTES.ID_TIPO_ELEM_COSTE,   \t (SELECT TIPO_ELEM.DESCRIPCION   \t \t FROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   \t\t WHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ?   \t ) DES_TIPO_ELEM_COSTE,   \t CFG_COSTES.ID_ELEM_COSTE,   \t DECODE(ID_TIPO_ELEM_COSTE,   \t \t (SELECT VALOR   \t \t \t\t FROM CENBDT_GLOBAL_CTE   \t\t \t\t \t\tWHERE GLOBAL_CTE = 'CMB_GP_tipo_elemento_combustibles'),   \t\t \t(SELECT TIPO_ELEM.DESCRIPCION   \t \t \tFROM CENBDT_V_CMB_TIPO_ELEM_COSTE TIPO_ELEM   \t\t \tWHERE TIPO_ELEM.CODIGO = CFG_COSTES.ID_TIPO_ELEM_COSTE AND   \t\t\t\t \t NVL(TIPO_ELEM.COD_IDIOMA, ? ) = ? ),   \t\t (SELECT CSE.DESCRIPCION FROM CENBDT_V_CSE CSE   \t\t \t\t WHERE CSE.CODIGO = CFG_COSTES.ID_ELEM_COSTE AND   \t\t\t\t \t NVL(CSE.COD_IDIOMA, ? ) = ? )   \t ) DES_ELEM_COSTE,   \t CFG_COSTES.VALOR,   \t CFG_COSTES.ID_FORMULA,   \t CFG_COSTES.ID_MONEDA,   \t CFG_COSTES.ID_UNIDAD,   \t CFG_COMBUS.ID_UNIDAD_PCI_COMPRA   FROM   \tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   \tCENCMB_PPT_CFG_COMB CFG_COMBUS,   \tCENCMB_PPT_CFG_COSTES CFG_COSTES   WHERE   \t CFG_UNID_PRES.ID_CFG_PRESUP = ? AND   \t CFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_COMBUS.ID_CFG_UNID_PRESUP AND   \t CFG_COMBUS.ID_CFG_COMB = CFG_COSTES.ID_CFG_COMB AND   \t (0 = ? OR CFG_COSTES.ESCENARIO = ? )", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
   // Zero means no limit on the rows returned.
   psCostes.setMaxRows(0);

   // Block 1 must hold a single value, the String array of fuel contract ids.
   java.util.Vector vQueryArgument = (java.util.Vector)vArguments.get(1);
   if (vQueryArgument.size() != 1)
    throw new GcqsQuerySystemException(1L,
				       "Invalid number of arguments");

   // Picks the error code when a cast fails; it is set true before the array cast, so a block 1
   // value that is not a String array reports code 11, "An array value was expected".
   boolean bArrayExpected = false;
   try
   { 
    // PREPARE QSNCENCMB_QRY_GP_CALC_COST_PRECIOS_COMB
    bArrayExpected = true;
    String [] aContratosComb = (String [])vQueryArgument.get(0);
    // An empty array is rejected because it would give "IN ()", which SQL does not accept.
    if (aContratosComb.length == 0)
     throw new GcqsQuerySystemException(19L,
					"Empty arrays not allowed");

    // One placeholder per id, for example three ids give "?, ?, ?"; the same list is used in both
    // halves of the UNION.
    String strInList = this.buildInList(aContratosComb.length);
    // The first half returns prices of supply and punctual contracts with -1 as COD_ALMACEN, and
    // the second returns frame contract prices with the real warehouse code, so both halves have
    // the same eight columns.
    String strSQLComb = "SELECT CONTRATOS_COMB.N_CONTRATOS_COMB,   "
				      + "/* Calculamos los precios de combustibles. La primera consulta obtiene "
				      + "   los precios para contratos puntuales y de suministro. La segunda obtiene los precios "
				      + "   de contratos del tipo marco. */ "
				      + "  CONTRATOS_COMB.N_COMBUSTIBLE,   "
				      + "\t COMB_PRECIOS.FEC_DESDE,   "
				      + "\t COMB_PRECIOS.FEC_HASTA,   "
				      + "\t COMB_PRECIOS.VALOR,   "
				      + "\t COMB_PRECIOS.COD_FORMULA,   "
				         + "\t -1 COD_ALMACEN,  "
				      + "  CONTRATOS_COMB.N_MONEDA   "
				      + "FROM CENCMB_CONT_COMB_PRECIOS COMB_PRECIOS,   "
				      + "\t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   "
				      + "\t CENCMB_CONTRATOS CONTRATOS   "
				      + "WHERE CONTRATOS_COMB.N_CONTRATOS_COMB IN (" + strInList + ") AND   "
				      + "\t CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   "
				      + "\t COMB_PRECIOS.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
				      + "\t CONTRATOS.COD_TIPO_CONTRATO IN (SELECT VALOR   "
				      + "\t \t\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   "
				      + "\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_supply' OR   "
				      + "\t\t\t\t\t\t\t\t\t\t GLOBAL_CTE = 'CMB_fuel_contracts_type_punctual')   "
				      + "UNION ALL   "
				      + "SELECT CONTRATOS_COMB.N_CONTRATOS_COMB,   "
				      + "CONTRATOS_COMB.N_COMBUSTIBLE,   "
				      + "\t COMB_PRECIOS_MARCO.FEC_DESDE,   "
				      + "\t COMB_PRECIOS_MARCO.FEC_HASTA,   "
				      + "\t COMB_PRECIOS_MARCO.VALOR,   "
				      + "\t COMB_PRECIOS_MARCO.COD_FORMULA,   "
				      + "\t COMB_ALMAC.COD_ALMACEN,  "
				      + "  CONT_MARCO_COMB.N_MONEDA   "
				      + "FROM CENCMB_CONTMARCO_COMB CONT_MARCO_COMB,   "
				      + "\t CENCMB_CONT_COMB_PRECIOS_MARCO COMB_PRECIOS_MARCO,   "
				      + "\t CENCMB_CONTRATOS_COMB CONTRATOS_COMB,   "
				      + "\t CENCMB_CONTRATOS CONTRATOS,   "
				      + "\t CENCMB_CONT_COMB_ALMAC COMB_ALMAC   "
				      + "WHERE CONTRATOS_COMB.N_CONTRATOS_COMB IN (" + strInList + ") AND   "
				      + "\t CONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   "
				      + "\t CONT_MARCO_COMB.N_CONTRATOS_COMB = CONTRATOS_COMB.N_CONTRATOS_COMB AND   "
				      + "\t CONT_MARCO_COMB.N_CONTMARCO_COMB = COMB_PRECIOS_MARCO.N_CONTMARCO_COMB AND   "
				      + "\t CONTRATOS.COD_TIPO_CONTRATO = (SELECT VALOR   "
				      + "\t \t\t\t\t\t\t\t \tFROM CENBDT_GLOBAL_CTE   "
				      + "\t\t\t\t\t\t\t\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_type_frame') AND   "
				      + "\t COMB_ALMAC.N_CONT_COMB_ALMAC = CONT_MARCO_COMB.N_CONT_COMB_ALMAC";

    // This statement is prepared without nBrowseMode, so its result set takes the driver's default
    // type and concurrency.
    psPreciosComb = conndbcencom.prepareStatement(strSQLComb);
    psPreciosComb.setMaxRows(0);
    // Each id is bound twice, once in each IN list: with ids {"A","B"}, "A" goes to 1 and 3 and
    // "B" to 2 and 4.
    for (int i = 0; i < aContratosComb.length; i++)
    {
     psPreciosComb.setString(i + 1, aContratosComb[i]);
     psPreciosComb.setString(aContratosComb.length + i + 1, aContratosComb[i]);
    }
   }
   catch (ClassCastException ex)
   {
    // Any cast failure is reported as an exception with code 11 or 12 instead of a
    // ClassCastException.
    throw new GcqsQuerySystemException(bArrayExpected == true?11L:12L,
				       ((bArrayExpected)?"An array value":"A primitive value") + " was expected");
   }

    // PREPARE QSNCENCMB_QRY_GP_CALC_COST_PRECIOS_SERV
    psPreciosServ = conndbcencom.prepareStatement("/* Se obtienen los datos de unidades de suministro asociados a "
						  + "los contratos (a traves de los contratos de combustibles). "
						  + "Con ellos sus formulas para calcular el coste de servicios "
						  + "asociados a un presupuesto. "
						  + "  ALMACENES_PRESUP--> Contiene los datos de la configuraci\u00f3n presupuestaria y los almacenes "
												 + "\tde sus unidades de suministro. */   "
												 + ""
												 + "SELECT CONTRATOS.N_CONTRATOS,   "
												 + "\tALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE,   "
												 + "\tALMACENES_PRESUP.ID_SUBTIPO,   "
												 + "\tALMACENES_PRESUP.ID_COMBUSTIBLE,   "
												 + "\tALMACENES_PRESUP.COD_CENTRAL,   "
												 + "\tALMACENES_PRESUP.ID_CFG_UNID_PRESUP,   "
												 + "\tCNT_COMB_ALM.COD_ALMACEN,   "
												 + "\tALMACENES_PRESUP.ID_UNIDAD_COMBUS,   "
												 + "\tALMACENES_PRESUP.ID_FORMULA,   "
												 + "\tUNIDAD_SUMIN.N_UNIDAD_SUMIN,   "
												 + "\tALMACENES_PRESUP.ID_ELEM_COSTE,   "
												 + "\tCONTRATOS_COMB.N_MONEDA   "
												 + "FROM   "
												 + "\tCENCMB_CONT_COMB_ALMAC CNT_COMB_ALM,   "
												 + "\tCENCMB_CONTRATOS CONTRATOS,   "
												 + "\tCENCMB_CONTRATOS_COMB CONTRATOS_COMB,   "
												 + "\t(SELECT DISTINCT CFG_UNID_PRES.ID_CFG_UNID_PRESUP,   "
												 + "\t\tCFG_UNID_PRES_ELEM.COD_CENTRAL,   "
												 + "\t\tCFG_PPT_COMBUSTIBLES.ID_TIPO COD_TIPO_COMBUSTIBLE,   "
												 + "\t\tCFG_PPT_COMBUSTIBLES.ID_SUBTIPO,   "
												 + "\t\tCFG_PPT_COMBUSTIBLES.ID_COMBUSTIBLE,   "
												 + "\t\tCFG_PPT_COMBUSTIBLES.ID_UNIDAD_COMBUS,   "
												 + "\t\tALMACEN.ID_SECUENCIAL_ELEMENTOS AS ID_ALMACEN,   "
												 + "\t\tCFG_PPT_COSTES.ID_FORMULA,   "
												 + "\t\tCFG_PPT_COSTES.ID_ELEM_COSTE   "
												 + "\tFROM CENCMB_PPT_CFG_PRESUP CFG_PRESUP,   "
												 + "\t\tCENCMB_PPT_CFG_UNID_PRES CFG_UNID_PRES,   "
												 + "\t\tCENCMB_PPT_CFG_COMB CFG_PPT_COMBUSTIBLES,   "
												 + "\t\tCENCMB_PPT_CFG_COSTES CFG_PPT_COSTES,   "
												 + "\t\tCENCMB_PPT_CFG_UNID_PRES_ELEM CFG_UNID_PRES_ELEM,   "
												 + "\t\tCENBDE_V_ELEMENTOS ALMACEN,   "
												 + "\t\tCENBDE_V_ELEMENTOS CENTRAL   "
												 + "\tWHERE CFG_PRESUP.ID_CFG_PRESUP = ? AND   "
												 + "\t\tCFG_PRESUP.ID_CFG_PRESUP = CFG_UNID_PRES.ID_CFG_PRESUP AND   "
												 + "\t\tCFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_UNID_PRES_ELEM.ID_CFG_UNID_PRESUP AND   "
												 + "\t\tCFG_UNID_PRES.ID_CFG_UNID_PRESUP = CFG_PPT_COMBUSTIBLES.ID_CFG_UNID_PRESUP AND   "
												 + "\t\tCFG_PPT_COSTES.ID_CFG_COMB = CFG_PPT_COMBUSTIBLES.ID_CFG_COMB AND   "
												 + "\t\tCFG_PPT_COSTES.ID_FORMULA IS NOT NULL AND /* Solo devolvemos aquellos que haya que evaluar con formula */   "
												 + "\t\tCENTRAL.ID_SECUENCIAL_ELEMENTOS = CFG_UNID_PRES_ELEM.COD_CENTRAL AND   "
												 + "\t\tALMACEN.COD_TIPO_ELEMENTO = ? AND   "
												 + "\t\tALMACEN.COD_FUNCIONAL_PADRE=CENTRAL.COD_FUNCIONAL   "
												 + "\t) ALMACENES_PRESUP, /* Estos son los almacenes del presupuesto y los TSC. */   "
												 + "\tCENCMB_UNIDAD_SUMIN UNIDAD_SUMIN   "
												 + "WHERE CNT_COMB_ALM.COD_ALMACEN = ALMACENES_PRESUP.ID_ALMACEN AND   "
												 + "\tCNT_COMB_ALM.N_CONTRATOS = CONTRATOS.N_CONTRATOS AND   "
												 + "\tCONTRATOS.COD_ESTADO IN (   "
												 + "\t\tSELECT VALOR   "
												 + "\t\tFROM CENBDT_GLOBAL_CTE   "
												 + "\t\tWHERE GLOBAL_CTE = 'CMB_fuel_contracts_state_signed' OR   "
												 + "\t\t\tGLOBAL_CTE = 'CMB_fuel_contracts_state_valid' OR   "
												 + "\t\t\tGLOBAL_CTE = 'CMB_fuel_contracts_state_in_progress'   "
												 + "\t) AND   "
												 + "\tCONTRATOS.COD_TIPO_COMBUSTIBLE = ALMACENES_PRESUP.COD_TIPO_COMBUSTIBLE AND   "
												 + "\tCONTRATOS.N_CONTRATOS = CONTRATOS_COMB.N_CONTRATOS AND   "
												 + "\t(ALMACENES_PRESUP.ID_COMBUSTIBLE IS NULL OR   "
												 + "\t\tALMACENES_PRESUP.ID_COMBUSTIBLE = CONTRATOS_COMB.N_COMBUSTIBLE) AND   "
												 + "\t(ALMACENES_PRESUP.ID_SUBTIPO IS NULL OR   "
												 + "\t\tCONTRATOS_COMB.N_COMBUSTIBLE IN   "
												 + "\t\t\t(SELECT V_COMBUS.N_COMBUSTIBLE   "
												 + "\t\t\tFROM CENBDT_V_COMBUSTIBLES V_COMBUS   "
												 + "\t\t\tWHERE V_COMBUS.N_SUBTIPO_COMBUSTIBLE = ALMACENES_PRESUP.ID_SUBTIPO)) AND   "
												 + "\tCONTRATOS_COMB.N_CONTRATOS_COMB = UNIDAD_SUMIN.N_CONTRATOS_COMB   "
                         + "\tAND /*Fecha de los contratos en el intervalo pasado por par\u00e1metro*/   "
                         + "\t(   "
                         + "\t\t(TO_DATE(? , 'DDMMYYYY') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'DDMMYYYY') <= CONTRATOS.FEC_VIGENCIA_HASTA)   "
                         + "\t\tOR (TO_DATE(? , 'DDMMYYYY') >= CONTRATOS.FEC_VIGENCIA_DESDE AND TO_DATE(? , 'DDMMYYYY') <= CONTRATOS.FEC_VIGENCIA_HASTA)   "
                         + "\t\tOR ((TO_DATE(? , 'DDMMYYYY') < CONTRATOS.FEC_VIGENCIA_DESDE) AND (TO_DATE(? , 'DDMMYYYY') > CONTRATOS.FEC_VIGENCIA_HASTA))   "
                         + "\t)", nBrowseMode, java.sql.ResultSet.CONCUR_READ_ONLY);
    // No row limit, as for the other two statements.
    psPreciosServ.setMaxRows(0);
  }

  /**
   * Builds a comma-separated list of nCount "?" marks; nCount 0 gives an empty string, which
   * prepare never passes.
   */
  private String buildInList(int nCount)
  {
   StringBuffer sbList = new StringBuffer();
   for (int i = 0; i < nCount; i++)
   {
    if (i > 0)
     sbList.append(", ");
    sbList.append('?');
   }
   return sbList.toString();
  }

  /**
   * Borrows from the pool only when no caller connection is set and none is held yet; a failure is
   * recorded in strError and reported as false instead of being thrown.
   */
  private boolean openConnections()
  {
   boolean bOk = true;
   strError = new String();

   if (bSetConnection == false)
   {
    try
    {
     if (conndbcencom == null)
      conndbcencom = refPool.getConnection("dbcencom","CENCMB_MET_GP_CALC_COSTES");
    }
    catch (Exception excp)
    {
     strError += "Msg=" + excp.getMessage() + "\r\n";
     bOk = false;
    }
   }

   return bOk;
  }

  /**
   * Gives back only a pooled connection and then clears it; a connection from setConnection is
   * left open for its owner. A failed release still clears the field and returns false.
   */
  private boolean closeConnections()
  {
   boolean bOk = true;
   strError = new String();

   if (bSetConnection == false)
   {
    try
    {
     if (conndbcencom != null)
      refPool.freeConnection("dbcencom","CENCMB_MET_GP_CALC_COSTES",conndbcencom);
    }
    catch (Exception excp)
    {
     strError += "Msg=" + excp.getMessage() + "\r\n";
     bOk = false;
    }
    conndbcencom = null;
   }

   return bOk;
  }

  /**
   * Binds blocks 0 and 2, runs the three queries in order and publishes the results; vResultSet is
   * only replaced after all three succeed, so a failure leaves the previous results in place.
   */
  private boolean executeQuerys()
	      throws GcqsQuerySystemException
  {
   try
   {
    java.util.Vector vResultSetAux = new java.util.Vector(3);
    //Execute ("CENCMB_QRY_GP_CALC_COSTES_LISTA")
    java.util.Vector vQueryArgument0 = (java.util.Vector)vArguments.get(0);
    // Block 0 is language, budget configuration id and scenario, all as Strings.
    if (vQueryArgument0.size() != 3)
     throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

    // Parameters 1 to 6 are the six language placeholders of the cost query.
    psCostes.setString(1, (String)vQueryArgument0.get(0));
    psCostes.setString(2, (String)vQueryArgument0.get(0));
    psCostes.setString(3, (String)vQueryArgument0.get(0));
    psCostes.setString(4, (String)vQueryArgument0.get(0));
    psCostes.setString(5, (String)vQueryArgument0.get(0));
    psCostes.setString(6, (String)vQueryArgument0.get(0));
      // Numbers arrive as text and go through Double, so "12.0" binds as 12 and "3.9" as 3; text
      // that is not a number raises NumberFormatException, reported as code -2.
      psCostes.setLong(7, new Double((String)vQueryArgument0.get(1)).longValue());
      psCostes.setLong(8, new Double((String)vQueryArgument0.get(2)).longValue());
      // The scenario fills both "0 = ?" and "ESCENARIO = ?", so "0" turns the scenario filter off.
      psCostes.setLong(9, new Double((String)vQueryArgument0.get(2)).longValue());
    java.util.Vector vResultSetQuery0 = new java.util.Vector(2);
    vResultSetQuery0.add(0, "CENCMB_QRY_GP_CALC_COSTES_LISTA");
    vResultSetQuery0.add(1, psCostes.executeQuery());
    vResultSetAux.add(0, vResultSetQuery0);
    //Execute ("CENCMB_QRY_GP_CALC_COST_PRECIOS_COMB")
    java.util.Vector vResultSetQuery1 = new java.util.Vector(2);
    vResultSetQuery1.add(0, "CENCMB_QRY_GP_CALC_COST_PRECIOS_COMB");
    // The prices statement was fully bound in prepare, so it runs with no further binding.
    vResultSetQuery1.add(1, psPreciosComb.executeQuery());
    vResultSetAux.add(1, vResultSetQuery1);
    //Execute ("CENCMB_QRY_GP_CALC_COST_PRECIOS_SERV")
    java.util.Vector vQueryArgument2 = (java.util.Vector)vArguments.get(2);
    // Block 2 must hold exactly four values, checked only after the first two queries have run.
    if (vQueryArgument2.size() != 4)
     throw new GcqsQuerySystemException(1L,
					"Invalid number of arguments");

    // The configuration id is parsed like those of block 0, and the warehouse element type is
    // bound as text.
    psPreciosServ.setLong(1, new Double((String)vQueryArgument2.get(0)).longValue());
    psPreciosServ.setString(2, (String)vQueryArgument2.get(1));
    // Block 2 holds budget configuration id, warehouse element type, start date and end date, with
    // the dates as DDMMYYYY text. The start date goes to 3 and 4, the end date to 5 and 6, then
    // start and end to 7 and 8. So the first clause tests the start inside the contract validity,
    // the second the end inside it, and the third an interval covering the whole
    // contract.
    psPreciosServ.setString(3, (String)vQueryArgument2.get(2));
    psPreciosServ.setString(4, (String)vQueryArgument2.get(2));
    psPreciosServ.setString(5, (String)vQueryArgument2.get(3));
    psPreciosServ.setString(6, (String)vQueryArgument2.get(3));
    psPreciosServ.setString(7, (String)vQueryArgument2.get(2));
    psPreciosServ.setString(8, (String)vQueryArgument2.get(3));
    java.util.Vector vResultSetQuery2 = new java.util.Vector(2);
    vResultSetQuery2.add(0, "CENCMB_QRY_GP_CALC_COST_PRECIOS_SERV");
    vResultSetQuery2.add(1, psPreciosServ.executeQuery());
    vResultSetAux.add(2, vResultSetQuery2);
    // Results are published only here, after all three queries have run.
    vResultSet = vResultSetAux;
    return true;
   }
   catch (java.sql.SQLException sqlex)
   {
    // Database errors become code -1 with the driver's text.
    throw new GcqsQuerySystemException(-1L,
				       sqlex.toString());
   }
   catch (GcqsQuerySystemException ex)
   {
    // Argument count errors raised above are passed through with their own codes.
    throw ex;
   }
   catch (Exception ex)
   {
    // Anything else, such as a wrong value type or a number that cannot be parsed, becomes code
    // -2.
    throw new GcqsQuerySystemException(-2L,
				       ex.toString());
   }
  }
}
