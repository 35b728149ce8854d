/*
 * Deletes a configuration inside the service framework. executeBusiness hands off to
 * executeBusinessImpl, which calls deleteConfig: it reads the configuration by the requested id,
 * deletes its module rows, applies the client's optimistic lock, deletes the configuration row,
 * and then calls the company delete service with the configuration's context id. On success,
 * obtainResult builds a result holding the configuration id, which is stored on the ExecuteObject
 * and committed; getResult later returns that stored object. Each checked failure is logged and
 * rethrown as a CenBusinessRuleException with code -100, a bundle key and a localized message.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiSyPDeleteConfigResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeleteConfigRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenBdiSyPDeleteConfigResult;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfig;
import com.cydenex.ocen.bdi.persistence.CenbdtSypConfigMod;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcss.GcssCompanyDeleteService;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.servlets.gcss.GcssCompanyDeleteExtendedRequestDOMImpl;
import isf.util.log.Log;
import isf.xml.DOMHelper;
import isf.xml.ResultSetHelper;
import isf.xml.XMLHelper;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Deletes the configuration
 */
public
class CenBdiSyPDeleteConfigService extends CenBdiStandardService
{

	//--------------------------------------------------------------------------

	@Override
public
	String
	toString()
	{
		// Builds the text form through ObjectAnalyzer instead of listing fields by hand.
		return ObjectAnalyzer.toString(this,false,true);

	} // toString()

	//--------------------------------------------------------------------------

    @Override
	protected
	Result
	getResult(ExecuteObject object)
	 throws CenBusinessRuleException
	{
		// Returns the object that executeBusinessImpl stored, so it holds a deletion result only
		// after executeBusiness has run successfully.
		ICenBdiSyPDeleteConfigResult result =
		 (ICenBdiSyPDeleteConfigResult)object.getBusinessObject();
		return result;

	} // getResult(ExecuteObject)

	//--------------------------------------------------------------------------

	protected
	void
	executeBusiness(ExecuteObject object)
	 throws CenBusinessRuleException
	{
		executeBusinessImpl(object);

	} // executeBusiness(ExecuteObject)

	//--------------------------------------------------------------------------

	private static final int _INPUT = 0;

	/**
	 * Service name written into the header of the request document built for the company delete
	 * call.
	 */
	private static final String _DELETE_COMPANY = "gcss.deleteCompany";

	//--------------------------------------------------------------------------

	/*
	KEY in properties babel for invalid xml format */
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";

	//--------------------------------------------------------------------------

	/*
	KEY in properties babel for table error */
	private static final String _CANT_MAKE_ACTION_IN_TABLE =
	 "CantMakeTheActionInTable";

	//--------------------------------------------------------------------------

	/*
	KEY in properties babel for deasactualized register */
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

	//--------------------------------------------------------------------------

	private static final int _ERROR_BUSSINES_CODE = -100;

	//--------------------------------------------------------------------------

	/*
	Size of array of ResultSetHelper */
	private static final int _ARRAY_SIZE = 100;

	//--------------------------------------------------------------------------

	private static final String _MODIFY = "Modify";

	//--------------------------------------------------------------------------

	/*
	Name table */
	private static final String _TABLE_NAME = "Cenbdt_SyP_Config";

	/**
	 * Bundle key used both as the error key and as the message template when the company delete
	 * service fails.
	 */
	private static final String _CEN_ERR_EXECUTING_INTERFACE =
			"InterfaceFailedExecutionError";

	/*
	 * Builds the result holding the id of the deleted configuration.
	 *
	 * @param pCenbdtSypConfig the deleted configuration.
	 *
	 * @return ICenBdiSyPDeleteConfigResult the result with the configuration id.
	 *
	 * @throws InvalidResult error in the management of the result.
	 */
	private static
	ICenBdiSyPDeleteConfigResult
	obtainResult(CenbdtSypConfig pCenbdtSypConfig)
	 throws InvalidResult
	{
		// The result carries only the configuration id taken from the record that was read before
		// the delete.
		ICenBdiSyPDeleteConfigResult result = new
		 CenBdiSyPDeleteConfigResultDOMImpl();

		ICenBdiSyPDeleteConfigResult.Configuration rsConfig = new
		 ICenBdiSyPDeleteConfigResult.
		 Configuration();

		rsConfig.setIdConfig(new Long(pCenbdtSypConfig.getIdConfig()));

		result.setConfiguration(rsConfig);

		return result;
	}

