/*
 * Lists code and description pairs from a table named in the request, restricted by column equals
 * value filters. The list is built only after a query-system check allows the given filters for
 * that table. executeBusiness validates the request, runs checkObligatoryFilters, then calls
 * callFilterQuery, which builds and runs the dynamic SQL. It stores the list as the
 * ExecuteObject's business object and commits. getResult later reads that stored list into the
 * response DOM. Every failure becomes a CenBusinessRuleException with code -100 and a bundle
 * message.
 */
package com.cydenex.ocen.bdi.adm.domain;

import com.cydenex.ocen.bdi.adm.helper.CenBdiDecofDependCtHelper;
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

public class CenBdiDecofDependCtFiltro extends CenBdiStandardService {

	
	/**
	 * Implements the <code>toString()</code> method.
	 * @return <code>String</code> with the value of other attributes defined
	 * in the <code>BeanModel</code> declaration
	 */
	public String toString() {
		// Builds the text by reflection through ObjectAnalyzer, not from a fixed field list.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Method that implements the business logic
	 * @param object <code>ExecuteObject</code> with the request data
	 * @exception CenBusinessRuleException
	 */
	protected void executeBusiness(ExecuteObject object)
		throws CenBusinessRuleException {
		// Every catch block below takes its localized message from this bundle, so it is read
		// before the try.
		ResourceBundle errorBundle =null;
		List filterResult = null;
		errorBundle = object.getBundle();
		try {
			ICenBdiCaracTDependFiltroINRequest REQUEST = 
				(ICenBdiCaracTDependFiltroINRequest) object.getRequest();

			//Validate the mandatory fields
			REQUEST.validateMandatoryFields();
			
			// check of obligatory filters.
			boolean queryCanBeExecuted = checkObligatoryFilters(object, REQUEST);

			// When the check forbids the query, filterResult stays null and is stored as is, and
			// getResult then produces a result with no entries.
			if(queryCanBeExecuted) {
				
			// We pick the pertinent filters, and build the query. We have to control the TimeOuts.
				filterResult = callFilterQuery(object, REQUEST);
			}

			// We put the result in the ExecuteObject
			object.setBusinessObject(filterResult);

			// Commit the information
			object.getConnection().commit();
				
		} catch (InvalidRequest e) {
			// An InvalidRequest and a MissingMandatoryFieldException both map to the same
			// missing-mandatory message.
			throw new CenBusinessRuleException(
				-100, _BUN_MISSING_MANDATORY,
				((CenResourceBundle) errorBundle).getString(_BUN_MISSING_MANDATORY));
		} catch (SQLException e) {
			// The exception's toString text fills the placeholder of the database error message.
			Object [] errores = {e.toString()};
			throw new CenBusinessRuleException(
				-100, _BUN_ERROR_OPERATING_BBDD,
				((CenResourceBundle) errorBundle).getString(_BUN_ERROR_OPERATING_BBDD, errores));
		} catch(MissingMandatoryFieldException e) {
			throw new CenBusinessRuleException(
				-100, _BUN_MISSING_MANDATORY,
				((CenResourceBundle) errorBundle).getString(_BUN_MISSING_MANDATORY));
		} catch(InvalidValueFormatException e){
			throw new CenBusinessRuleException(
				-100, _BUN_INVALID_REQUEST,
				((CenResourceBundle) errorBundle).getString(_BUN_INVALID_REQUEST));
		} catch (BusinessRuleException e) {
			// A BusinessRuleException already carries a localized description, such as a timeout,
			// too many rows, a non-filterable table or an invalid name. That description is used
			// as both the key and the message.
			throw new CenBusinessRuleException(-100, e.getErrorDescription(), e.getErrorDescription()); 
		}catch(GcqsQuerySystemException e){
			// The query-system description is only traced; the caller gets the generic
			// query-system message.
			Log.getInstance().trace(e.getDescription());
			throw new CenBusinessRuleException(
				-100, _BUN_ERROR_OPERATING_GSQS,
				((CenResourceBundle) errorBundle).getString(_BUN_ERROR_OPERATING_GSQS));
		}
		
	}

	/**
	 * Table and filter names are concatenated into the SQL text unquoted. Because of this, each
	 * name must pass isIdentifier before the query is built, and one bad name rejects the whole
	 * request. Timeout and row-limit exceptions from the dynamic query become
	 * BusinessRuleExceptions with their own bundle messages.
	 */
	private List callFilterQuery(ExecuteObject object, ICenBdiCaracTDependFiltroINRequest request) 
		throws InvalidRequest, SQLException, BusinessRuleException {
		List retval = null;
		String query = null;
		String tableName = null; 

		ICenBdiCaracTDependFiltroINRequest.CommonData commonData = request.getCommonData();
		boolean order = false;
		// Only a value of 1 turns ordering on, for example 1 gives true. Null, 0 or any other
		// value leaves the rows unordered. The ordering produced is ascending by descripcion.
		if (commonData.getOrderByDesc() !=null)
			order = commonData.getOrderByDesc().longValue() == 1;
		tableName = commonData.getNomTabla();
		int filterCount = request.getFilters().getFilterCount();
		for (int counter = 0; counter < filterCount; counter++) {
			if (!isIdentifier(request.getFilters().getFilter(counter).getNomFiltro())) {
				throw new BusinessRuleException(object.getBundleValue(_BUN_INVALID_REQUEST), -100);
			}
		}
		if (!isIdentifier(tableName)) {
			throw new BusinessRuleException(object.getBundleValue(_BUN_INVALID_REQUEST), -100);
		}
		query = getQueryToExecute(tableName, request, order);
		Log.getInstance().trace("Executing the next dynamic query: "+query);
		try{
			retval = DynamicQueryObject.executeTempSentence(object.getConnection(), query, false);
		}catch(CenDynamicQueryTimeOutException e){
			throw new BusinessRuleException(object.getBundleValue("TimeOutBD"), -100);
		}catch(CenDynamicQueryTooManyRowsException e){
			throw new BusinessRuleException(object.getBundleValue("TooManyRegistersBD"), -100);
		}
		return retval;
	}

	/**
	 * Accepts a non-empty name made only of Unicode letters or digits, underscore, dollar, hash or
	 * dot, so a schema-qualified name is allowed. For example, "SCH.T_1" passes, "T 1" fails on
	 * the space, and null or "" fail at once.
	 */
	private static boolean isIdentifier(String name) {
		if (name == null || name.length() == 0) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (!(Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#' || c == '.')) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Example: table T with filters A=x and B=o'k, ordered, gives "SELECT codigo, descripcion FROM
	 * T WHERE A = 'x'  AND B = 'o''k'  ORDER BY descripcion". Only the values are quoted and
	 * escaped; the names go in as given.
	 */
	private String getQueryToExecute(
		String nomTabla, ICenBdiCaracTDependFiltroINRequest request, boolean ordered)
		throws InvalidRequest {
		ICenBdiCaracTDependFiltroINRequest.Filters.Filter filter = null;
		// _MIN_VECTOR_SIZE is only the starting capacity, and the buffer grows as needed.
		StringBuffer retval = new StringBuffer(_MIN_VECTOR_SIZE);
		String value = null;
		
		retval.append("SELECT codigo, descripcion FROM "); //$NON-NLS-1$
		retval.append(nomTabla);
		
		int VECTOR_SIZE;
		VECTOR_SIZE = request.getFilters().getFilterCount();
		// With no filters there is no WHERE clause, and every row of the table is selected.
		if(VECTOR_SIZE>0){
			retval.append(" WHERE ");
		}
		for(int counter=0; counter<VECTOR_SIZE; counter++) {
			filter = request.getFilters().getFilter(counter);
			value = filter.getValue();
			// escape quotes so the value stays inside the SQL string literal
			if (value != null) {
				// Doubling each single quote keeps the value inside the literal. A null value is
				// appended by StringBuffer as the text null between the quotes.
				value = value.replace("'", "''");
			}
			if (counter != 0) {
				retval.append(" AND ");
			}
			retval.append(filter.getNomFiltro());
			retval.append(" = '"); //$NON-NLS-1$
			retval.append(value);
			retval.append("' ");
		}
		if (ordered)
			retval.append(" ORDER BY descripcion"); //$NON-NLS-1$
		return retval.toString();
	}

	/**
	 * Asks the query system whether the supplied filter types satisfy the table's mandatory-filter
	 * rule. It returns true only when the check yields no ResultSet or an empty one. A null result
	 * vector from the query system returns false. A table with no code throws the non-filterable
	 * error before the query system is called.
	 */
	private boolean checkObligatoryFilters(
		ExecuteObject object, ICenBdiCaracTDependFiltroINRequest request)
		throws InvalidRequest, GcqsQuerySystemException, SQLException, BusinessRuleException {

		ICenBdiCaracTDependFiltroINRequest.Filters.Filter filter =null;
		Vector vArg = null;  //vector de argumentos para cada ejecucion
		Vector vArguments = null; //vector de vectores (argumentos para todas las ejecuciones).
		Vector qs_results = null; //resultado de la ejecucion de QS
		List v_results = null; // un resultado de la ejecucion
		Session session = object.getSession();
		GcqsQuerySystem querySystem = null;
		String cod_tabla = null;
		boolean retval = false;
		ResultSet resultSet = null;

		String [] idTipoResto;
// Rellenar con los filtros recibidos.
		int VECTOR_SIZE;
		VECTOR_SIZE = request.getFilters().getFilterCount();
		// With no filters, "-1" is sent as the only type. Filters whose idTipoResto values are 3
		// and 7 give {"3","7"}. A filter with a null idTipoResto throws NullPointerException on
		// toString.
		if(VECTOR_SIZE == 0) {
			idTipoResto = new String[1];
			idTipoResto[0] = "-1" ;
		} else {
			idTipoResto = new String[VECTOR_SIZE];
			for(int count=0; count<VECTOR_SIZE; count++) {
				filter = request.getFilters().getFilter(count);
				idTipoResto[count] = filter.getIdTipoResto().toString();
			}
		}
			
		cod_tabla = CenBdiDecofDependCtHelper.getTableCodeByName(object,
			request.getCommonData().getNomTabla());

		if(cod_tabla == null) {
			Log.getInstance().trace("La tabla no es filtrable."); //$NON-NLS-1$
			throw new BusinessRuleException(
				object.getBundleValue(_BUN_NO_FILTERABLE), -100);
		}
		vArg = new Vector(_MIN_VECTOR_SIZE);
		vArguments = new Vector(_MIN_VECTOR_SIZE);

		// The arguments are positional for the query-system method: the literal "S", the table
		// code, the request's own idTipoResto, then the array of filter types.
		vArg.add("S");
		vArg.add(cod_tabla);
		vArg.add(request.getCommonData().getIdTipoResto().toString());
		vArg.add(idTipoResto);

		// vArguments holds one argument vector per execution, and here there is exactly one.
		vArguments.add(vArg);

		Log.getInstance().trace("Calling QS, method "+ _METHOD_CHECK_MANDATORY); //$NON-NLS-1$

		querySystem =
			new GcqsQuerySystem(
				_METHOD_CHECK_MANDATORY,
				vArguments,
				session.getUser().getId(),
				session.getUser().getName(),
				session.getProfile().getId(),
				session.getLanguage().getLanguageCode(),
				session.getCountry().getCountryCode());
		// Using the service's connection keeps the check in the same transaction that
		// executeBusiness later commits.
		querySystem.setConnection(object.getConnection());
		querySystem.execute();

		qs_results = querySystem.getResults();

		if (qs_results != null) {
			// Only the first execution's results are read, and element 1 of that list is taken as
			// the ResultSet.
			v_results = (List) qs_results.get(0);
			resultSet = (ResultSet)v_results.get(1);
			// Any returned row blocks the filter query. The ResultSet is closed once this single
			// next() has decided the answer.
			retval = resultSet == null || !resultSet.next();
			if (resultSet != null) {
				resultSet.close();
			}
		}
		return retval;
	}

	/**
	 * @see com.cydenex.ocen.domain.CenBdiStandardService#getResult(com.cydenex.ocen.domain.ExecuteObject)
	 */
	protected Result getResult(ExecuteObject object)
		throws CenBusinessRuleException {
		// c'est bon. Il faut faire un Result avec les donnees.
		List db_result = (ArrayList) object.getBusinessObject();
		// Reads the list stored by executeBusiness; a null list gives an empty result. The two
		// getString calls on each row fill cod and then desc, and the query selects codigo before
		// descripcion.
		RegOutBD item=null;
		ICenBdiCaracTDependFiltroOUTResult result = null;
		ICenBdiCaracTDependFiltroOUTResult.ValueList valueList = null;
		
		try{
			result = new CenBdiCaracTDependFiltroOUTResultDOMImpl();
			if (db_result != null) {
				Iterator it = db_result.iterator();

				while (it.hasNext()) {
					item = (RegOutBD) it.next(); 
					valueList = new ICenBdiCaracTDependFiltroOUTResult.ValueList();
					valueList.setCod(item.getString());
					valueList.setDesc(item.getString());
					result.addValueList(valueList);
				}
			}
		return result;
	}catch(InvalidResult e){
		throw new CenBusinessRuleException(-100,
			   e.getMessage(),
			   e.getLocalizedMessage());
	}
}

	/**
	 * This value is the shared starting capacity for the SQL buffer and the argument vectors, not
	 * a limit.
	 */
	private final static int _MIN_VECTOR_SIZE = 10;
	private final static String _BUN_MISSING_MANDATORY = "MissingMandatoryFieldInRequestXML"; //$NON-NLS-1$
	private final static String _BUN_ERROR_OPERATING_BBDD = "ErrorWhileOperatingDatabase"; //$NON-NLS-1$
	private final static String _BUN_ERROR_OPERATING_GSQS = "ErrorWhileOperatingQuerySystem"; //$NON-NLS-1$
	private final static String _BUN_FILTER_NEEEDED = "FilterNeeded"; //$NON-NLS-1$
	private final static String _BUN_INVALID_REQUEST = "InvalidRequestXMLFormat"; //$NON-NLS-1$
	private final static String _BUN_NO_FILTERABLE = "NoFilterableTable"; //$NON-NLS-1$
	/**
	 * This is the name of the query-system method that checkObligatoryFilters runs to validate the
	 * filters.
	 */
	private final static String _METHOD_CHECK_MANDATORY = "CENBDI_MET_FILTER_CT_CHECK_MANDATORY";  //$NON-NLS-1$
}
