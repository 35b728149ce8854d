/*
 * Updates one stored work request from a modify request inside a single transaction and returns
 * its id, lock value and plant id. executeMaintenanceBusiness takes a pooled connection with
 * auto-commit off and calls obtainParameterRequest, which reads the stored row and overwrites its
 * fields from the request. It then calls verifyIntegrityDataTable, which checks that any given
 * responsible person exists, and finally updates and commits the row. When the comments change and
 * the mail parameter is enabled, the requester and the current user are mailed, with addresses and
 * subject fetched through query-system lookups. Helper failures become CenBusinessRuleException
 * with code -100 and a localized message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManMethodShared;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManTraceService;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.persistence.CenmanParametrizacionInstalc;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmSolicitudTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmModifyWorkRdetResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmModifyWorkRdetRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenManEmModifyWorkRdetResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.genbundle.DeviceException;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Holds no instance fields; every helper below is static, and only the overridden entry point is
 * an instance method.
 */
public class CenManEmModifyWorkRequirementsDetailService extends CenManTraceService
{
	/**
	 * Pool profile name used both to borrow and to return the connection.
	 */
	private static final String DB_PROFILE = "dbcenman";
	/**
	 * Company id put into the mail-parameter query, so only the parameter row for company 1
	 * counts.
	 */
	private static final long _ID_SECUENCIAL_EMPRESA = 1L;
	private static final String _NOT_EXIST_PARAMETER = "ErrorParametroNoEsta";

	/**
	 * Argument passed to String_helper.format when building helper error messages.
	 */
	private static final int _INPUT = 0;
	/**
	 * Error code given to every CenBusinessRuleException this class creates or converts.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
	private static final String _INTERFAZ_ERROR = "ErrorCallingLmsSga";
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CODE_USER_ERROR = "ErrorCodeUser";
    private static final String _GCGC_ERROR = "ErrorCallingQuerySystem";
    private static final String _ERROR_CALLING_SEND_MAIL = "ErrorCallingSendMail";
    /**
     * Passed as a query value to the error-parameter lookup that yields the mail subject, not read
     * as a bundle key.
     */
    private static final String _CODE_ERROR_CLI_SUBJECT = "MANHeaderMailRequestComments";


    @Override
    public Result executeMaintenanceBusiness( Request p_request ) throws InvalidValueFormatException, MissingMandatoryFieldException, DeviceException, InvalidRequest, CenBusinessRuleException, GcgcCorruptedRegisterException, InvalidResult, SQLException, GcqsQuerySystemException 
	{
		Connection conn = null;
		ICenManEmModifyWorkRdetResult.Global rGlobal = null;
		ICenManEmModifyWorkRdetRequest modifyRequest = null;

		ICenManEmModifyWorkRdetResult result = new CenManEmModifyWorkRdetResultDOMImpl();
		// The cast requires the modify-request type; any other Request fails here with
		// ClassCastException before any work is done.
		modifyRequest = (ICenManEmModifyWorkRdetRequest) p_request;

		// Validation runs before a connection is borrowed, so a request with missing fields never
		// touches the pool.
		modifyRequest.validateMandatoryFields();
		
		ResourceBundle resourceBundle = obtainBundle( p_request );
		
		conn = Pool.getInstance().getConnection( DB_PROFILE, getClass().getName() );
		CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = null;
		ICenManEmModifyWorkRdetRequest.Global global = null;
		// The user id as a decimal string serves as the audit user, as the value compared with the
		// requester code, and as the mail lookup key.
		String strUserId = "" + p_request.getUser().getId();
		String strClassName = getClass().getName();
		try{
			// With auto-commit off, the read, the field changes and the update are committed
			// together or not at all.
			conn.setAutoCommit( false );

			global = modifyRequest.getGlobal();
			pCenmanEmSolicitudTrabajo = obtainParameterRequest( global, 
																strUserId, 
																strClassName, 
																conn, 
																resourceBundle,
                                                                p_request );
            
			verifyIntegrityDataTable( global, 
									  resourceBundle, 
									  conn );

			pCenmanEmSolicitudTrabajo.update( conn );
							
			// The result is built before the commit, so a failure here leaves nothing committed.
			rGlobal = returnResult(pCenmanEmSolicitudTrabajo);
			result.setGlobal(rGlobal);
			conn.commit();

		}
		catch(SQLException sqle){
			Log.getInstance().error(sqle.toString());
			conn.rollback();
			throw sqle;
		}
		finally
		{
			// Runs on every exit, so uncommitted work is undone before the connection goes back to
			// the pool. After a successful commit there is nothing left to undo.
			conn.rollback();
			Pool.getInstance().freeConnection( DB_PROFILE, getClass().getName(), conn );
		}
		
		return result;
	}

