/*
 * Serves three matrix-data operations through the isf.servlets.Service entry point: inserting a
 * matrix, reading a matrix, and reading a matrix with a version in the filter. execute borrows a
 * pooled connection with auto-commit off and picks a private handler by the request's method name.
 * It commits only when that handler returns normally, and it always rolls back and releases the
 * connection afterwards. Each handler validates the request, copies its filter or general section
 * into one CenBdmMeaMatrixData, and hands a one-element list to CenBdmMeaMatrixDataHelper. It then
 * maps element 0 of the returned list into result rows. Failures surface as business rule
 * exceptions, with messages taken from a resource bundle for the caller's language and country.
 */
package com.cydenex.ocen.bdi.bdm.domain;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmMeaMatrixData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMeaMatrixDataHelper;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmMeaMatrixDataOpt;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmMeaMatrixDataHisQueryResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmMeaMatrixDataInsertResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdmMeaMatrixDataQueryResultDOMImpl;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeaMatrixDataHisQueryRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeaMatrixDataHisQueryResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeaMatrixDataInsertRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeaMatrixDataInsertResult;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeaMatrixDataQueryRequest;
import com.cydenex.ocen.bdi.bdm.servlets.ICenBdmMeaMatrixDataQueryResult;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Description:  Matrix Data Business Delegate implementation.<br />
 *   <br />
 * Estimated Impacts: BDI module.
 **/
public class CenBdmMeaMatrixDataService implements isf.servlets.Service
{
	/**
	 * Base name of the resource bundle loaded for each request's locale. Every message lookup
	 * casts the loaded bundle to this class to reach its getString variants.
	 */
	private static final String _szBundleClassName
	= "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Message keys looked up in that bundle. Each key is also passed to Exception_helper alongside
	 * the localised text it selects.
	 */
	private static final String CEN_ERR_OPERATING_DB 				= "ErrorWhileOperatingDatabase";
	private static final String CEN_ERR_EXECUTING_METHOD 			= "ErrorWhileExecutingMethod";
	private static final String CEN_ERR_INVALID_REQ_XML_FORMAT 		= "InvalidRequestXMLFormat";		
	/**
	 * Used when validateMandatoryFields reports an absent field. The neighbouring keys cover SQL
	 * failures, execution failures, request or result format problems, and unrecognised method
	 * names.
	 */
	private static final String CEN_ERR_MISS_MANDATORY_FIELD 		= "MissingMandatoryFieldInRequestXML";
	private static final String CEN_ERR_UNKNOWN_METHOD				= "UnknownMethod";

	/**
	 * It makes the necessary settings to execute the requested business method.
	 * @param request	Object containing the request to execute the Business Method.
	 * @return			Object containing the result of executing the Business method
	 * @exception BusinessRuleException
	 */		
	public isf.servlets.Result execute(isf.servlets.Request request)
	throws isf.servlets.BusinessRuleException 
	{
		// All locals are declared before the try so that the catch and finally blocks can reach
		// the bundle, log, pool and connection. rs stays null until a handler returns.
		isf.servlets.Result rs = null;
		isf.servlets.Language language     =  null;
		isf.servlets.Country country       =  null;		
		isf.servlets.Method method         =  null;
		String methodName 				   =  null;
		Pool dbPool                        =  null;	
		Connection conn                    =  null;	
		String db                          =  null;
		isf.util.log.Log logInstance       =  null;
		ResourceBundle bundle              =  null;

		try	
		{
			// Language and country build the Locale for the bundle, so every error text built
			// later in this call, including those in the handlers, follows the caller's locale.
			language = request.getLanguage();
			country = request.getCountry(); 
			method = request.getMethod();
			methodName = method.getMethodName();

			// Get Resource Bundle
			bundle = ResourceBundle.getBundle(_szBundleClassName, new Locale(language.getLanguageCode(), country.getCountryCode()));

			// Get Log instance
			logInstance = isf.util.log.Log.getInstance();	

			// Get database client
			db = CenFilePropertiesHelper.getProfileNameBDI(bundle);
			// The profile name read from the bundle selects the database client. The same name,
			// together with this class name, must be given back to freeConnection in the finally
			// block.
			dbPool = Pool.getInstance();

			//extract connection from pool
			conn = dbPool.getConnection(db, getClass().getName());

			//Ser Auto commit in false.
			try	{
				// With auto-commit off, everything the handler does stays in one transaction that
				// only the commit below makes durable. If switching it off fails, the SQLException
				// text becomes the argument of the database-error message, and the finally block
				// still releases the connection.
				conn.setAutoCommit(false);
			} catch (java.sql.SQLException e) {
				Object errores[] = {e.toString()};
				throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB, errores));
			}

