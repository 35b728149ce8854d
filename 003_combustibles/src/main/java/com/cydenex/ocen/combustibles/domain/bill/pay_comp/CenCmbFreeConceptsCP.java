package com.cydenex.ocen.combustibles.domain.bill.pay_comp;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbComprPago;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.ConceptsFreeCPResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IConceptsFreeCPRequest;
import com.cydenex.ocen.combustibles.servlets.bill.pay_comp.IConceptsFreeCPResult;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.db.Pool;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

/**
 * This class is a service that gives back the 
 * free concepts of a list of pay compromises
 * 
 */
public class CenCmbFreeConceptsCP extends CenCmbStandardService {

    /* (non-Javadoc)
     * @see com.cydenex.ocen.domain.CenCmbStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // The business object stored by executeBusiness is the result DOM itself.
        return (Result) object.getBusinessObject();
    }

    /* (non-Javadoc)
     * @see com.cydenex.ocen.domain.CenCmbStandardService#executeBusiness(com.cydenex.ocen.domain.ExecuteObject)
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // Read-only service: for each requested agreement it lists the free concepts configured
        // for the user's company that have a non-zero pre-bill amount.
        Pool dbPool = null;
        Request request = null;
        ConceptsFreeCPResultDOMImpl rs = null;

        Connection conn = null;
        Log log = Log.getInstance();
        log.trace("START method CenCmbFreeConceptsCP");

        request = object.getRequest();

        try {
            // DB connection
            dbPool = Pool.getInstance();
            conn = dbPool.getConnection("dbcencom", this.getClass().getName());
            conn.setAutoCommit(false);
            // check mandatory fields request
            IConceptsFreeCPRequest rq = (IConceptsFreeCPRequest) request;          
            rq.validateMandatoryFields();

            // Build result    
            rs = new ConceptsFreeCPResultDOMImpl();                  
            
            // Get language and country
            Language language = request.getLanguage();
            Country country = request.getCountry();
            
            // Loads resource bundle          
            ResourceBundle bundle =
                ResourceBundle.getBundle(
                    "com.cydenex.ocen.util.bundle.CenComResourceBundle",
                    new Locale(language.getLanguageCode(), country.getCountryCode()));
            GcssUser datUser = GcssUser.read(conn, rq.getUser().getId());
            // The company of the requesting user decides which concept names count as free.
            long lIdcompany = datUser.getCompanyId(); 
            String strConceptsFree = getConceptsParam(conn, bundle, lIdcompany);
                  
            // get pay agreement that achieve the parameters
            List listDatas = new ArrayList();
            IConceptsFreeCPRequest.ListComprPago listComprPago = rq.getListComprPago();
            IConceptsFreeCPRequest.ListComprPago.NComprPago nComprPago = null;
            // An empty string means no concepts are configured. The loop is skipped and the result
            // holds an empty list.
            if (!strConceptsFree.equals("")){
                for (int i = 0; i < listComprPago.getNComprPagoCount(); i++) {
                    nComprPago = listComprPago.getNComprPago(i);
                    // The same list accumulates rows across all requested agreements.
                    listDatas = getConceptsFree(conn, nComprPago.getNComprPago(), listDatas, strConceptsFree);
                }
            }
            rs = generateResult(rs, listDatas);           
                         
            object.setBusinessObject(rs);
            
        } catch (java.sql.SQLException e) {
            log.trace(e.getMessage());           
            throw new CenBusinessRuleException(1,  e.getMessage(), e.getMessage());
       
        } catch (InvalidRequest e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(1,  e.getMessage(), e.getMessage());
        
        } catch (InvalidResult e) {
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(1,  e.getMessage(), e.getMessage());
        
        } catch (Exception e) {
        	e.printStackTrace();
            log.trace(e.getMessage());
            throw new CenBusinessRuleException(100,  "1", e.getMessage());
        
        } finally {
            // free the connection
            try {
                if (conn != null) {
                    // Nothing is written, so the connection is always rolled back before it goes
                    // back to the pool.
                    conn.rollback();
                    dbPool.freeConnection("dbcencom", this.getClass().getName(), conn);
                    conn = null;
                }         
            } catch (SQLException sqle) {
                log.trace(sqle.getMessage());
                throw new CenBusinessRuleException(1,  sqle.getMessage(), sqle.getMessage());
            }
        }
        log.trace("END method CenCmbFreeConceptsCP");
    }
    
    /**
     * This method builds the SQL list of free concepts configured for the company
     * @param conn -> < connect to database
     * @param bundle -> < Resource Bundle 
     * @param company -> < company user
     * @return the list as "('A','B')", or an empty string if there are no concepts
     */
    private String getConceptsParam(
            Connection conn, 
            ResourceBundle bundle,
            long company)
    throws BusinessRuleException, SQLException {
    
        // Builds an SQL IN list from the comma-separated parameter, e.g. "A,B" gives "('A','B')".
        // StringTokenizer skips empty tokens ("A,,B" gives the same) but does not trim spaces ("A,
        // B" gives "('A',' B')").
        String strConcepts = "(";
        String concepto = "";
        boolean firstTime = true;
                    
        // Get concepts from parameter CONCEPT_LIBRES_MOSTRAR_INF_CP by company
        String valueConst =
            CenCmbParamFuncComb.getParamStringByCompany(
                conn,
                company, 
                "CONCEPT_LIBRES_MOSTRAR_INF_CP", bundle);
        StringTokenizer sbufConcept = new StringTokenizer(valueConst, ",");
           
        while (sbufConcept.hasMoreTokens()) {
            // Quotes are doubled so a concept name containing an apostrophe stays inside its SQL
            // literal.
            concepto = escapeQuotes(sbufConcept.nextToken());
            if (firstTime) {
                firstTime = false;
                strConcepts = strConcepts + "'" + concepto + "'";
            } else {
                strConcepts = strConcepts + ",'" + concepto + "'";
            }
        } 
        strConcepts = strConcepts + ")";
    
        // No tokens yields "()", which would be invalid after IN, so it is turned into the
        // empty-string marker the caller checks.
        if (strConcepts.equals("( )") || strConcepts.equals("()")) {
            strConcepts = "";
        }
           
        return strConcepts;
    }