	/**
	 * Copies the id, the lock value and the plant id into the response. The plant is the one
	 * obtainParameterRequest derived from the element, not a value taken from the request.
	 */
	private static ICenManEmModifyWorkRdetResult.Global returnResult(CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo) throws SQLException,InvalidResult	{
		ICenManEmModifyWorkRdetResult.Global rGlobal = null;

		rGlobal = new ICenManEmModifyWorkRdetResult.Global();
		
		rGlobal.setIdSolicitud(new Long(pCenmanEmSolicitudTrabajo.getIdSolicitud()));
		rGlobal.setOptimistLock(new Long(pCenmanEmSolicitudTrabajo.getOptimistLock()));
		
		rGlobal.setCentral(new Long(pCenmanEmSolicitudTrabajo.getIdPlanta()));
        
        
		return rGlobal;
	}

	/**
	 * Reads the stored row by request id and overwrites its fields from the request. If the
	 * comments changed, it sends the mails before storing the new comments. It then sets the plant
	 * and the audit fields and returns the entity without saving it; the caller runs update.
	 */
	private static CenmanEmSolicitudTrabajo obtainParameterRequest( ICenManEmModifyWorkRdetRequest.Global global,
			String 				  strUserId,
			String 				  strClassName,
			Connection 			  conn,
			ResourceBundle 		  resourceBundle,
            Request p_request ) throws InvalidRequest, SQLException, CenBusinessRuleException, GcqsQuerySystemException 
	{
		Log log = Log.getInstance();
		CenmanEmSolicitudTrabajo pCenmanEmSolicitudTrabajo = new CenmanEmSolicitudTrabajo();
		
		Long loIdSolicitud 					= null;
		Long loOptimistLock 				= null;
		Long loIdSecuencialElementos 		= null;
		Long loIdSecuencialInventario 		= null;
		String strNomContacto 				= null;
		Date daFecDeteccion 				= null;
		String strTelefono 					= null;
		String strEMail 					= null;
		String strCodServEjec 				= null;
		String strCodEquipTbjo 				= null;
		Long loIdResponsable 				= null;
		String strDesSolicitud 				= null;
		String strCodCondicOp 				= null;
		Long loIdTipoTbjo 					= null;
		String strCodPrioridad 				= null;
		String strComentarios 				= null;
		Long loIdSolicitudPadre 			= null;
		String strCodAtribuible 			= null;
		Boolean breakdown 					= null;
		Boolean hiddenFailure 				= null;
		String woScheduling 				= null;
		String codStatus					= null;
		
		
		loIdSolicitud				= global.getIdSolicitud();
		loOptimistLock				= global.getOptimistLock();
		loIdSecuencialElementos 	= global.getIdSecuencialElementos();
		loIdSecuencialInventario 	= global.getIdSecuencialInventario();
		strNomContacto 				= global.getNomContacto();
		daFecDeteccion 				= global.getFecDeteccion();
		strTelefono 				= global.getTelefono();
		strEMail 					= global.getEMail();
		strCodServEjec 				= global.getCodServEjec();
		strCodEquipTbjo 			= global.getCodEquipTbjo();
		loIdResponsable 			= global.getIdResponsable();
		strDesSolicitud 			= global.getDesSolicitud();
		strCodCondicOp 				= global.getCodCondicOp();
		loIdTipoTbjo 				= global.getIdTipoTbjo();
		strCodPrioridad 			= global.getCodPrioridad();
		strComentarios 				= global.getComentarios();
		loIdSolicitudPadre 			= global.getIdSolicitudPadre();
		strCodAtribuible 			= global.getCodAtribuible();
		// When the flag is absent, woScheduling stays null and the column is cleared below, so an
		// absent value and a null value have the same effect.
		if(global.existsWoScheduling()){
			woScheduling = global.getWoScheduling();
		}
		if(global.existsBreakdown()){
			// Only the value 1 maps to true: breakdown 1 gives true, and 0 or 2 give false. When
			// the flag is absent, the Boolean stays null.
			if(global.getBreakdown().longValue()==1){
				breakdown = new Boolean(true);	
			}else{
				breakdown = new Boolean(false);
			}
		}
		if(global.existsHidden()){
			if(global.getHidden().longValue()==1){
				hiddenFailure = new Boolean(true);	
			}else{
				hiddenFailure = new Boolean(false);
			}
		}
		codStatus	=	global.getCodStatus();
	
		// A missing row raises the CantFindEntity business error, so nothing further is changed or
		// mailed.
		pCenmanEmSolicitudTrabajo = CenmanEmSolicitudTrabajo.read(conn, loIdSolicitud);

		if(null == pCenmanEmSolicitudTrabajo)
		{
			throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
					resourceBundle.getString("CantFindEntity"),
					resourceBundle.getString("CantFindEntity"));
		}
		
		
		

