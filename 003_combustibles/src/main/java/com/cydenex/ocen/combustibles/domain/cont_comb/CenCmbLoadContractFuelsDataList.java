/*
 * Serves a request that lists fuel contracts. executeBusiness opens a pooled connection, validates
 * the request and hands it to loadContractFuelsDataList, which builds a SQL WHERE clause from the
 * optional filters and fetches contracts ordered by code. returnResult then drops contracts that
 * fail checkContract's per-contract fuel and delivery-means test. It turns each remaining contract
 * into a row with its first delivery means, pretype description and a completeness flag. The
 * result is stored on the ExecuteObject, and getResult reads it back from there, so
 * executeBusiness must run first.
 */
package com.cydenex.ocen.combustibles.domain.cont_comb;

import com.cydenex.ocen.bdi.persistence.CenbdtCombustible;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratos;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbContratosComb;
import com.cydenex.ocen.combustibles.persistence.cont_comb.CencmbTiposContratos;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ILoadContractFuelsDataListRequest;
import com.cydenex.ocen.combustibles.servlets.cont_comb.ILoadContractFuelsDataListResult;
import com.cydenex.ocen.combustibles.servlets.cont_comb.LoadContractFuelsDataListResultDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.StringUtils;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Method;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Carga lista de contratos de combustibles
 */
public class CenCmbLoadContractFuelsDataList extends CenCmbStandardService
{

  /* (non-Javadoc)
   * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
  {
    // Only holds the contract list after executeBusiness has stored it on the same object.
    return (Result)object.getBusinessObject();
  }

  /* (non-Javadoc)
   * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
   */
  protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
  {
  	Request request = null;
  	Connection conn = null;
  	Log log = Log.getInstance();
  	Pool dbPool = null;
    log.trace("START method CenCmbLoadContractFuelsDataList");
    request = object.getRequest();
    try {
    	dbPool = Pool.getInstance();
    	conn = dbPool.getConnection("dbcencom",getClass().getName());
    	// Auto-commit is turned off so all reads run in one transaction, which is committed only
    	// once the result has been built.
    	conn.setAutoCommit(false);
    	ILoadContractFuelsDataListRequest rq = (ILoadContractFuelsDataListRequest) object.getRequest();
      rq.validateMandatoryFields();
      LoadContractFuelsDataListResultDOMImpl rs = new LoadContractFuelsDataListResultDOMImpl();

      Method method = request.getMethod();

      ResourceBundle errorBundle;
      // The bundle locale comes from the request's language and country codes; the bundle is
      // passed down for the company parameter lookup.
      errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",new Locale(request.getLanguage().getLanguageCode(), request.getCountry().getCountryCode()));

      rs = loadContractFuelsDataList(rq, conn, errorBundle);
      rs.setMethod(method);
      conn.commit();
   		object.setBusinessObject(rs);
    } catch(SQLException e) {
    	e.printStackTrace();
      // SQL, request and result errors become code 1 carrying the original message; any other
      // exception is mapped to code 100 below.
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    } catch(InvalidRequest e) {
    	e.printStackTrace();
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    } catch (InvalidResult e) {
    	e.printStackTrace();
      throw new CenBusinessRuleException(1,e.getMessage(),e.getMessage());
    } catch (Exception e) {
    	e.printStackTrace();
      throw new CenBusinessRuleException(100,"1",e.getMessage());
    }
    finally {
    	try {
    	  if (conn != null) {
          // Rollback runs on every exit: after a successful commit there is nothing left to undo,
          // while after a failure it discards the open transaction before the connection goes back
          // to the pool.
          conn.rollback();
    	    dbPool.freeConnection("dbcencom",this.getClass().getName(), conn);
    	    conn=null;
    	  }
    	}
    	catch(SQLException sqle) {
    		log.trace(sqle.getMessage());
        throw new CenBusinessRuleException(1,sqle.getMessage(),sqle.getMessage());
    	}
    }
    log.trace("END method CenCmbLoadContractFuelsDataList");
  }
  