    /**
     * This method get all List pay agreement with free concepts
     * @param conn -> < connect to database
     * @param nComprPago -> < it needs to search its associate CencmbConceptosMarco
     * @param listDatas -> < List pay agreement with free concepts
     * @param strConceptsFree -> < free concepts
     * @return List listDatas with information about pay agreements
     */
    private List getConceptsFree(Connection conn, long nComprPago, List listDatas, String strConceptsFree)
        throws SQLException {
    	
    	// For one agreement, finds the concepts of type LI in the same delivery framework whose
    	// names are in the list. It sums their pre-bill amounts at the agreement's start date and
    	// version. Each row is [agreement id, concept id, description, name, amount as text], and
    	// generateResult reads it by these indexes.
    	double importe = 0.0;
        List listDataCP = new ArrayList();
        
        CencmbComprPago cmbComprPago = CencmbComprPago.read(conn, nComprPago);
              
        CencmbConceptosMarco cmbConcepto = CencmbConceptosMarco.read(conn, cmbComprPago.getNConceptosMarco()); 
        StringBuffer strWhere = new StringBuffer(150);
        strWhere.append("N_MARCOS_ENTREGA = ").append( cmbConcepto.getNMarcosEntrega())
        .append(" AND COD_TIPO_CONCEPTO = '").append("LI")
        .append("' AND NOM_CONCEPTO IN ").append(strConceptsFree);
            
        List listConcepts = CencmbConceptosMarco.search(conn, strWhere.toString(), "");
        for (int i = 0 ; i < listConcepts.size(); i++){
            cmbConcepto =  (CencmbConceptosMarco)listConcepts.get(i);
            strWhere = new StringBuffer(150);
            // The date string must match the 'YYYY-MM-DD' mask passed to TO_DATE.
            strWhere.append("N_CONCEPTOS_MARCO = ").append( cmbConcepto.getNConceptosMarco())
            .append(" AND FEC_DESDE = ").append("TO_DATE('").append(CenCmbDate.getDateString(cmbComprPago.getFecDesde()))
            .append("', 'YYYY-MM-DD')").append(" AND COD_VERSION = ").append( cmbComprPago.getCodVersion());
            importe = CencmbPrefacturas.sumImpPrefact2(conn, strWhere.toString());
            // Concepts whose total is exactly zero are left out of the result.
            if (importe != 0.0) {
                listDataCP = new ArrayList();
                listDataCP.add(new Long(nComprPago));
                listDataCP.add(new Long(cmbConcepto.getNConceptosMarco()));           
                listDataCP.add(getNameConcept(conn, cmbConcepto.getNomConcepto()));
                listDataCP.add(cmbConcepto.getNomConcepto());
                // The amount is sent as Double.toString text, e.g. 1250.5 gives "1250.5" but
                // 12500000.0 gives "1.25E7".
                listDataCP.add(Double.toString(importe));
            
                listDatas.add(listDataCP);
            }   
        }
      
        return listDatas;
    }

