/*
 * Answers a historical-data query by building SQL text, running it through DynamicQueryObject and
 * turning the rows into the request's result tree. executeBusiness starts buildAllFirstQuery,
 * which joins grouping rows and information-management rows with a UNION, both filtered by
 * buildFromQuery and updateQueryWithProperties. The rows become a map keyed by calc_field.
 * buildAllSecondQuery then runs a property query under the same filters, and buildXMLResult with
 * makeSecondPartResult fills the result. The filled result is stored on the ExecuteObject, where
 * getResult reads it back. Checked failures are turned into business-rule exceptions through
 * CenBdiIgTreatExceptions, while an empty query yields an empty map.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.bdi.ig.servlets.CenBdiIgHistoricalDataQueryResultDOMImpl;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryRequest;
import com.cydenex.ocen.bdi.ig.servlets.ICenBdiIgHistoricalDataQueryResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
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
 * Keeps no state between calls: working values live in locals passed down the static helpers, and
 * the only hand-off is the result stored on the ExecuteObject.
 */
public class CenBdiIgHistoricDataQueryService extends CenBdiStandardService {

	/**
	 * Java pattern used to parse the timestamp columns, which the dynamic query returns as
	 * strings; a string in another layout makes parse throw ParseException, which becomes a
	 * business-rule exception.
	 */
	private static final String SZ_TIMESTAMP_FORMAT = "yyyy-MM-dd HH:mm:ss";
	
	/**
	 * Oracle-style mask with the same field layout as SZ_TIMESTAMP_FORMAT; the to_date calls in
	 * buildFromQuery write this mask inline.
	 */
	private static final String SZ_TIMESTAMP_FORMAT_24 = "yyyy-mm-dd hh24:mi:ss";
	
	/**
	 * Starting capacity for the SQL buffers and the duplicate list; they grow past it when needed.
	 */
	private static final int    INITIAL_SIZE = 100;
	
	/**
	 * Select list for information-management rows (tipo_entidad 1). It must keep the same column
	 * count and order as CONSULTA_QUERY_GROUPING because the two are joined by UNION, and the
	 * getString sequence in executeDinamicQueryForData must follow this order. DECODE maps
	 * HIST_UPDATE_ORDER 0 to 0 and any other value, null included, to 1. calc_field joins the
	 * group description, both dates and the entry description, and serves as the dedup key.
	 */
	private static final String CONSULTA_QUERY_IG =  
		"select cenbdt_historic_data.id_info_management as id_entidad, " +
	    "cenbdt_historic_data.id_group_info, " +
	    "(select '   ' || inf_type.DESCRIPTION || ' ' || sort_cri.DESCRIPTION  " +
	    "from cenbdt_info_management info , " +
	    "cenbdt_type_info_manage inf_type,  " +
	    "cenbdt_sort_criteria sort_cri " +
	    "where id_info_management = cenbdt_historic_data.id_info_management  " +
	    "and inf_type.id_type_info_manage = info.id_type_info_manage  " +
	    "and sort_cri.ID_SORT_TYPE = inf_type.ID_SORT_TYPE " +
	    "and sort_cri.ID_MANAGE_CRITERIA =  info.ID_MANAGE_CRITERIA ) as des_group, " +
	    "(select description from cenbdt_filter_period where cenbdt_filter_period.ID_FILTER_PERIOD =cenbdt_historic_data.ID_FILTER_PERIOD) as per_group, " +
	    "(select id_filter_period from cenbdt_filter_period where cenbdt_filter_period.ID_FILTER_PERIOD =cenbdt_historic_data.ID_FILTER_PERIOD) as id_filter_period,  " +
	    "cenbdt_historic_data.batch, " +
	    "cenbdt_historic_data.DATE_GENERATION_TS, cenbdt_historic_data.DATE_INFO_INI_TS," +
	    " cenbdt_historic_data.observations, " +
	    "DECODE (cenbdt_historic_data.HIST_UPDATE_ORDER,0, 0, 1) AS HIST_UPDATE , 1 as tipo_entidad,  " +
	    "cenbdt_historic_data.id_hist_data , (select description from cenbdt_group_information " +
	    "where id_group_info = cenbdt_historic_data.id_group_info) " +
	    " || to_char(date_info_ini_ts, 'dd/mm/yyyy hh24:mi:ss') " +
	    " || to_char(date_generation_ts, 'dd/mm/yyyy hh24:mi:ss') " +
	    "|| (select description from cenbdt_info_management where id_info_management = cenbdt_historic_data.id_info_management) as calc_field, " +
	    "(select descripcion from cenbdt_v_usuarios where codigo =  cenbdt_historic_data.USER_UPDATE) as user_update, " +
	    " cenbdt_historic_data.DATE_INFO_END_TS, cenbdt_historic_data.ID_SEQ_GROUP_INFO ";