			// Entry and exit log lines record a timestamp, method name, caller IP and user name. A
			// call that throws never reaches the exit line.
			logInstance.info ("[" + (new java.sql.Timestamp (System.currentTimeMillis())).toString() + "]: Llamada  al "
					+ " Método:[" + request.getMethod().getMethodName() + "] Módulo:[BDI]"
					+ " IP:[" + request.getIPAddress() + "]"
					+ " Usuario:[" + request.getUser().getName() + "] " );

			//Execute method.
			if (methodName.compareTo("CenBdmMeaMatrixDataInsert") == 0) {
				// Method names are compared exactly and case-sensitively. Each handler receives
				// the same connection and bundle, so all its work shares the single transaction
				// opened above.
				rs = dataInsert(conn, bundle, request);
			} else if (methodName.compareTo("CenBdmMeaMatrixDataQuery") == 0) {
				rs = dataQuery(conn, bundle, request);
			} else if (methodName.compareTo("CenBdmMeaMatrixDataHisQuery") == 0) {
				rs = dataHisQuery(conn, bundle, request);
			} else {
				// An unrecognised name produces a localised message built from that name and this
				// service's name. It is thrown with code 100, and the BusinessRuleException
				// handler below logs its stack trace before rethrowing it.
				Object errores[] = {methodName, "CenBdmMeaMatrixDataService"};
				throw new isf.servlets.BusinessRuleException (((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_UNKNOWN_METHOD, errores), 100L);
			}

			// Reached only when the handler returned without throwing. Any exception skips the
			// commit and leaves the work for the rollback in finally.
			if ( conn != null )
				conn.commit();

			//Set result method.
			rs.setMethod(method);
			// The request's method and user are copied onto whichever result the handler produced.
			// The handlers themselves set only the user.
			rs.setUser(request.getUser());

			logInstance.info ("[" + (new java.sql.Timestamp (System.currentTimeMillis())).toString() + "]: Saliendo del"
					+ " Método:[" + request.getMethod().getMethodName() + "] Módulo:[BDI]"
					+ " IP:[" + request.getIPAddress() + "]"
					+ " Usuario:[" + request.getUser().getName() + "] " );

		} catch (com.cydenex.ocen.util.CenBusinessRuleException e) {
			// Already in this module's exception form, so it is rethrown unchanged and not logged.
			// Other BusinessRuleExceptions fall through to the next handler, which logs their
			// stack trace first.
			throw e;
		} catch (isf.servlets.BusinessRuleException bre) {
			logInstance.error ( Exception_helper.getStackTrace(bre) );
			throw bre;
		} catch (isf.servlets.InvalidRequest e) {
			// Failures reading the request and failures building the result both map to the same
			// invalid-format message key, with code -100.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (isf.servlets.InvalidResult e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch (java.sql.SQLException e){
			Object errores[] = {e.toString()};
			// Any SQLException reaching here, including one thrown by commit, passes its text as
			// the message argument.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_OPERATING_DB, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_OPERATING_DB, errores));
		} catch (java.lang.Exception e) {
			// Everything else, including runtime failures such as a failed cast of the request,
			// becomes the generic method-execution error. The original exception is handed to
			// Exception_helper with it.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_EXECUTING_METHOD, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_EXECUTING_METHOD));
		} finally {

			// Rollback runs on every path that obtained a connection. After a failure it discards
			// the uncommitted work; after a successful commit nothing is pending. A rollback
			// failure is only traced, so the connection is still returned to the pool.
			if ( conn != null ) { 
				try { 
					conn.rollback(); 
				} catch (SQLException e){
					logInstance.trace ("Rollback error");
				}

				// Returns the connection under the same profile and class name it was borrowed
				// with. Nulling the local afterwards keeps it from being used again.
				dbPool.freeConnection( db, getClass().getName(), conn ); 
				conn = null;
			}
		}
		return rs;
	}

	/**
	 * Method dataQuery of Matrix Data: It performs the query data
	 * @param 			conn		object containing a connection to the database.
	 * @param 			bundle	object containing language support
	 * @param 			request	Information object request.
	 * @return 			Result object containing the result of executing the Business method.
	 * @exception		InvalidResult
	 * @exception 		InvalidRequest
	 * @exception 		BusinessRuleException
	 */
	private isf.servlets.Result dataQuery (Connection conn, ResourceBundle bundle,isf.servlets.Request request)
	throws
	isf.servlets.InvalidResult,
	isf.servlets.InvalidRequest,
	isf.servlets.BusinessRuleException
	{
		ICenBdmMeaMatrixDataQueryRequest.Filter          rqFilter          = null;
		ICenBdmMeaMatrixDataQueryRequest.Options         rqOptions         = null;
		ICenBdmMeaMatrixDataQueryResult                  result            = null;				
		ICenBdmMeaMatrixDataQueryResult.Tables           rsTables          = null;
		ICenBdmMeaMatrixDataQueryResult.Tables.ROW       rsTableROW        = null;
		ICenBdmMeaMatrixDataQueryResult.Values           rsValues          = null;
		ICenBdmMeaMatrixDataQueryResult.Values.ROW       rsValueROW        = null;

		CenRqHeaderData     header             = null;
		String              szPanel            = null;
		Long                lNode              = null;
		java.util.Date      dtDate             = null;
		java.util.List      lstRequestData     = null;
		java.util.List      lstResultData      = null;

		CenBdmMeaMatrixData        datMatrix         = null;
		CenBdmMeaMatrixData.Table  datTable          = null;
		CenBdmMeaMatrixData.Value  datValue          = null;
		
		CenBdmMeaMatrixDataOpt     options           = new CenBdmMeaMatrixDataOpt();
		java.util.List      lstDatTables      = null;
		java.util.List      lstDatValues      = null;
		
		// Get Request Header Info
		header = new CenRqHeaderData(request, conn);
		// The header wraps the request and this call's connection and is given the bundle. Apart
		// from the data list and options, it is the only context the helper receives.
		header.setErrBundle(bundle);

		// Validate mandatory fields
		try
		{
			((ICenBdmMeaMatrixDataQueryRequest)request).validateMandatoryFields();
		}
		catch(isf.servlets.InvalidValueFormatException e) {
			// Validation failures are split by type. A badly formatted value maps to the
			// invalid-format key and an absent field to the missing-field key, both with code
			// -100.
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		}
		catch(isf.servlets.MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISS_MANDATORY_FIELD, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
		}

		// Get request filter and values
		rqFilter = ((ICenBdmMeaMatrixDataQueryRequest)request).getFilter();
		// Panel, node and date are copied from the filter onto the request matrix. No version is
		// set on it here.
		szPanel = rqFilter.getPanel();
		lNode = rqFilter.getNode();
		dtDate = rqFilter.getDate();
		
		// Create data matrix helper
		datMatrix = new CenBdmMeaMatrixData();
		datMatrix.setPanel(szPanel);
		datMatrix.setNode(lNode);
		datMatrix.setDate(dtDate);

		// Each filter table becomes a Table holding only its name, so the helper receives names
		// with no values. With zero filter tables, the matrix carries no tables.
		for(int i=0; i < rqFilter.getTableCount(); i++) {
			datTable = new CenBdmMeaMatrixData.Table();
			datTable.setTableName(rqFilter.getTable(i).getTableName());
			datMatrix.addTable(datTable);
		}

		// Define request data
		lstRequestData = new java.util.ArrayList(1);
		// The helper API takes a list, but this method sends exactly one matrix and later reads
		// back only element 0.
		lstRequestData.add(datMatrix);
		
		// Get request options
		if(((ICenBdmMeaMatrixDataQueryRequest)request).existsOptions()) {
			rqOptions = ((ICenBdmMeaMatrixDataQueryRequest)request).getOptions();
			// The flag is true only for the value 1; for example, 1 gives true while 0 or 2 give
			// false. If the options section or the value is absent, the setter is never called and
			// the flag keeps the default of a new CenBdmMeaMatrixDataOpt.
			if (rqOptions.getForceReadMeasurements() != null) {
				options.setForceReadMeasurements(rqOptions.getForceReadMeasurements().longValue() == 1);
			}
		}

		// Execute query
		lstResultData = CenBdmMeaMatrixDataHelper.dataQuery(header, lstRequestData, options);

		// Build result
		result = new CenBdmMeaMatrixDataQueryResultDOMImpl();
		result.setUser(request.getUser());

		rsTables = new ICenBdmMeaMatrixDataQueryResult.Tables();
		rsValues = new ICenBdmMeaMatrixDataQueryResult.Values();

		// Only the first returned matrix is mapped. Fields the request never set, such as node
		// description, version and flags, can only come from this returned object.
		datMatrix = (CenBdmMeaMatrixData)lstResultData.get(0);
		// Tables are copied from the values() collection of getTables(), so row order follows that
		// collection's iteration order.
		lstDatTables = new java.util.ArrayList(datMatrix.getTables().values());
		for(int i=0; i < lstDatTables.size(); i++) {
			datTable = (CenBdmMeaMatrixData.Table)lstDatTables.get(i);

			// Update matrix data
			rsTableROW = new ICenBdmMeaMatrixDataQueryResult.Tables.ROW();
			// Each table row repeats the matrix-level fields. Two tables for one panel therefore
			// yield two rows with identical panel, node, date and version and different table
			// names.
			rsTableROW.setPANEL(datMatrix.getPanel());
			rsTableROW.setNODE(datMatrix.getNode());
			rsTableROW.setNODEDESC(datMatrix.getNodeDesc());
			rsTableROW.setTABLENAME(datTable.getTableName());
			rsTableROW.setDATE(datMatrix.getDate());
			rsTableROW.setVERSION(datMatrix.getVersion());
			rsTableROW.setIDDOCUM(datMatrix.getIdDocum());
			rsTableROW.setFLAGVALID(datMatrix.getFlagValid());
			rsTableROW.setFLAGBLOCK(datMatrix.getFlagBlock());
			rsTableROW.setFLAG1(datMatrix.getFlag1());
			rsTableROW.setCRIT1(datMatrix.getCrit1());

			// Update matrix values
			lstDatValues = new java.util.ArrayList(datTable.getValues().values());
			// Values from all tables are flattened into one list, each row tagged with its table
			// name. For example, table A with three values and table B with none give two table
			// rows but three value rows, all tagged A.
			for(int j=0; j < lstDatValues.size(); j++) {
				datValue = (CenBdmMeaMatrixData.Value)lstDatValues.get(j);
			
				rsValueROW = new ICenBdmMeaMatrixDataQueryResult.Values.ROW();
				rsValueROW.setTABLENAME(datTable.getTableName());
				// Column and row positions are boxed into Long for the result row.
				rsValueROW.setCOL(new Long(datValue.getCol()));
				rsValueROW.setROW(new Long(datValue.getRow()));
				rsValueROW.setSTRINGVAL(datValue.getStringValue());
				rsValueROW.setNUMERICVAL(datValue.getNumericValue());

				rsValues.addROW(rsValueROW);
			}
			rsTables.addROW(rsTableROW);
		}

		result.setTables(rsTables);
		result.setValues(rsValues);

		// execute relies on getting this back as a Result so it can set the method and user.
		return (isf.servlets.Result) result;
	}

	/**
	 * Method dataHisQuery of Matrix Data: It performs the query data
	 * @param 			conn		object containing a connection to the database.
	 * @param 			bundle	object containing language support
	 * @param 			request	Information object request.
	 * @return 			Result object containing the result of executing the Business method.
	 * @exception		InvalidResult
	 * @exception 		InvalidRequest
	 * @exception 		BusinessRuleException
	 */
	private isf.servlets.Result dataHisQuery (Connection conn, ResourceBundle bundle,isf.servlets.Request request)
	throws 
	isf.servlets.InvalidResult,
	isf.servlets.InvalidRequest,
	isf.servlets.BusinessRuleException
	{
		ICenBdmMeaMatrixDataHisQueryRequest.Filter      rqFilter          = null;
		ICenBdmMeaMatrixDataHisQueryResult              result            = null;
		ICenBdmMeaMatrixDataHisQueryResult.Tables       rsTables          = null;
		ICenBdmMeaMatrixDataHisQueryResult.Tables.ROW   rsTableROW        = null;
		ICenBdmMeaMatrixDataHisQueryResult.Values       rsValues          = null;
		ICenBdmMeaMatrixDataHisQueryResult.Values.ROW   rsValueROW        = null;

		CenRqHeaderData     header             = null;		
		String              szPanel            = null;
		Long                lNode              = null;
		java.util.Date      dtDate             = null;
		Long                lVersion           = null;
		java.util.List      lstRequestData     = null;
		java.util.List      lstResultData      = null;

		CenBdmMeaMatrixData        datMatrix         = null;
		CenBdmMeaMatrixData.Table  datTable          = null;
		CenBdmMeaMatrixData.Value  datValue          = null;
		
		java.util.List      lstDatTables      = null;
		java.util.List      lstDatValues      = null;
		
		// Get Request Header Info
		header = new CenRqHeaderData(request, conn);
		// Header and validation follow the same pattern as dataQuery, with the same
		// exception-to-key mapping.
		header.setErrBundle(bundle);

		// Validate mandatory fields
		try
		{
			((ICenBdmMeaMatrixDataHisQueryRequest)request).validateMandatoryFields();
		}
		catch(isf.servlets.InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		}
		catch(isf.servlets.MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISS_MANDATORY_FIELD, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
		}

		// Get request filter and values
		rqFilter = ((ICenBdmMeaMatrixDataHisQueryRequest)request).getFilter();
		szPanel = rqFilter.getPanel();
		lNode = rqFilter.getNode();
		dtDate = rqFilter.getDate();
		// Unlike dataQuery, the filter also supplies a version, which is set on the request
		// matrix. This handler reads no options section.
		lVersion = rqFilter.getVersion();
		
		// Create data matrix helper
		datMatrix = new CenBdmMeaMatrixData();
		datMatrix.setPanel(szPanel);
		datMatrix.setNode(lNode);
		datMatrix.setDate(dtDate);
		datMatrix.setVersion(lVersion);

		for(int i=0; i < rqFilter.getTableCount(); i++) {
			datTable = new CenBdmMeaMatrixData.Table();
			datTable.setTableName(rqFilter.getTable(i).getTableName());
			datMatrix.addTable(datTable);
		}

		// Define request data
		lstRequestData = new java.util.ArrayList(1);
		// The helper receives the single matrix without any options object.
		lstRequestData.add(datMatrix);

		// Execute query
		lstResultData = CenBdmMeaMatrixDataHelper.dataHisQuery(header, lstRequestData);

		// Build result
		result = new CenBdmMeaMatrixDataHisQueryResultDOMImpl();
		result.setUser(request.getUser());

		rsTables = new ICenBdmMeaMatrixDataHisQueryResult.Tables();
		rsValues = new ICenBdmMeaMatrixDataHisQueryResult.Values();

		// As in dataQuery, only element 0 is mapped. Table rows here also carry the modification
		// date, the modifying user and that user's description from the returned matrix.
		datMatrix = (CenBdmMeaMatrixData)lstResultData.get(0);
		lstDatTables = new java.util.ArrayList(datMatrix.getTables().values());
		for(int i=0; i < lstDatTables.size(); i++) {
			datTable = (CenBdmMeaMatrixData.Table)lstDatTables.get(i);

			// Update matrix data
			rsTableROW = new ICenBdmMeaMatrixDataHisQueryResult.Tables.ROW();
			rsTableROW.setPANEL(datMatrix.getPanel());
			rsTableROW.setNODE(datMatrix.getNode());
			rsTableROW.setNODEDESC(datMatrix.getNodeDesc());
			rsTableROW.setTABLENAME(datTable.getTableName());
			rsTableROW.setDATE(datMatrix.getDate());
			rsTableROW.setVERSION(datMatrix.getVersion());
			rsTableROW.setDATEMODIF(datMatrix.getDateModif());
			rsTableROW.setUSERMODIF(datMatrix.getUserModif());
			rsTableROW.setUSERMODIFDESC(datMatrix.getUserModifDesc());
			rsTableROW.setIDDOCUM(datMatrix.getIdDocum());
			rsTableROW.setFLAGVALID(datMatrix.getFlagValid());
			rsTableROW.setFLAGBLOCK(datMatrix.getFlagBlock());
			rsTableROW.setFLAG1(datMatrix.getFlag1());
			rsTableROW.setCRIT1(datMatrix.getCrit1());

			// Update matrix values
			lstDatValues = new java.util.ArrayList(datTable.getValues().values());
			// Value rows are flattened across tables and tagged with the table name exactly as in
			// dataQuery.
			for(int j=0; j < lstDatValues.size(); j++) {
				datValue = (CenBdmMeaMatrixData.Value)lstDatValues.get(j);
			
				rsValueROW = new ICenBdmMeaMatrixDataHisQueryResult.Values.ROW();
				rsValueROW.setTABLENAME(datTable.getTableName());
				rsValueROW.setCOL(new Long(datValue.getCol()));
				rsValueROW.setROW(new Long(datValue.getRow()));
				rsValueROW.setSTRINGVAL(datValue.getStringValue());
				rsValueROW.setNUMERICVAL(datValue.getNumericValue());

				rsValues.addROW(rsValueROW);
			}
			rsTables.addROW(rsTableROW);
		}

		result.setTables(rsTables);
		result.setValues(rsValues);

		return (isf.servlets.Result) result;
	}

	/**
	 * Method dataInsert of Matrix Data: It performs the data insert
	 * @param 			conn		object containing a connection to the database.
	 * @param 			bundle	object containing language support
	 * @param 			request	Information object request.
	 * @return 			Result object containing the result of executing the Business method.
	 * @exception		InvalidResult
	 * @exception 		InvalidRequest
	 * @exception 		BusinessRuleException
	 */
	private isf.servlets.Result dataInsert (Connection conn, ResourceBundle bundle,isf.servlets.Request request)
	throws 
	isf.servlets.InvalidResult,
	isf.servlets.InvalidRequest,
	isf.servlets.BusinessRuleException
	{
		ICenBdmMeaMatrixDataInsertRequest              rq                = null;
		ICenBdmMeaMatrixDataInsertRequest.General      rqGeneral         = null;		
		ICenBdmMeaMatrixDataInsertRequest.Table        rqTable           = null;
		ICenBdmMeaMatrixDataInsertRequest.Table.ROW    rqROW             = null;
		ICenBdmMeaMatrixDataInsertResult               result            = null;
		ICenBdmMeaMatrixDataInsertResult.Tables        rsTables          = null;
		ICenBdmMeaMatrixDataInsertResult.Tables.ROW    rsTableROW        = null;

		CenRqHeaderData     header             = null;
		String              szPanel            = null;
		Long                lNode              = null;
		java.util.Date      dtDate             = null;
		Long                lUserModif         = null;
		Long                lIdDocum           = null;
		Long                lFlagValid         = null;
		Long                lFlagBlock         = null;
		String              szFlag1            = null;
		String              szCrit1            = null;
		java.util.List      lstRequestData     = null;
		java.util.List      lstResultData      = null;

		CenBdmMeaMatrixData        datMatrix         = null;
		CenBdmMeaMatrixData.Table  datTable          = null;
		CenBdmMeaMatrixData.Value  datValue          = null;
		java.util.List      lstDatTables      = null;
		
		// Get Request Header Info
		header = new CenRqHeaderData(request, conn);
		// The header wraps the request and this call's connection and carries the bundle, as in
		// the query handlers.
		header.setErrBundle(bundle);

		// Validate mandatory fields
		try {
			((ICenBdmMeaMatrixDataInsertRequest)request).validateMandatoryFields();
		} catch(isf.servlets.InvalidValueFormatException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_INVALID_REQ_XML_FORMAT, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_INVALID_REQ_XML_FORMAT));
		} catch(isf.servlets.MissingMandatoryFieldException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, CEN_ERR_MISS_MANDATORY_FIELD, ((com.cydenex.ocen.util.bundle.CenBdiResourceBundle)bundle).getString(CEN_ERR_MISS_MANDATORY_FIELD));
		}

		// Get request filter and values
		rq = (ICenBdmMeaMatrixDataInsertRequest)request;
		// The General section supplies the matrix-level fields; the table contents come from the
		// request's own table list.
		rqGeneral = rq.getGeneral();
		
		szPanel = rqGeneral.getPanel();
		lNode = rqGeneral.getNode();
		dtDate = rqGeneral.getDate();
		lUserModif = rqGeneral.getUserModif();
		lIdDocum = rqGeneral.getIdDocum();
		lFlagValid = rqGeneral.getFlagValid();
		lFlagBlock = rqGeneral.getFlagBlock();
		szFlag1 = rqGeneral.getFlag1();
		szCrit1 = rqGeneral.getCrit1();
		
		// Create data matrix helper
		datMatrix = new CenBdmMeaMatrixData();
		datMatrix.setPanel(szPanel);
		datMatrix.setNode(lNode);
		datMatrix.setDate(dtDate);
		// The modification date is the server clock at this call, not a value from the request.
		// The returned table rows report whatever date the helper's result holds.
		datMatrix.setDateModif(new java.util.Date(System.currentTimeMillis()));
		datMatrix.setUserModif(lUserModif);
		datMatrix.setIdDocum(lIdDocum);
		datMatrix.setFlagValid(lFlagValid);
		datMatrix.setFlagBlock(lFlagBlock);
		datMatrix.setFlag1(szFlag1);
		datMatrix.setCrit1(szCrit1);
		

		// Each request table becomes one Table. Its name is set from every row's TABLENAME, so the
		// last row's name is kept: rows naming X then Y leave the table named Y holding both
		// values. A request table with no rows is added without its name ever being set.
		for(int i=0; i < rq.getTableCount(); i++) {
			rqTable = rq.getTable(i);

			datTable = new CenBdmMeaMatrixData.Table();
			
			for(int j=0; j < rqTable.getROWCount(); j++) {
			
				rqROW = rqTable.getROW(j);
			
				datValue = new CenBdmMeaMatrixData.Value();
			
				datTable.setTableName(rqROW.getTABLENAME());
				datValue.setCol(rqROW.getCOL());
				datValue.setRow(rqROW.getROW());
				datValue.setStringValue(rqROW.getSTRINGVAL());
				datValue.setNumericValue(rqROW.getNUMERICVAL());

				// Every row becomes one value of the current table, carrying column, row, string
				// value and numeric value as given.
				datTable.addValue(datValue);
			}
			datMatrix.addTable(datTable);
		}

		// Define request data
		lstRequestData = new java.util.ArrayList(1);
		// Any writes made on this call's connection stay uncommitted until execute commits, after
		// this method returns normally.
		lstRequestData.add(datMatrix);

		// Execute insert
		lstResultData = CenBdmMeaMatrixDataHelper.dataInsert(header, lstRequestData);

		// Build result
		result = new CenBdmMeaMatrixDataInsertResultDOMImpl();
		result.setUser(request.getUser());

		rsTables = new ICenBdmMeaMatrixDataInsertResult.Tables();

		// The result has one table row per table in the returned matrix and, unlike the queries,
		// no value rows. Version and the two descriptions come from the returned matrix, since the
		// request supplies none of them.
		datMatrix = (CenBdmMeaMatrixData)lstResultData.get(0);
		lstDatTables = new java.util.ArrayList(datMatrix.getTables().values());
		for(int i=0; i < lstDatTables.size(); i++) {
			datTable = (CenBdmMeaMatrixData.Table)lstDatTables.get(i);

			// Update matrix data
			rsTableROW = new ICenBdmMeaMatrixDataInsertResult.Tables.ROW();
			rsTableROW.setPANEL(datMatrix.getPanel());
			rsTableROW.setNODE(datMatrix.getNode());
			rsTableROW.setNODEDESC(datMatrix.getNodeDesc());
			rsTableROW.setTABLENAME(datTable.getTableName());
			rsTableROW.setDATE(datMatrix.getDate());
			rsTableROW.setVERSION(datMatrix.getVersion());
			rsTableROW.setDATEMODIF(datMatrix.getDateModif());
			rsTableROW.setUSERMODIF(datMatrix.getUserModif());
			rsTableROW.setUSERMODIFDESC(datMatrix.getUserModifDesc());
			rsTableROW.setIDDOCUM(datMatrix.getIdDocum());
			rsTableROW.setFLAGVALID(datMatrix.getFlagValid());
			rsTableROW.setFLAGBLOCK(datMatrix.getFlagBlock());
			rsTableROW.setFLAG1(datMatrix.getFlag1());
			rsTableROW.setCRIT1(datMatrix.getCrit1());

			rsTables.addROW(rsTableROW);
		
		}

		result.setTables(rsTables);

		// Returned as a Result so execute can stamp it with the method and user.
		return (isf.servlets.Result) result;
	}
}