    /**
     * This method get name that use user by description concept
     * @param conn -> < connect to database 
     * @param nomConcepto -> < description concept
     * @return String with name concept
     */
    private String getNameConcept(Connection conn, String nomConcepto) 
    throws SQLException {
            
        // Looks up the user-facing name in table C2G by concept code. The first match is used, and
        // an empty string is returned when there is none.
        String nameConcept = "";           
        StringBuffer strWhere = new StringBuffer(150);
        strWhere.append("IDTAB = '").append("C2G")
        .append("' AND COD = '").append(escapeQuotes(nomConcepto)).append("'"); 
            
        List listCli = CenbdtTabla.search(conn, strWhere.toString(), null);
        if (!listCli.isEmpty()) {
            CenbdtTabla bdtTabla = (CenbdtTabla)listCli.get(0);
            nameConcept = bdtTabla.getDes();
        }
        return nameConcept;
    }

    /**
     * Doubles the single quotes of a value placed inside an SQL string literal
     * @param value -> < value to escape, may be null
     * @return the escaped value, or null if value is null
     */
    private static String escapeQuotes(String value) {
        // null passes through unchanged.
        if (value == null) {
            return null;
        }
        // Example: L'A becomes L''A.
        return value.replace("'", "''");
    }

    /**
     * This method generate the result with the information that we have
     * 
     * @param List the information about CP
     * @exception Exception
     */
    private ConceptsFreeCPResultDOMImpl generateResult(ConceptsFreeCPResultDOMImpl rs, List listDatas) 
    throws Exception {
                    
    	List dataComprPago = new ArrayList();
        IConceptsFreeCPResult.ComprPagoList.ComprPago comprPago = null;
        IConceptsFreeCPResult.ComprPagoList comprPagoList = new IConceptsFreeCPResult.ComprPagoList();
        
        // We create the response with all information with the list of CP
        for (int i=0; i < listDatas.size(); i++){
            // The indexes follow the row order built in getConceptsFree.
            dataComprPago = (List) listDatas.get(i);
            comprPago = new IConceptsFreeCPResult.ComprPagoList.ComprPago();
            comprPago.setNComprPago((Long) dataComprPago.get(0));
            comprPago.setNConceptosMarco((Long) dataComprPago.get(1));
            comprPago.setDescConcepto((String) dataComprPago.get(2));
            comprPago.setNomConcepto((String) dataComprPago.get(3));
            comprPago.setImporteConcepto((String) dataComprPago.get(4));
            comprPagoList.addComprPago(comprPago);
        }
        rs.setComprPagoList(comprPagoList);
        
        return rs;
    }
}
