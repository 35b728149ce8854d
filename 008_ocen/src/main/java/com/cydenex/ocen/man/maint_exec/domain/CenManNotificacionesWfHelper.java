/*
 * Sends an email about a work order's state to the recipients that a workflow notification record
 * names. Both enviarNotificacion overloads do the same thing. One reads its texts from the
 * request's ExecuteObject, the other from a batch session's ResourceBundle. The subject and body
 * come from bundle templates filled with the order number and the state/reason descriptions found
 * by obtenerDescOt. Email ids are gathered from up to four sources, then each id is resolved to an
 * address and sent through CenMailHelper. escaparComillas doubles the quotes in text values placed
 * inside SQL filter literals.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtCorreoElectronico;
import com.cydenex.ocen.bdi.persistence.CenbdtCorreoGruposDet;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.bdi.persistence.CenbdtWfNotifications;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenMailHelper;

import isf.persistence.gcss.GcssUser;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Clase que permite realizar el envio de notificaciones
 *
 */
public class CenManNotificacionesWfHelper 
{
	
	/**
	 * Bundle keys for the subject prefix and the body template; the body template holds %1 and %2
	 * placeholders.
	 */
	private static final String _TEXTO_ASUNTO = "TextAsunto";
	private static final String _TEXTO_CUERPO = "TextoCuerpoCambEstOt";
	/**
	 * These literal strings, not real language or country values, become the Locale used to load
	 * _BUNDLE_CLASS for the mail helper.
	 */
	private static final String CTE_LANGUAGE_CODE = "language_code";
	private static final String CTE_COUNTRY_CODE = "country_code";
	
	private static final String _BUNDLE_CLASS = 
        "com.cydenex.ocen.util.bundle.CenBdiResourceBundle";

