/*
 * Routes magnitude and unit maintenance requests, chosen by method name, to one of six handlers,
 * each working on a pooled JDBC connection with autocommit turned off. execute gets a
 * locale-specific error bundle from the request's language and country, reads the database
 * profile, borrows a connection, picks the handler and returns any borrowed connection to the pool
 * in its finally block. Each handler casts the request to its concrete DOM type, checks mandatory
 * fields and builds a CenRqHeaderData from the request and connection. It then calls
 * CenBdiMagnitudeHelper, commits, and copies the stored key fields into its result. Handler
 * failures come back as BusinessRuleException with code -1, except InvalidRequest and
 * InvalidResult, which are rethrown unchanged.
 */
package com.cydenex.ocen.bdi.comun.domain;

import com.cydenex.ocen.bdi.comun.helper.CenBdiMagnitudeData;
import com.cydenex.ocen.bdi.comun.helper.CenBdiMagnitudeHelper;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtDeleteMagnitudeRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtDeleteUnitRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewMagnitudeRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewUnitRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewUnitResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtNewUpdateMagnitudeResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtReadMagnitudeRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtReadMagnitudeResultDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.CenbdtUpdateMagnitudeRequestDOMImpl;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtDeleteMagnitudeRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtDeleteUnitRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewUnitRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewUnitResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtNewUpdateMagnitudeResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtReadMagnitudeRequest;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtReadMagnitudeResult;
import com.cydenex.ocen.bdi.comun.servlets.ICenbdtUpdateMagnitudeRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtMagnitud;
import com.cydenex.ocen.bdi.persistence.CenbdtUnidad;
import com.cydenex.ocen.util.CenFilePropertiesHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Service;

import java.sql.SQLException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Esta clase representa el servicio Web CenBdiMagnitude y por tanto el acceso a la
 * base de datos.
 *
 */