	/**
	 * Select list for grouping rows (tipo_entidad 0). nvl turns a null id_group_info into
	 * id_entidad 0. per_group comes from the periodicity view rather than from the filter period.
	 * distinct collapses identical grouping rows, and calc_field here has no entry description, so
	 * every entry of one group at the same dates shares one key.
	 */
	private static final String CONSULTA_QUERY_GROUPING = "select distinct nvl(cenbdt_historic_data.id_group_info, 0) as id_entidad, cenbdt_historic_data.id_group_info, " +
		"(select description from cenbdt_group_information where id_group_info = cenbdt_historic_data.id_group_info) as des_group,  " +
			"(select descripcion from cenbdt_group_information, cenbdt_v_per_envio_informe  " +
			"where id_group_info = cenbdt_historic_data.id_group_info  " +
			"and codigo = cod_periodicity) as per_group,  " +
		"(select id_filter_period from cenbdt_filter_period where cenbdt_filter_period. ID_FILTER_PERIOD =cenbdt_historic_data.ID_FILTER_PERIOD) as id_filter_period,  " +
		"cenbdt_historic_data.batch, " +
		" cenbdt_historic_data.DATE_GENERATION_TS, cenbdt_historic_data.DATE_INFO_INI_TS, "+
		" cenbdt_historic_data.observations, "+
		"DECODE (cenbdt_historic_data.HIST_UPDATE_ORDER,0, 0, 1) AS HIST_UPDATE, "+
		"0 as tipo_entidad, cenbdt_historic_data.id_hist_data, "+
		"(select description from cenbdt_group_information where id_group_info = cenbdt_historic_data.id_group_info) || "+
		" to_char(date_info_ini_ts, 'dd/mm/yyyy hh24:mi:ss') || to_char(date_generation_ts, 'dd/mm/yyyy hh24:mi:ss')  as calc_field, " +
		"(select descripcion from cenbdt_v_usuarios where codigo = cenbdt_historic_data.USER_UPDATE) as user_update," +
		" cenbdt_historic_data.DATE_INFO_END_TS, cenbdt_historic_data.ID_SEQ_GROUP_INFO ";

	
	/**
	 * Property rows, read in this column order by executeDinamicQueryForProp. valor is value_str
	 * when it is present. Otherwise it is value_number, formatted and trimmed with the property's
	 * mask_value, or, when that is null too, value_date formatted with the same mask.
	 */
	private static final String CONSULTA_QUERY_PROP_IG = "select id_property, "+
		"cenbdt_historic_data.id_info_management as id_entidad,  "+
		"1 as tipo_entidad,"+
		" (select description from cenbdt_properties where id_property = data_prop.id_property) as descripcion,"+
		" decode (value_str, null, "+
		" decode(value_number, null,to_char(value_date, ''||(select mask_value from cenbdt_properties where id_property = data_prop.id_property)) ||'',trim(to_char(value_number, ''||(select mask_value from cenbdt_properties where id_property = data_prop.id_property))||'' )),"+
		" value_str) as valor, cenbdt_historic_data.id_hist_data  ";