		// The same rule holds for each field pair below: a null request value clears the column
		// rather than keeping the stored value. The lock value comes from the request, not from
		// the row just read.
		if(loOptimistLock == null)
			pCenmanEmSolicitudTrabajo.setNullOptimistLock();
		else
			pCenmanEmSolicitudTrabajo.setOptimistLock(loOptimistLock);

		if(woScheduling==null)
			pCenmanEmSolicitudTrabajo.setNullWoScheduling();
		else
			pCenmanEmSolicitudTrabajo.setWoScheduling(woScheduling);
		
		if(loIdSecuencialElementos == null ) 
			pCenmanEmSolicitudTrabajo.setNullIdSecuencialElementos();
		else
			pCenmanEmSolicitudTrabajo.setIdSecuencialElementos(loIdSecuencialElementos);
		
		if(loIdSecuencialInventario == null )
			pCenmanEmSolicitudTrabajo.setNullIdSecuencialInventario();
		else
			pCenmanEmSolicitudTrabajo.setIdSecuencialInventario(loIdSecuencialInventario);
		
		
		if(strNomContacto == null)
			pCenmanEmSolicitudTrabajo.setNullNomContacto();
		else
			pCenmanEmSolicitudTrabajo.setNomContacto(strNomContacto);
		
		if(daFecDeteccion == null)
			pCenmanEmSolicitudTrabajo.setNullFecDeteccion();
		else
			pCenmanEmSolicitudTrabajo.setFecDeteccionExtended( new java.sql.Date( daFecDeteccion.getTime() ) );

		if(strTelefono == null)
			pCenmanEmSolicitudTrabajo.setNullTelefono();
		else
			pCenmanEmSolicitudTrabajo.setTelefono(strTelefono);

		if(strEMail == null)
			pCenmanEmSolicitudTrabajo.setNullEMail();
		else
			pCenmanEmSolicitudTrabajo.setEMail(strEMail);

		if(strCodServEjec == null)
			pCenmanEmSolicitudTrabajo.setNullCodServEjec();
		else
			pCenmanEmSolicitudTrabajo.setCodServEjec(strCodServEjec);

		if(strCodEquipTbjo == null)
			pCenmanEmSolicitudTrabajo.setNullCodEquipTbjo();
		else
			pCenmanEmSolicitudTrabajo.setCodEquipTbjo(strCodEquipTbjo);


		if(loIdResponsable == null)
			pCenmanEmSolicitudTrabajo.setNullIdResponsable();
		else
			pCenmanEmSolicitudTrabajo.setIdResponsable(loIdResponsable);

		if(strDesSolicitud == null)
			pCenmanEmSolicitudTrabajo.setNullDesSolicitud();
		else
			pCenmanEmSolicitudTrabajo.setDesSolicitud(strDesSolicitud);


		if(strCodCondicOp == null)
			pCenmanEmSolicitudTrabajo.setNullCodCondicOp();
		else
			pCenmanEmSolicitudTrabajo.setCodCondicOp(strCodCondicOp);


		if(loIdTipoTbjo == null)
			pCenmanEmSolicitudTrabajo.setNullIdTipoTbjo();
		else
			pCenmanEmSolicitudTrabajo.setIdTipoTbjo(loIdTipoTbjo);


		if(strCodPrioridad==null)
			pCenmanEmSolicitudTrabajo.setNullCodPrioridad();
		else
			pCenmanEmSolicitudTrabajo.setCodPrioridad(strCodPrioridad);

		if(strCodAtribuible==null)
			pCenmanEmSolicitudTrabajo.setNullCodAtribuible();
		else
			pCenmanEmSolicitudTrabajo.setCodAtribuible(strCodAtribuible);