	/**
	 * Metodo que realiza el envio de notificaciones
	 * @param pWfNotif Instancia perteneciente a la clase {@link CenbdtWfNotifications}
	 * @param pOt Instancia perteneciente a la clase {@link CenmanEmOrdenTrabajo}
	 * @param object Instancia perteneciente a la clase {@link ExecuteObject}
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static void enviarNotificacion (CenbdtWfNotifications pWfNotif,
											CenmanEmOrdenTrabajo pOt,
											ExecuteObject object)
		throws SQLException,CenBusinessRuleException
	{
		// Works in three stages: it builds the subject and body, collects email-record ids into
		// vLstCorreos, and then resolves and mails each one.
		String strAsunto = null;
		String strCuerpo = null;
		String strDesEstado = null;
		String strDesMotivo = "";
		String strDestinatario = null;
		List vecCorreoGruposDet = null;
		List vecCorreoElectronico= null;
		// Holds Long ids with no deduplication, so a person reached through two sources, for
		// example both the group and the supervisor, gets the mail twice.
		List vLstCorreos = new ArrayList();
		ResourceBundle errorBundle = ResourceBundle.getBundle
								(
									_BUNDLE_CLASS,
									new Locale(CTE_LANGUAGE_CODE, CTE_COUNTRY_CODE)
								);
		// The subject is the bundle text, a space, then the order number; a prefix "Cambio" with
		// order 1500 gives "Cambio 1500".
		strAsunto = object.getBundleValue( _TEXTO_ASUNTO )+ " "+pOt.getNumOt();
		strCuerpo = object.getBundleValue( _TEXTO_CUERPO );
		/**
		 * Recupera la descripción del estado de la orden de trabajo
		 */
		strDesEstado = obtenerDescOt(pOt.getCodEstado(),"M0R",object.getConnection());
		if(!pOt.isNullCodMotivo())
		{
			
			// When the order has a reason code, its description is appended after a dash; state
			// text "A" with reason text "B" makes %1 become "A-B".
			strDesMotivo = "-"+obtenerDescOt(pOt.getCodMotivo(),"M0V",object.getConnection());
		}
		// Both placeholders are replaced everywhere they occur in the template, not just at their
		// first occurrence.
		strCuerpo = strCuerpo.replaceAll("%1",strDesEstado+strDesMotivo);
		strCuerpo = strCuerpo.replaceAll("%2",String.valueOf(pOt.getNumOt()));
		/**
		 * Realiza la busqueda del correo del usuario de Notificación
		 */
	    if (!pWfNotif.isNullIdUsuarioNotif())
	    {
	    	vecCorreoElectronico = CenbdtCorreoElectronico.search
	    								(
											object.getConnection(),
	    									"USER_ID = "+pWfNotif.getIdUsuarioNotif(),
	    									""
											);
	    	
	   	 	// Only the first matching email record for the user is used, even if the user has
	   	 	// several.
	   	 	if (!vecCorreoElectronico.isEmpty())
	   		{
	   		 	CenbdtCorreoElectronico pCenbdtCorreoElectronico = 
	   								(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
	   			vLstCorreos.add(new Long (pCenbdtCorreoElectronico.getIdCorreoElectronico()));
	   		}
	    }
	    /**
	     * Realiza la busqueda por Id_grupo del correo del grupo de correo de notificación
	     */
	    if (!pWfNotif.isNullIdGrupoCorreoNotif())
	    {
	    	
	    // Every member of the notification group is added, so a group of three adds three ids.
	    vecCorreoGruposDet = CenbdtCorreoGruposDet.search
									(
										object.getConnection(),
										"ID_CORREO_GRUPO = "+pWfNotif.getIdGrupoCorreoNotif(),
										""
									);
		 	int iSize = vecCorreoGruposDet.size();
		 	for (int i = 0; i < iSize ; i++)
		 	{
		 		CenbdtCorreoGruposDet pCenbdtCorreoGruposDet =
		 									(CenbdtCorreoGruposDet)vecCorreoGruposDet.get(i);
				vLstCorreos.add(new Long(pCenbdtCorreoGruposDet.getIdCorreoElectronico()));
		 		
		 	}
	    }
	    /**
	     * Recupera el codigo de usuario del supervisor de la orden de trabajo
	     */
	    if (!pWfNotif.isNullFlgSupervisor()&&
	    		!pOt.isNullIdResponsable())
	    {
	    	// The supervisor's address is found in a chain: staff record by responsible id, then
	    	// login by that staff code, then the email row by that login's user id. Each step must
	    	// find a row for the chain to go on.
	    	CenmanPersonal pPers = CenmanPersonal.read
	    						(
									object.getConnection(),
	    							pOt.getIdResponsable()
	    						);
	    	if (pPers != null) 
	    	{
	    		
	    		List vLstUser = GcssUser.search
								(
									object.getConnection(),
									"LOGIN_NAME = " + "'" + escaparComillas(pPers.getCodPersonal()) + "'",
									null
								);
	    		if(! vLstUser.isEmpty() ){
		    		GcssUser pUser = (GcssUser)vLstUser.get(0);
		    		/**
		    		 * Realiza la busqueda por id_usuario del correo del supervisor
		    		 */
		    		vecCorreoElectronico = CenbdtCorreoElectronico.search
		    								(
												object.getConnection(),
		    									"USER_ID = "+ pUser.getUserId(),
		    									""
											);
					   	 	if (!vecCorreoElectronico.isEmpty())
					   	 	{
					   	 		
						   	 	CenbdtCorreoElectronico pCenbdtCorreoElectronico = 
				 								(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
				   	 			vLstCorreos.add
				   	 				(
				   	 					new Long(pCenbdtCorreoElectronico.getIdCorreoElectronico())
				   	 				);
					   	 	}
	    		}
	    		
	    	}
	    }
	    /**
	     * Realiza la busqueda por el ID_USUARIO_INGEN_MOBILE
	     * Para obtener el correo del Ejecutor
	     */
	    if (!pWfNotif.isNullFlgEjecutor()&&
	    		!pOt.isNullIdUsuarioIngenMobile())
	    {
	    	// The order's mobile user id is used directly as the USER_ID filter, with no staff
	    	// lookup in between.
	    	vecCorreoElectronico = CenbdtCorreoElectronico.search
	    								(
											object.getConnection(),
	    									"USER_ID = "+pOt.getIdUsuarioIngenMobile(),
	    									""
										);
	   	    	
		   		if (!vecCorreoElectronico.isEmpty())
		   		{
		   			CenbdtCorreoElectronico pCenbdtCorreoElectronico = 
								(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
		   			vLstCorreos.add
		   				(
		   					new Long(pCenbdtCorreoElectronico.getIdCorreoElectronico())
		   				);
		   		}
	    }
	    
		int iTamCorreo = vLstCorreos.size();
		String sListMail[] = new String[iTamCorreo];
		for ( int i=0 ; i < iTamCorreo ; i++)
		{
			CenbdtCorreoElectronico pCenbdtCorreoElectronico = null;
			// Each collected id is looked up again to get its address. The ids came from existing
			// email rows, so get(0) expects exactly this lookup to return a row.
			vecCorreoElectronico = CenbdtCorreoElectronico.search
										(
											object.getConnection(),
											"ID_CORREO_ELECTRONICO = "+
												((Long)vLstCorreos.get(i)).longValue(),
											""
										);
			pCenbdtCorreoElectronico = 
				(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
				
			sListMail[i]= pCenbdtCorreoElectronico.getDireccionCorreo();	
		}
		
		// A single helper, built with the locale-based bundle, sends all recipients.
		CenMailHelper mailHelper = new CenMailHelper( errorBundle );
	    
	    for ( int i = 0 ; i < sListMail.length; i++)
		{
			strDestinatario  = sListMail[i];
			Log.getInstance().info("Enviando correo a: "+strDestinatario);
			try 
	        {
				// Null or empty addresses are skipped silently instead of failing the whole batch.
				if ( strDestinatario != null && 
						strCuerpo != null &&
						!"".equals(strDestinatario))
				{
					mailHelper.sendMail( strDestinatario,
	            					 strAsunto,
	            					 strCuerpo );
				}
			}
	        catch (BusinessRuleException ex) 
	        {
	            // The first failed send stops the loop, so recipients later in the list get
	            // nothing. The error code, description and extended description are kept in the
	            // rethrown exception.
	            throw new CenBusinessRuleException
	            						(
	            							(int)ex.getErrorCode(), 
	            							ex.getErrorDescription(), 
	            							ex.getExtendedErrorDescription()
	            						);
	        }			
		}
	}	
	
	/**
	 * Metodo que realiza el envio de notificaciones
	 * @param pWfNotif Instancia perteneciente a la clase {@link CenbdtWfNotifications}
	 * @param pOt Instancia perteneciente a la clase {@link CenmanEmOrdenTrabajo}
	 * @param object Instancia perteneciente a la clase {@link CenManBatchSessionObject}
	 * @throws SQLException, CenBusinessRuleException
	 */
	public static void enviarNotificacion (CenbdtWfNotifications pWfNotif, 
								CenmanEmOrdenTrabajo pOt,
								CenManBatchSessionObject object )
		throws SQLException, CenBusinessRuleException
	{
		// Batch-session version of the method above, with the same recipient rules.
		String strAsunto = null;
		String strCuerpo = null;
		String strDesEstado = null;
		String strDesMotivo = "";
		String strDestinatario = null;
		List vecCorreoGruposDet = null;
		List vecCorreoElectronico= null;
		List vLstCorreos = new ArrayList();
		ResourceBundle errorBundle = ResourceBundle.getBundle
								(
									_BUNDLE_CLASS,
									new Locale(CTE_LANGUAGE_CODE, CTE_COUNTRY_CODE)
								);
		// Texts are read with ResourceBundle.getString here, which throws MissingResourceException
		// for a missing key. The other overload uses getBundleValue instead.
		strAsunto = object.getResourceBundle().
							getString( _TEXTO_ASUNTO )+ " "+pOt.getNumOt();
		strCuerpo = object.getResourceBundle().getString( _TEXTO_CUERPO );
		/**
		 * Recupera la descripción del estado de la orden de trabajo
		 */
		strDesEstado = obtenerDescOt(pOt.getCodEstado(),"M0R",object.getConnection());
		if(!pOt.isNullCodMotivo())
		{
			
			strDesMotivo = "-"+obtenerDescOt(pOt.getCodMotivo(),"M0V",object.getConnection());
		}
		strCuerpo = strCuerpo.replaceAll("%1",strDesEstado+strDesMotivo);
		strCuerpo = strCuerpo.replaceAll("%2",String.valueOf(pOt.getNumOt()));
		/**
		 * Realiza la busqueda del correo del usuario de Notificación
		 */
	    if (!pWfNotif.isNullIdUsuarioNotif())
	    {
	    	vecCorreoElectronico = CenbdtCorreoElectronico.search
	    								(
											object.getConnection(),
	    									"USER_ID = "+pWfNotif.getIdUsuarioNotif(),
	    									""
											);
	    	
	   	 	if (!vecCorreoElectronico.isEmpty())
	   		{
	   		 	CenbdtCorreoElectronico pCenbdtCorreoElectronico = 
	   								(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
	   			vLstCorreos.add(new Long (pCenbdtCorreoElectronico.getIdCorreoElectronico()));
	   		}
	    }
	    /**
	     * Realiza la busqueda por Id_grupo del correo del grupo de correo de notificación
	     */
	    if (!pWfNotif.isNullIdGrupoCorreoNotif())
	    {
	    	
	    vecCorreoGruposDet = CenbdtCorreoGruposDet.search
									(
										object.getConnection(),
										"ID_CORREO_GRUPO = "+pWfNotif.getIdGrupoCorreoNotif(),
										""
									);
		 	int iSize = vecCorreoGruposDet.size();
		 	for (int i = 0; i < iSize ; i++)
		 	{
		 		CenbdtCorreoGruposDet pCenbdtCorreoGruposDet =
		 									(CenbdtCorreoGruposDet)vecCorreoGruposDet.get(i);
				vLstCorreos.add(new Long(pCenbdtCorreoGruposDet.getIdCorreoElectronico()));
		 		
		 	}
	    }
	    /**
	     * Recupera el codigo de usuario del supervisor de la orden de trabajo
	     */
	    if (!pWfNotif.isNullFlgSupervisor()&&
	    		!pOt.isNullIdResponsable())
	    {
	    	CenmanPersonal pPers = CenmanPersonal.read
	    						(
									object.getConnection(),
	    							pOt.getIdResponsable()
	    						);
	    	if (pPers != null) 
	    	{
	    		
	    		List vLstUser = GcssUser.search
								(
									object.getConnection(),
									"LOGIN_NAME = " + "'" + escaparComillas(pPers.getCodPersonal()) + "'",
									null
								);
	    		if(! vLstUser.isEmpty() ){
		    		GcssUser pUser = (GcssUser)vLstUser.get(0);
		    		/**
		    		 * Realiza la busqueda por id_usuario del correo del supervisor
		    		 */
		    		vecCorreoElectronico = CenbdtCorreoElectronico.search
		    								(
												object.getConnection(),
		    									"USER_ID = "+ pUser.getUserId(),
		    									""
											);
					   	 	if (!vecCorreoElectronico.isEmpty())
					   	 	{
					   	 		
						   	 	CenbdtCorreoElectronico pCenbdtCorreoElectronico = 
				 								(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
				   	 			vLstCorreos.add
				   	 				(
				   	 					new Long(pCenbdtCorreoElectronico.getIdCorreoElectronico())
				   	 				);
					   	 	}
	    		}
	    		
	    	}
	    }
	    /**
	     * Realiza la busqueda por el ID_USUARIO_INGEN_MOBILE
	     * Para obtener el correo del Ejecutor
	     */
	    if (!pWfNotif.isNullFlgEjecutor()&&
	    		!pOt.isNullIdUsuarioIngenMobile())
	    {
	    	vecCorreoElectronico = CenbdtCorreoElectronico.search
	    								(
											object.getConnection(),
	    									"USER_ID = "+pOt.getIdUsuarioIngenMobile(),
	    									""
										);
	   	    	
		   		if (!vecCorreoElectronico.isEmpty())
		   		{
		   			CenbdtCorreoElectronico pCenbdtCorreoElectronico = 
								(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
		   			vLstCorreos.add
		   				(
		   					new Long(pCenbdtCorreoElectronico.getIdCorreoElectronico())
		   				);
		   		}
	    }
	    
		int iTamCorreo = vLstCorreos.size();
		String sListMail[] = new String[iTamCorreo];
		for ( int i=0 ; i < iTamCorreo ; i++)
		{
			CenbdtCorreoElectronico pCenbdtCorreoElectronico = null;
			vecCorreoElectronico = CenbdtCorreoElectronico.search
										(
											object.getConnection(),
											"ID_CORREO_ELECTRONICO = "+
												((Long)vLstCorreos.get(i)).longValue(),
											""
										);
			pCenbdtCorreoElectronico = 
				(CenbdtCorreoElectronico)vecCorreoElectronico.get(0);
				
			sListMail[i]= pCenbdtCorreoElectronico.getDireccionCorreo();	
		}
		
		CenMailHelper mailHelper = new CenMailHelper( errorBundle );
	    
	    for ( int i = 0 ; i < sListMail.length; i++)
		{
			strDestinatario  = sListMail[i];
			Log.getInstance().info("Enviando correo a: "+strDestinatario);
			try 
	        {
				if ( strDestinatario != null && 
						strCuerpo != null &&
						!"".equals(strDestinatario))
				{
					mailHelper.sendMail( strDestinatario,
	            					 strAsunto,
	            					 strCuerpo );
				}
			}
	        catch (BusinessRuleException ex) 
	        {
	            throw new CenBusinessRuleException
	            						(
	            							(int)ex.getErrorCode(), 
	            							ex.getErrorDescription(), 
	            							ex.getExtendedErrorDescription()
	            						);
	        }			
		}

	}
	/**
	 * Metodo que realiza la busqueda de la descripcion del tipo de estado descripcion
	 * motivo de la orden de trabajo.
	 * @param strCodigo
	 * @param strIdTab
	 * @return strRetorno
	 * @throws SQLException
	 */
	public static String obtenerDescOt(String strCodigo,String strIdTab,Connection conn)
		throws SQLException
	{
		String strRetorno = "";		
		// The table id and the code are both quoted through escaparComillas before being placed in
		// the filter.
		List vTabla = CenbdtTabla.search
							(
								conn,
								"IDTAB = '"+escaparComillas(strIdTab)+"' AND COD = '"+escaparComillas(strCodigo)+"'",
								null
							);
		// When no row matches, the result stays "", so callers still get a usable string and the
		// body just shows no description.
		if(!vTabla.isEmpty())
		{
			strRetorno = ((CenbdtTabla)vTabla.get(0)).getDes();
		}
		return strRetorno;
	}

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL
	 */
	private static String escaparComillas(String strValor)
	{
		// Doubling each quote keeps the value inside a single SQL literal; O'Neil becomes O''Neil.
		// A null input stays null, and concatenating it into the filter writes the text null
		// between the quotes.
		return strValor == null ? null : strValor.replace("'", "''");
	}
}
