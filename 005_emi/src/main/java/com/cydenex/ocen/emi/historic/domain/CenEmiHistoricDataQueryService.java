/*
 * Answers a historical data query by turning the request's filters into Oracle SQL, running it
 * with DynamicQueryObject on the ExecuteObject's connection, and building an
 * ICenBdiIgHistoricalDataQueryResult that it stores as the business object. executeBusiness starts
 * a fixed chain of calls. First comes a UNION of a grouping-level select (tipo_entidad 0) and an
 * information-management select (tipo_entidad 1) that share one WHERE clause. Then comes a select
 * over the property table with the same filters plus a join. The first query's rows are keyed by
 * their calc_field text and the second's by property id, and buildXMLResult and
 * makeSecondPartResult copy both maps into the result tree. Every helper is static and shares
 * state only through the StringBuffer and maps passed between them; getResult reads back what
 * buildXMLResult stored.
 */
package com.cydenex.ocen.emi.historic.domain;

import com.cydenex.ocen.bdi.ig.domain.CenBdiIgDataProperties;
import com.cydenex.ocen.bdi.ig.domain.CenBdiIgHistDataQueryInfo;
import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgHistoricalDataQueryResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult;
import com.cydenex.ocen.domain.CenEmiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.emi.common.domain.CenEmiTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryNoDataFoundException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;

import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * La clase CenEmiHistoricDataQueryService se encarga de ofrecer los servicios de los datos consultados en
 * las tablas cenemi_historic_data y cenemi_properties.
 *
 */


public class CenEmiHistoricDataQueryService extends CenEmiStandardService {

    
    /**
     * Pattern with which executeDinamicQueryForData parses the three timestamp columns of the
     * first query; a value in any other shape throws ParseException, which is turned into a
     * business rule exception.
     */
    private static final String SZ_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String SZ_TIMESTAMP_FORMAT_24 = "yyyy-mm-dd hh24:mi:ss";
    /**
     * Starting capacity of the SQL buffers and of the list of repeated ids; both grow as needed,
     * so this only sizes the first allocation.
     */
    private static final int INITIAL_SIZE = 100;
    
 /**
  * Cabecera de la consulta por informe (tipo_entidad 1)
  */
    
    private static final String CONSULTA_QUERY_IG = "select cenemi_historic_data.id_info_management as id_entidad, " 
    	+"cenemi_historic_data.id_group_info, "
    	+"(select '   ' || inf_type.DESCRIPTION || ' ' || sort_cri.DESCRIPTION "
    	+" from cenemi_info_management info , cenemi_type_info_manage inf_type, "
    	+" cenemi_sort_criteria sort_cri where id_info_management = cenemi_historic_data.id_info_management "
    	+" and inf_type.id_type_info_manage = info.id_type_info_manage "
    	+" and sort_cri.ID_SORT_TYPE = inf_type.ID_SORT_TYPE " 
    	+"and sort_cri.ID_MANAGE_CRITERIA =  info.ID_MANAGE_CRITERIA ) as des_group, "
    	+"(select description from cenemi_filter_period where cenemi_filter_period.ID_FILTER_PERIOD =cenemi_historic_data.ID_FILTER_PERIOD) as per_group, "
    	+"(select id_filter_period from cenemi_filter_period where cenemi_filter_period.ID_FILTER_PERIOD =cenemi_historic_data.ID_FILTER_PERIOD) as id_filter_period, "
        +" cenemi_historic_data.batch, cenemi_historic_data.DATE_GENERATION_TS, cenemi_historic_data.DATE_INFO_INI_TS, "
        +"cenemi_historic_data.observations, DECODE (cenemi_historic_data.HIST_UPDATE_ORDER,0, 0, 1) AS HIST_UPDATE , "
        +"1 as tipo_entidad,  cenemi_historic_data.id_hist_data , "
        +"(select description from cenemi_group_information where id_group_info = cenemi_historic_data.id_group_info) " 
        +" || to_char(date_info_ini_ts, 'dd/mm/yyyy hh24:mi:ss') " 
        +" || to_char(date_generation_ts, 'dd/mm/yyyy hh24:mi:ss')"
        +" || (select description from cenemi_info_management where id_info_management = cenemi_historic_data.id_info_management)"
        +" as calc_field, "
        +"(select descripcion from cenbdt_v_usuarios where codigo =  cenemi_historic_data.USER_UPDATE) as user_update, "
        +" cenemi_historic_data.DATE_INFO_END_TS, "
        +"cenemi_historic_data.ID_SEQ_GROUP_INFO ";
   
    
    
    
/**
 * Cabecera de la consulta por grouping de informacion (tipo_entidad 0)
 */

    
private static final String CONSULTA_QUERY_GROUPING = "select distinct nvl(cenemi_historic_data.id_group_info, 0) as id_entidad, cenemi_historic_data.id_group_info, "
    +"(select description from cenemi_group_information where id_group_info = cenemi_historic_data.id_group_info) as des_group, "
	+" (select descripcion from cenemi_group_information, cenbdt_v_per_envio_informe "
    +" where id_group_info = cenemi_historic_data.id_group_info " 
    +" and codigo = cod_periodicity) as per_group, "
    +" (select id_filter_period from cenemi_filter_period where cenemi_filter_period. ID_FILTER_PERIOD =cenemi_historic_data.ID_FILTER_PERIOD) as id_filter_period, "
    +" cenemi_historic_data.batch, "
    +" cenemi_historic_data.DATE_GENERATION_TS, cenemi_historic_data.DATE_INFO_INI_TS, "
    +" cenemi_historic_data.observations, "
    +" DECODE (cenemi_historic_data.HIST_UPDATE_ORDER,0, 0, 1) AS HIST_UPDATE, " 
    +" 0 as tipo_entidad, cenemi_historic_data.id_hist_data, "
    +" (select description from cenemi_group_information where id_group_info = cenemi_historic_data.id_group_info) " 
    +"||  to_char(date_info_ini_ts, 'dd/mm/yyyy hh24:mi:ss') " 
    +"|| to_char(date_generation_ts, 'dd/mm/yyyy hh24:mi:ss') "
    +" as calc_field, "
    +"(select descripcion from cenbdt_v_usuarios where codigo = cenemi_historic_data.USER_UPDATE) as user_update, " 
    +"cenemi_historic_data.DATE_INFO_END_TS, cenemi_historic_data.ID_SEQ_GROUP_INFO ";
    
    
  
/**
 * Cabecera de la consulta de propiedades de los datos historicos
 */  
    