		// Unlike the fields above, breakdown and hidden failure stay as stored when the request
		// omits them.
		if(breakdown != null)
			pCenmanEmSolicitudTrabajo.setBreakdown(breakdown.booleanValue());
	
		
		if(hiddenFailure != null)
			pCenmanEmSolicitudTrabajo.setHiddenFailure(hiddenFailure.booleanValue());
	
		log.trace("Guardando campo comentarios. Antes de enviar correo.");
		
		// Null comments clear the column and send no mail.
		if(strComentarios==null)
			pCenmanEmSolicitudTrabajo.setNullComentarios();
		else{	
		String strCodSolicitante = pCenmanEmSolicitudTrabajo.getCodSolicitante();
			// Notify requester and current user by mail when the comments change
			if(strComentarios!=null 
					&& !strComentarios.equals(pCenmanEmSolicitudTrabajo.getComentarios())
					&& checkParametrizationSendMail(conn) && !strUserId.equals(strCodSolicitante))
			{
				try{
					
					String strDestinatario = getMailUser( p_request, strCodSolicitante, conn, resourceBundle);
					// The request number is substituted for "%" in the localized subject template.
					String strAsunto = getMailSubject(p_request, conn, resourceBundle);
					strAsunto = String_helper.replace(strAsunto, "%", 
							String.valueOf(pCenmanEmSolicitudTrabajo.getNumSolicitud()));
					String strCuerpoMensaje = strComentarios;
					CenMailHelper mailHelper = new CenMailHelper(resourceBundle);
				
					log.trace("1)Enviando correo a:" + strDestinatario);
					// A recipient whose address is null or empty is skipped without error.
					if( strDestinatario != null && strCuerpoMensaje != null 
					&& !strDestinatario.equals("") )
					{
						mailHelper.sendMail( strDestinatario, strAsunto, strCuerpoMensaje );
					}						

					// The second mail goes to the current user with the same subject and body. The
					// requester check above means the two recipients differ.
					strDestinatario = getMailUser( p_request, strUserId, conn, resourceBundle);
					log.trace("2)Enviando correo a:" + strDestinatario);	
					if( strDestinatario != null && strCuerpoMensaje != null 
					&& !strDestinatario.equals("") )
					{
						mailHelper.sendMail( strDestinatario, strAsunto, strCuerpoMensaje );
					}
	
				}
				catch( BusinessRuleException ex )
				{
					ex.printStackTrace();
					String KEY = _ERROR_CALLING_SEND_MAIL;
					String MESSAGE = resourceBundle.getString(_ERROR_CALLING_SEND_MAIL);
					throw Exception_helper.convertToCenBusinessRuleException( ex, 
																		_ERROR_BUSSINES_CODE, 
																		_ERROR_CALLING_SEND_MAIL, 
																		MESSAGE );
				}
			}
		// The new comments are stored only after the comparison above, which needs the old stored
		// value.
		pCenmanEmSolicitudTrabajo.setComentarios(strComentarios);
		}
		
		log.trace("Fin guardar comentarios y envio de correos.");
		


		// The plant is derived from the element sequence id, not taken from the request.
		long lo_centralAssociated = CenManMethodShared.getCentralIdAssociated( loIdSecuencialElementos.longValue(), p_request );
		
		pCenmanEmSolicitudTrabajo.setIdPlanta( lo_centralAssociated );

		// Audit stamp: current time, user id string and this class name.
		pCenmanEmSolicitudTrabajo.setUpdateDateExtended(new java.sql.Date(new Date().getTime()));
		pCenmanEmSolicitudTrabajo.setUpdateUser(strUserId);
		pCenmanEmSolicitudTrabajo.setUpdateProgram(strClassName);
		
