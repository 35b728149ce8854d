/*
 * Runs seven read-only queries on the "dbcencom" database as one batch and hands back their open
 * result sets by query name. A caller either lets the class borrow a connection from the shared
 * Pool or supplies one through setConnection. It then calls init and an execute overload, or the
 * execute overload that takes the method name and arguments directly. Each execute builds all
 * seven statements in prepare, binds one argument vector per query in executeQuerys, and stores
 * [name, ResultSet] pairs in vResultSet. getResultSet and getResults then read those pairs, and
 * closeStatements closes the statements, which also closes their result sets, and returns a pooled
 * connection.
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

public class CENCMB_INIT_PAY_COMP_REG_PRICE_LIST implements IExecutorMethod
{  
  /**
   * Collects error text from opening or closing connections and statements; openConnections,
   * closeConnections and closeStatements each reset it to empty before appending.
   */
  private String strError = null;

  private String strMethodName = null;
  /**
   * Outer vector of exactly seven argument vectors, indexed in the same order as the queries run
   * in executeQuerys (0 = fuel subtypes … 6 = currencies).
   */
  private Vector vArguments = null;
  /**
   * Seven two-element vectors of [query name, ResultSet]; null until the first fully successful
   * executeQuerys.
   */
  private Vector vResultSet = null;

  /**
   * True once a caller-supplied connection is in place; from then on openConnections and
   * closeConnections leave the pool alone, so that connection stays owned by the caller.
   */
  private boolean bSetConnection = false;

  /**
   * Upper-cased in init, so init must get a non-null language.
   */
  private String strLanguageUser = null;

  //Prepared Statement
  private PreparedStatement psFuelSubtypes = null;
  private PreparedStatement psFuelTypes = null;
  private PreparedStatement psAvailableFuels = null;
  private PreparedStatement psContractCse = null;
  private PreparedStatement psPayConceptData = null;
  private PreparedStatement psSupplierList = null;
  /**
   * The only statement with no bind parameters, which is why its argument block must be empty.
   */
  private PreparedStatement psCurrencies = null;
  
  /**
   * Source of the "dbcencom" connection when no external connection has been set.
   */
  private Pool refPool = Pool.getInstance();
	
  // {{GCQS_CONNECTIONS  
  private Connection conndbcencom = null;
  // }}

  public void init(String strMethod,
                   Vector vArgumentValues,
                   long lUserId,
                   String strUserName,
                   long lProfileId,
                   String strLanguage,
                   String strCountry)
  {
    strMethodName = strMethod;
    strLanguageUser = strLanguage.toUpperCase();
    vArguments = vArgumentValues;
  }

  /**
   * A null connection is ignored; otherwise any pooled connection held so far is freed before the
   * caller's one is adopted.
   */
  public void setConnection(Connection conn)
  {
    if   (conn!=null)
      {
        // Runs while bSetConnection is still false on the first call, so a pool connection
        // borrowed earlier goes back to the pool instead of being overwritten.
        closeConnections();
        conndbcencom = conn;
        bSetConnection = true;
      }
  }

  public Vector getMaxNumberOfRecords()
  {
		// One entry per query, in the same index order as vResultSet, each set to 0.
		Vector vMaxNumberOfRecords = new Vector(7);
		
		vMaxNumberOfRecords.add(0, new Integer(0));
		vMaxNumberOfRecords.add(1, new Integer(0));
		vMaxNumberOfRecords.add(2, new Integer(0));
		vMaxNumberOfRecords.add(3, new Integer(0));
		vMaxNumberOfRecords.add(4, new Integer(0));
		vMaxNumberOfRecords.add(5, new Integer(0));
		vMaxNumberOfRecords.add(6, new Integer(0));
		
		return vMaxNumberOfRecords;
	}
	
  /**
   * Maps each query name to its fixed slot in vResultSet; a successful execute must come first.
   * Any name other than the seven listed raises NameNotFoundException with code 13.
   */
  public ResultSet getResultSet(String strQueryName) throws NameNotFoundException
  {
		if (strQueryName.equals("CENCMB_TABLE_SCB_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(0)).get(1);
		
		if (strQueryName.equals("CENCMB_TABLE_TCB_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(1)).get(1);
		
		if (strQueryName.equals("CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(2)).get(1);
		
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CSE_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(3)).get(1);
		
		if (strQueryName.equals("CENCMB_GET_PAY_CONCEPT_DATA_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(4)).get(1);
		
		if (strQueryName.equals("CENCMB_GET_SUPPLIER_LIST_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(5)).get(1);
		
		if (strQueryName.equals("CENCMB_GET_CONTRACT_CURRENCY_QUERY"))
			return (ResultSet) ((Vector) vResultSet.get(6)).get(1);
		
		throw new NameNotFoundException(13, strQueryName);
	}
	
	public boolean execute() throws GcqsQuerySystemException
	{
	    // Defaults to forward-only cursors.
	    return execute(ResultSet.TYPE_FORWARD_ONLY);
	}
	
	public boolean execute(int nBrowseMode) throws GcqsQuerySystemException
	{
		try
		{
			// prepare must run before executeQuerys because it creates the statements that
			// executeQuerys binds and runs.
			prepare(nBrowseMode);
            
            return executeQuerys();
		}
		catch (GcqsQuerySystemException ex)
		{
			// Rethrown as is so its own error code survives instead of being wrapped.
			throw ex;
		}
		catch (SQLException ex)
		{
			// Driver failures while preparing or executing surface with code -1 and the
			// SQLException text.
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}

  public boolean execute(String strMethod,Vector vArgumentsParam) throws GcqsQuerySystemException
  {
    return execute(strMethod, vArgumentsParam, ResultSet.TYPE_FORWARD_ONLY);
  }
  
  public boolean execute(String strMethod,Vector vArgumentsParam, int nBrowseMode) throws GcqsQuerySystemException
  {
    try
    {
      // Closes the previous statements, which also closes the result sets they produced, and frees
      // a pooled connection before prepare borrows one again. A failure here is reported with code
      // -1 and nothing new is run.
      closeStatements();
      
      strMethodName = strMethod;
      vArguments = vArgumentsParam;

      prepare(nBrowseMode);

      return executeQuerys();
    }
    catch (GcqsQuerySystemException ex)
    {
      throw ex;
    }
    catch (SQLException ex)
    {
			throw new GcqsQuerySystemException(-1, ex.toString());
		}
	}
  
  public Vector getResults()
  {
    return vResultSet;
  }

  public void closeStatements() throws SQLException
  {
		// Starts a fresh error log for this close pass.
		strError = new String();
  	boolean bError = false;
    
    // Each close has its own try so one failing statement does not stop the others from closing;
    // every field is nulled either way.
    try{if (psFuelSubtypes!=null)psFuelSubtypes.close();}
    catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
    psFuelSubtypes = null;
    
     try{if (psFuelTypes!=null)psFuelTypes.close();}
    catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
    psFuelTypes = null;
    
     try{if (psAvailableFuels!=null)psAvailableFuels.close();}
    catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
    psAvailableFuels = null;
    
     try{if (psContractCse!=null)psContractCse.close();}
    catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
    psContractCse = null;
    
     try{if (psPayConceptData!=null)psPayConceptData.close();}
    catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
    psPayConceptData = null;
    
     try{if (psSupplierList!=null)psSupplierList.close();}
    catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
    psSupplierList = null;
    
     try{if (psCurrencies!=null)psCurrencies.close();}
    catch(SQLException sqlex){strError+="Msg="+sqlex.getMessage()+", Error code="+sqlex.getErrorCode()+", State="+sqlex.getSQLState()+"\r\n";bError=true;}
    psCurrencies = null;
    
		// Raised only after all seven statements were attempted. closeConnections also runs here
		// and returns the pooled connection, but only when no earlier close failed.
		if (bError || !closeConnections())
			throw new SQLException(strError);
  }

  private void prepare(int nBrowseMode) throws SQLException, GcqsQuerySystemException
  {
		// Checked before any connection is opened: anything other than seven argument blocks fails
		// with code 6.
		if(vArguments.size()!=7)
		throw new GcqsQuerySystemException(6, "Arguments blocks and number queries do not match");
	
		// Obtains the pooled connection if needed; on failure the collected message becomes the
		// SQLException text.
		if (!openConnections())
			throw new SQLException(strError);
	
		// Both placeholders get the same language code, so a row matches when its COD_IDIOMA
		// equals it or is NULL. With "ES": NULL → 'ES' = 'ES' matches, 'EN' does not.
		String sqlFuelSubtypes =
				"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_TIPO_COMBUSTIBLE,   "+
				"CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
				"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
				"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESC_CORTA "+
				"FROM CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
				"WHERE   "+
				"NVL(COD_IDIOMA, ? ) = ?";
		// Every SQL text goes through replaceLanguage with the user's upper-cased language before
		// it is prepared.
		sqlFuelSubtypes = replaceLanguage(sqlFuelSubtypes, "LAN_i18N", strLanguageUser);
		// Cursor type comes from the caller's browse mode; concurrency is always read-only.
		psFuelSubtypes = conndbcencom.prepareStatement(sqlFuelSubtypes, 
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		// Under JDBC a max-rows value of 0 means no row limit.
		psFuelSubtypes.setMaxRows(0);
	
		String sqlFuelTypes =
				"SELECT N_TIPO_COMBUSTIBLE, DESCRIPCION, NIVEL_AGREGACION, DESC_CORTA "+
				"FROM CENBDT_V_TIPO_COMBUSTIBLE   "+
				"WHERE   "+
				"NVL(COD_IDIOMA, ? ) = ?";
		sqlFuelTypes = replaceLanguage(sqlFuelTypes, "LAN_i18N", strLanguageUser);
		psFuelTypes = conndbcencom.prepareStatement(sqlFuelTypes, 
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		psFuelTypes.setMaxRows(0);
	
		// Joins fuels to their subtypes; four placeholders, two per view, all bound to the same
		// language code.
		String sqlAvailableFuels =
				"SELECT CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE,   "+
				"CENBDT_V_SUBTIPO_COMBUSTIBLE.DESCRIPCION AS DESC_SUBTIPO,   "+
				"CENBDT_V_COMBUSTIBLES.N_COMBUSTIBLE,   "+
				"CENBDT_V_COMBUSTIBLES.DESCRIPCION AS DESC_COMBUSTIBLE   "+
				"FROM CENBDT_V_COMBUSTIBLES,CENBDT_V_SUBTIPO_COMBUSTIBLE   "+
				"WHERE CENBDT_V_SUBTIPO_COMBUSTIBLE.N_SUBTIPO_COMBUSTIBLE = CENBDT_V_COMBUSTIBLES.N_SUBTIPO_COMBUSTIBLE AND   "+
				"NVL(CENBDT_V_SUBTIPO_COMBUSTIBLE.COD_IDIOMA, ? ) = ? AND   "+
				"NVL(CENBDT_V_COMBUSTIBLES.COD_IDIOMA, ? ) = ?";
		sqlAvailableFuels = replaceLanguage(sqlAvailableFuels, "LAN_i18N", strLanguageUser);
		psAvailableFuels = conndbcencom.prepareStatement(sqlAvailableFuels, 
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		psAvailableFuels.setMaxRows(0);
	
		// Joins CSE codes to service concepts on CODIGO = N_CONCEPTO, filtered by language with
		// the same two-placeholder pattern.
		String sqlContractCse =
				"SELECT CENBDT_V_CSE.CODIGO, CENBDT_V_CSE.DESCRIPCION, CENCMB_SERVICIOS_CONCEPTOS.COD_TIPO_SERVICIO, CENBDT_V_CSE.DES_COD_TRANS "+
				"FROM CENBDT_V_CSE, CENCMB_SERVICIOS_CONCEPTOS   "+
				"WHERE CENBDT_V_CSE.CODIGO=CENCMB_SERVICIOS_CONCEPTOS.N_CONCEPTO AND   "+
				"NVL(CENBDT_V_CSE.COD_IDIOMA, ? ) = ?";
		sqlContractCse = replaceLanguage(sqlContractCse, "LAN_i18N", strLanguageUser);
		psContractCse = conndbcencom.prepareStatement(sqlContractCse, 
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		psContractCse.setMaxRows(0);
	
		// One placeholder, the N_CONCEPTOS_MARCO id; the (+) joins keep the row when contract
		// tables are missing. DECODE prefers the service contract over the plain one. With
		// N_CONT_SERVICIOS NULL and N_CONTRATOS set, CODIGO is CENCMB_CONTRATOS.COD_CONTRATO and
		// CONCEPTOS_ASOCIADOS is 'NO'. For marco types EC, EA and VE, NUM_MARCOS is NUM_NIVEL − 1,
		// so level 3 gives 2. Rows whose contract type is 'MAR' survive only when the warehouse
		// matches or the marco type is 'VE'.
		String sqlPayConceptData =
				"SELECT "+
				"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO , "+
				"	CENCMB_CONCEPTOS_MARCO.OPTIMIST_LOCK , "+
				"	CENCMB_CONCEPTOS_MARCO.COD_TIPO_CONCEPTO , "+
				"	CENCMB_CONCEPTOS_MARCO.NOM_CONCEPTO AS NOMBRE , "+
				"	CENCMB_CONCEPTOS_MARCO.N_SUMIN , "+
				"	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , "+
				"	CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , "+
				"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_CONTRATO ) , CENCMB_CONT_SERVICIOS.COD_CONTRATO ) AS CODIGO , "+
				"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) AS CONCEPTOS_ASOCIADOS , "+
				"	CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA , "+
				"	CENCMB_MARCOS_ENTREGA.COD_MARCO , "+
				"	CENCMB_MARCOS_ENTREGA.NOM_MARCO , "+
				"	CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , "+
				"	CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS , "+
				"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN , "+
				"	CENCMB_UNIDAD_SUMIN.COD_UD_SUMIN , "+
				"	CENCMB_UNIDAD_SUMIN.COD_TIPO_UD_SUMIN , "+
				"	CENCMB_UNIDAD_SUMIN.COD_ESTADO , "+
				"	CENCMB_UNIDAD_SUMIN.NOM_UD_SUMIN , "+
				"	CENCMB_UNIDAD_SUMIN.COD_TIPO_COMBUSTIBLE , "+
				"	CENCMB_UNIDAD_SUMIN.COD_SUBTIPO_COMBUSTIBLE , "+
				"	CENCMB_UNIDAD_SUMIN.N_COMBUSTIBLE , "+
				"	CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB , "+
				"	CENCMB_UNIDAD_SUMIN.FEC_ALTA , "+
				"	CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN_AGRUP , "+
				"	(SELECT PREVPAGO.N_PREVIS_PAGO FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS N_PREVIS_PAGO, "+
				"	(SELECT COUNT(MARCO.N_MARCOS_ENTREGA) FROM CENCMB_MARCOS_ENTREGA MARCO WHERE MARCO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS TRANSITO, "+
				"	(SELECT PREVPAGO.COD_TIPO_REVISION FROM CENCMB_PREVIS_PAGO PREVPAGO WHERE PREVPAGO.N_UNIDAD_SUMIN = CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN) AS COD_TIPO_REVISION, "+
				"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , CENCMB_CONTRATOS.COD_TIPO_CONTRATO ) , '' ) AS COD_TIPO_CONTRATO , "+
				"	CENCMB_CONTRATOS_COMB.DEFIN_LOTE , "+
				"	CENCMB_CONTRATOS_COMB.COD_FACTUR_REAL , "+
				"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , NVL ( CENCMB_CONTMARCO_COMB.N_MONEDA , CENCMB_CONTRATOS_COMB.N_MONEDA ) , NULL ) AS N_MONEDA , "+
				"	DECODE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , '' , 'NO' ) , DECODE ( CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , 'GEN' , 'SI' , 'NO' ) ) , 'SI' , CENCMB_CONT_SERVICIOS.COD_COND_PAGOS , NULL ) AS COND_DEFINICION , "+
				"	DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , '' , CENCMB_CONT_SERVICIOS.COD_COND_CONTRATO ) AS COD_COND_CONTRATO , "+
				"	DECODE ( CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO , 'EC' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'EA' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1 , 'VE' , CENCMB_MARCOS_ENTREGA.NUM_NIVEL - 1, CENCMB_MARCOS_ENTREGA.NUM_NIVEL ) AS NUM_MARCOS,"+
				"	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_DESDE ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_DESDE ) ) AS FEC_VIGENCIA_DESDE , "+
				"	TO_DATE ( DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS , NULL , DECODE ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS , NULL , NULL , CENCMB_CONTRATOS.FEC_VIGENCIA_HASTA ) , CENCMB_CONT_SERVICIOS.FEC_VIGENCIA_HASTA ) ) AS FEC_VIGENCIA_HASTA , "+
				"	CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD, "+
				"	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES "+
				"	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND "+
				"	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND "+
				"		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_MAKE_UP IS NOT NULL	"+
				"	) "+
				"	 +"+
				"	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US "+
				"	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
				"	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND "+
				"		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_MAKE_UP IS NOT NULL)) AS CLAUSULAS_MAKEUP, "+
				"	((SELECT COUNT(*) FROM CENCMB_CONTCANT_LIMITES "+
				"	 WHERE CENCMB_CONTCANT_LIMITES.N_CONTRATOS_COMB=CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB AND "+
				"	 CENCMB_CONTCANT_LIMITES.COD_TIPO_LIMITE='TOP' AND "+
				"		 CENCMB_CONTCANT_LIMITES.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL	"+
				"	) "+
				"	 +"+
				"	 (SELECT COUNT(*) FROM CENCMB_CLAUSULA_TOP_US "+
				"	 WHERE CENCMB_CLAUSULA_TOP_US.N_UNIDAD_SUMIN=CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN AND "+
				"	 CENCMB_CLAUSULA_TOP_US.COD_TIPO_LIMITE='TOP' AND "+
				"		 CENCMB_CLAUSULA_TOP_US.COD_VIGENCIA_CARRY_FORWARD IS NOT NULL)) AS CLAUSULAS_CARRYFORWARD "+
				"FROM "+
				"	CENCMB_UNIDAD_SUMIN , "+
				"	CENCMB_MARCOS_ENTREGA , "+
				"	CENCMB_CONCEPTOS_MARCO , "+
				"	CENCMB_CONT_SERVICIOS , "+
				"	CENCMB_CONTRATOS , "+
				"	CENCMB_CONTRATOS_COMB , "+
				"	CENCMB_CONT_COMB_ALMAC , "+
				"	CENCMB_CONTMARCO_COMB , "+
				"	CENCMB_CONT_SOLICITUDES "+
				"WHERE "+
				"	CENCMB_CONCEPTOS_MARCO.N_CONCEPTOS_MARCO = ? "+
				"	AND CENCMB_MARCOS_ENTREGA.N_MARCOS_ENTREGA = CENCMB_CONCEPTOS_MARCO.N_MARCOS_ENTREGA "+
				"	AND CENCMB_UNIDAD_SUMIN.N_UNIDAD_SUMIN = CENCMB_MARCOS_ENTREGA.N_UNIDAD_SUMIN "+
				"	AND CENCMB_CONTRATOS.N_CONTRATOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS "+
				"	AND CENCMB_CONT_SERVICIOS.N_CONT_SERVICIOS ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONT_SERVICIOS "+
				"	AND CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONCEPTOS_MARCO.N_CONTRATOS_COMB "+
				"	AND CENCMB_CONT_COMB_ALMAC.N_CONTRATOS ( + ) = CENCMB_CONTRATOS.N_CONTRATOS "+
				"	AND CENCMB_CONTMARCO_COMB.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "+
				"	AND ( CENCMB_CONCEPTOS_MARCO.N_CONTRATOS IS NULL "+
				"		OR CENCMB_CONTRATOS.COD_TIPO_CONTRATO <> 'MAR' "+
				"		OR ( CENCMB_CONTRATOS.COD_TIPO_CONTRATO = 'MAR' "+
				"			AND "+
				"			(CENCMB_CONT_COMB_ALMAC.COD_ALMACEN = CENCMB_MARCOS_ENTREGA.COD_ALMACEN_ENTREGAS "+
				"				AND CENCMB_CONTMARCO_COMB.N_CONT_COMB_ALMAC = CENCMB_CONT_COMB_ALMAC.N_CONT_COMB_ALMAC) "+
				"			OR (CENCMB_MARCOS_ENTREGA.COD_TIPO_MARCO = 'VE') ) "+
				"		) "+
				"	AND CENCMB_CONT_SOLICITUDES.N_CONTRATOS_COMB ( + ) = CENCMB_CONTRATOS_COMB.N_CONTRATOS_COMB "+
				"	AND CENCMB_CONT_SOLICITUDES.TIPO_SOLICITUD ( + ) <> 'PRO'";
		
		sqlPayConceptData = replaceLanguage(sqlPayConceptData, "LAN_i18N", strLanguageUser);
		psPayConceptData = conndbcencom.prepareStatement(sqlPayConceptData, 
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		psPayConceptData.setMaxRows(0);
	
		// Three placeholders, all given the same element id. Suppliers are kept when that
		// element's company is found in the element tree walked upward from each delegation's BDI
		// element for module 'CMB'. NOMBRE appends "-" and the external code to the description
		// when the company's 'SUPPLIER_LIST_INVEST_DESCRIPTION' parameter is 'S'. Results are
		// ordered by upper-cased description.
		String sqlSupplierList =
				"SELECT TEMP_TABLE.CODIGO,  "+   
				"DECODE (CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM,'S',   "+ 
				"		 TEMP_TABLE.DESCRIPCION || '-' || TEMP_TABLE.CODIGO_EXTERNO,    "+
				"		 TEMP_TABLE.DESCRIPCION) AS NOMBRE,    "+
				"TEMP_TABLE.DESCRIPCION AS DESCRIPCION,    "+
				"	 	TEMP_TABLE.CIF, TEMP_TABLE.RAZON, TEMP_TABLE.COD_CONTRATA_INFORMES    "+
				"FROM (SELECT DISTINCT CENBDT_V_SUMINISTRADORES.COD_CONTRATA AS CODIGO,  "+ 
				"	 CENBDT_V_SUMINISTRADORES.EMP_CIF AS CIF,    "+
				"		 	 CENBDT_V_SUMINISTRADORES.COD_EXTERNO AS CODIGO_EXTERNO,   "+
				"			 CENBDT_V_SUMINISTRADORES.EMP_DES_CONTRATA AS DESCRIPCION,   "+
				"			 CENBDT_V_SUMINISTRADORES.EMP_RAZON_SOCIAL AS RAZON,    "+
				"			 (SELECT TRIM (CENBDT_V_CONTRATA_CODIGOS.COD_EXTERNO)    "+
				"			 FROM CENBDT_V_CONTRATA_CODIGOS, CENCMB_PARAM_FUNC_COMB    "+
				"			 WHERE CENBDT_V_CONTRATA_CODIGOS.COD_EMPRESA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA  "+  
				"AND TRIM (CENBDT_V_CONTRATA_CODIGOS.TIPO_EXTENO) = CENCMB_PARAM_FUNC_COMB.COD_VALOR_PARAM  "+  
				"AND CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'TIPO_EXT_INF_COMB'   "+
				"			 AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA   "+
				"			 				FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP   "+
				"			 				WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?   "+
				"			 				AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)  "+  
				" ) AS COD_CONTRATA_INFORMES    "+
				"	 FROM CENBDT_V_SUMINISTRADORES, CENBDT_CONTRATA_DELEGACION CD, CENBDT_CONTRATA_ELEM_BDI CEB    "+
				"WHERE CD.COD_CONTRATA = CENBDT_V_SUMINISTRADORES.COD_CONTRATA    "+
				"	 AND CD.COD_DELEGACION = CEB.COD_DELEGACION    "+
				"	 AND CEB.COD_MODULO = 'CMB'    "+
				"	 AND (SELECT EMP.ID_SECUENCIAL_ELEMENTOS    "+
				"	 	 FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "+
				"			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    "+
				"			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   "+
				"		 IN (SELECT ID_SECUENCIAL_ELEMENTOS    "+
				"		 	 FROM (SELECT COD_TIPO_ELEMENTO,ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL,    "+
				"COD_FUNCIONAL_PADRE    "+
				"				 FROM CENBDE_ELEMENTOS ELEM_DOWN   "+
				"					) ELEMENTOS_VIRTU    "+
				"			 START WITH ID_SECUENCIAL_ELEMENTOS = CEB.COD_ELEM_BDI    "+
				"			 CONNECT BY PRIOR COD_FUNCIONAL_PADRE = COD_FUNCIONAL   "+
				"			 )   "+
				"		 ) TEMP_TABLE,    "+
				"CENCMB_PARAM_FUNC_COMB    "+
				"WHERE CENCMB_PARAM_FUNC_COMB.COD_PARAM_FUNC = 'SUPPLIER_LIST_INVEST_DESCRIPTION'    "+
				"AND CENCMB_PARAM_FUNC_COMB.COD_EMPRESA = (SELECT EMP.COD_EMPRESA    "+
				" 							FROM CENBDE_ELEMENTOS ELEM, CENBDE_EMPRESA EMP    "+
				"				 			WHERE ELEM.ID_SECUENCIAL_ELEMENTOS = ?    "+
				"				 			AND EMP.ID_SECUENCIAL_EMPRESA = ELEM.ID_SECUENCIAL_EMPRESA)   " +
				"ORDER BY UPPER(TEMP_TABLE.DESCRIPCION)";

		sqlSupplierList = replaceLanguage(sqlSupplierList, "LAN_i18N", strLanguageUser);
		psSupplierList = conndbcencom.prepareStatement(sqlSupplierList,
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		psSupplierList.setMaxRows(0);
	
		// No placeholders, so executeQuerys expects an empty argument block for it.
		String sqlCurrencies =
				"SELECT CENBDT_V_MONEDAS.CODIGO AS N_MONEDA , CENBDT_V_MONEDAS.DESCRIPCION AS NOMBRE FROM CENBDT_V_MONEDAS";
		sqlCurrencies = replaceLanguage(sqlCurrencies, "LAN_i18N", strLanguageUser);
		psCurrencies = conndbcencom.prepareStatement(sqlCurrencies, 
		nBrowseMode,
		ResultSet.CONCUR_READ_ONLY);
		psCurrencies.setMaxRows(0);
	}
	
	/**
	 * Replaces every non-overlapping occurrence of aOldPattern, left to right. For example, ("a X
	 * b X", "X", "ES") gives "a ES b ES", and text without the pattern comes back unchanged.
	 */
	public static String replaceLanguage(String aInput, String aOldPattern, String aNewPattern){
		// An empty pattern returns the input as is; otherwise indexOf would match at startIdx
		// forever without advancing.
		if (aOldPattern.equals(""))
			return aInput;
		StringBuffer result = new StringBuffer();
		int startIdx = 0;
		int idxOld = 0;
		// Copies the text before each match, then the replacement, and restarts just past the
		// match, so replacement text is never searched again.
		while ((idxOld = aInput.indexOf(aOldPattern, startIdx)) >= 0){
			result.append(aInput.substring(startIdx, idxOld));
			result.append(aNewPattern);
			startIdx = idxOld + aOldPattern.length();
		}
		// Appends whatever follows the last match, or the whole input if nothing matched.
		result.append(aInput.substring(startIdx));
		return result.toString();
	}

  /**
   * Borrows from the pool only when no external connection is set and none is held yet, so
   * repeated calls reuse one connection. Any failure is recorded in strError and reported as
   * false, not thrown.
   */
  private boolean openConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
      {
        try
          {
          // {{GCQS_CONNECTIONS
          if (conndbcencom==null)
              conndbcencom = refPool.getConnection("dbcencom", "CENCMB_INIT_PAY_COMP_REG_PRICE_LIST");
          // }}
          }
        catch (Exception excp)
          {
          strError += "Msg="+excp.getMessage()+"\r\n";
          bOk = false;
          }

      }

    return bOk;
  }

  /**
   * Returns a pooled connection and clears the field; with an external connection it does nothing
   * and reports success.
   */
  private boolean closeConnections()
  {
    boolean bOk = true;

    strError = new String();

    if (!bSetConnection)
      {
        try
          {
          // {{GCQS_CONNECTIONS
          if (conndbcencom!=null)
              refPool.freeConnection("dbcencom", "CENCMB_INIT_PAY_COMP_REG_PRICE_LIST", conndbcencom);
          // }}
          }
        catch (Exception excp)
          {
          strError += "Msg="+excp.getMessage()+"\r\n";
          bOk = false;
          }

        // Cleared even when freeing failed, so the next open asks the pool again.
        conndbcencom = null;
      }

    return bOk;
  }


  /**
   * Binds and runs the seven statements in fixed order, building a fresh result vector. Any
   * argument-count mismatch or error stops the batch at that query, and vResultSet keeps its
   * earlier value.
   */
  private boolean executeQuerys() throws GcqsQuerySystemException
  {
    try
    {
			Vector vResultSetAux = new Vector(7);
													
			Vector vFuelSubtypeArgs = (Vector) vArguments.get(0);
			
			// Each of the first six blocks must hold exactly one value; anything else fails with
			// code 1.
			if (vFuelSubtypeArgs.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The single language value fills both NVL placeholders.
			psFuelSubtypes.setString(1, (String) vFuelSubtypeArgs.get(0));
			psFuelSubtypes.setString(2, (String) vFuelSubtypeArgs.get(0));
			
			Vector vFuelSubtypeResult = new Vector(2);
			
			vFuelSubtypeResult.add(0, "CENCMB_TABLE_SCB_QUERY");
			vFuelSubtypeResult.add(1, psFuelSubtypes.executeQuery());
			
			vResultSetAux.add(0, vFuelSubtypeResult);
			
			Vector vFuelTypeArgs = (Vector) vArguments.get(1);
			
			if (vFuelTypeArgs.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			psFuelTypes.setString(1, (String) vFuelTypeArgs.get(0));
			psFuelTypes.setString(2, (String) vFuelTypeArgs.get(0));
			
			Vector vFuelTypeResult = new Vector(2);
			
			vFuelTypeResult.add(0, "CENCMB_TABLE_TCB_QUERY");
			vFuelTypeResult.add(1, psFuelTypes.executeQuery());
			
			vResultSetAux.add(1, vFuelTypeResult);
			
			Vector vAvailableFuelArgs = (Vector) vArguments.get(2);
			
			if (vAvailableFuelArgs.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The same value fills all four placeholders of the available-fuels query.
			psAvailableFuels.setString(1, (String) vAvailableFuelArgs.get(0));
			psAvailableFuels.setString(2, (String) vAvailableFuelArgs.get(0));
			psAvailableFuels.setString(3, (String) vAvailableFuelArgs.get(0));
			psAvailableFuels.setString(4, (String) vAvailableFuelArgs.get(0));
			
			Vector vAvailableFuelResult = new Vector(2);
			
			vAvailableFuelResult.add(0, "CENCMB_GET_AVALAIBLE_FUEL_LIST_QUERY");
			vAvailableFuelResult.add(1, psAvailableFuels.executeQuery());
			
			vResultSetAux.add(2, vAvailableFuelResult);
			
			Vector vContractCseArgs = (Vector) vArguments.get(3);
			
			if (vContractCseArgs.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			psContractCse.setString(1, (String) vContractCseArgs.get(0));
			psContractCse.setString(2, (String) vContractCseArgs.get(0));
			
			Vector vContractCseResult = new Vector(2);
			
			vContractCseResult.add(0, "CENCMB_GET_CONTRACT_CSE_QUERY");
			vContractCseResult.add(1, psContractCse.executeQuery());
			
			vResultSetAux.add(3, vContractCseResult);
			
			Vector vPayConceptArgs = (Vector) vArguments.get(4);
			
			if (vPayConceptArgs.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// The id arrives as a string and goes through Double before truncating, so "1234" and
			// "1234.0" both bind 1234, and "12.9" binds 12. A non-numeric string ends up as code
			// -2.
			psPayConceptData.setLong(1, (new Double((String) vPayConceptArgs.get(0))).longValue());
			
			Vector vPayConceptResult = new Vector(2);
			
			vPayConceptResult.add(0, "CENCMB_GET_PAY_CONCEPT_DATA_QUERY");
			vPayConceptResult.add(1, psPayConceptData.executeQuery());
			
			vResultSetAux.add(4, vPayConceptResult);
			
			Vector vSupplierArgs = (Vector) vArguments.get(5);
			
			if (vSupplierArgs.size() != 1)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			// One element id is bound to all three placeholders of the supplier query.
			psSupplierList.setLong(1, (new Double((String) vSupplierArgs.get(0))).longValue());
			psSupplierList.setLong(2, (new Double((String) vSupplierArgs.get(0))).longValue());
			psSupplierList.setLong(3, (new Double((String) vSupplierArgs.get(0))).longValue());
			
			Vector vSupplierResult = new Vector(2);
			
			vSupplierResult.add(0, "CENCMB_GET_SUPPLIER_LIST_QUERY");
			vSupplierResult.add(1, psSupplierList.executeQuery());
			
			vResultSetAux.add(5, vSupplierResult);
			
			Vector vCurrencyArgs = (Vector) vArguments.get(6);
			
			// The currency query takes no parameters, so its block must be empty.
			if (vCurrencyArgs.size() != 0)
				throw new GcqsQuerySystemException(1, "Invalid number of arguments");
			
			Vector vCurrencyResult = new Vector(2);
			
			vCurrencyResult.add(0, "CENCMB_GET_CONTRACT_CURRENCY_QUERY");
			vCurrencyResult.add(1, psCurrencies.executeQuery());
			
			vResultSetAux.add(6, vCurrencyResult);
			
			// Published only after all seven queries succeed, so callers never see a partly filled
			// result vector.
			vResultSet = vResultSetAux;
			
			return true;
		}
		catch (SQLException sqlex)
		{
			// Driver errors while binding or executing map to code -1.
			throw new GcqsQuerySystemException(-1, sqlex.toString());
		}
		catch (GcqsQuerySystemException ex)
		{
			throw ex;
		}
		catch (Exception ex)
		{
			// Any other failure, such as a bad number format or a wrong element type in an
			// argument vector, maps to code -2.
			throw new GcqsQuerySystemException(-2, ex.toString());
		}
	}
}