	//--------------------------------------------------------------------------

	/*Deletes the configuration, stores the result and commits */
	private static
	void
	executeBusinessImpl(ExecuteObject object)
	 throws CenBusinessRuleException
	{
		CenbdtSypConfig pCenbdtSypConfig = null;

		try
		{
			// This initial instance is replaced by the one obtainResult builds.
			ICenBdiSyPDeleteConfigResult result = new
			 CenBdiSyPDeleteConfigResultDOMImpl();

			// The result is set and the commit runs only after every delete step has succeeded;
			// any exception skips the commit.
			pCenbdtSypConfig = deleteConfig(object);

			result = obtainResult(pCenbdtSypConfig);

			object.setBusinessObject(result);

			object.commit();
		}
		catch (InvalidRequest ex)
		{
			Log.getInstance().error(ex.getMessage());

			// The InvalidXMLFormat message is formatted with _INPUT (0) as its single argument.
			final String KEY = _INVALID_XML_FORMAT;
			final String MESSAGE = String_helper.
			 format(object.getBundleValue(
					_INVALID_XML_FORMAT),new Integer(_INPUT));

			throw Exception_helper.
			 convertToCenBusinessRuleException(
					ex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
		}
		catch (InvalidResult ex)
		{
			Log.getInstance().error(ex.getMessage());

			// Invalid results are mapped to the same key and message as invalid requests.
			final String KEY = _INVALID_XML_FORMAT;
			final String MESSAGE =
			 String_helper.format(
					object.getBundleValue(_INVALID_XML_FORMAT),
					new Integer(_INPUT));

			throw Exception_helper.
			 convertToCenBusinessRuleException(
					ex,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
		}
		catch (SQLException e)
		{
			Log.getInstance().error(e.getMessage());

			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			// The message is filled with the localized Modify verb and the table name.
			final String MESSAGE = String_helper.format(object.
			 getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					object.getBundleValue(_MODIFY),_TABLE_NAME);

			throw Exception_helper.
			 convertToCenBusinessRuleException(
					e,_ERROR_BUSSINES_CODE,KEY,MESSAGE);
		}
		catch (GcgcCorruptedRegisterException e)
		{
			Log.getInstance().error(e.getMessage());

			// A corrupted register uses the bundle text as is, with no arguments.
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE =
			 object.getBundleValue(_CORRUPTED_REGISTER);

			throw Exception_helper.
			 convertToCenBusinessRuleException(
					e,_ERROR_BUSSINES_CODE,
					KEY,MESSAGE);
		}

	} // executeBusinessImpl(ExecuteObject)

	//--------------------------------------------------------------------------

	private static
	CenbdtSypConfig
	deleteConfig(ExecuteObject object)
	 throws SQLException,CenBusinessRuleException,InvalidRequest,
			InvalidResult,GcgcCorruptedRegisterException
	{
		Long cLoValue = null;

		ICenBdiSyPDeleteConfigRequest REQUEST =
		 (ICenBdiSyPDeleteConfigRequest)object.getRequest();

		CenbdtSypConfig pCenbdtSypConfig = null;

		Connection conn = null;

		conn = object.getConnection();

		// With autocommit off, the module deletes and the configuration delete stay pending until
		// object.commit in executeBusinessImpl.
		conn.setAutoCommit(false);

		ICenBdiSyPDeleteConfigRequest.Configuration rqConfig =
		 REQUEST.getConfiguration();

		cLoValue = rqConfig.getIdConfig();

		pCenbdtSypConfig = CenbdtSypConfig.read(conn,cLoValue);

		// The module rows are deleted before the configuration row they reference.
		deleteModule(object,pCenbdtSypConfig.getIdConfig());

		// The optimistic lock is copied from the request, so the delete is checked against the
		// version the client holds.
		pCenbdtSypConfig.setOptimistLock(rqConfig.getOptimistLock());

		pCenbdtSypConfig.delete(conn);

		// The company delete runs after the local delete, using the context id of the record that
		// was read.
		gcssDeleteConfig(pCenbdtSypConfig,object);

		return pCenbdtSypConfig;
	}

	//--------------------------------------------------------------------------

	private static
	void
	deleteModule(ExecuteObject object,long id_config)
	 throws SQLException, CenBusinessRuleException,
			GcgcCorruptedRegisterException
	{
		List vVector = null;

		CenbdtSypConfigMod pConfigMod = null;

		// Selects every module row with this ID_CONFIG, with an empty order clause; an empty list
		// deletes nothing.
		vVector = CenbdtSypConfigMod.
		 search(object.getConnection(),"ID_CONFIG=" + Long.toString(id_config),"");

		Iterator iter = vVector.iterator();

		while (iter.hasNext())
		{
			pConfigMod = (CenbdtSypConfigMod)iter.next();

			pConfigMod.delete(object.getConnection());
		}

	}

	//--------------------------------------------------------------------------

	private static
	void
	gcssDeleteConfig(CenbdtSypConfig pCenbdtSypConfig,ExecuteObject object)
	 throws CenBusinessRuleException,InvalidResult
	{
		Result result = null;

		Log.getInstance().trace("LLamar al servicio gcss.insertCompany");

		Session session = object.getSession();

		// Builds a document envelope from the session's country, language, user and ids, for the
		// delete company service, with an empty row vector.
		String strXml = ResultSetHelper.getResultDocument(
				session.getCountry(),session.getLanguage(),
				_DELETE_COMPANY,session.getUser(),
				session.getSessionId(),session.getSessionAuthorityId(),
				new Vector(_ARRAY_SIZE));

		// Every insert below goes at this same index, so each new piece lands before the previous
		// one; written in reverse, they read, for id 42,
		// <gcss_company><company_id>42</company_id></gcss_company> just before </content>. If
		// </content> is absent, the index is -1 and insert throws.
		int INDEX = strXml.indexOf("</content>");

		StringBuffer stbXml = new StringBuffer(strXml);

		stbXml.insert(INDEX,"</gcss_company>");

		stbXml.insert(INDEX,"</company_id>");

		stbXml.insert(INDEX,pCenbdtSypConfig.getIdContexto());

		stbXml.insert(INDEX,"<company_id>");

		stbXml.insert(INDEX,"<gcss_company>");

		GcssCompanyDeleteExtendedRequestDOMImpl requestdomimp = new
		 GcssCompanyDeleteExtendedRequestDOMImpl(
				XMLHelper.stringToDOM(stbXml.toString()));

		GcssCompanyDeleteService service = new GcssCompanyDeleteService();

		try
		{
			// Any exception from validation or execution is wrapped with the errores values as the
			// message arguments.
			requestdomimp.validateMandatoryFields();

			result = service.execute(requestdomimp);
		}
		catch (Exception e)
		{
			Log.getInstance().error(e.getMessage());

			Object[] errores = {
				new Long(1),"execute",
				"GcssCompanyDeleteService"};

			throw Exception_helper.
			 convertToCenBusinessRuleException(
					e,_ERROR_BUSSINES_CODE,_CEN_ERR_EXECUTING_INTERFACE,
					( (CenBdiResourceBundle)object.getBundle()).getString(
							_CEN_ERR_EXECUTING_INTERFACE,errores));
		}

		// A missing or empty company_id in the reply is only traced and does not fail the
		// deletion.
		String strIdCompany = DOMHelper.getValueFromNode( ( (ResultDOMImpl)
				result).getDocument(),"company_id");

		if ( (strIdCompany == null)
				|| ("".equals(strIdCompany)))
		{
			Log.getInstance().trace(
					"No trajo nada en company_id");
		}
	}

} // class