  private static LoadContractFuelsDataListResultDOMImpl loadContractFuelsDataList(ILoadContractFuelsDataListRequest rq,Connection conn,
        ResourceBundle error) throws SQLException, InvalidResult, InvalidRequest, BusinessRuleException
  {
    Log log = Log.getInstance();
    log.trace("Inicio loadContractFuelsDataList");

    String strCodContract = "";
    String strStateContract = "";
    String strTypeContract = "";
    Date fecDesde = null;
    Date fecHasta = null;
    String strFecDesde = "";
    String strFecHasta = "";
    String strCodPretype = "";

    List listDatos = new ArrayList();

    LoadContractFuelsDataListResultDOMImpl rs = new LoadContractFuelsDataListResultDOMImpl();
  
    strCodContract = rq.getCodContract();
    strTypeContract = rq.getTypeContract();
    strStateContract = rq.getStateContract();
    Long lngTypeFuels = rq.getTypeFuels();
    fecDesde = rq.getFecDesde();
    fecHasta = rq.getFecHasta();
    Long lngCodEmpresa = rq.getCodEmpresa();
    // Dates are formatted only when both ends are given; with just one, the strings stay empty and
    // no date filter is added.
    if (fecDesde != null && fecHasta != null){
        strFecDesde = CenCmbDate.getDateString(fecDesde); 
        strFecHasta = CenCmbDate.getDateString(fecHasta); 
    }

    strCodPretype = rq.getPreTypeContract();
    
    //Construimos el WHERE con los parámetros de entrada
    String strWhere = new String("");
    // Each filter is appended only when supplied, joined to the previous ones with AND; quotes are
    // doubled, so a code AB'C becomes COD_CONTRATO LIKE 'AB''C%', a prefix match.
    if (strCodContract != null && !strCodContract.equals("") ){
      strWhere = strWhere + " COD_CONTRATO LIKE '" + StringUtils.replaceAll(strCodContract,"'", "''") + "%' ";
    }
    // The value -2 is treated like an empty value, meaning no filter on this column; the type and
    // state filters below follow the same rule.
    if (strCodPretype != null && !strCodPretype.equals("") && !strCodPretype.equals("-2")){
      if (!strWhere.equals("")){
        strWhere = strWhere +  " AND ";
      }
      strWhere = strWhere + " COD_PRETIPO_CONTRATO = '" + StringUtils.replaceAll(strCodPretype,"'","''") + "' ";
    }
    if (strTypeContract != null && !strTypeContract.equals("") && !strTypeContract.equals("-2")){
      if (!strWhere.equals("")){
        strWhere = strWhere +  " AND ";
      }
      strWhere = strWhere + " COD_TIPO_CONTRATO = '" + StringUtils.replaceAll(strTypeContract,"'","''") + "' ";
    }
    if (strStateContract != null && !strStateContract.equals("") && !strStateContract.equals("-2")){
      if (!strWhere.equals("")){
        strWhere = strWhere +  " AND ";
      }
      strWhere = strWhere + " COD_ESTADO = '" + StringUtils.replaceAll(strStateContract,"'","''") + "' ";
    }
    if (rq.getNSumin() != null) {
      if (!strWhere.equals("")){
        strWhere = strWhere +  " AND ";
      }
      strWhere = strWhere + " N_SUMIN = " + rq.getNSumin();
    }
    if (strFecDesde != null && strFecHasta != null && !strFecDesde.equals("") && !strFecHasta.equals("")){
	      if (!strWhere.equals("")){
	      	strWhere = strWhere +  " AND ";
	      }
	      // Filters on the start of validity only, with both bounds inclusive, parsed with the
	      // YYYY-MM-DD mask.
	      strWhere = strWhere + " FEC_VIGENCIA_DESDE BETWEEN TO_DATE('"+strFecDesde+"','YYYY-MM-DD') AND TO_DATE('"+strFecHasta+"','YYYY-MM-DD')";
    }
    if (lngTypeFuels != null && lngTypeFuels.toString() != ""){
      if (!strWhere.equals("")){
      	strWhere = strWhere +  " AND ";
      }
      strWhere = strWhere + " COD_TIPO_COMBUSTIBLE = " + lngTypeFuels;
    }
    String strFuels = "";
    // The subtype is not added to the WHERE clause. Instead it becomes a list of fuel numbers, for
    // example (3,7) for fuels 3 and 7, which checkContract tests against each contract's fuel
    // lines. If the subtype has no fuels, strFuels stays empty and the subtype does not restrict
    // the result.
    if (rq.getSubTypeFuels() != null) {
      String strSearch = "N_SUBTIPO_COMBUSTIBLE = " + rq.getSubTypeFuels().longValue();
      List listFuels = CenbdtCombustible.search(conn, strSearch, "");
      if (!listFuels.isEmpty()) {
      	strFuels = "(";
      	for (int i=0; i < listFuels.size(); i++) {
        	if (i>0) {
        		strFuels = strFuels + ",";
        	}
        	strFuels = strFuels + ((CenbdtCombustible)listFuels.get(i)).getNCombustible();
      	}
        strFuels = strFuels + ")";
      }
    }
    // A company code of 0 is treated the same as no company filter.
    if (lngCodEmpresa != null && lngCodEmpresa.longValue()!=0){
        if (!strWhere.equals("")){
        	strWhere = strWhere +  " AND ";
        }
        strWhere = strWhere + " COD_EMPRESA = " + lngCodEmpresa;
    }
    
    String strOrder = " COD_CONTRATO ";
    
    // All filters here are on contract columns; fuel subtype, single fuel and delivery means are
    // checked afterwards, contract by contract.
    listDatos = CencmbContratos.search(conn, strWhere, strOrder);
 
    rs = returnResult(rs,rq,listDatos,conn,error,strFuels);
 
    log.trace("Fin loadContractFuelsDataList");
  
    return rs;
  }