public final class CenBdiMagnitude implements Service
{
	/**
	 *	Serializa en un UnicodeString el objeto.
	 *	@return La serialización del objeto.
	 */
	public String toString()
	{
		// Hands the whole serialization to ObjectAnalyzer; this class adds no formatting of its
		// own.
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Este método recibe una petición concretada en un objeto Request y la ejecuta si procede.
	 * La petición debe estar dentro del juego de métodos que el servicio ofrece.
	 *
	 * @param request La petición a ejecutar
	 * @return El resultado obtenido de ejecutar la petición
	 * @exception BusinessRuleException Un error de aplicación ha ocurrido
	 * @exception InvalidResult El resultado es inválido
	 * @exception InvalidRequest La petición es inválida
	 * @exception SQLException Error durante el acceso a la base de datos
	 * @exception GcgcCorruptedRegisterException Error en el registro GCGC
	 */
	public Result execute (Request request) throws BusinessRuleException, InvalidResult, InvalidRequest, java.sql.SQLException, isf.persistence.GcgcCorruptedRegisterException
	{
		// Stays null until a branch matches; an unmatched name throws before reaching
		// rs.setMethod, so that call after the finally block only runs on a handler's result.
		Result rs = null;
		Language language = null;
		Country country = null;
		Method method = null;
		String methodName = null;

		// Conexion/Pool
		String db = null;
		// db and dbPool live outside the try so the finally block can return the connection under
		// the same profile name it was borrowed with.
		isf.db.Pool dbPool = null;
		java.sql.Connection conn = null;

		try
	    {
			language = request.getLanguage();

			country = request.getCountry();

			method = request.getMethod();
			methodName = method.getMethodName();

			ResourceBundle errorBundle = null;
			// The bundle locale comes from the request's codes; for example language "es" and
			// country "ES" give locale es_ES. The bundle is later cast to CenBdiResourceBundle so
			// messages can take arguments.
			errorBundle = ResourceBundle.getBundle ( "com.cydenex.ocen.util.bundle.CenBdiResourceBundle" , new Locale ( language.getLanguageCode() , country.getCountryCode()));

			// Obtener el perfil para el acceso a la base de datos
			db = CenFilePropertiesHelper.getProfileNameBDI(errorBundle);

			// pool de conexiones
			dbPool = isf.db.Pool.getInstance();
			// The class name is passed as the owner key here and again in freeConnection; both
			// calls must use the same profile and key.
			conn = dbPool.getConnection(db, this.getClass().getName());

			// desactivar autocommit
			try {
				// With autocommit off, changes become durable only when a handler calls commit
				// after its helper call returns normally.
				conn.setAutoCommit(false);
			}
			catch (java.sql.SQLException e) {
				// A failure here is logged, then raised as code -100 with the localized database
				// message, using the SQL exception text as its argument.
				Object[] errores = {e.toString()};
				writeLog("error", "Error", e.toString());
				throw new BusinessRuleException(-100, "ErrorWhileOperatingDatabase", ((CenBdiResourceBundle)errorBundle).getString("ErrorWhileOperatingDatabase", errores));
			}

			writeLog("detail", "INICIO FUNCION - Método llamado", methodName);

			// compareTo()==0 is an exact, case-sensitive match: "CenBdiReadMagnitude" selects
			// readMagnitude, while "cenbdireadmagnitude" falls through to the unknown-method
			// error.
			if (methodName.compareTo("CenBdiDeleteMagnitude")==0)
				rs = deleteMagnitude(conn, errorBundle, request);
			else if (methodName.compareTo("CenBdiInsertMagnitude")==0)
				rs = insertMagnitude(conn, errorBundle, request);
			else if (methodName.compareTo("CenBdiUpdateMagnitude")==0)
				rs = updateMagnitude(conn, errorBundle, request);
			else if (methodName.compareTo("CenBdiReadMagnitude")==0)
				rs = readMagnitude(conn, errorBundle, request);
			else if (methodName.compareTo("CenBdiDeleteUnit")==0)
				rs = deleteUnit(conn, errorBundle, request);
			else if (methodName.compareTo("CenBdiInsertUnit")==0)
				rs = insertUnit(conn, errorBundle, request);
			else
			{
				// The message arguments are the requested method name and this service's name.
				Object[] errores = {methodName,"CenBdiMagnitude"};
				throw new BusinessRuleException(-100, "UnknownMethod", ((CenBdiResourceBundle)errorBundle).getString("UnknownMethod",errores));
			}
		}
		finally
		{
			// liberar la conexion antes de salir
			if (conn != null)
			{
				// Runs even when a handler threw, so the borrowed connection goes back to the
				// pool; the null check covers a failure before getConnection returned.
				dbPool.freeConnection(db , this.getClass().getName(), conn);
				conn = null;
			}
		}

		// Copies the request's Method onto the result, so the reply names the same method as the
		// request.
		rs.setMethod(method);

		writeLog("detail", "FIN FUNCION", "");

		return rs;
	}

	/* Nombre de la clase del bundle */
	private final String _SZBUNDLECLASSNAME = "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/* Clave para el mensaje del formato del request incorrecto */
	private static final String _CEN_ERR_INVALID_REQUEST_XML_FORMAT = "InvalidRequestXMLFormat";

	/* Clave para el mensaje de campo obligatorio */
	private static final String _CEN_ERR_MISSING_MANDATORY_FIELD="MissingMandatoryFieldInRequestXML";

	/* Clave para el mensaje de error en base de datos */
	private static final String _CEN_ERR_OPERATING_DB="ErrorWhileOperatingDatabase";

	/**
	 * Deletes one magnitude identified by code and optimistic-lock value and returns an empty
	 * ResultDOMImpl. The request must be a CenbdtDeleteMagnitudeRequestDOMImpl; any other Request
	 * type fails at the cast with ClassCastException.
	 */
	private static ResultDOMImpl deleteMagnitude(java.sql.Connection conn,ResourceBundle errorBundle,Request request)
	throws BusinessRuleException,InvalidResult,InvalidRequest
	{
		CenbdtDeleteMagnitudeRequestDOMImpl rq = null;
		ICenbdtDeleteMagnitudeRequest.CenbdtMagnitude rqCenbdtMagnitude = null;
		CenRqHeaderData stHeader = null;

		ResultDOMImpl result = null;

		rq = (CenbdtDeleteMagnitudeRequestDOMImpl)request;
		// The header carries the request and the same connection execute borrowed, so the helper
		// works inside the transaction this method commits.
		stHeader = new CenRqHeaderData(request,conn);
		result = new ResultDOMImpl();

		writeLog( "trace", "Comienzo del método deleteMagnitude", "" );
	    try
	    {
		  try {
			// The -100 exceptions raised below are themselves inside the outer try, so the outer
			// BusinessRuleException catch rethrows them with code -1, keeping only getMessage().
			rq.validateMandatoryFields();
		  }
		  catch (InvalidValueFormatException e) {
			writeLog("error", "Error", e.toString());
 			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT)), e.toString() );
		  }
		  catch (MissingMandatoryFieldException e) {
			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD)), e.toString() );
		  }

	      rqCenbdtMagnitude = rq.getCenbdtMagnitude();
	      // Only the code and the optimistic-lock value go into the entity passed to the helper;
	      // no other entity field is set here.
	      long LL_CODMAGNITUDE = rqCenbdtMagnitude.getCodMagnitud();
		  long LL_OPTIMISTLOCK = rqCenbdtMagnitude.getOptimistLock();

		  CenbdtMagnitud cmag = new CenbdtMagnitud();
		  cmag.setCodMagnitud(LL_CODMAGNITUDE);
		  cmag.setOptimistLock(LL_OPTIMISTLOCK);

		  CenBdiMagnitudeHelper.deleteMagnitude(cmag,stHeader,errorBundle);

			// Reached only when the helper returns normally; a failure in the helper skips the
			// commit.
			conn.commit();
	    }
		catch (SQLException e) {
			// An SQLException from the helper or from commit becomes a business error with code -1
			// and the SQL message.
			throw new BusinessRuleException(e.getMessage(), -1L);
	    }
	   	catch (InvalidRequest e) {
	   		// Passed through unchanged, so the caller can tell a malformed request from a business
	   		// error.
	   		throw e;
	    }
		catch (BusinessRuleException e) {
			throw new BusinessRuleException(e.getMessage(), -1L);
	    }

		writeLog( "trace", "Fin del método deleteMagnitude", "" );

		// The result has no payload; execute adds the method before returning it.
		return result;
	}

	/**
	 * Este método inserta una magnitud nueva
	 *
	 * @param conn La conexión a la base de datos
	 * @param request El objeto de entrada
	 * @return El resultado obtenido
	 * @exception BusinessRuleException Un error de aplicación ha ocurrido
	 * @exception InvalidResult El resultado es inválido
	 * @exception InvalidRequest La petición es inválida
	 */
	private static ResultDOMImpl insertMagnitude(java.sql.Connection conn,ResourceBundle errorBundle,Request request)
	throws BusinessRuleException, InvalidResult, InvalidRequest
	{
	// Inserts a magnitude from the request data and returns the code and optimistic-lock value of
	// the stored row.
	CenbdtMagnitud					alCenbdtMagnitud			= null;
	CenBdiMagnitudeData				dtCenBdiMagnitudeData		= null;
	CenbdtNewMagnitudeRequestDOMImpl rq							= null;
	CenRqHeaderData			 		stHeader					= null;
	CenbdtNewUpdateMagnitudeResultDOMImpl		result		= null;
	ICenbdtNewUpdateMagnitudeResult.CenbdtMagnitude rsMagnitude				= null;

		rq = (CenbdtNewMagnitudeRequestDOMImpl)request;

		stHeader = new CenRqHeaderData(request,conn);

		result = new CenbdtNewUpdateMagnitudeResultDOMImpl();

		writeLog( "trace", "Comienzo del método insertMagnitude", "" );
	   	try
		{
		  try {
			rq.validateMandatoryFields();
		  }
		  catch (InvalidValueFormatException e) {
			writeLog("error", "Error", e.toString());
 			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT)), e.toString() );
		  }
		  catch (MissingMandatoryFieldException e) {
			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD)), e.toString() );
		  }

		  // Built from the whole request only after validation, so the helper only sees requests
		  // that passed the mandatory-field check.
		  dtCenBdiMagnitudeData = new CenBdiMagnitudeData (rq);

		  // The helper returns the stored entity; its values, not the request's, fill the result.
		  alCenbdtMagnitud = CenBdiMagnitudeHelper.insertMagnitude(dtCenBdiMagnitudeData, stHeader,errorBundle);
		  // The commit comes before the result is built, so a failure while building the result
		  // leaves the insert already committed.
		  conn.commit();

		  // Creacion estructura Result
		  rsMagnitude = new ICenbdtNewUpdateMagnitudeResult.CenbdtMagnitude();
		  // Values are boxed into Long because the result setters take objects; for example a
		  // stored code 7 with lock 1 is returned as 7 and 1.
		  rsMagnitude.setCodMagnitud (new Long (alCenbdtMagnitud.getCodMagnitud()));
		  rsMagnitude.setOptimistLock (new Long (alCenbdtMagnitud.getOptimistLock()));
		  result.setCenbdtMagnitude(rsMagnitude);
		}
	  	catch (SQLException e) {
 			throw new BusinessRuleException( e.getMessage(), -1L );
		}
	   	catch (InvalidRequest e) {
	   			throw e;
	    }
	    catch (InvalidResult e) {
	    		// InvalidResult, like InvalidRequest, is rethrown as is rather than wrapped with
	    		// code -1.
	    		throw e;
	    }
	    catch (BusinessRuleException e) {
			throw new BusinessRuleException( e.getMessage(), -1L );
		}

		writeLog( "trace", "Fin del método insertMagnitude", "" );

		return result;
	}

	/**
	 * Updates a magnitude from the request data with the same validate, helper, commit and result
	 * steps as insertMagnitude, returning the code and optimistic-lock value that the helper
	 * returns.
	 */
	private static ResultDOMImpl updateMagnitude(java.sql.Connection conn,ResourceBundle errorBundle,Request request)
	throws BusinessRuleException, InvalidResult, InvalidRequest
	{
	CenbdtMagnitud					alCenbdtMagnitud			= null;
	CenBdiMagnitudeData				dtCenBdiMagnitudeData		= null;
	CenbdtUpdateMagnitudeRequestDOMImpl rq						= null;
	ICenbdtUpdateMagnitudeRequest.CenbdtMagnitude rqMagnitude	= null;
	CenRqHeaderData			 		stHeader					= null;
	CenbdtNewUpdateMagnitudeResultDOMImpl		result			= null;
	ICenbdtNewUpdateMagnitudeResult.CenbdtMagnitude rsMagnitude					= null;

		rq = (CenbdtUpdateMagnitudeRequestDOMImpl)request;

		stHeader = new CenRqHeaderData(request,conn);

		result = new CenbdtNewUpdateMagnitudeResultDOMImpl();

		writeLog( "trace", "Comienzo del método updateMagnitude", "" );
	   	try
		{
		  try {
			rq.validateMandatoryFields();
		  }
		  catch (InvalidValueFormatException e) {
			writeLog("error", "Error", e.toString());
 			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT)), e.toString() );
		  }
		  catch (MissingMandatoryFieldException e) {
			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD)), e.toString() );
		  }

		  dtCenBdiMagnitudeData = new CenBdiMagnitudeData (rq);

		  // The helper's returned entity supplies the lock value placed in the result, so the
		  // caller receives the value held after the update.
		  alCenbdtMagnitud = CenBdiMagnitudeHelper.updateMagnitude(dtCenBdiMagnitudeData, stHeader,errorBundle);
		  conn.commit();

		  // Creacion estructura Result
		  rsMagnitude = new ICenbdtNewUpdateMagnitudeResult.CenbdtMagnitude();
		  rsMagnitude.setCodMagnitud (new Long (alCenbdtMagnitud.getCodMagnitud()));
		  rsMagnitude.setOptimistLock (new Long (alCenbdtMagnitud.getOptimistLock()));

		  result.setCenbdtMagnitude(rsMagnitude);
		}
	  	catch (SQLException e) {
 			throw new BusinessRuleException( e.getMessage(), -1L );
		}
	   	catch (InvalidRequest e) {
	   			throw e;
	    }
	    catch (InvalidResult e) {
	    		throw e;
	    }
	    catch (BusinessRuleException e) {
			throw new BusinessRuleException( e.getMessage(), -1L );
		}

		writeLog( "trace", "Fin del método updateMagnitude", "" );

		return result;
	}

	/**
	 * Reads one magnitude by code and optimistic-lock value and returns its code, lock, short and
	 * long descriptions and base-unit code.
	 */
	private static ResultDOMImpl readMagnitude(java.sql.Connection conn,ResourceBundle errorBundle,Request request)
	throws BusinessRuleException, InvalidResult, InvalidRequest
	{
	CenbdtMagnitud	alCenbdtMagnitud = null;
	CenbdtReadMagnitudeRequestDOMImpl rq = null;
	ICenbdtReadMagnitudeRequest.CenbdtMagnitude rqCenbdtMagnitude = null;
	CenRqHeaderData			 stHeader = null;

	CenbdtReadMagnitudeResultDOMImpl result = null;
	ICenbdtReadMagnitudeResult.CenbdtMagnitude rsMagnitude = null;

		rq = (CenbdtReadMagnitudeRequestDOMImpl)request;

		stHeader = new CenRqHeaderData(request,conn);

		result = new CenbdtReadMagnitudeResultDOMImpl();

		writeLog( "trace", "Comienzo del método readMagnitude", "" );
	   	try
		{
		  try {
			rq.validateMandatoryFields();
		  }
		  catch (InvalidValueFormatException e) {
			writeLog("error", "Error", e.toString());
 			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT)), e.toString() );
		  }
		  catch (MissingMandatoryFieldException e) {
			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD)), e.toString() );
		  }

	      rqCenbdtMagnitude = rq.getCenbdtMagnitude();
	      // The request item spells the getter getCodMagnitude, while the entity setter is
	      // setCodMagnitud; both carry the same code.
	      long LL_CODMAGNITUDE = rqCenbdtMagnitude.getCodMagnitude();
		  long LL_OPTIMISTLOCK = rqCenbdtMagnitude.getOptimistLock();

		  CenbdtMagnitud cmag = new CenbdtMagnitud();
		  cmag.setCodMagnitud(LL_CODMAGNITUDE);
		  cmag.setOptimistLock(LL_OPTIMISTLOCK);

		  alCenbdtMagnitud = CenBdiMagnitudeHelper.readMagnitude(cmag, stHeader,errorBundle);
		  // Commits although nothing was written; this ends the transaction opened when autocommit
		  // was turned off before the connection goes back to the pool.
		  conn.commit();

		  // Creacion estructura Result
		  rsMagnitude = new ICenbdtReadMagnitudeResult.CenbdtMagnitude();
		  // The five returned fields come from the entity the helper read, with the numeric ones
		  // boxed into Long for the result setters.
		  rsMagnitude.setCodMagnitude (new Long (alCenbdtMagnitud.getCodMagnitud()));
		  rsMagnitude.setOptimistLock (new Long (alCenbdtMagnitud.getOptimistLock()));
		  rsMagnitude.setDesMagnitude (alCenbdtMagnitud.getDesMagnitud());
		  rsMagnitude.setDescription (alCenbdtMagnitud.getDescripcion());
		  rsMagnitude.setCodUnidadBase (new Long (alCenbdtMagnitud.getCodUnidadBase()));
		  result.setCenbdtMagnitude(rsMagnitude);
		}
	  	catch (SQLException e) {
 			throw new BusinessRuleException( e.getMessage(), -1L );
		}
	   	catch (InvalidRequest e) {
	   			throw e;
	    }
	    catch (InvalidResult e) {
	    		throw e;
	    }
	    catch (BusinessRuleException e) {
			throw new BusinessRuleException( e.getMessage(), -1L );
		}

		writeLog( "trace", "Fin del método readMagnitude", "" );

		return result;
	}

	/*
	 * Imprimir en el log en helper iSF, segun el tipo de mensaje
	 */
	private static void writeLog(String str_type, String str_message1, String str_message2) {
		
		// Only these three type strings produce output; any other type string writes nothing.
		String strTypeError = "error";
		String strTypeTrace = "trace";
		String strTypeDetail = "detail";

		// Builds "[timestamp]: message1 [message2]"; for example writeLog("trace","Fin del método
		// insertUnit","") logs "[<timestamp>]: Fin del método insertUnit []".
		StringBuffer strBuffer = new StringBuffer (0);
	    
	    strBuffer.append("[");
		// java.sql.Timestamp.toString gives the yyyy-mm-dd hh:mm:ss.fffffffff form, so log lines
		// sort by time as text.
		strBuffer.append(new java.sql.Timestamp(System.currentTimeMillis()).toString());
		strBuffer.append("]: ");
		strBuffer.append(str_message1);
		strBuffer.append(" [");
		strBuffer.append(str_message2);
		strBuffer.append("]");

		// str_type.equals throws NullPointerException on a null type; every caller in this class
		// passes a literal.
		if (str_type.equals(strTypeError))
			isf.util.log.Log.getInstance().error(strBuffer.toString());
		else
			if (str_type.equals(strTypeTrace))
				isf.util.log.Log.getInstance().trace(strBuffer.toString());
			else
				if (str_type.equals(strTypeDetail))
					isf.util.log.Log.getInstance().detail(strBuffer.toString());
		}

	/**
	 * Deletes one unit identified by code and optimistic-lock value with the same steps as
	 * deleteMagnitude, returning an empty ResultDOMImpl.
	 */
	private static ResultDOMImpl deleteUnit(java.sql.Connection conn,ResourceBundle errorBundle,Request request)
	throws BusinessRuleException,InvalidResult,InvalidRequest
	{
		CenbdtDeleteUnitRequestDOMImpl rq = null;
		ICenbdtDeleteUnitRequest.CenbdtUnit rqCenbdtUnit = null;
		CenRqHeaderData stHeader = null;

		ResultDOMImpl result = null;

		rq = (CenbdtDeleteUnitRequestDOMImpl)request;
		stHeader = new CenRqHeaderData(request,conn);
		result = new ResultDOMImpl();

		writeLog( "trace", "Comienzo del método deleteUnit", "" );
	    try
	    {
		  try {
			rq.validateMandatoryFields();
		  }
		  catch (InvalidValueFormatException e) {
			writeLog("error", "Error", e.toString());
 			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT)), e.toString() );
		  }
		  catch (MissingMandatoryFieldException e) {
			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD)), e.toString() );
		  }

	      // Only the unit code and lock go into the CenbdtUnidad passed to the helper.
	      rqCenbdtUnit = rq.getCenbdtUnit();
	      long LL_CODUNIT = rqCenbdtUnit.getCodUnidad();
		  long LL_OPTIMISTLOCK = rqCenbdtUnit.getOptimistLock();

		  CenbdtUnidad cunit = new CenbdtUnidad();
		  cunit.setCodUnidad(LL_CODUNIT);
		  cunit.setOptimistLock(LL_OPTIMISTLOCK);

		  CenBdiMagnitudeHelper.deleteUnit(cunit,stHeader,errorBundle);

			// Reached only when deleteUnit in the helper returns normally.
			conn.commit();
	    }
		catch (SQLException e) {
			throw new BusinessRuleException(e.getMessage(), -1L);
	    }
	   	catch (InvalidRequest e) {
	   		throw e;
	    }
		catch (BusinessRuleException e) {
			// Wraps validation and helper errors alike with code -1, keeping only the message
			// text.
			throw new BusinessRuleException(e.getMessage(), -1L);
	    }

		writeLog( "trace", "Fin del método deleteUnit", "" );

		return result;
	}

	/**
	 * Este método inserta una unidad nueva
	 *
	 * @param conn La conexión a la base de datos
	 * @param request El objeto de entrada
	 * @return El resultado obtenido
	 * @exception BusinessRuleException Un error de aplicación ha ocurrido
	 * @exception InvalidResult El resultado es inválido
	 * @exception InvalidRequest La petición es inválida
	 */
	private static ResultDOMImpl insertUnit(java.sql.Connection conn,ResourceBundle errorBundle,Request request)
	throws BusinessRuleException, InvalidResult, InvalidRequest
	{
	// Inserts a unit and returns the code and optimistic-lock value of the stored row, reusing
	// CenBdiMagnitudeData as the carrier for the unit request.
	CenbdtUnidad					alCenbdtUnidad			= null;
	CenBdiMagnitudeData				dtCenBdiMagnitudeData		= null;
	CenbdtNewUnitRequestDOMImpl rq							= null;
	ICenbdtNewUnitRequest.CenbdtUnit rqUnit	= null;
	CenRqHeaderData			 		stHeader					= null;
	CenbdtNewUnitResultDOMImpl		result		= null;
	ICenbdtNewUnitResult.CenbdtUnit rsUnit				= null;

		rq = (CenbdtNewUnitRequestDOMImpl)request;

		stHeader = new CenRqHeaderData(request,conn);

		result = new CenbdtNewUnitResultDOMImpl();

		writeLog( "trace", "Comienzo del método insertUnit", "" );
	   	try
		{
		  try {
			rq.validateMandatoryFields();
		  }
		  catch (InvalidValueFormatException e) {
			writeLog("error", "Error", e.toString());
 			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_INVALID_REQUEST_XML_FORMAT)), e.toString() );
		  }
		  catch (MissingMandatoryFieldException e) {
			writeLog("error", "Error", e.toString());
			throw new BusinessRuleException( -100, (((CenBdiResourceBundle)errorBundle).getString(_CEN_ERR_MISSING_MANDATORY_FIELD)), e.toString() );
		  }

		  // Built from the validated unit request; the same data class also carries magnitude
		  // requests in insertMagnitude and updateMagnitude.
		  dtCenBdiMagnitudeData = new CenBdiMagnitudeData (rq);

		  alCenbdtUnidad = CenBdiMagnitudeHelper.insertUnit(dtCenBdiMagnitudeData, stHeader,errorBundle);
		  // Commits before building the result, as in insertMagnitude, so a later result error
		  // does not undo the insert.
		  conn.commit();

		  // Creacion estructura Result
		  rsUnit = new ICenbdtNewUnitResult.CenbdtUnit();
		  // Code and lock come from the unit the helper returned, boxed into Long for the result
		  // setters.
		  rsUnit.setCodUnidad (new Long (alCenbdtUnidad.getCodUnidad()));
		  rsUnit.setOptimistLock (new Long (alCenbdtUnidad.getOptimistLock()));
		  result.setCenbdtUnit(rsUnit);
		}
	  	catch (SQLException e) {
 			throw new BusinessRuleException( e.getMessage(), -1L );
		}
	   	catch (InvalidRequest e) {
	   			throw e;
	    }
	    catch (InvalidResult e) {
	    		throw e;
	    }
	    catch (BusinessRuleException e) {
			throw new BusinessRuleException( e.getMessage(), -1L );
		}

		writeLog( "trace", "Fin del método insertUnit", "" );

		return result;
	}
}
