package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdi_decof_depend_ct_helper;
import com.cydenex.ocen.bdi.adm.servlets.CenBdiCaracTDependFiltroOUTResultDOMImpl;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiCaracTDependFiltroINRequest;
import com.cydenex.ocen.bdi.adm.servlets.ICenBdiCaracTDependFiltroOUTResult;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.bundle.CenResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Extraction of the lists of codes and description data from the requested decoding table.
 */
public class CenBdi_decof_depend_ct_Filtro extends CenBdiStandardService {

	private static final int    _MIN_VECTOR_SIZE   = 10;	
	
	/** 
	 * Resource Bundle key for missing field in the XML request.
	 */
	private static final String _BUN_MISSING_MANDATORY = "MissingMandatoryFieldInRequestXML";
	/** 
	 * Resource Bundle key for database errors.
	 */
	private static final String _BUN_ERROR_OPERATING_BBDD  = "ErrorWhileOperatingDatabase";
	/** 
	 * Resource Bundle key for query system errors.
	 */
	private static final String _BUN_ERROR_OPERATING_GSQS  = "ErrorWhileOperatingQuerySystem";
	/** 
	 * Resource Bundle key for conditional filter.
	 */
	private static final String _BUN_FILTER_NEEEDED        = "FilterNeeded";
	/** 
	 * Resource Bundle key for invalid request.
	 */
	private static final String _BUN_INVALID_REQUEST = "InvalidRequestXMLFormat";
	
	
	/** 
	 * Resource Bundle key for wrong table.
	 */
	private static final String _BUN_NO_FILTERABLE         = "NoFilterableTable";
	
	/** 
	 * Method to execute
	 */
	private static final String _METHOD_CHECK_MANDATORY   = "CENBDI_MET_FILTER_CT_CHECK_MANDATORY";

	/**
	 * Constructor.
	 */
	public CenBdi_decof_depend_ct_Filtro() {
		super();
	} // CenBdi_decof_depend_ct_Filtro()

	/**
	 * Returns a String that represents the value of this object.
	 * @return a string representation of the receiver
	 */
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Encapsulates the business logic.
	 * 
	 * @param object in execute object.
	 * @throws CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		
		ResourceBundle errorBundle  = null;
		
		List     filterResult  = null;
		
		errorBundle = object.getBundle();