	@Override
	public String toString() {
		// Delegates the text form to ObjectAnalyzer.
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Each buildHeader helper appends only a select list; buildFromQuery must follow to add the
	 * from and where clauses.
	 */
	private static void buildHeaderQueryGrouping(StringBuffer strBufData){
		strBufData.append(CONSULTA_QUERY_GROUPING);
	}
	
	private static void buildHeaderQueryIG(StringBuffer strBufData){
		strBufData.append(CONSULTA_QUERY_IG);
	}
	
	private static void buildHeaderQueryPropIG(StringBuffer strBufData){
		strBufData.append(CONSULTA_QUERY_PROP_IG);
	}
	
	
	/**
	 * Entry point: casts the request, runs the two-query chain and leaves the finished result on
	 * object instead of returning it. An InvalidResult raised while creating or filling the result
	 * is rethrown as a business-rule exception using the object's bundle.
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		ICenBdiIgHistoricalDataQueryRequest request;
		// The cast expects the framework to deliver this request type; any other type fails with
		// ClassCastException.
		request = (ICenBdiIgHistoricalDataQueryRequest) object.getRequest();
		
		try {
			ICenBdiIgHistoricalDataQueryResult result = new CenBdiIgHistoricalDataQueryResultDOMImpl();
			// The result is filled in place and stored through object.setBusinessObject in
			// buildXMLResult; getResult reads it from there.
			buildAllFirstQuery(request, result, object);
			return;
		} catch (InvalidResult e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	}
	
	/**
	 * Builds the main query from both select lists under one shared where clause, runs it and
	 * passes the parsed map on to the property query.
	 */
	private static void buildAllFirstQuery(ICenBdiIgHistoricalDataQueryRequest request, 
			ICenBdiIgHistoricalDataQueryResult result, ExecuteObject object) throws CenBusinessRuleException{
		
		StringBuffer strBufData = new StringBuffer(INITIAL_SIZE);
		Map hashData = null;
	
		// Receives the id_hist_data of rows whose calc_field repeats; executeDinamicQueryForData
		// fills it.
		List alGroupingsDeleted = new ArrayList(INITIAL_SIZE);

		buildHeaderQueryGrouping(strBufData);
		// booProp is false, so no property join is made here; property filters still apply through
		// the IN subquery that updateQueryWithProperties appends.
		buildFromQuery(request, strBufData, true, false, object);
		// union also drops rows identical across the two selects; the order by applies to the
		// combined set through the calc_field alias.
		strBufData.append(" union ");
		buildHeaderQueryIG(strBufData);
		buildFromQuery(request, strBufData, true, false, object);
		strBufData.append("order by calc_field");
		Log.getInstance().trace(strBufData.toString());
		// Returns a map keyed by calc_field, empty when nothing matched.
		hashData = executeDinamicQueryForData(strBufData, alGroupingsDeleted, object);
		buildAllSecondQuery(request, hashData, result, object);
		return;
	}
	
	/**
	 * Runs the property query over the same filters and decides whether grouping rows reach the
	 * output.
	 */
	private static void buildAllSecondQuery(ICenBdiIgHistoricalDataQueryRequest request, 
			Map hashData, ICenBdiIgHistoricalDataQueryResult result, ExecuteObject object) throws CenBusinessRuleException{
		Map hashDataProp = null;
		StringBuffer strBufData = new StringBuffer(INITIAL_SIZE);
		boolean booShowGroupings = true;
		
		try{
			buildHeaderQueryPropIG(strBufData);
			// booProp true adds the cenbdt_historic_data_prop join, so one row comes back for each
			// property value of every matching history entry.
			buildFromQuery(request, strBufData, true, true, object);
			Log.getInstance().trace("Consulta Propiedades " + strBufData.toString());
			hashDataProp = executeDinamicQueryForProp(strBufData, object);
			// A typeFilter of 1 hides grouping rows; any other value keeps both kinds.
			if (request.getGlobal().getTypeFilter().longValue() == 1){
				booShowGroupings = false;
			}
			buildXMLResult(hashData, hashDataProp, result, booShowGroupings, object);
			
		}catch (InvalidRequest e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		
	}
	
	/**
	 * Each optional filter ends with "and", so the date conditions that follow close the chain.
	 * With no optional filter, only the date conditions remain after "where". booManagement gates
	 * the information-management filters, and both callers pass true.
	 */
	private static void buildFromQuery(ICenBdiIgHistoricalDataQueryRequest request, StringBuffer strBufData, boolean booManagement, boolean booProp, ExecuteObject object) throws CenBusinessRuleException{
		StringBuffer strBufAux = new StringBuffer();
		String query = null;
		boolean booAddFilter = false;
		try{
			strBufData.append(" from cenbdt_historic_data ");
			if (booProp){
				strBufData.append(", cenbdt_historic_data_prop  data_prop");
			}
			strBufData.append(" where ");
			if (booManagement){
				// A null or non-positive id means no filter. For example, 0 adds nothing, while 15
				// adds "(cenbdt_historic_data.id_info_management =15) and".
				if (request.getGlobal().getIdInfoManag() != null && request.getGlobal().getIdInfoManag() > 0){
					strBufData.append(" (cenbdt_historic_data.id_info_management =");
					strBufData.append(request.getGlobal().getIdInfoManag());
					strBufData.append(") and ");
				}
			
				// The type filter builds, in strBufAux, a subquery of entry ids of that type;
				// booAddFilter records that it exists.
				if (request.getGlobal().getIdTypeInfoManage() != null && request.getGlobal().getIdTypeInfoManage() > 0){
					query = " select id_info_management from cenbdt_info_management where id_type_info_manage = " + request.getGlobal().getIdTypeInfoManage();
					strBufAux.append(query);
					booAddFilter = true;
				}
				// The node filter only narrows the type subquery, so a node id given without a
				// type id is ignored.
				if (booAddFilter && request.getGlobal().getIdNodeManage() != null && request.getGlobal().getIdNodeManage() > 0){
					query = " and id_manage_criteria = (select id_manage_criteria from cenbdt_sort_criteria where id_sort_criteria = "+ 
						request.getGlobal().getIdNodeManage() + " ) ";
					strBufAux.append(query);
				}
				// Wraps the subquery as an IN list. For example, type 3 with node 8 gives
				// "id_info_management in ( select ... where id_type_info_manage = 3 and
				// id_manage_criteria = (select ... where id_sort_criteria = 8 ) )".
				if (booAddFilter){
					strBufData.append(" (cenbdt_historic_data.id_info_management in ( ");
					strBufData.append(strBufAux.toString());
					strBufData.append(" )  ) and ");
				}
			}
			// Unlike the id filters above, any non-null group id applies, 0 and negative values
			// included.
			if (request.getGlobal().getIdGroupInfo() != null){
				strBufData.append(" (cenbdt_historic_data.id_group_info = ");
				strBufData.append(request.getGlobal().getIdGroupInfo());
				strBufData.append(") and ");
			}
			if (request.getGlobal().getObservations() != null){
				// Case-insensitive substring match. Doubling single quotes keeps a value such as
				// a'b inside the SQL literal as a''b.
				strBufData.append(" (upper(cenbdt_historic_data.observations) like upper('%");
				strBufData.append(request.getGlobal().getObservations().replace("'", "''"));
				strBufData.append("%')) and");
			}
			if (request.getGlobal().getBatch() != null){
				strBufData.append("(cenbdt_historic_data.batch = ");
				strBufData.append(request.getGlobal().getBatch());
				strBufData.append(") and ");
			}
			// Inclusive range on the generation timestamp, from infoDateIniTs to infoDateEndTs.
			// The helper's string must match the to_date mask written after it.
			strBufData.append(" cenbdt_historic_data.DATE_GENERATION_TS >= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getInfoDateIniTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss') ");
			strBufData.append("and cenbdt_historic_data.DATE_GENERATION_TS <= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getInfoDateEndTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss') "); 
			// The information period must overlap the reference period in any of the four possible ways
			strBufData.append("and ((cenbdt_historic_data.DATE_INFO_INI_TS >= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss') ");
			strBufData.append("and cenbdt_historic_data.DATE_INFO_END_TS <= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss')) ");
			// Case two: an information period of 5 to 25 covers the whole reference period.
			strBufData.append("or (cenbdt_historic_data.DATE_INFO_INI_TS <= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss') ");
			strBufData.append("and cenbdt_historic_data.DATE_INFO_END_TS >= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss'))");
			// Case three: 5 to 15 starts before and ends inside; the added check end >= reference
			// start keeps 5 to 8 out.
			strBufData.append("or (cenbdt_historic_data.DATE_INFO_INI_TS <= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss') ");
			strBufData.append("and cenbdt_historic_data.DATE_INFO_END_TS <= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss')");
			strBufData.append(" and cenbdt_historic_data.DATE_INFO_END_TS >= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss'))");
			// Case four: 15 to 25 starts inside and ends after; the added check start <= reference
			// end keeps 22 to 30 out.
			strBufData.append("or (cenbdt_historic_data.DATE_INFO_INI_TS >= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateIniTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss') ");
			strBufData.append("and cenbdt_historic_data.DATE_INFO_END_TS >= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss')");
			strBufData.append(" and cenbdt_historic_data.DATE_INFO_INI_TS <= to_date('");
			query = SQLLanguageHelper.simpleDateToFullString(request.getGlobal().getRefDateEndTs());
			strBufData.append(query);
			strBufData.append("', 'yyyy-mm-dd hh24:mi:ss'))) ");
			// Pairs each property row with its history entry.
			if (booProp){
				strBufData.append("and cenbdt_historic_data.ID_HIST_DATA = data_prop.id_hist_data");
			}
			// Property filters come last and are kept only when at least one property carries a
			// value.
			updateQueryWithProperties(request, strBufData, object);
		}catch (InvalidRequest e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
	}
	
	/**
	 * Appends an IN subquery made of one subquery per valued property, joined with INTERSECT, so
	 * an entry must match every given property. Inside one subquery a row matches on its string as
	 * a substring, its number exactly or its date exactly. Values that are absent are written as
	 * comparisons with null, which never hold in SQL.
	 */
	private static void updateQueryWithProperties(ICenBdiIgHistoricalDataQueryRequest request, StringBuffer strBufData, ExecuteObject object) throws CenBusinessRuleException{
		long loNumProp = 0;
		
		try{
			loNumProp = request.getGlobal().getPropertyList().getPropertyCount();
			ICenBdiIgHistoricalDataQueryRequest.Global.PropertyList.Property propData = null;
			if (loNumProp > 0){
				// Remembered so the prefix can be cut off when no property adds a subquery.
				int nStart = strBufData.length();
				boolean booAdded = false;
				strBufData.append(" and cenbdt_historic_data.ID_HIST_DATA in ( ");
				for (int i = 0; i < loNumProp; i ++){
					propData = request.getGlobal().getPropertyList().getProperty(i);
					// A property with no value adds only whitespace and does not constrain the
					// results.
					if (propData.getValueDate() == null && propData.getValueStr() == null && propData.getValueNumber() == null){
						strBufData.append("  ");
					}else{
						// INTERSECT goes between subqueries, never before the first one. For
						// example, properties A (string "x"), B (empty) and C (number 5) give "(A
						// subquery) INTERSECT (C subquery)".
						if (booAdded){
							strBufData.append(" INTERSECT ");
						}
						booAdded = true;
						strBufData.append(" (select id_hist_data from cenbdt_historic_data_prop data_prop ");
						strBufData.append(" where data_prop.id_property = ");
						strBufData.append(propData.getCodProperty());
						strBufData.append(" and (value_str like ");
						if (propData.getValueStr() == null){
							strBufData.append("null");
						}else{
							strBufData.append("'%");
							strBufData.append(propData.getValueStr().replace("'", "''"));
							strBufData.append("%'");
						}
						strBufData.append(" or value_number = ");
						if (propData.getValueNumber() == null){
							strBufData.append(" null ");
						}else{
							strBufData.append(propData.getValueNumber());
						}
						strBufData.append(" or value_date = ");
						if (propData.getValueDate() == null){
							strBufData.append("null");
						}else{
							strBufData.append("to_date('");
							strBufData.append(SQLLanguageHelper.simpleDateToFullString(propData.getValueDate()));
							strBufData.append("', 'yyyy-mm-dd hh24:mi:ss')");
						}
						strBufData.append(") )");
					}
					
				}
				// Closes the IN list. When nothing was added, setLength removes the whole " and
				// ... in ( " prefix and leaves the SQL as it was before the call.
				if (booAdded){
					strBufData.append(") ");
				}else{
					strBufData.setLength(nStart);
				}
			}
		}catch (InvalidRequest e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		
	}
	/**
	 * Columns are read by successive getString calls in select-list order, so changing either
	 * select list means changing this sequence. The first row for each calc_field is stored; later
	 * rows with that key only add their id_hist_data to alGroupingsDeleted. No-data is printed and
	 * returns an empty map, and other query or parse failures become business-rule exceptions.
	 */
	private static Map executeDinamicQueryForData(StringBuffer strBufData, List alGroupingsDeleted, ExecuteObject object) throws CenBusinessRuleException{
		List listReg = null;
		Map hashData = new HashMap();
		int nSize = 0;
		CenBdiIgHistDataQueryInfo pInfo = null;
		String strValue = null;
		SimpleDateFormat sdfFormat = new SimpleDateFormat(SZ_TIMESTAMP_FORMAT);
		try{
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strBufData.toString(), false);
			nSize = listReg.size();
			for (int i = 0; i < nSize; i++){
				RegOutBD reg = (RegOutBD)listReg.get(i);
				pInfo = new CenBdiIgHistDataQueryInfo();
				// id_entidad; for grouping rows this is the group id, or 0 through nvl.
				pInfo.setLoIdEntity(new Long(reg.getString()));
				strValue = reg.getString();
				if (strValue == null){
					// A null group id is stored as 0, matching the nvl used for id_entidad.
					pInfo.setLoIdGroupInfo(0L);
				}else{
					pInfo.setLoIdGroupInfo(new Long(strValue));
				}
				pInfo.setStrDescription(reg.getString());
				pInfo.setStrPeriodicity(reg.getString());
				pInfo.setIdFilterPeriod(new Long(reg.getString()));
				strValue = reg.getString();
				// The batch column holds "0" for non-batch entries; any other text means batch.
				if (strValue.equals("0")){
					pInfo.setBatch(false);
				}else{
					pInfo.setBatch(true);
				}
				strValue = reg.getString();
				// Timestamp strings in SZ_TIMESTAMP_FORMAT are parsed to millisecond Timestamps.
				pInfo.setTsDateGeneration(new Timestamp(sdfFormat.parse(strValue).getTime()));
				strValue = reg.getString();
				pInfo.setTsDateInfo(new Timestamp(sdfFormat.parse(strValue).getTime()));
				strValue = reg.getString();
				if (strValue != null){
					pInfo.setStrObservations(strValue);
				}
				strValue = reg.getString();
				// HIST_UPDATE is the 0 or 1 produced by the DECODE in both select lists.
				if (strValue.equals("0")){
					pInfo.setHistData(false);
				}else{
					pInfo.setHistData(true);
				}
				strValue = reg.getString();
				// tipo_entidad is 1 for information-management rows and 0 for grouping rows; it is
				// stored as the manInfo flag.
				if (strValue.equals("0")){
					pInfo.setManInfo(false);
				}else{
					pInfo.setManInfo(true);
				}
				strValue = reg.getString();
				// A missing id_hist_data is stored as 0.
				if (strValue == null){
					pInfo.setIdHistData(0L);
				}else{
					pInfo.setIdHistData(new Long(strValue));
				}
				pInfo.setStrCalcField(reg.getString());
				pInfo.setUserUpdate(reg.getString());
				strValue = reg.getString();
				pInfo.setDateInfoEnd(new Timestamp(sdfFormat.parse(strValue).getTime()));
				strValue = reg.getString();
				// When ID_SEQ_GROUP_INFO is null, the info object keeps its own default.
				if (strValue != null){
					pInfo.setIdSeqGroupInfo(new Long(strValue));
				}
				// For example, two rows sharing one calc_field: the first is kept and the second's
				// id_hist_data goes to the list.
				if (hashData.containsKey(pInfo.getStrCalcField())){
					alGroupingsDeleted.add(new Long(pInfo.getIdHistData()));
				}else{
					hashData.put(pInfo.getStrCalcField(), pInfo);
				}
			}
		}catch (SQLException e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}catch (CenDynamicQueryTooManyRowsException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}catch (CenDynamicQueryTimeOutException e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}catch (CenDynamicQueryNoDataFoundException e){
			e.printStackTrace();
		}catch (ParseException e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}
		return hashData;
	}
	
	
	/**
	 * Groups rows as property id, then the key "tipo_entidad id_entidad id_hist_data", then
	 * CenBdiIgDataProperties. For example, property 4 on entity 42, type 1, history 7 is stored
	 * under "4" and then "1 42 7". A repeat of that key keeps the first value. No data gives an
	 * empty map.
	 */
	private static Map executeDinamicQueryForProp(StringBuffer strBufData, ExecuteObject object) throws CenBusinessRuleException{
		List listReg = null;
		Map hashDataProp = new HashMap();
		Map hashAux = null;
		int nSize = 0;
		String strValEnt = null;
		String strValAux = null;
		String strValue = null;
		String strValueProp = null;
		String strValDes = null;
		CenBdiIgDataProperties pDataProp = null;

		try{
			listReg = new ArrayList();
			listReg = DynamicQueryObject.executeTempSentence(object.getConnection(), strBufData.toString(), false);
			nSize = listReg.size();
			for (int i = 0; i < nSize; i++){
				RegOutBD reg = (RegOutBD)listReg.get(i);
				// Reads the first five columns in CONSULTA_QUERY_PROP_IG order; id_hist_data, the
				// sixth, is read in the setIdHistData call.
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
				// The inner key must be built the same way in both branches so that duplicates are
				// recognised.
				if (hashDataProp.containsKey(strValue)){
					hashAux = (HashMap)hashDataProp.get(strValue);
					if (!hashAux.containsKey(strValAux + " " + strValEnt + " " + pDataProp.getIdHistData())){
						hashAux.put(strValAux + " " + strValEnt + " " +pDataProp.getIdHistData(), pDataProp);
					}
				}else{
					hashAux = new HashMap();
					hashAux.put(strValAux + " " + strValEnt + " " +pDataProp.getIdHistData(), pDataProp);
					hashDataProp.put(strValue, hashAux);
				}
			}
		}catch (SQLException e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}catch (CenDynamicQueryTooManyRowsException e) {
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}catch (CenDynamicQueryTimeOutException e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}catch (CenDynamicQueryNoDataFoundException e){
			e.printStackTrace();
		}
		return hashDataProp;
	}
	
	/**
	 * Turns each stored info into a ListData with a Global node, mapping its flags to Longs, then
	 * adds the property data and stores the result on object. When groupings are hidden, only
	 * information-management entries are added. DataHistoric is attached only if at least one
	 * entry was added.
	 */
	private static void buildXMLResult(Map hashData, Map hashDataProp, ICenBdiIgHistoricalDataQueryResult result, boolean booShowGroups, ExecuteObject object) throws CenBusinessRuleException{
		Iterator iterator = null;
		String strKey = null;
		CenBdiIgHistDataQueryInfo pInfo = null;
		ICenBdiIgHistoricalDataQueryResult.AllData allData = null;
		ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric allDataHist = null;
		ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData listData = null;
		ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData.Global lGlobal =  null;
		
		try{
			if (hashData != null){
				iterator = hashData.keySet().iterator();
				allDataHist = new ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric();
				allData = new ICenBdiIgHistoricalDataQueryResult.AllData();
				while(iterator.hasNext()){
					strKey = (String)iterator.next();
					lGlobal = new ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData.Global();
					listData = new ICenBdiIgHistoricalDataQueryResult.AllData.DataHistoric.ListData();
					pInfo = (CenBdiIgHistDataQueryInfo) hashData.get(strKey);
					lGlobal.setCalcField(pInfo.getStrCalcField());
					lGlobal.setDescription(pInfo.getStrDescription());
					lGlobal.setGenerationDateTs(pInfo.getTsDateGeneration());
					if (pInfo.isHistData()){
						lGlobal.setHistUpdate(new Long(1)); 
					}else{
						lGlobal.setHistUpdate(new Long(0));
					}
					lGlobal.setIdEntity(new Long(pInfo.getLoIdEntity()));
					lGlobal.setIdGroupInfo(new Long(pInfo.getLoIdGroupInfo()));
					lGlobal.setInfoDateTs(pInfo.getTsDateInfo());
					lGlobal.setInfoDateEndTs(pInfo.getDateInfoEnd());
					// The mapping is inverted: batch entries get manual 0 and non-batch entries
					// get manual 1.
					if (pInfo.isBatch()){
						lGlobal.setManual(new Long(0));	
					}else{
						lGlobal.setManual(new Long(1));
					}
					// A null observation is sent as an empty string; a null user further down is
					// sent as a single space.
					if (pInfo.getStrObservations() == null){
						lGlobal.setObservations("");
					}else{
						lGlobal.setObservations(pInfo.getStrObservations());
					}
					lGlobal.setPeriodicity(pInfo.getStrPeriodicity());
					// Grouping entries are typed 0 and lose their information start and end dates,
					// which apply only to information-management entries.
					if (pInfo.isManInfo()){
						lGlobal.setTypeEntity(new Long(1));	
					}else{
						lGlobal.setTypeEntity(new Long(0));
						lGlobal.setInfoDateTs(null);
						lGlobal.setInfoDateEndTs(null);
					}
					if (pInfo.isManInfo()){
						lGlobal.setIdHistData(new Long(pInfo.getIdHistData()));	
					}else{
						lGlobal.setIdHistData(new Long(pInfo.getIdHistData()));
					}
					if (pInfo.getUserUpdate() == null){
						lGlobal.setUserUpdate(" ");
					}else{
						lGlobal.setUserUpdate(pInfo.getUserUpdate());
					}
					lGlobal.setIdFilterPeriod(new Long(pInfo.getIdFilterPeriod()));
					listData.setGlobal(lGlobal);
					
					// && binds tighter than ||, so with booShowGroups false only manInfo entries
					// pass.
					if (booShowGroups || (!booShowGroups) && pInfo.isManInfo()){
						allDataHist.addListData(listData);
						allData.setDataHistoric(allDataHist);
					}
				}
			}
			// Properties are added even when no historic entry was kept.
			makeSecondPartResult(hashDataProp, allData);
			result.setAllData(allData);
			object.setBusinessObject(result);
		}catch (InvalidResult e){
			throw CenBdiIgTreatExceptions.getBusinessRuleException(e, object.getBundle());
		}	
	}
	
	/**
	 * Builds one Property node per property-id key, parsing the key back to a Long, and gives each
	 * a DataList of every entry stored under that key. A null hashDataProp leaves allData without
	 * DataProperties.
	 */
	private static void makeSecondPartResult(Map hashDataProp, ICenBdiIgHistoricalDataQueryResult.AllData allData) throws CenBusinessRuleException, InvalidResult{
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
		
		if (hashDataProp != null){
			iterator = hashDataProp.keySet().iterator();
			allDataProp = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties();
			listProp = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList();
			while(iterator.hasNext()){
				strKey = (String)iterator.next();
				lProperty = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property();
				lProperty.setIdProperty(new Long(strKey));
				hashAux = (HashMap)hashDataProp.get(strKey);
				iAux = hashAux.keySet().iterator();
				lDataList = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList();
				while (iAux.hasNext()){
					lData = new ICenBdiIgHistoricalDataQueryResult.AllData.DataProperties.PropertyList.Property.DataList.Data();
					strKeyAux = (String)iAux.next();
					pInfoProp = (CenBdiIgDataProperties)hashAux.get(strKeyAux);
					lData.setTypeEntity(new Long(pInfoProp.getIdTypeEntity()));
					lData.setIdEntity(new Long(pInfoProp.getIdEntity()));
					lData.setValueStr(pInfoProp.getValueProp());
					lData.setIdHistData(new Long(pInfoProp.getIdHistData()));
					lData.setDescription(pInfoProp.getDescription());
					lDataList.addData(lData);
				}
				lProperty.setDataList(lDataList);
				listProp.addProperty(lProperty);
			}
			allDataProp.setPropertyList(listProp);
			allData.setDataProperties(allDataProp);
		}
	}
	
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		ICenBdiIgHistoricalDataQueryResult result;
		result = (ICenBdiIgHistoricalDataQueryResult) object.getBusinessObject();
		return result;
	}
	
	
}