  private static LoadContractFuelsDataListResultDOMImpl returnResult(LoadContractFuelsDataListResultDOMImpl rs,
      ILoadContractFuelsDataListRequest rq,
      List listDatos,
      Connection conn,
      ResourceBundle errorBundle,
      String strFuels) 
      throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult
  {
      Log log = Log.getInstance();
      log.trace("Init returnResult");
    
      ILoadContractFuelsDataListResult.Filas listaDatos = new ILoadContractFuelsDataListResult.Filas();
      CencmbContratos registro;

    // Read once per request for the requesting company; when it is S in any letter case, a
    // contract also needs observations to count as complete.
    String isParameter = CenCmbParamFuncComb.getParamStringByCompany(conn,rq.getCodEmpresa(),"FUELS_CONTRACT_ARE_OBLIGATORY_OBSERV",errorBundle);

	  for (int index = 0, len = listDatos.size(); index < len; index ++) {
          registro = (CencmbContratos)listDatos.get(index);
          // Contracts failing checkContract are skipped, so the output can have fewer rows than
          // listDatos.
          if (checkContract(conn,rq,registro,strFuels)) {
              ILoadContractFuelsDataListResult.Filas.Row filaDatos = new ILoadContractFuelsDataListResult.Filas.Row();
              filaDatos.setNCONTRATO(new Long(registro.getNContratos()));
              filaDatos.setCODCONTRATO(new String(registro.getCodContrato()));
              filaDatos.setCODESTADO(new String(registro.getCodEstado()));
              filaDatos.setCODTIPOCONTRATO(new String(registro.getCodTipoContrato()));
              filaDatos.setCODTIPOCOMB(new Long(registro.getCodTipoCombustible()));
              filaDatos.setDESCCONTRATO(new String(registro.getDesContrato()));
              filaDatos.setFECFIRMA(registro.getFecFirma());
              filaDatos.setNUMRENOV(new Long(registro.getNumRenov()));
              filaDatos.setFECVIGENCIADESDE(registro.getFecVigenciaDesde());
              filaDatos.setFECVIGENCIAHASTA(registro.getFecVigenciaHasta());
              filaDatos.setOPTIMISTLOCK(new Long(registro.getOptimistLock()));
              // Each kept contract costs one extra query here for the delivery means and one below
              // for the pretype.
              filaDatos.setCODMEDIOENT(getCodMedioEnt(conn,registro.getNContratos()));
              long sumin = registro.getNSumin();
			  // The supplier column is left unset when the contract has no positive supplier
			  // number.
			  if (sumin>0) {
			  	filaDatos.setSUMINISTRADOR(String.valueOf(sumin));
			  }
              filaDatos.setCODPRETIPO(registro.getCodPretipoContrato());
              // Buscamos el correspondiente CencmbTiposContratos para obtener su descripción.
              List listPretipos = CencmbTiposContratos.search(conn,"COD_PRETIPO = '" + StringUtils.replaceAll(String.valueOf(registro.getCodPretipoContrato()),"'","''") + "'","");
              // Without a matching type row the description is empty; with several, the first one
              // returned is used.
              if (listPretipos.isEmpty()){
                filaDatos.setDESPRETIPO("");
              } else {
                CencmbTiposContratos cmbPretipo = (CencmbTiposContratos)listPretipos.get(0);
                filaDatos.setDESPRETIPO(cmbPretipo.getDesPretipo());
              }
						  
              // Set Complete/Incomplete indicator
              boolean completeObserv = (!"S".equals(isParameter.toUpperCase())) || (!registro.isNullObservaciones());
              
              // VARFIELDS is 1 only when the delivery, price, payment and quality flags are all
              // set and the observations count as complete. MAR contracts with management type U
              // also need the requests flag. For example, a MAR/U contract with every other flag
              // true but getVarSolicitudes false gets 0.
              if ( registro.getVarEntregas() && registro.getVarPrecios() && registro.getVarPagos() && registro.getVarCalidad() && completeObserv) {
								if (registro.getCodTipoContrato().equals("MAR".toString())) {
									if (registro.getTipoGestion().equals("U")) {
										if (registro.getVarSolicitudes()) {
								      filaDatos.setVARFIELDS(1L);
										} else {
								      filaDatos.setVARFIELDS(0L);											
										}
									} else {
							      filaDatos.setVARFIELDS(1L);
									}
								} else {
							    filaDatos.setVARFIELDS(1L);
								}
	          	    }
	          	    else{
              		    filaDatos.setVARFIELDS(0L);
              	}
					  
              listaDatos.addRow(filaDatos);
          }
      }
    
	  rs.setFilas(listaDatos);

	  log.trace("End returnResult");

	  return rs;
  }