		try {
			ICenBdiCaracTDependFiltroINRequest REQUEST = (ICenBdiCaracTDependFiltroINRequest) object.getRequest();

			REQUEST.validateMandatoryFields();
			
			// Comprueba la obligatoriedad de los filtros
			if(checkObligatoryFilters(object, REQUEST))
				filterResult = callFilterQuery(object, REQUEST);

			object.setBusinessObject(filterResult);
			
			object.getConnection().commit();

		} catch(InvalidRequest e) {
			throw new CenBusinessRuleException(-100,_BUN_MISSING_MANDATORY,
					((CenResourceBundle)errorBundle).getString(_BUN_MISSING_MANDATORY));

		} catch(SQLException e) {
			Object[] errores = { e.toString() } ;
			throw new CenBusinessRuleException(-100,_BUN_ERROR_OPERATING_BBDD,
					((CenResourceBundle)errorBundle).getString(_BUN_ERROR_OPERATING_BBDD, errores));

		} catch(MissingMandatoryFieldException mmfe){
			throw new CenBusinessRuleException(-100,_BUN_MISSING_MANDATORY,
					((CenResourceBundle)errorBundle).getString(_BUN_MISSING_MANDATORY));

		} catch(InvalidValueFormatException ivf){
			throw new CenBusinessRuleException(-100,_BUN_INVALID_REQUEST,
					((CenResourceBundle)errorBundle).getString(_BUN_INVALID_REQUEST));

		} catch(BusinessRuleException bre){
			throw new CenBusinessRuleException(-100, bre.getErrorDescription(), 
					bre.getErrorDescription());

		} catch(GcqsQuerySystemException e) {
			Log.getInstance().trace (e.getDescription());

			throw new CenBusinessRuleException(-100,_BUN_ERROR_OPERATING_GSQS,
					((CenResourceBundle)errorBundle).getString(_BUN_ERROR_OPERATING_GSQS));
		}
	}

	/**
	 * Method that calls the filter query on a temporary sentence.
	 * 
	 * @param object with the executing object with the WebService request objects and connections.
	 * @param request with the input data.
	 * 
	 * @return List containing a ValueList for each code.
	 * @throws InvalidRequest is a returned data problem.
	 * @throws SQLException is a database error.
	 */
	private List callFilterQuery(ExecuteObject object, ICenBdiCaracTDependFiltroINRequest request)
											throws InvalidRequest, SQLException, BusinessRuleException
	{
		List retval = null;
		String query = null;
		String tableName = null;
		boolean order = false;
		ICenBdiCaracTDependFiltroINRequest.CommonData commonData = request.getCommonData();
		
		if(commonData.getOrderByDesc() != null)
			order = (commonData.getOrderByDesc().longValue() == 1);

		tableName = commonData.getNomTabla();

		query = getQueryToExecute(tableName, request, order);

		Log.getInstance().trace("Executing the next dynamic query: " + query);

		try{
			// Execute the dynamic statement
			retval = DynamicQueryObject.executeTempSentence(object.getConnection(), query, false); 
		}
		catch (CenDynamicQueryTimeOutException e){
			throw new BusinessRuleException(object.getBundleValue("TimeOutBD"), -100L);
		}
		catch (CenDynamicQueryTooManyRowsException e){
			throw new BusinessRuleException(object.getBundleValue("TooManyRegistersBD"), -100L);
		}

		return retval;
	} // callFilterQuery()

	/**
	 * Creates the query string to be executed.
	 * 
	 * @param nomTabla with the requested table.
	 * @param request with the input values.
	 * @param ordered whether the result is ordered by description.
	 * 
	 * @return String with the query to be executed.
	 * @throws InvalidRequest is one of the passed parameters is null.
	 */
	private String getQueryToExecute(String nomTabla, ICenBdiCaracTDependFiltroINRequest request, 
				boolean ordered) throws InvalidRequest
	{
		ICenBdiCaracTDependFiltroINRequest.Filters.Filter filter = null;
		StringBuffer retval = new StringBuffer(_MIN_VECTOR_SIZE);
		String              value = null;
		int VECTOR_SIZE = request.getFilters().getFilterCount();

		retval.append("SELECT codigo, descripcion FROM ");
		retval.append(nomTabla);

		if(VECTOR_SIZE > 0) {
			retval.append(" WHERE ");
		}

		for(int counter = 0; counter < VECTOR_SIZE; counter++){

			filter = request.getFilters().getFilter(counter);
			value = filter.getValue();

			// Escapa las comillas del valor literal
			if(value != null) {
				value = value.replace("'", "''");
			}

			if(counter != 0) {
				retval.append(" AND ");
			}

			if(filter.getNomFiltro() == null || !filter.getNomFiltro().matches("[A-Za-z_][A-Za-z0-9_$#]*")) {
				throw new IllegalArgumentException("Invalid filter name");
			}
			retval.append(filter.getNomFiltro()); 
			retval.append(" = '");
			retval.append(value);
			retval.append("' ");
		}

		if (ordered) {
			retval.append(" ORDER BY descripcion");
		}

		return retval.toString();
	} // getQueryToExecute()

	/**
	 * Checks the filter obligation for the requested table.
	 * 
	 * @param object with the executing object containing the data involved in service processing.
	 * @param request including the table for which check the filter condition.
	 * 
	 * @return boolean with the filter necessity value.
	 * 
	 * @throws GcqsQuerySystemException in case of problems with the query system method.
	 * @throws SQLException in case of BBDD problems.
	 * @throws InvalidRequest with the request data.
	 */
	private boolean checkObligatoryFilters(ExecuteObject object, ICenBdiCaracTDependFiltroINRequest request)
												throws InvalidRequest,GcqsQuerySystemException, SQLException, BusinessRuleException
	{
		ICenBdiCaracTDependFiltroINRequest.Filters.Filter filter = null;

		Vector vArg               = null;
		Vector vArguments         = null;
		Vector qs_results         = null;

		List     v_results        = null;

		Session         session       = object.getSession();
		GcqsQuerySystem querySystem   = null;
		
		String          cod_tabla     = null; 
		boolean         retval        = false;
		ResultSet       resultSet     = null;

		int VECTOR_SIZE = request.getFilters().getFilterCount();

		String [] idTipoResto = null;
		
		// Sin filtros se envia un identificador ficticio
		if(VECTOR_SIZE == 0) {
			idTipoResto = new String[1];
			idTipoResto[0] = "-1";
		} else {
		   idTipoResto = new String[VECTOR_SIZE];
	
		   for(int count = 0; count < VECTOR_SIZE; count++) {
				// Obtencion de filtros

				filter = request.getFilters().getFilter(count);
				idTipoResto[count] = filter.getIdTipoResto().toString();
		   }
		}
		
		cod_tabla = CenBdi_decof_depend_ct_helper.getTableCodeByName(object, request.getCommonData().getNomTabla() );
		
		// si la tabla no es de decofdata, no continuar
		if(cod_tabla == null) {
			Log.getInstance().trace("La tabla no es filtrable.");
			throw new BusinessRuleException(object.getBundleValue(_BUN_NO_FILTERABLE), -100L);
		}

		vArg = new Vector(_MIN_VECTOR_SIZE);
		vArguments = new Vector(_MIN_VECTOR_SIZE);

		vArg.add("S");
		vArg.add(cod_tabla);
		vArg.add(request.getCommonData().getIdTipoResto().toString());
		vArg.add(idTipoResto);

		vArguments.add(vArg);

		Log.getInstance().trace ("Calling QS, method " + _METHOD_CHECK_MANDATORY);

		querySystem = new GcqsQuerySystem (_METHOD_CHECK_MANDATORY, vArguments, 
				session.getUser().getId(), session.getUser().getName(), session.getProfile().getId(),
				session.getLanguage().getLanguageCode(),
				session.getCountry().getCountryCode());
		
		querySystem.setConnection( object.getConnection() );
		querySystem.execute();
		qs_results = querySystem.getResults();
		
		if(qs_results != null) {
			v_results = (List)qs_results.get(0);
			resultSet = (ResultSet) v_results.get(1);
	
			retval = (resultSet == null) || !resultSet.next();
			if(resultSet != null)
				resultSet.close();
		}

		return retval;
	} // checkObligatoryFilters()

	/**
	 * Constructs the Result of the Service.
	 *
	 * @param object the object containing the data involved in service processing.
	 * @return Result object containing the result data to be marshalled.
	 * @exception CenBusinessRuleException when a business errors happens.
	 */
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		List db_result = (ArrayList) object.getBusinessObject();
		RegOutBD item = null;
		ICenBdiCaracTDependFiltroOUTResult result = null;
		ICenBdiCaracTDependFiltroOUTResult.ValueList valueList = null;

		try {
			result = new CenBdiCaracTDependFiltroOUTResultDOMImpl();

			if (db_result != null) {

				java.util.Iterator it = db_result.iterator();
	
				while(it.hasNext()) {
					item = (RegOutBD)it.next();
					
					valueList = new ICenBdiCaracTDependFiltroOUTResult.ValueList();
					valueList.setCod(item.getString());
					valueList.setDesc(item.getString());
					
					result.addValueList(valueList);
				}
			}

			return result;
		}catch(InvalidResult e){
			throw new CenBusinessRuleException(-100, e.getMessage(), e.getLocalizedMessage());
		}
	} // getResult()
} // Class CenBdi_decof_depend_ct_Filtro