    private static final String CONSULTA_QUERY_PROP_IG = "select id_property, cenemi_historic_data.id_info_management as id_entidad, "
    +" 1 as tipo_entidad, "
    +"(select description from cenemi_properties where id_property = data_prop.id_property) as descripcion,"
    +" decode (value_str,"
    +" null, "
    +" decode(value_number, "
    +"null,"
    +"to_char(value_date, ''||(select mask_value from cenemi_properties where id_property = data_prop.id_property)) ||'',"
    +"trim(to_char(value_number, ''||(select mask_value from cenemi_properties where id_property = data_prop.id_property))||'' )),"
    +"\tvalue_str) as valor, "
    +"cenemi_historic_data.id_hist_data  ";
   
    
    /**
     * Constructor de clase
     *
     */
    public CenEmiHistoricDataQueryService() {}
    
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    /**
     * Implementacion del metodo executeBusiness
     * @throws CenBusinessRuleException la excepcion
     */
      protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        // The request must be the historical data query type; any other request type fails here
        // with ClassCastException before any SQL is built.
        ICenBdiIgHistoricalDataQueryRequest request = (ICenBdiIgHistoricalDataQueryRequest) (ICenBdiIgHistoricalDataQueryRequest) object.getRequest();
        
        try {
            // Empty result tree; buildXMLResult fills it and stores it in the ExecuteObject, so
            // nothing is returned from this method.
            ICenBdiIgHistoricalDataQueryResult result = new CenBdiIgHistoricalDataQueryResultDOMImpl();
            
            buildAllFirstQuery(request, result, object);    
        } catch (InvalidResult e) {
            // InvalidResult raised while filling the result tree is translated into a business
            // rule exception using the ExecuteObject's bundle.
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }            
    }
    
    /**
     * 
     * @param request de tipo ICenBdiIgHistoricalDataQueryRequest
     * @param result de tipo ICenBdiIgHistoricalDataQueryResult
     * @throws CenBusinessRuleException
     */
    
    private static void buildAllFirstQuery(ICenBdiIgHistoricalDataQueryRequest request, ICenBdiIgHistoricalDataQueryResult result, ExecuteObject object) 
    		throws CenBusinessRuleException {
        StringBuffer strBufData = new StringBuffer(INITIAL_SIZE);
        Map hashData = null;
        // Receives the id_hist_data of every row whose calc_field repeats one already kept in the
        // data map.
        List alGroupingsDeleted = new ArrayList(INITIAL_SIZE);
        // Grouping half first. UNION needs matching columns, so both headers list the same sixteen
        // columns in the same order; changing one header means changing the other and the read
        // sequence in executeDinamicQueryForData.
        buildHeaderQueryGrouping(strBufData);
        // The same from-clause is built twice, once per union half, so both halves see identical
        // filters, including the property subqueries added at its end.
        buildFromQuery(request, strBufData, true, false, object);
        // UNION rather than UNION ALL drops rows repeated across all sixteen columns; since
        // tipo_entidad is 0 in one half and 1 in the other, a grouping row and an IG row never
        // merge.
        strBufData.append(" union ");
        buildHeaderQueryIG(strBufData);
        buildFromQuery(request, strBufData, true, false, object);
        // Sorts the whole union. The WHERE clause built just before always ends in a space, so no
        // separator is needed.
        strBufData.append("order by calc_field");
        Log.getInstance().trace(strBufData.toString());
        // Rows come back as a map keyed by calc_field; rows whose key repeats are not in the map
        // and only their ids land in alGroupingsDeleted.
        hashData = executeDinamicQueryForData(strBufData, alGroupingsDeleted, object);
        // The property query is built and run only after the first map is ready, because
        // buildXMLResult needs both maps together.
        buildAllSecondQuery(request, hashData, result, object);        
    }
    
  /**
   * @param strBufData buffer de la consulta
   */
    
    private static void buildHeaderQueryGrouping(StringBuffer strBufData) {
        // Grouping rows: id_entidad is id_group_info with null turned into 0, and calc_field is
        // the group description followed by the start and generation times as dd/mm/yyyy
        // hh24:mi:ss text.
        strBufData.append(CONSULTA_QUERY_GROUPING);
    }
    
  /**
   *   
   * @param strBufData buffer de la consulta
   */
    
    private static void buildHeaderQueryIG(StringBuffer strBufData) {
        // IG rows: id_entidad is id_info_management, and calc_field adds the info-management
        // description after the same group description and two times used by grouping rows.
        strBufData.append(CONSULTA_QUERY_IG);
    }
    
    /**
     * 
     * @param strBufData buffer de la consulta
     */
    
    private static void buildHeaderQueryPropIG(StringBuffer strBufData) {
        // Six columns: id_property, id_entidad, tipo_entidad (always 1), description, valor and
        // id_hist_data. valor is value_str when set; otherwise it is value_number formatted with
        // the property's mask_value and trimmed, or, failing that, value_date formatted with that
        // mask.
        strBufData.append(CONSULTA_QUERY_PROP_IG);
    }    
    
	/**
	 * @param request de tipo ICenBdiIgHistoricalDataQueryRequest
	 * @param hashData datos de la primera consulta
	 */
	
    private static void buildAllSecondQuery(ICenBdiIgHistoricalDataQueryRequest request, Map hashData, ICenBdiIgHistoricalDataQueryResult result, ExecuteObject object)
            throws CenBusinessRuleException {
        Map hashDataProp = null;
        StringBuffer strBufData = new StringBuffer(INITIAL_SIZE);
        boolean booShowGroupings = true;

        try {  
            // Uses the same from-clause builder as the first query, so the same records are
            // filtered, now paired with their properties.
            buildHeaderQueryPropIG(strBufData);
            // booProp true adds the data_prop table and the id_hist_data join, so each row is one
            // property of one filtered historic record.
            buildFromQuery(request, strBufData, true, true, object);
            Log.getInstance().trace("Consulta Propiedades " + strBufData.toString());
            hashDataProp = executeDinamicQueryForProp(strBufData, object);
            
            // A type filter of 1 keeps only IG rows (tipo_entidad 1) in the result; any other
            // value keeps grouping rows too.
            if (request.getGlobal().getTypeFilter().longValue() == 1) {
                booShowGroupings = false;
            }
            
            buildXMLResult(hashData, hashDataProp, result, booShowGroupings, object);
        } catch (InvalidRequest e) {
            // InvalidRequest raised while reading the request's fields is turned into a business
            // rule exception.
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
    
    /**
     * @param request de tipo ICenBdiIgHistoricalDataQueryRequest
     * @param strBufData
     * @param booManagement
     * @param booProp si se une con la tabla de propiedades
     * @throws CenBusinessRuleException
     */
    
    @SuppressWarnings("unused")
	private static void buildFromQuery(ICenBdiIgHistoricalDataQueryRequest request, StringBuffer strBufData, boolean booManagement, boolean booProp, ExecuteObject object) 
    	throws CenBusinessRuleException {
        // Holds the subquery for the type and node filters. It is built apart because it is
        // written out only when the type filter applies.
        StringBuffer strBufAux = new StringBuffer();
        boolean booAddFilter = false;
        
        try {        	
            // Shape of what follows: from table [, data_prop] where <optional filters, each ending
            // in and> <generation range> and (<period overlap>) [join] [property subqueries].
            strBufData.append(" from cenemi_historic_data ");
            
            if (booProp) {
            	strBufData.append(", cenemi_historic_data_prop  data_prop");
            }
            
            strBufData.append(" where ");
           
            // Each optional filter ends with "and " so that the mandatory date conditions after it
            // always complete the expression. Ids of zero or less count as no filter, and every
            // call shown passes booManagement true.
            if (booManagement && request.getGlobal().getIdInfoManag() != null && request.getGlobal().getIdInfoManag() > 0) {
            	strBufData.append(" (cenemi_historic_data.id_info_management =" );
            	strBufData.append(request.getGlobal().getIdInfoManag());
            	strBufData.append(") and ");
            }                        
          
            // Type filter: restricts id_info_management to those of the requested type, via a
            // subquery that is written later in the method.
            if (booManagement && request.getGlobal().getIdTypeInfoManage() != null && request.getGlobal().getIdTypeInfoManage() > 0) {
                   String query =" select id_info_management from cenemi_info_management " 
                       +"where id_type_info_manage = ";
                    query += request.getGlobal().getIdTypeInfoManage();
                    strBufAux.append(query);                       
                    booAddFilter = true;
                }

            // The node filter refines the type subquery and is written only when the type filter
            // is active; a node id alone adds nothing. Example: type 3 and node 8 give
            // id_info_management in (select id_info_management from cenemi_info_management where
            // id_type_info_manage = 3 and id_manage_criteria = (select ... where id_sort_criteria
            // = 8)).
            if (booAddFilter && request.getGlobal().getIdNodeManage() != null && request.getGlobal().getIdNodeManage() > 0) {
                    String query =" and id_manage_criteria = " 
                       +"(select id_manage_criteria from cenemi_sort_criteria "
                       +"where id_sort_criteria = ";
                    
                    query += request.getGlobal().getIdNodeManage();
                    query +=" ) ";
                    strBufAux.append(query);
            }

            if (booAddFilter) {//si hay que añadir filtro 
                    strBufData.append(" (cenemi_historic_data.id_info_management in ( ");
                    strBufData.append(strBufAux.toString());
                    strBufData.append(" )  ) and ");
            }
            
            // Unlike the ids above, any non-null group id, zero included, becomes a filter.
            if (request.getGlobal().getIdGroupInfo() != null) {//si hay que añadir grouping de informacion
                strBufData.append(" (cenemi_historic_data.id_group_info = ");
                strBufData.append(request.getGlobal().getIdGroupInfo());
                strBufData.append(") and ");
        	}
            
            // Case-insensitive contains match on the observations. Single quotes are doubled so
            // that text such as it's becomes it''s inside the SQL literal.
            if (request.getGlobal().getObservations() != null) {
            	strBufData.append(" (upper(cenemi_historic_data.observations) like upper(\'%");
                strBufData.append(request.getGlobal().getObservations().replace("'", "''")); 
                strBufData.append("%')) and"); 
            }
            
            // Any non-null batch value becomes an equality filter on the batch column.
            if (request.getGlobal().getBatch() != null) {//si hay que añadir batch
                strBufData.append("(cenemi_historic_data.batch = ");
                strBufData.append(request.getGlobal().getBatch());
                strBufData.append(") and ");
        	}
    
            // The generation timestamp must fall within infoDateIniTs to infoDateEndTs, both ends
            // inclusive. Each Java date becomes text through SQLLanguageHelper and is read back
            // with the mask yyyy-mm-dd hh24:mi:ss, so the two formats must agree.
            strBufData.append(" cenemi_historic_data.DATE_GENERATION_TS >= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getInfoDateIniTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss') ");
            strBufData.append("and cenemi_historic_data.DATE_GENERATION_TS <= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getInfoDateEndTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss') ");
            
            // The four OR branches keep a row whose info period overlaps the reference period.
            // Taking reference days 10 to 20, this first branch keeps periods lying wholly inside,
            // such as 12 to 18.
            strBufData.append("and ((cenemi_historic_data.DATE_INFO_INI_TS >= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss') ");
            strBufData.append("and cenemi_historic_data.DATE_INFO_END_TS <= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss')) ");
            
            // Second branch: the row's period covers the whole reference period, such as 5 to 25
            // against 10 to 20.
            strBufData.append("or (cenemi_historic_data.DATE_INFO_INI_TS <= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss') "); 
            strBufData.append("and cenemi_historic_data.DATE_INFO_END_TS >= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss'))");

            // Third branch: the period starts before or on refIni and ends between refIni and
            // refEnd, such as 5 to 12 against 10 to 20.
            strBufData.append("or (cenemi_historic_data.DATE_INFO_INI_TS <= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss') "); 
            strBufData.append("and cenemi_historic_data.DATE_INFO_END_TS <= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss')");
            strBufData.append(" and cenemi_historic_data.DATE_INFO_END_TS >= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss'))");

            // Fourth branch: the period starts between refIni and refEnd and ends on or after
            // refEnd, such as 15 to 25. A period like 25 to 30 matches no branch and is dropped.
            strBufData.append("or (cenemi_historic_data.DATE_INFO_INI_TS >= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss') "); 
            strBufData.append("and cenemi_historic_data.DATE_INFO_END_TS >= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss')");
            strBufData.append(" and cenemi_historic_data.DATE_INFO_INI_TS <= to_date(\'");
            strBufData.append(SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs()));
            strBufData.append("\', 'yyyy-mm-dd hh24:mi:ss'))) ");

            // Placed after the overlap group has closed, so the join is part of the outer AND
            // chain. Without it each historic row would pair with every property row.
            if (booProp) {
            	strBufData.append("and cenemi_historic_data.ID_HIST_DATA = data_prop.id_hist_data");
            }
            
			// Property filters are added to every from-clause, so both union halves and the
			// property query share the same property restriction.
			updateQueryWithProperties(request, strBufData, object); 
        } catch (InvalidRequest e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
    
    /**
     * @param request de tipo ICenBdiIgHistoricalDataQueryRequest
     * @param strBufData
     * @throws CenBusinessRuleException
     */
    
    private static void updateQueryWithProperties(ICenBdiIgHistoricalDataQueryRequest request, StringBuffer strBufData, ExecuteObject object) throws CenBusinessRuleException {
        long loNumProp = 0;
        boolean booAdded = false;
        try {        
        	// Number of property criteria sent in the request; zero leaves the query unchanged.
        	loNumProp = request.getGlobal().getPropertyList().getPropertyCount();
        
	        ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList.Property propData = null; 
	
	        if (loNumProp > 0) {
	
	           for (int i = 0; i < loNumProp; i++) {            
	                  propData = request.getGlobal().getPropertyList().getProperty(i);                 
	
	                  // A property with no string, number or date value adds only spaces, so it
	                  // does not filter anything.
	                  if (propData.getValueDate() == null && propData.getValueStr() == null && propData.getValueNumber() == null) {
	                     strBufData.append("  ");
	                  } else {
	                      // The first filled property opens "and ID_HIST_DATA in (" and each later
	                      // one is joined with INTERSECT, so a record must match every filled
	                      // property. Example: properties 5 (text abc) and 7 (number 3) give in (
	                      // (select ... id_property = 5 and (value_str like '%abc%' or
	                      // value_number = null or value_date = null) ) INTERSECT (select ...
	                      // id_property = 7 ...) ).
	                      if (booAdded) {//añadir el intersect x cada propiedad añadida
	                         strBufData.append(" INTERSECT ");
	                      } else {
	                         strBufData.append(" and cenemi_historic_data.ID_HIST_DATA in ( ");
	                      }
	                      booAdded = true;
	        
	                     strBufData.append(" (select id_hist_data from cenemi_historic_data_prop data_prop ");
	                     strBufData.append(" where data_prop.id_property = ");
	                     strBufData.append(propData.getCodProperty());

	                     // Within one property the three value columns are ORed. A side with no
	                     // request value is compared with null, which in SQL is never true, so
	                     // only the supplied values decide the match.
	                     strBufData.append(" and (value_str like ");
	                     if ((propData.getValueStr() == null)) {
	                        strBufData.append("null");                   
	                     } else {
	                       strBufData.append("\'%");
	                       // Text is matched as a contained substring, with single quotes doubled
	                       // for the literal.
	                       strBufData.append(propData.getValueStr().replace("'", "''"));
	                       strBufData.append("%\'");
	                     }
	                     strBufData.append(" or value_number = ");  
	                     if ((propData.getValueNumber() == null)) {
	                        strBufData.append(" null ");
	                     } else {
	                        strBufData.append(propData.getValueNumber());
	                     }
	                     strBufData.append(" or value_date = ");
	
	                     if (propData.getValueDate() == null) {
	                         strBufData.append("null");
	                     } else {
	                         // Date values are compared for exact equality after conversion with
	                         // the same yyyy-mm-dd hh24:mi:ss mask as the range filters.
	                         strBufData.append("to_date(\'");
	                         strBufData.append(SQLLanguageHelper.simpleDateToFullString(propData.getValueDate()));
	                         strBufData.append("\', \'yyyy-mm-dd hh24:mi:ss\')");
	                     }
	
	                     // Closes the OR group and the subquery opened for this property.
	                     strBufData.append(") )");              
	                  }   
	           } 
	
	            // Closes the IN list only when at least one property subquery was written;
	            // otherwise nothing was opened.
	            if (booAdded) {
	                strBufData.append(") ");
	            }
	         
	        }
        } catch (InvalidRequest e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
       
    }
  
  /**
   * @param strBufData
   * @param alGroupingsDeleted
   * @return hashData de tipo Map
   * @throws CenBusinessRuleException 
   */
    
	private static Map executeDinamicQueryForData(StringBuffer strBufData, 
                                                  List alGroupingsDeleted, ExecuteObject object)  
     throws CenBusinessRuleException {
        List listReg = null;
        Map hashData  = new HashMap();
        int nSize = 0;
        CenBdiIgHistDataQueryInfo pInfo = null;
        String strValue = null;
        // Local to each call, so no formatter instance is shared between threads running this
        // service.
        final SimpleDateFormat sdfFormat = new SimpleDateFormat(SZ_TIMESTAMP_FORMAT);
        try {
            listReg = new ArrayList();
            // Runs the built SQL on the ExecuteObject's connection; the list created just before
            // is replaced by the returned rows.
            listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strBufData.toString(), false);
            nSize = listReg.size();
            
            // Each row becomes one CenBdiIgHistDataQueryInfo. The getString calls below follow the
            // sixteen select columns one by one, so adding or moving a column needs the same
            // change here.
            for (int i = 0; i < nSize; i++) {
                RegOutBD reg = (RegOutBD) listReg.get(i);
                pInfo = new CenBdiIgHistDataQueryInfo(); 
                // id_entidad is never null for grouping rows thanks to nvl in their header.
                pInfo.setLoIdEntity(new Long(reg.getString()));
                // id_group_info can be null, in which case it is stored as 0.
                strValue = reg.getString();
                               
                if (strValue == null) {
                    pInfo.setLoIdGroupInfo(0L);
                } else {
                    pInfo.setLoIdGroupInfo(new Long(strValue));
                }
                pInfo.setStrDescription(reg.getString());
                pInfo.setStrPeriodicity(reg.getString()); 
                pInfo.setIdFilterPeriod(new Long(reg.getString()));
                
                // Batch flag: "0" means not batch, and any other text means batch.
                strValue = reg.getString();
                if (strValue.equals("0")) {
                    pInfo.setBatch(false);
                } else {
                    pInfo.setBatch(true);
                }    
                
                // Generation, info start and, further down, info end timestamps are all parsed
                // with the same yyyy-MM-dd HH:mm:ss pattern.
                strValue = reg.getString();
                pInfo.setTsDateGeneration(new Timestamp(sdfFormat.parse(strValue).getTime()));
                
                strValue = reg.getString();
                pInfo.setTsDateInfo(new Timestamp(sdfFormat.parse(strValue).getTime()));
                
                // A null observation leaves the field unset; buildXMLResult later turns that into
                // an empty string.
                strValue = reg.getString();
                if (strValue != null) {
                    pInfo.setStrObservations(strValue);
                }
                // HIST_UPDATE is produced by DECODE as 0 when HIST_UPDATE_ORDER is 0 and 1
                // otherwise, so "0" marks rows without a history update.
                strValue = reg.getString();
                if (strValue.equals("0")) {
                    pInfo.setHistData(false);
                } else {
                    pInfo.setHistData(true);
                }
                
                // tipo_entidad is 1 for IG rows and 0 for grouping rows; this flag later chooses
                // typeEntity and whether the row survives when groupings are hidden.
                strValue = reg.getString();
                if (strValue.equals("0")) {
                	pInfo.setManInfo(false);
                } else {
                	pInfo.setManInfo(true);
                }
                
                // A null id_hist_data is stored as 0.
                strValue = reg.getString();
                if (strValue == null) {
                    pInfo.setIdHistData(0L);
                } else {
                    pInfo.setIdHistData(new Long(strValue));
                }

                // calc_field is read here because it becomes the map key below.
                pInfo.setStrCalcField(reg.getString());
                
                pInfo.setUserUpdate(reg.getString());
                
                strValue = reg.getString();
                pInfo.setDateInfoEnd(new Timestamp(sdfFormat.parse(strValue).getTime()));
                
                // ID_SEQ_GROUP_INFO is set only when present.
                strValue = reg.getString();
                if (strValue != null) {
                    pInfo.setIdSeqGroupInfo(new Long(strValue));
                }
                
                // The first row with a given calc_field wins; later rows with the same key only
                // add their id_hist_data to alGroupingsDeleted. Example: two grouping rows for one
                // group with equal start and generation times, ids 101 then 102, keep 101 in the
                // map and list 102.
                if (hashData.containsKey(pInfo.getStrCalcField())) {
                    //Se añaden a una lista las tuplas que estan repetidas
                    alGroupingsDeleted.add(new Long(pInfo.getIdHistData())); 
                } else {
                    hashData.put(pInfo.getStrCalcField(), pInfo);               
                } 
                
            }
        } catch (SQLException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (CenDynamicQueryTooManyRowsException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (CenDynamicQueryTimeOutException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (CenDynamicQueryNoDataFoundException e) {
            // When the query reports no data, the stack trace is printed and the empty map is
            // returned, so an empty search gives an empty result rather than an error.
            e.printStackTrace();
        } catch (ParseException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
        
        return hashData;
    }
    
    /**
     * @param strBufData
     * @return hashDataProp de tipo Map
     * @throws CenBusinessRuleException 
     */
    
	private static Map executeDinamicQueryForProp(StringBuffer strBufData, ExecuteObject object)  
     throws CenBusinessRuleException {
        List listReg = null;
        Map hashDataProp = new HashMap();
        Map hashAux = null;
        int nSize = 0;
        String strValEnt = null;
        String strValAux = null;
        String strValue= null;
        String strValueProp = null;
        String strValDes = null;
        CenBdiIgDataProperties pDataProp = null;
        try {
            listReg = new ArrayList();
            listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strBufData.toString(), false);
            nSize = listReg.size();
            
            for (int i = 0; i < nSize; i++)  {
                RegOutBD reg = (RegOutBD) listReg.get(i);
                // Reads follow the property header: id_property, id_entidad, tipo_entidad,
                // description, valor and finally id_hist_data.
                strValue = reg.getString();
                strValEnt = reg.getString();
                strValAux = reg.getString();
                strValDes = reg.getString();
                strValueProp = reg.getString();
                pDataProp = new CenBdiIgDataProperties();
                pDataProp.setValueProp(strValueProp);
                pDataProp.setIdHistData(new Long(reg.getString()));
                pDataProp.setIdEntity(new Long(strValEnt));
                pDataProp.setIdTypeEntity(new Long(strValAux));
                pDataProp.setDescription(strValDes);
                // Two-level map: id_property maps to an inner map keyed "tipo_entidad id_entidad
                // id_hist_data". Example: property 9 on IG 42, record 1007, goes under outer key
                // "9" with inner key "1 42 1007"; a repeat of the same triple keeps the first
                // value.
                if (hashDataProp.containsKey(strValue)) {
                    hashAux = (HashMap) hashDataProp.get(strValue);
                    if (!hashAux.containsKey(strValAux + " " +  strValEnt + " " +  pDataProp.getIdHistData())) {
                        hashAux.put(strValAux + " " + strValEnt + " " + pDataProp.getIdHistData(), pDataProp);                        
                    }
                } else {
                    hashAux = new HashMap();
                    hashAux.put(strValAux + " " + strValEnt + " " + pDataProp.getIdHistData(), pDataProp);
                    hashDataProp.put(strValue, hashAux);
                }
                
            }
        } catch (SQLException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (CenDynamicQueryTooManyRowsException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (CenDynamicQueryTimeOutException e) {
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (CenDynamicQueryNoDataFoundException e) {
            // No property rows leaves the map empty, which later yields an empty property list
            // instead of an error.
            e.printStackTrace();
        }
        
         return hashDataProp;
    }
    
    /**
     * @param hashData
     * @param hashDataProp
     * @param result de tipo ICenBdiIgHistoricalDataQueryResult
     * @param booShowGroups de tipo boolean
     * @throws CenBusinessRuleException
     */
    
    private static void buildXMLResult(Map hashData, Map hashDataProp, ICenBdiIgHistoricalDataQueryResult result, boolean booShowGroups, ExecuteObject object)
            throws CenBusinessRuleException {
        Iterator iterator = null;
        String strKey = null;
        CenBdiIgHistDataQueryInfo pInfo = null;
        ICenBdiIgHistoricalDataQueryResult.AllData allData = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric allDataHist = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData listData = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData.Global lGlobal = null;

       
        try {
                // The data map is always created by executeDinamicQueryForData, so this branch
                // runs even when the query found nothing.
                if (hashData != null) {
                      iterator = hashData.keySet().iterator();
                     allDataHist = new ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric();
                     allData = new ICenBdiIgHistoricalDataQueryResult.AllData();
                    
                    // One ListData with one Global is built for each distinct calc_field kept in
                    // the map.
                    while (iterator.hasNext()) {
                        strKey = (String) iterator.next();
                        lGlobal = new ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData.Global();
                        listData = new ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData();
                        
                        pInfo = (CenBdiIgHistDataQueryInfo) hashData.get(strKey);
                       
                        lGlobal.setCalcField(pInfo.getStrCalcField());
                        lGlobal.setDescription(pInfo.getStrDescription());
                        lGlobal.setGenerationDateTs(pInfo.getTsDateGeneration());                                                
                        
                        // The boolean history flag goes back to 1 or 0 for the result.
                        if (pInfo.isHistData()) {
                        	lGlobal.setHistUpdate(new Long(1));
                        } else {
                        	lGlobal.setHistUpdate(new Long(0));                        	
                        }
                        
                        lGlobal.setIdEntity(new Long(pInfo.getLoIdEntity()));
                        lGlobal.setIdGroupInfo(new Long(pInfo.getLoIdGroupInfo()));
                        lGlobal.setInfoDateTs(pInfo.getTsDateInfo());
                        lGlobal.setInfoDateEndTs(pInfo.getDateInfoEnd());
                        
                        // Manual is the inverse of batch: batch rows report 0 and the others 1.
                        if (pInfo.isBatch()) {
                        	lGlobal.setManual(new Long(0));
                        } else {
                        	lGlobal.setManual(new Long(1));
                        }
                        
                        // Null observations are sent as an empty string.
                        if (pInfo.getStrObservations() == null) {
                        	lGlobal.setObservations("");
                        	
                        } else {
                        	lGlobal.setObservations(pInfo.getStrObservations());                        	
                        }
                        
                        lGlobal.setPeriodicity(pInfo.getStrPeriodicity());
                        // Grouping rows report typeEntity 0 and have their info start and end
                        // times cleared, so only IG rows carry an info period.
                        if (pInfo.isManInfo()) {
                        	lGlobal.setTypeEntity(new Long(1));
                        } else {
                        	lGlobal.setTypeEntity(new Long(0));
                        	lGlobal.setInfoDateTs(null);
                        	lGlobal.setInfoDateEndTs(null);
                        }                        
                        
                        if (pInfo.isManInfo()) {
                          lGlobal.setIdHistData(new Long(pInfo.getIdHistData()));
                        } else {
                          lGlobal.setIdHistData(new Long(pInfo.getIdHistData()));
                        }
                        
                        // A missing user is sent as a single space.
                        if (pInfo.getUserUpdate() == null) {
                        	lGlobal.setUserUpdate(" ");                         	                        	
                        } else {
                           lGlobal.setUserUpdate(pInfo.getUserUpdate());
                        }
                        
                        lGlobal.setIdFilterPeriod(new Long(pInfo.getIdFilterPeriod()));
                        listData.setGlobal(lGlobal);
                                                
                        // The condition reduces to booShowGroups or isManInfo, so with groupings
                        // hidden only IG rows are added. setDataHistoric is called only when a row
                        // is added, so if no row passes it is never called.
                        if (booShowGroups || (!booShowGroups && pInfo.isManInfo())) {
                            allDataHist.addListData(listData);
                            allData.setDataHistoric(allDataHist);
                        }
                    }
                }
                
                // Properties are attached whatever booShowGroups is, so they can refer to records
                // whose rows were left out above.
                makeSecondPartResult(hashDataProp, allData);
                 
                result.setAllData(allData);
                // Stores the filled result where getResult reads it back.
                object.setBusinessObject(result);
                         
        } catch (InvalidResult e) {
            // InvalidResult raised while adding nodes is turned into a business rule exception.
            throw CenEmiTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }
    
    /**
     * @param hashDataProp
     * @param allData de tipo AllData
     * @throws CenBusinessRuleException
     */
    
    private static void makeSecondPartResult(Map hashDataProp, ICenBdiIgHistoricalDataQueryResult.AllData allData) throws CenBusinessRuleException, InvalidResult {
        Iterator iAux = null;
        Iterator iterator = null;
        String strKey = null;
        String strKeyAux = null;
        Map hashAux = null;
        CenBdiIgDataProperties pInfoProp = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties allDataProp = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList listProp = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList.Data lData = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList lDataList = null;
        ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property lProperty = null; 
        
        // The property map is always created by executeDinamicQueryForProp, so the property branch
        // also runs when it is empty.
        if (hashDataProp != null) {
             iterator = hashDataProp.keySet().iterator();
            allDataProp = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties();
            listProp = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList();
            // One Property node is built per property id, with its string key parsed back into a
            // Long.
            while (iterator.hasNext()) {
                strKey = (String) iterator.next();
                lProperty = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property();
                lProperty.setIdProperty(new Long(strKey));
                hashAux = (HashMap) hashDataProp.get(strKey);
                iAux = hashAux.keySet().iterator();
                
                lDataList = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList();
                // One Data node is built per record entry of that property.
                while (iAux.hasNext()) {
                    lData =  new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList.Data();
                    strKeyAux = (String) iAux.next();                    
                    pInfoProp = (CenBdiIgDataProperties) hashAux.get(strKeyAux);
                    lData.setTypeEntity(new Long(pInfoProp.getIdTypeEntity()));
                    lData.setIdEntity(new Long(pInfoProp.getIdEntity()));
                    // valor is sent as ValueStr whether it came from a string, a number or a date
                    // column, since the SQL already formatted it as text.
                    lData.setValueStr(pInfoProp.getValueProp());
                    lData.setIdHistData(new Long(pInfoProp.getIdHistData()));
                    lData.setDescription(pInfoProp.getDescription());
                    
                    lDataList.addData(lData);                    
                }

                
                lProperty.setDataList(lDataList);                
                listProp.addProperty(lProperty);
                
            }
            // The property list is set even when empty, so the result carries DataProperties
            // whenever this branch runs.
            allDataProp.setPropertyList(listProp);
            allData.setDataProperties(allDataProp);             
        }
    }

  /**
   * Metodo que devuelve el valor del atributo result
   * @return result de tipo Result
   * @throws CenBusinessRuleException excepcion
   */
    
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // Returns what buildXMLResult stored with setBusinessObject, so it depends on
        // executeBusiness having run first on the same ExecuteObject.
        ICenBdiIgHistoricalDataQueryResult result = (ICenBdiIgHistoricalDataQueryResult) object.getBusinessObject();
        return result;
    }
    
}