  /**
   * Returns the delivery means code of the first fuel line found for the contract, or an empty
   * string if it has none; the search passes no ordering, so with several lines any of them may
   * come first.
   */
  public static String getCodMedioEnt(Connection conn, long nContrato) throws SQLException {
    String codMedioEnt = "";
    List listContComb = CencmbContratosComb.search(conn,"N_CONTRATOS = " + nContrato,"");
    if (!listContComb.isEmpty()) {
      CencmbContratosComb cmbContComb = (CencmbContratosComb)listContComb.get(0);
      codMedioEnt = cmbContComb.getCodMedioEnt();
    }
    return codMedioEnt;
  }
  
  /**
   * A contract matches when at least one of its fuel lines meets every requested filter; with none
   * of the filters set, it returns true without querying.
   */
  public static boolean checkContract(Connection conn,ILoadContractFuelsDataListRequest rq,CencmbContratos cmbContrato, String strFuels) 
  throws InvalidRequest, SQLException 
  {
    boolean returnContract = true; 
    boolean search = false;
    StringBuffer strWhere = new StringBuffer();
    strWhere.append("N_CONTRATOS = ").append(cmbContrato.getNContratos());
    if (rq.getCodMedioEnt() != null) {
      search = true;
      strWhere.append(" AND COD_MEDIO_ENT = '").append(StringUtils.replaceAll(rq.getCodMedioEnt(),"'","''")).append("' ");	
    }
    // The subtype's fuel list applies only when no single fuel is requested; a specific fuel
    // replaces it.
    if (rq.getSubTypeFuels() != null && rq.getFuel() == null && !strFuels.equals("")) {
      search = true;
      strWhere.append(" AND N_COMBUSTIBLE IN ").append(strFuels); 
    }
    if (rq.getFuel() != null) {
      search = true;
      strWhere.append(" AND N_COMBUSTIBLE = ").append(rq.getFuel());				
    }
    if (search) {
      List listContComb = CencmbContratosComb.search(conn,strWhere.toString(),"");
      if (listContComb.isEmpty()) {
        returnContract = false;
      }
    }
    return returnContract;
  }

}