		return pCenmanEmSolicitudTrabajo;
	}

	/**
	 * Builds the message bundle from the request's language and country codes, so error texts in
	 * the main flow follow the caller's locale.
	 */
	private static ResourceBundle obtainBundle( Request p_request ) throws DeviceException, InvalidRequest
	{
		String strLanguage = p_request.getLanguage().getLanguageCode();
		String strCountry = p_request.getCountry().getCountryCode();
		ResourceBundle resourceBundle = null;
		 
		resourceBundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
									 new Locale( strLanguage, strCountry ) );
		
		return resourceBundle;
	}
	
	/**
	 * Rejects the request when a responsible id is given but no personnel row has that id. A null
	 * id passes without a lookup.
	 */
	protected static void verifyIntegrityDataTable( ICenManEmModifyWorkRdetRequest.Global global,
					ResourceBundle resourceBundle,
					Connection conn) throws SQLException, CenBusinessRuleException, InvalidRequest, DeviceException, MissingMandatoryFieldException, InvalidValueFormatException, InvalidResult, GcqsQuerySystemException

	{
		// The message is fetched before the check, so a missing bundle key throws
		// MissingResourceException even when no responsible id is given.
		String message = resourceBundle.getString("ErrorNotResponsableExits");

		Long loIdResponsable = global.getIdResponsable();
			
		if (loIdResponsable != null){
			CenmanPersonal pCenmanPersonal = new CenmanPersonal();
			pCenmanPersonal = CenmanPersonal.read( conn, loIdResponsable );
			if (pCenmanPersonal == null){
				throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,
						message,
						message);
			}
		}
	}
	/**
	 * Returns true only when exactly one parameter row exists for the send-mail code and company 1
	 * and its value equals the enabled marker. Zero or several rows raise ErrorParametroNoEsta.
	 */
	private static boolean checkParametrizationSendMail(Connection conn) throws CenBusinessRuleException {
		boolean boo_result = false;
		Vector vecParam = null;
		CenmanParametrizacionInstalc pParametrizacionInstalc = null;

		try
		{
			// The filter is a literal SQL fragment built from the parameter code and the company
			// id.
			vecParam = CenmanParametrizacionInstalc.search( conn, 
					"cod_parametro='"+ CenManShared.getParamSendMailChangeComments() +
					"' and id_secuencial_empresa=" + _ID_SECUENCIAL_EMPRESA, null );
	
			if( vecParam.size() == 1 )
			{
				pParametrizacionInstalc = ( CenmanParametrizacionInstalc ) vecParam.elementAt( 0 );
				if( pParametrizacionInstalc.getValor().equals( CenManShared.getManEnabled() ) )
					boo_result = true;			
			}
			else
				launchException( _NOT_EXIST_PARAMETER );
				
		}
		catch( SQLException e) 
		{
			// treatSQLException throws, so the return below is reached only when no exception
			// occurred.
			treatSQLException( e );
		}
	
		return boo_result;
	}
	
	
	/**
	 * Looks up a user's mail address through the query system. It returns null when the lookup
	 * does not give exactly one row, an empty string when that row's address is null, and
	 * otherwise the address. Callers skip null and empty results.
	 */
	public static String getMailUser( Request p_request, String strUserId, 
							Connection conn, ResourceBundle resourceBundle) throws CenBusinessRuleException
	{
		Vector vecQs = null;
		Vector vecElems = null;
		String strEmail = "";
		Log log = Log.getInstance();
		
		try
		{
			Object[][] obQueryValue = new Object[1][1];
			// The id must parse as a number; new Long throws NumberFormatException otherwise, and
			// that exception is not among those caught below.
			obQueryValue[0][0]= new Long( strUserId );

			vecQs = CenManVerifications.callQuerySystem( obQueryValue, "CENMAN_EM_GET_MAIL", p_request, 
					resourceBundle, conn);
			// The first element of the query-system result is the vector of rows.
			vecElems = (Vector) vecQs.elementAt(0);

			if( vecElems.size() != 1	)
			{
				log.trace("No se ha encontrado el mail del usuario:" + strUserId);
				strEmail = null;
			}
			else
			{
				// Column 0 of the row holds the address.
				Object[] obj_row = ( Object[] ) ( Object[] ) vecElems.elementAt(0);
				if (obj_row[0] != null)
					strEmail = (String) obj_row[0];
			}
			
		}
		catch( InvalidRequest e) 
		{
			treatXmlFormatException( e );
		}
		catch( SQLException e) 
		{
			treatSQLException( e );
		}
		catch( GcqsQuerySystemException e) 
		{
			treatGcGcException( e );
		}
		return strEmail; 		
	}
	
	/**
	 * Fetches the mail subject template for the request language from the error-parameter query.
	 * Exactly one row is required, or ErrorCodeUser is raised. A null subject column yields an
	 * empty string.
	 */
	public static String getMailSubject( Request p_request,
			  						Connection conn, 
			  						ResourceBundle resourceBundle) throws CenBusinessRuleException
	{
		Vector vecQs = null;
		Vector vecElems = null;
		String strEmailSubject = "";
		
		try
		{
			Object[][] obQueryValue = new Object[1][2];
			obQueryValue[0][0]= new String( _CODE_ERROR_CLI_SUBJECT );
			// The language code is upper-cased for the lookup, so "es" is queried as "ES".
			obQueryValue[0][1]= new String( p_request.getLanguage().getLanguageCode().toUpperCase() );
			vecQs = CenManVerifications.callQuerySystem( obQueryValue, "CENBDI_COMUN_CONSULTA_ERROR_PARAM", p_request,
					resourceBundle, conn);
			vecElems = (Vector) vecQs.elementAt(0);

			if( vecElems.size() != 1	)
			{
				launchException( _CODE_USER_ERROR );
			}
			else
			{
				Object[] obj_row = ( Object[] ) ( Object[] ) vecElems.elementAt(0);
				// The subject text sits in column 2 of the row.
				if (obj_row[2] != null)
					strEmailSubject = (String) obj_row[2];
			}
			
		}
		catch( InvalidRequest e) 
		{
			treatXmlFormatException( e );
		}
		catch( SQLException e) 
		{
			treatSQLException( e );
		}
		catch( GcqsQuerySystemException e) 
		{
			treatGcGcException( e );
		}
		return strEmailSubject; 		
	}
	
	
	/**
	 * Throws a CenBusinessRuleException for the given bundle key. Its message is formatted with
	 * argument 0, and the key is kept as the exception's second argument.
	 */
	private static void launchException( String strKey ) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		CenManEmIlmsHelper ilmsHelper = new CenManEmIlmsHelper();
		
		// The locale comes from the CenManEmInterfacesDataHelper singleton rather than from the
		// request, so helper messages can differ in language from the main flow's messages.
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
									 new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
											 	 CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );
		
		String MESSAGE = String_helper.format( bundle.getString( strKey ), new Integer( _INPUT ) );
		CenBusinessRuleException e = new CenBusinessRuleException( _ERROR_BUSSINES_CODE, 
				strKey, 
				MESSAGE );
		throw e;
	}
	

	/**
	 * Reads the message from the given ExecuteObject's bundle and rolls that object back before
	 * converting the exception.
	 */
	private static void treatSQLException( Exception e, ExecuteObject object ) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );

		String KEY_ERR = _INTERFAZ_ERROR;
		String MESSAGE = object.getBundleValue( _INTERFAZ_ERROR );

		object.rollback();
		Exception_helper.convertToCenBusinessRuleException( e, 
				_ERROR_BUSSINES_CODE, 
				_INTERFAZ_ERROR, 
				MESSAGE );
	}
	
	/**
	 * Converts a database failure into the ErrorCallingLmsSga business error and throws it.
	 */
	private static void treatSQLException( Exception e ) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		CenManEmIlmsHelper ilmsHelper = new CenManEmIlmsHelper();
		
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );

		String KEY_ERR = _INTERFAZ_ERROR;
		String MESSAGE = String_helper.format( bundle.getString( _INTERFAZ_ERROR ), new Integer( _INPUT ) );


		throw Exception_helper.convertToCenBusinessRuleException( e, 
				_ERROR_BUSSINES_CODE, 
				_INTERFAZ_ERROR, 
				MESSAGE );
	}

	/**
	 * Converts an invalid-request failure into the InvalidXMLFormat business error and throws it.
	 */
	private static void treatXmlFormatException( Exception e ) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		CenManEmIlmsHelper ilmsHelper = new CenManEmIlmsHelper();
		
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );

		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = String_helper.format( bundle.getString( _INVALID_XML_FORMAT ), new Integer( _INPUT ) );


		throw Exception_helper.convertToCenBusinessRuleException( e, 
				_ERROR_BUSSINES_CODE, 
				_INVALID_XML_FORMAT, 
				MESSAGE );
	}
	/**
	 * Converts a query-system failure into the ErrorCallingQuerySystem business error and throws
	 * it.
	 */
	private static void treatGcGcException( Exception e ) throws CenBusinessRuleException
	{
		ResourceBundle bundle = null;
		CenManEmIlmsHelper ilmsHelper = new CenManEmIlmsHelper();
		
		bundle = ResourceBundle.getBundle( "com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale( CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
					CenManEmInterfacesDataHelper.getInstance().getCountryCode() ) );

		String KEY_ERR = _GCGC_ERROR;
		String MESSAGE = String_helper.format( bundle.getString( _GCGC_ERROR ), new Integer( _INPUT ) );

		throw Exception_helper.convertToCenBusinessRuleException( e, 
				_ERROR_BUSSINES_CODE, 
				_GCGC_ERROR, 
				MESSAGE );
	}

	

}
