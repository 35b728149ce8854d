/*
 * Sends an email about a document's workflow state to the users linked to it. executeBusiness
 * hands off to executeBusinessImpl, which reads the document id from the request, loads the
 * document and branches on its state code. Documents in state "VIG" go to sendMailApproved, which
 * takes recipients from the document's user and group associations. Any other state goes to
 * sendMailNoApproved, which runs a query for the users and groups tied to the next state. Both
 * turn each user id into a login name and then into stored email addresses, and sendMail sends one
 * message to the whole list with a subject and body chosen by the state. Checked failures are
 * rethrown as CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.servlets.CenBdiDocumMailRequestDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDocumMailRequest;
import com.cydenex.ocen.bdi.persistence.CenbdtAsociacionUsuDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.Session;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

public class CenBdiDocumManagMail extends CenBdiStandardService{
	
	
	//Constants
	private static final int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Resource bundle keys used to look up the error messages for each kind of failure.
	 */
	private static final String _ERROR_XML = "InvalidRequestXMLFormat";
	private static final String _KEY_DATABASE_ERROR = "ErrorWhileOperatingDatabase";
	private static final String _KEY_SEND_MAIL_ERROR = "MessagingError";
	private static final String _KEY_QUERY_SYSTEM_ERROR = "ErrorWhileOperatingQuerySystem";

	/**
	 * Passed as the format argument when the invalid-request message is built.
	 */
	private static final int _INPUT = 0;
	/**
	 * Method and query name pairs for the query system. The first lists the users and groups for a
	 * document and target state; the second lists the users of a group.
	 */
	private static final String _METHOD_NAME_1 = "CENBDI_DOC_GET_TIPO_USR_GRP_METHOD";
	private static final String _QUERY_NAME_1 = "CENBDI_DOC_GET_TIPO_USR_GRP_QUERY";
	private static final String _METHOD_NAME_2 = "CENBDI_DOC_GET_USER_FROM_GROUP_METHOD";
	private static final String _QUERY_NAME_2 = "CENBDI_DOC_GET_USER_FROM_GROUP";
	
	/**
	 * Bundle keys for the message bodies and subjects, one per state branch in sendMail.
	 */
	private static final String _EMAIL_PENDIENTE = "GestDocEmail1";
	private static final String _EMAIL_REVISADO = "GestDocEmail2";
	private static final String _EMAIL_APROBADO = "GestDocEmail3";

	private static final String _SUBJECT_PENDIENTE = "GestDocAsunto1";
	private static final String _SUBJECT_REVISADO = "GestDocAsunto2";
	private static final String _SUBJECT_APROVADO = "GestDocAsunto3";
	
	@Override
	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException{	
		// Casts back the object stored in executeBusinessImpl's finally block, so it relies on
		// that method having run first.
		return (Result)object.getBusinessObject();
	}
	
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException{

		executeBusinessImpl(object);
		
	}
	
	private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException{
		Result rs = null;
		try
		{
			// The result is built before the mail work, so the finally block stores it even when
			// documManagMail throws.
			rs = new ResultDOMImpl();
			documManagMail(object, object.getRequest());			
		}
		catch(InvalidResult e1)
		{
			Log.getInstance().error(Exception_helper.getStackTrace(e1));
			String key = _ERROR_XML;
			String message = object.getBundleValue(key);
			throw Exception_helper.convertToCenBusinessRuleException(e1, _ERROR_BUSSINES_CODE, key, message);	
		}
		finally
		{
			// The result is stored and the transaction committed on both success and failure,
			// since this runs even when a CenBusinessRuleException escapes.
			object.setBusinessObject(rs);
			object.commit();
		}
	}
	
	private void documManagMail(ExecuteObject object, Request request) throws CenBusinessRuleException{
		CenBdiResourceBundle errorBundle = null;
		try
		{
			// The bundle is fetched first because every catch block below reads its error text
			// from it.
			errorBundle = (CenBdiResourceBundle) object.getBundle();

			// Cast the request to the specific request implementation
			CenBdiDocumMailRequestDOMImpl rq = (CenBdiDocumMailRequestDOMImpl) request;
			ICenBdiDocumMailRequest objData = (ICenBdiDocumMailRequest) rq;
			
			long lIdDocum = objData.getIdDocum();

			CenbdtDocumentos documento = CenbdtDocumentos.read(object.getConnection(), lIdDocum);
			String sEstado = documento.getCodEstadoDocum();
			
			// Only "VIG" takes the association-based path; every other code, including unknown
			// ones, takes the query-based path.
			if(sEstado.equals("VIG")){
				sendMailApproved(object, documento,	errorBundle);	
			}else{
				sendMailNoApproved(object, documento, errorBundle);
			}
		}
		catch(GcqsQuerySystemException e)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
											   _KEY_QUERY_SYSTEM_ERROR,
											   errorBundle.getString(_KEY_QUERY_SYSTEM_ERROR),
											   Exception_helper.getStackTrace(e));
		}
		catch(SQLException e)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					   							 _KEY_DATABASE_ERROR,
					   							errorBundle.getString(_KEY_DATABASE_ERROR),
					   							Exception_helper.getStackTrace(e));
		}
		catch (InvalidRequest e) 
		{
			Log.getInstance().error(Exception_helper.getStackTrace(e));
			String key = _ERROR_XML;
			// The invalid-request message is formatted with _INPUT (0) as its argument before
			// conversion.
			String message = String_helper.format(object.getBundleValue(key), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);	
		}
		catch (BusinessRuleException e)
		{
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
					_KEY_SEND_MAIL_ERROR,
					errorBundle.getString(_KEY_SEND_MAIL_ERROR),
					Exception_helper.getStackTrace(e));
		}
	}
	
	
	
	/**
	 * Builds the recipient list from the users and groups that the first query returns for the
	 * state the document moves to next. It then mails them, or only logs if no address was found.
	 */
	private static void sendMailNoApproved(ExecuteObject object, CenbdtDocumentos documento, 
			CenBdiResourceBundle errorBundle) throws	GcqsQuerySystemException, SQLException, BusinessRuleException
	{
		CenbdtCorreoElectronico correo = null;
		String			sCondicion 			= null;
		String			sEstado 			= "";
		String			sCodUser			= "";
		GcqsQuerySystem querySystem			= null;
		ResultSet 		rset 				= null;
		Vector			vArguments			= null;
		Vector			vArg				= null;
		Vector			vUser				= null;
		Vector			vUsuario			= null;
		Vector			vGroup				= null;
		Vector			vCorreo				= null;
		List 			lCorreos			= null;
		

		// Maps the current state to the next one: PTE gives REV, REV gives APR. Any other state
		// leaves sEstado empty, and the query still runs with "". For example, document 42 in PTE
		// sends the row ["42", "REV"].
		if(documento.getCodEstadoDocum().equals("PTE")){
			sEstado="REV";
		}else if(documento.getCodEstadoDocum().equals("REV")){
			sEstado="APR";
		}
		
		// The query takes a vector of argument rows; here there is a single row of id and target
		// state.
		vArguments	= new Vector();

		vArg = new Vector();
		vArg.add(String.valueOf(documento.getIdDocum()));
		vArg.add(sEstado);
		vArguments.add(vArg);
		
		Session session = object.getSession();
		
		// The query runs under the session's user, profile, language and country, on the same
		// connection as the rest of the transaction.
		querySystem = new GcqsQuerySystem(_METHOD_NAME_1, vArguments, 
					session.getUser().getId(),
					session.getUser().getName(),
					session.getProfile().getId(),
					session.getLanguage().getLanguageCode(),
					session.getCountry().getCountryCode());
		
		querySystem.setConnection(object.getConnection());
		querySystem.execute();
		
		rset = querySystem.getResultSet(_QUERY_NAME_1);

		vUser 		= new Vector();
		vGroup 		= new Vector();
		vUsuario 	= new Vector();
		lCorreos 	= new ArrayList();
	
		// Each row can carry a user, a group or both; a null in either column is skipped by the
		// loops below.
		while (rset.next())
		{
			vUser.add(rset.getString("USER_ID"));
			vGroup.add(rset.getString("ID_GRUPO"));
		}
		
		for(int i = 0; i < vUser.size(); i++){
			
			String sUser = (String) vUser.get(i);
			
			if(sUser != null){
				
				// Resolves the user id to its login name, because the email table is keyed by
				// COD_USUARIO rather than USER_ID. The first matching user is used.
				sCondicion = "USER_ID = '"+sUser+"'";
				vUsuario = GcssUser.search(object.getConnection(), sCondicion, null);
				
				GcssUser gUser = (GcssUser) vUsuario.get(0);
				
				sCodUser = gUser.getLoginName();
				sCondicion = "COD_USUARIO = '"+sCodUser+"'";
			
				// Every address stored for the login is added. Nothing is deduplicated, so a user
				// reached both directly and through a group is listed twice.
				vCorreo = CenbdtCorreoElectronico.search(object.getConnection(), sCondicion, null);
				
				
				for(int j = 0; j < vCorreo.size(); j++){
					correo = (CenbdtCorreoElectronico) vCorreo.get(j);
					lCorreos.add(correo.getDireccionCorreo());
				}
			}
			
			
		}
		// Each group found by the first query is expanded into its member users with the second
		// query.
		for(int i = 0; i < vGroup.size(); i++){

			String sGroup = (String) vGroup.get(i);
			
			if(sGroup != null){
				
				vArguments	= new Vector();
				
				// Arguments of the users-of-group query; the last one is the group id
				vArg = new Vector();
				
				// Fixed ten-value argument row for the group query, with the group id last.
				vArg.add("0");
				vArg.add("");
				vArg.add("0");
				vArg.add("");
				vArg.add("0");
				vArg.add("0");
				vArg.add("0");
				vArg.add("");
				vArg.add("1");
				vArg.add(sGroup);		//idgrupo
				vArguments.add(vArg);
				
				querySystem = new GcqsQuerySystem(_METHOD_NAME_2, vArguments, 
							session.getUser().getId(),
							session.getUser().getName(),
							session.getProfile().getId(),
							session.getLanguage().getLanguageCode(),
							session.getCountry().getCountryCode());
				
				querySystem.setConnection(object.getConnection());
				querySystem.execute();
				
				rset = querySystem.getResultSet(_QUERY_NAME_2);
				
				// Group members are resolved to addresses the same way as direct users above.
				while (rset.next()){
					
					String sUser = rset.getString("USER_ID");
					
					if(sUser != null){
						
						sCondicion = "USER_ID = '"+sUser+"'";
						vUsuario = GcssUser.search(object.getConnection(), sCondicion, null);
						
						GcssUser gUser = (GcssUser) vUsuario.get(0);
						
						sCodUser = gUser.getLoginName();
						sCondicion = "COD_USUARIO = '"+sCodUser+"'";
					
						vCorreo = CenbdtCorreoElectronico.search(object.getConnection(), sCondicion, null);
						
						
						for(int j = 0; j < vCorreo.size(); j++){
							correo = (CenbdtCorreoElectronico) vCorreo.get(j);

							lCorreos.add(correo.getDireccionCorreo());
						}
					}
					
				}
			}	
		}

		// An empty list only writes a trace message; no mail is sent and no error is raised.
		if(lCorreos.isEmpty()){
			Log.getInstance().trace("No hay usuarios asociados al tipo de documento");
		}else {
			sendMail(lCorreos, documento, errorBundle);
			}
	}

	/**
	 * Builds the recipient list from the document's rows in the user association table, expanding
	 * groups into their members, and mails them.
	 */
	private static void sendMailApproved(ExecuteObject object, CenbdtDocumentos documento, 
			CenBdiResourceBundle errorBundle) throws SQLException, GcqsQuerySystemException, BusinessRuleException
	{
		CenbdtCorreoElectronico correo = null;
		CenbdtAsociacionUsuDoc 	usuariosDoc	= null;
		Vector			vArguments			= null;
		Vector			vArg				= null;
		Vector			vUsuariosDoc 		= null;
		Vector			vUsuario			= null;
		Vector			vGroup				= null;
		Vector			vCorreo				= null;
		GcqsQuerySystem querySystem			= null;
		ResultSet 		rset 				= null;
		String			sCondicion 			= null;
		List 			lCorreos			= null;
				
		// ID_DOCUM is compared as a number, so unlike the user conditions the value is not quoted.
		sCondicion = "ID_DOCUM = "+documento.getIdDocum();
		vUsuariosDoc = CenbdtAsociacionUsuDoc.search(object.getConnection(), sCondicion, null);
		
		vGroup 	= new Vector();
		lCorreos= new ArrayList();
		
		for(int i = 0; i < vUsuariosDoc.size(); i++){
			
			usuariosDoc = (CenbdtAsociacionUsuDoc) vUsuariosDoc.get(i);
			
			// A zero user id or group id marks that part of the association as absent, so one row
			// can add a user, a group, or both.
			if(usuariosDoc.getUserId() != 0){
				
				sCondicion = "USER_ID = '"+usuariosDoc.getUserId()+"'";
				vUsuario = GcssUser.search(object.getConnection(), sCondicion, null);
				
				GcssUser gUser = (GcssUser) vUsuario.get(0);
				
				String sCodUser = gUser.getLoginName();
				sCondicion = "COD_USUARIO = '"+sCodUser+"'";
			
				vCorreo = CenbdtCorreoElectronico.search(object.getConnection(), sCondicion, null);
				
				
				for(int j = 0; j < vCorreo.size(); j++){
					correo = (CenbdtCorreoElectronico) vCorreo.get(j);
					lCorreos.add(correo.getDireccionCorreo());
				}
			}
			
			if(usuariosDoc.getIdGrupo() != 0){
				vGroup.add(new Long(usuariosDoc.getIdGrupo()));
				
			}
		}
		
		for(int i = 0; i < vGroup.size(); i++){
			
			// String concatenation gives the group id as decimal text, for example 7 becomes "7",
			// which the query argument row expects.
			String sGroup = vGroup.get(i)+"";

			if(sGroup != null){
				
				vArguments	= new Vector();
				// Arguments of the users-of-group query; the last one is the group id
				vArg = new Vector();
				
				vArg.add("0");
				vArg.add("");
				vArg.add("0");
				vArg.add("");
				vArg.add("0");
				vArg.add("0");
				vArg.add("0");
				vArg.add("");
				vArg.add("1");
				vArg.add(sGroup);		//idgrupo
				vArguments.add(vArg);
				
				// The session is read again for each group to supply the query's user, profile,
				// language and country.
				Session session = object.getSession();
				
				querySystem = new GcqsQuerySystem(_METHOD_NAME_2, vArguments, 
							session.getUser().getId(),
							session.getUser().getName(),
							session.getProfile().getId(),
							session.getLanguage().getLanguageCode(),
							session.getCountry().getCountryCode());
				
				querySystem.setConnection(object.getConnection());
				querySystem.execute();
				
				rset = querySystem.getResultSet(_QUERY_NAME_2);
		
				while (rset.next()){
					
					String sUser = rset.getString("USER_ID");
					
					if(sUser != null){
						
						sCondicion = "USER_ID = '"+sUser+"'";
						vUsuario = GcssUser.search(object.getConnection(), sCondicion, null);
						
						GcssUser gUser = (GcssUser) vUsuario.get(0);
						
						String sCodUser = gUser.getLoginName();
						sCondicion = "COD_USUARIO = '"+sCodUser+"'";
					
						vCorreo = CenbdtCorreoElectronico.search(object.getConnection(), sCondicion, null);
						
						
						for(int j = 0; j < vCorreo.size(); j++){
							correo = (CenbdtCorreoElectronico) vCorreo.get(j);
				
							lCorreos.add(correo.getDireccionCorreo());
						}
					}
					
				}
			}	
		}
		// As in the other branch, no recipients means only a trace message.
		if(lCorreos.isEmpty()){
			Log.getInstance().trace("El documento no tiene usuarios asociados");
		}else {
			sendMail(lCorreos, documento, errorBundle);
		}	
	}
	
	/**
	 * Sends one message to all collected addresses. It uses the document's current state, not the
	 * next state, to pick the subject and body.
	 */
	private static void sendMail(List lCorreos, CenbdtDocumentos documento, CenBdiResourceBundle errorBundle) throws BusinessRuleException{
		
		CenMailHelper objMail	= null;
		String[]	bufTo 		= null;
		Object[]	arg			= null;
		String		sSubject	= null;
		String 		sMensaje	= null;
		
		String sEstado = documento.getCodEstadoDocum();
		// The address list is copied into the array form that CenMailHelper takes as the To list.
		bufTo = new String[lCorreos.size()];
	
		for(int i =0; i<lCorreos.size();i++){ 
			bufTo[i] = (String) lCorreos.get(i);
		}

		// Message arguments in order: document code, title and version. The version is boxed as a
		// Long for the bundle formatting.
		arg 		= new Object[3];
		arg[0] = (Object) documento.getCodDocum();
		arg[1] = (Object) documento.getTituloDocum();
		arg[2] = (Object) new Long(documento.getVersionDocum());
		
		// PTE and REV get their own texts. Every other state, including "VIG" from the approved
		// path, gets the approved subject and body.
		if(sEstado.equals("PTE")){
			sSubject=errorBundle.getString(_SUBJECT_PENDIENTE);
			sMensaje=errorBundle.getString(_EMAIL_PENDIENTE,arg);
		}else if(sEstado.equals("REV")){
			sSubject=errorBundle.getString(_SUBJECT_REVISADO);
			sMensaje=errorBundle.getString(_EMAIL_REVISADO,arg);
		}else{
			sSubject=errorBundle.getString(_SUBJECT_APROVADO);
			sMensaje=errorBundle.getString(_EMAIL_APROBADO,arg);
		}
				
		objMail = new CenMailHelper(errorBundle);
		objMail.setBufTo(bufTo);
		objMail.setSubject(sSubject);
		objMail.setText(sMensaje);
		// An empty attachment table, so the message goes out through the attachment-sending method
		// with no files.
		objMail.setHNomBytesFich(new Hashtable());
		objMail.sendMailAttachment();
	}
}
