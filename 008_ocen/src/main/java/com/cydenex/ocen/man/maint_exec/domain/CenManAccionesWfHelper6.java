/*
 * Workflow actions for work orders and their work permits. copiarCamposPt finds the permits of an
 * order whose duplicate or template document is in effect. For each one it looks up the same
 * permit on another order whose ID_JEFE_TRABAJO_OT equals this order's IdUsuarioIngenMobile. It
 * copies ten fields back through informationLog and saves them, and formStringBuff builds that
 * lookup filter in one reused buffer. enviarNotificationOt chooses recipients and message language
 * by notification type, gets texts through getMensaje, and sends each notice through
 * sendNotification, which puts the order number into the text.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtConfigUsu;
import com.cydenex.ocen.bdi.persistence.CenbdtErrorCli;
import com.cydenex.ocen.bdi.persistence.CenbdtWfStepModel;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOtPermTrabData;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanPersonal;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenNotificationsHelper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.gcss.GcssUser;
import isf.servlets.Language;
import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * Holder of static helpers only; every method works on the Connection it is given, and none of
 * them closes it.
 */
public class CenManAccionesWfHelper6 {
	
	    /**
	     * The next fragments are joined into one SQL filter. _AND_ID_DOCUM opens a group, which
	     * the caller must close with an extra ')', and a subquery on cenbdt_documentos.
	     * _WHERE_COD_EST opens a subquery on cenbdt_global_cte, and _EST_VIGOR closes both
	     * subqueries, so a document matches when its cod_estado_docum equals the value stored for
	     * 'DOC_state_in_effect'.
	     */
	    private static final String _AND_ID_DOCUM = " and (id_docum_duplicado in (select id_docum from cenbdt_documentos ";

	    /**
	     * Appended after the duplicate test to widen the group with an OR on id_docum_plantilla,
	     * followed by the same state fragments and then the closing ')'.
	     */
	    private static final String _AND_ID_DOC = " or id_docum_plantilla in (select id_docum from cenbdt_documentos ";
	    
	    private static final String _WHERE_COD_EST = " where cod_estado_docum = (select valor from cenbdt_global_cte where global_cte =";

	    private static final String _EST_VIGOR = " 'DOC_state_in_effect'))";
	    
	    /**
	     * Values of strTipoNot for enviarNotificationOt; any other string sends no notification.
	     */
	    private static final String _NOT_JTRA = "1";
	    
	    private static final String _NOT_SUPERV = "2";
	    
	    private static final String _NOT_ROLES = "3";
	    
	    /**
	     * Message codes looked up per language by getMensaje; the texts must hold a '%'
	     * placeholder, which sendNotification replaces with the order number.
	     */
	    private static final String _MSG_TITLE_NOT_OT = "NotificTitlePteAvanzar";
		
		private static final String _MSG_BODY_NOT_OT = "NotificPteAvanzar";
		
		private static final String _TIPO_NOT_OT = "TIPO_OT";
	
	/**
	 * Does nothing unless the order exists and has an IdUsuarioIngenMobile. Each matching permit
	 * of this order gets its fields overwritten from the first permit found by formStringBuff's
	 * filter and is then updated with audit data. A permit with no match is left unchanged.
	 * Exceptions from the reads or updates reach the caller.
	 */
	public static void copiarCamposPt( long lIdOt, long lIdPt,
                                           Connection conn, Session session )throws CenBusinessRuleException,
                                           SQLException, GcgcCorruptedRegisterException
        {
            CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read( conn, lIdOt );
            CenmanEmOtPermTrabData pPermTrab = null;
            CenmanEmOtPermTrabData pPermTrabOriginal = null;
            // Taken once, so every permit updated in this call carries the same update date.
            Date dFecAct = new Date( System.currentTimeMillis( ) );
            List lstPts = null;
            StringBuffer strBuff = new StringBuffer( 100 );
            StringBuffer strBuffOrig = new StringBuffer( 100 );
            Log.getInstance( ).info( "#### EJECUTANDO ACCIÓN: copiarCamposPt, ID_PT = " + lIdPt );
            if ( ( pOt != null )&&
                 ( !pOt.isNullIdUsuarioIngenMobile( ) ) )
            {
                // Filter for the order's own permits: ID_OT = <id> and (duplicate document in
                // effect or template document in effect); the final ')' closes the group opened by
                // _AND_ID_DOCUM.
                strBuffOrig.append( "ID_OT = " ).
                                                append( pOt.getIdOt( ) );	
                strBuffOrig.append( CenManAccionesWfHelper6._AND_ID_DOCUM ).
                            append( CenManAccionesWfHelper6._WHERE_COD_EST ).
                            append( CenManAccionesWfHelper6._EST_VIGOR );
                strBuffOrig.append( CenManAccionesWfHelper6._AND_ID_DOC ).
                            append( CenManAccionesWfHelper6._WHERE_COD_EST ).
                            append( CenManAccionesWfHelper6._EST_VIGOR ).
                            append( ')' );
                Log.getInstance( ).info( "Query Original:"+strBuffOrig.toString() );
                List lstPtsOriginal = CenmanEmOtPermTrabData.search( conn, strBuffOrig.toString() , null );
                int iTamPtsOriginal = lstPtsOriginal.size();
                Log.getInstance( ).info( "Tamaño Original a buscar:" + iTamPtsOriginal );
                for(int i=0;i<iTamPtsOriginal;i++){
                	pPermTrabOriginal = (CenmanEmOtPermTrabData) lstPtsOriginal.get( i );
                	// formStringBuff empties and refills the same buffer, so the filter for one
                	// permit never carries text from the previous one.
                	strBuff = CenManAccionesWfHelper6.formStringBuff( strBuff, pPermTrabOriginal, pOt );
                	lstPts = CenmanEmOtPermTrabData.search( conn, strBuff.toString(), null );
                	int iTamPts = lstPts.size( );
                	Log.getInstance( ).info( "Tamaño Pts a buscar:" + iTamPts );
                	// Only the first row is used; when several match, the search order decides
                	// which one that is.
                	if ( iTamPts > 0 ){
                		 pPermTrab = (CenmanEmOtPermTrabData) lstPts.get( 0 );
                		 // Copies the fields into pPermTrabOriginal in memory only; nothing
                		 // reaches the database until update below.
                		 CenManAccionesWfHelper6.informationLog(pPermTrab,pPermTrabOriginal);
	                     pPermTrabOriginal.setUpdateDateExtended( dFecAct );
	                     pPermTrabOriginal.setUpdateProgram(CenManAccionesWfHelper6.class.getName() );
	                     // The audit user is the numeric id of the session user, stored as text.
	                     pPermTrabOriginal.setUpdateUser( String.valueOf( session.getUser().getId() ) );
	                     pPermTrabOriginal.update( conn );
                	}
                }
            }
        }
	
	/**
	 * Besides logging the source values, copies ten fields from pPermTrab onto pPermTrabOriginal:
	 * nine flags and IdDocumDuplicado. A null source field is carried over with the matching
	 * setNull call instead of being skipped, so afterwards each of these fields equals the source,
	 * null included. Neither object is saved here.
	 */
	public static void informationLog(CenmanEmOtPermTrabData pPermTrab, CenmanEmOtPermTrabData pPermTrabOriginal){
		
		Log.getInstance().info( "ID_OT = " + pPermTrab.getIdOt() );
	    Log.getInstance().info( "ID_PT = " + pPermTrab.getIdPermTrabajo() );
		
		Log.getInstance( ).info( "Copiando campo Flg Aceptacion, valor:"+pPermTrab.getFlgAceptacion() );
		Log.getInstance( ).info( "Copiando campo Flg Devolución, valor:"+pPermTrab.getFlgDevolucion() );
		Log.getInstance( ).info( "Copiando campo Flg AceptacionDevol, valor:"+pPermTrab.getFlgAceptacionDevol() );
		Log.getInstance( ).info( "Copiando campo Flg Autorizado, valor:"+pPermTrab.getFlgAutorizado() );
		Log.getInstance( ).info( "Copiando campo Flg Entrega, valor:"+pPermTrab.getFlgEntrega() );
		Log.getInstance( ).info( "Copiando campo Flg Reglas Oro, valor:"+pPermTrab.getFlgReglasOro() );
		Log.getInstance( ).info( "Copiando campo Flg SolicPruebas, valor:"+pPermTrab.getFlgSolicPruebas() );
		Log.getInstance( ).info( "Copiando campo Flg Sol Repo, valor:"+pPermTrab.getFlgSolRepo() );
		Log.getInstance( ).info( "Copiando campo Flg Sol Rt, valor:"+pPermTrab.getFlgSolRt() );
		Log.getInstance( ).info( "Copiando campo Id docum Duplicado, valor:"+pPermTrab.getIdDocumDuplicado() );
		
		// Each pair below follows the same rule: copy the value when present, otherwise clear the
		// target field.
		if(!pPermTrab.isNullFlgAceptacion()){
          pPermTrabOriginal.setFlgAceptacion(pPermTrab.getFlgAceptacion());
        }else {
        	pPermTrabOriginal.setNullFlgAceptacion(); 
        }
        if(!pPermTrab.isNullFlgDevolucion()){
          pPermTrabOriginal.setFlgDevolucion(pPermTrab.getFlgDevolucion());
        }else {
        	pPermTrabOriginal.setNullFlgDevolucion(); 
    	 }
        if(!pPermTrab.isNullFlgAceptacionDevol()){
        	pPermTrabOriginal.setFlgAceptacionDevol(pPermTrab.getFlgAceptacionDevol());
		}else {
			pPermTrabOriginal.setNullFlgAceptacionDevol(); 
		 }
        if(!pPermTrab.isNullFlgAutorizado()){
        	pPermTrabOriginal.setFlgAutorizado(pPermTrab.getFlgAutorizado());
        }else {
        	pPermTrabOriginal.setNullFlgAutorizado(); 
    	 }
        if(!pPermTrab.isNullFlgEntrega()){
        	pPermTrabOriginal.setFlgEntrega(pPermTrab.getFlgEntrega());
	    }else {
	    	pPermTrabOriginal.setNullFlgEntrega(); 
		 }
        if(!pPermTrab.isNullFlgReglasOro()){
	        pPermTrabOriginal.setFlgReglasOro(pPermTrab.getFlgReglasOro() );
        }else {
        	pPermTrabOriginal.setNullFlgReglasOro(); 
        }
        if(!pPermTrab.isNullFlgSolicPruebas()){
        	pPermTrabOriginal.setFlgSolicPruebas(pPermTrab.getFlgSolicPruebas() );
        }else {
        	pPermTrabOriginal.setNullFlgSolicPruebas(); 
        }
        if(!pPermTrab.isNullFlgSolRepo()){
        	pPermTrabOriginal.setFlgSolRepo(pPermTrab.getFlgSolRepo() );
        }else {
        	pPermTrabOriginal.setNullFlgSolRepo(); 
         }
        if(!pPermTrab.isNullFlgSolRt()){
        	pPermTrabOriginal.setFlgSolRt(pPermTrab.getFlgSolRt() );
        }else {
        	pPermTrabOriginal.setNullFlgSolRt(); 
         }
        if(!pPermTrab.isNullIdDocumDuplicado()){
        	pPermTrabOriginal.setIdDocumDuplicado(pPermTrab.getIdDocumDuplicado() );
        }else {
        	pPermTrabOriginal.setNullIdDocumDuplicado(); 
         }
	}
	
	/**
	 * Empties the given buffer, refills it and returns it. The filter selects the same permit id
	 * on any other order (ID_OT <>) whose ID_JEFE_TRABAJO_OT equals the order's
	 * IdUsuarioIngenMobile and whose duplicate document is in effect. Unlike the caller's filter,
	 * it does not test the template document. For permit 7 on order 40 with user 12 the filter
	 * begins "ID_PERM_TRABAJO = 7 AND ID_JEFE_TRABAJO_OT = 12 AND ID_OT <> 40 and (", and the
	 * trailing ')' closes that group.
	 */
	public static StringBuffer formStringBuff(StringBuffer strBuff, CenmanEmOtPermTrabData pPermTrabOriginal, CenmanEmOrdenTrabajo pOt){
		
		strBuff.delete(0, strBuff.length());
        strBuff.append( "ID_PERM_TRABAJO = " ).
                        append( pPermTrabOriginal.getIdPermTrabajo() );
        strBuff.append( " AND ID_JEFE_TRABAJO_OT = " ).
                        append( pOt.getIdUsuarioIngenMobile() );
        strBuff.append( " AND ID_OT <> " ).
                        append( pOt.getIdOt() );
        strBuff.append( CenManAccionesWfHelper6._AND_ID_DOCUM ).
                append( CenManAccionesWfHelper6._WHERE_COD_EST ).
                append( CenManAccionesWfHelper6._EST_VIGOR ).
                append( ')' );
        Log.getInstance( ).info( "Query Búsqueda:"+strBuff.toString() );
        return strBuff;
	}
	
	/**
	 * Type "1" sends one notice to the login of the order's IdUsuarioIngenMobile, in that user's
	 * language. Type "2" uses the language of IdUsuarioSupervisor but addresses the cod_personal
	 * of the person read from IdResponsable. Type "3" finds the roles responsible for step
	 * codEstado with reason codMotivo, collects the users holding those roles for the order's
	 * IdPlanta, and sends one notice per language. Only type "3" uses codEstado and codMotivo.
	 */
	public static void enviarNotificationOt ( long lIdOt, String strTipoNot,
        Connection conn, Session session, String codEstado, String codMotivo )throws CenBusinessRuleException,
        SQLException, GcgcCorruptedRegisterException{
		
		PreparedStatement ps=null;
		// Set only by types "1" and "2"; type "3" sends inside its own loop, so this closing send
		// is skipped for it.
		boolean comprobarNoti=false;
		String strTitle="";
		String strDesc="";
		List<Long> lstUsers = new ArrayList<Long>( );
		ArrayList<String> lstUsersTo = new ArrayList<String>( );
		Hashtable<String, ArrayList<String>> usuarios = new Hashtable<String, ArrayList<String>>();
		CenmanEmOrdenTrabajo pOt = CenmanEmOrdenTrabajo.read( conn, lIdOt );
		
		if(strTipoNot.equals( CenManAccionesWfHelper6._NOT_JTRA )){
			comprobarNoti=true;
			strTitle = CenManAccionesWfHelper6.getMensaje( CenManAccionesWfHelper6._MSG_TITLE_NOT_OT,
				                       CenManAccionesWfHelper6.getUserLanguage( pOt.getIdUsuarioIngenMobile( ) , conn, session), conn );
            strDesc = CenManAccionesWfHelper6.getMensaje( CenManAccionesWfHelper6._MSG_BODY_NOT_OT,
		                        CenManAccionesWfHelper6.getUserLanguage( pOt.getIdUsuarioIngenMobile( ) , conn, session), conn );
            lstUsers.add( Long.valueOf( pOt.getIdUsuarioIngenMobile( ) ) );
            lstUsersTo=CenManAccionesWfHelper6.getLoginName( lstUsers, conn );
		}else if(strTipoNot.equals( CenManAccionesWfHelper6._NOT_SUPERV )){
			comprobarNoti=true;
		    strTitle = CenManAccionesWfHelper6.getMensaje( CenManAccionesWfHelper6._MSG_TITLE_NOT_OT,
				                       CenManAccionesWfHelper6.getUserLanguage( pOt.getIdUsuarioSupervisor( ) , conn, session), conn );
            strDesc = CenManAccionesWfHelper6.getMensaje( CenManAccionesWfHelper6._MSG_BODY_NOT_OT,
		                        CenManAccionesWfHelper6.getUserLanguage( pOt.getIdUsuarioSupervisor( ) , conn, session), conn );
            CenmanPersonal personal = CenmanPersonal.read( conn, pOt.getIdResponsable( ) );
            lstUsersTo.add( personal.getCodPersonal( ) );
		} else if(strTipoNot.equals( CenManAccionesWfHelper6._NOT_ROLES )){
			   ArrayList listaRoles = new ArrayList();
			   // Quotes in the step codes are doubled so each value stays inside its SQL string
			   // literal.
			   String filtroPaso = "CURRENT_STEP = '"+escaparLiteral(codEstado)+"' AND COD_CURRENT_REASON = '"+escaparLiteral(codMotivo)+"'";
			   List stepModel = CenbdtWfStepModel.search(conn, filtroPaso, null);
			   Log.getInstance().info("Consulta:"+filtroPaso);
			   
			   // Several step rows may name the same role; each role is kept once, so it is bound
			   // once below.
			   for ( int i=0; i<stepModel.size(); i++ ){
	           CenbdtWfStepModel wfStepModel = (CenbdtWfStepModel) stepModel.get( i );
			        if(!listaRoles.contains( wfStepModel.getCodRolResp() ))
			        	listaRoles.add( wfStepModel.getCodRolResp() );
	           }
			   String idPlantoOt = String.valueOf( pOt.getIdPlanta() );
			   StringBuilder marcasRoles = new StringBuilder();
			   // One '?' per role, so three roles give "?,?,?", bound in list order after
			   // prepareStatement.
			   for ( int i=0; i<listaRoles.size(); i++ ){
				   if ( i > 0 )
					   marcasRoles.append( ',' );
				   marcasRoles.append( '?' );
			   }
			   // With no roles the clause becomes ROL IN (NULL), which matches no row, so the loop
			   // below finds no users and sends nothing.
			   String rolesTotales = listaRoles.isEmpty() ? "NULL" : marcasRoles.toString();
			   ResultSet result = null;
			   // DISTINCT collapses repeated login and locale pairs, such as a user holding two of
			   // the listed roles.
			   String query = "SELECT  DISTINCT gc.LOGIN_NAME, usu.LOCALE FROM GCSS_USER gc, CENBDT_CONFIG_USU_ROL cen, CENBDT_CONFIG_USU usu,  CENBDT_CONFIG_USU_ROL_ELEM usuElem "+
	                			"WHERE cen.USER_ID = gc.USER_ID "+
	                			"AND gc.USER_ID = usu.USER_ID "+
	                			"AND usuElem.ID_CONFIG_USU_ROL = cen.ID_CONFIG_USU_ROL "+
	                			"AND usuElem.ID_ELEM = "+ idPlantoOt+"  AND ROL IN ("+rolesTotales+")";
			   
			   Log.getInstance().info("Consulta completa:"+query);
			   try {
				   ps = conn.prepareStatement( query );
				   for ( int i=0; i<listaRoles.size(); i++ ){
					   ps.setString( i+1, String.valueOf( listaRoles.get( i ) ) );
				   }
                   result = ps.executeQuery( );
                   ArrayList idiomas = new ArrayList();
                   while (result.next( )){
                	    String idioma = result.getString( "LOCALE" );
			            String usuario = result.getString( "LOGIN_NAME" );
			            // A null LOCALE falls back to the session language, so every user lands in
			            // some language group.
			            idioma = CenManAccionesWfHelper6.formIdioma( idioma, session );
			            if(!idiomas.contains( idioma ))
			            	idiomas.add( idioma );
			            // usuarios maps a language code to its login names, and idiomas keeps the
			            // languages in first-seen order, which fixes the send order below. A user
			            // whose language is already present is appended to that language's list.
			            if(usuarios.isEmpty( ))
			            {
			            	ArrayList usuariosTotales = new ArrayList();
			            	usuariosTotales.add( usuario );
			            	usuarios.put( idioma, usuariosTotales );
			            }else{
			            	if(usuarios.containsKey( idioma )){
			            		ArrayList usuariosTotales = usuarios.get( idioma );
			            		usuarios.remove( idioma );
			            		usuariosTotales.add( usuario );
			            		usuarios.put( idioma, usuariosTotales );
			            	}else {
			            		ArrayList usuariosTotales = new ArrayList();
				            	usuariosTotales.add( usuario );
				            	usuarios.put( idioma, usuariosTotales );
			            	}
			            }
					    }
				   Log.getInstance().info("Idiomas:"+idiomas);
				   // Each language gets its own title and text and one notification to all of its
				   // users. Rows (u1, es_ES), (u2, en), (u3, es) give ES -> [u1, u3] and EN ->
				   // [u2], so two sends.
				   for(int i=0;i<idiomas.size( );i++){
					   ArrayList usuariosIdioma = usuarios.get( idiomas.get( i ) );
					   strTitle = CenManAccionesWfHelper6.getMensaje( CenManAccionesWfHelper6._MSG_TITLE_NOT_OT,
		                       String.valueOf( idiomas.get( i ) ), conn );
					   strDesc = CenManAccionesWfHelper6.getMensaje( CenManAccionesWfHelper6._MSG_BODY_NOT_OT,
		                        String.valueOf( idiomas.get( i ) ), conn );
					   CenManAccionesWfHelper6.sendNotification( strTitle, strDesc, CenManAccionesWfHelper6._TIPO_NOT_OT,
							                                 usuariosIdioma, pOt.getNumOt( ) );
				   }    
			   } finally {
				   // Closes the statement and result set even when the query or a send throws.
				   if ( ps != null )
	                    ps.close( );
	                if ( result != null )
	                    result.close( );
			   }
		}
		if(comprobarNoti)
		  CenManAccionesWfHelper6.sendNotification( strTitle, strDesc, CenManAccionesWfHelper6._TIPO_NOT_OT,
		 		                             lstUsersTo, pOt.getNumOt( ) );
    }

	/**
	 * A null locale falls back to the session language in upper case. A locale with '_' yields the
	 * text before the first '_' in upper case, so "en_US" gives "EN". A locale without '_' yields its first two
	 * letters in upper case, so "en" gives "EN". Such a locale needs at least two characters.
	 */
	public static String formIdioma(String idiomaNuevo, Session session){
		String idioma= null;
		if(idiomaNuevo==null){
			Language language = session.getLanguage();
			idioma = language.getLanguageCode().toUpperCase();
		}else {
			if(idiomaNuevo.contains( "_" )){
				int nIdioma = idiomaNuevo.indexOf( '_' );
				// replace with the whole string as its target swaps in the upper-cased prefix, so
				// the result is just that prefix.
				idioma = idiomaNuevo.replace(idiomaNuevo, idiomaNuevo.substring( 0, nIdioma ).toUpperCase() );
			}else{
				idioma = idiomaNuevo.replace(idiomaNuevo, idiomaNuevo.substring(0, 2).toUpperCase());
			}
		}
		return idioma;
	}
	
	/**
	 * Builds a comma-separated list of single-quoted values for a SQL IN clause. Traced for
	 * [A,B,C]: the first step gives 'A',' then the middle step gives 'A','B',' and the last gives
	 * 'A','B','C'. A single element [A] gives 'A', and an empty list returns null.
	 */
	public static String formRoles(ArrayList listaRoles){
		String rolesTotales = null;
		for(int i=0;i<listaRoles.size( );i++){
			StringBuilder constructor = new StringBuilder();
			if(i==0&&(i+1==listaRoles.size()))
			{
				constructor.append( '\'' );
				constructor.append( listaRoles.get( i ) );
				constructor.append( '\'' );
				rolesTotales=constructor.toString();
			}else{
				if(i+1==listaRoles.size()){
					constructor.append( rolesTotales );
					constructor.append( listaRoles.get( i ) );
					constructor.append( '\'' );
					rolesTotales=constructor.toString();
				}else if(i==0){
					constructor.append( '\'' );
					constructor.append( listaRoles.get( i ) );
					constructor.append( "','" );
					rolesTotales=constructor.toString();
					}else {
						constructor.append( rolesTotales );
						constructor.append( listaRoles.get( i ) );
						constructor.append( "','" );
						rolesTotales=constructor.toString();
					}
			}
		}
		return rolesTotales;
		
	}
	
	/**
	 * Replaces the placeholder in both title and text with numOt: the character just before the
	 * first '%' is dropped, and the '%' plus the two characters after it are skipped. For a '%' at
	 * index 6, characters 0 to 4 are kept, then numOt, then the text from index 9. Each text
	 * therefore needs a '%' at index 1 or later. Only CenBusinessRuleException from
	 * createNotification is caught and printed, so it never reaches the caller.
	 */
	public static void sendNotification( String title, String des, String tipoOt,
		                          		 ArrayList<String> lstUsersTo, Long numOt){
		try {
			int indiceTitulo=title.indexOf( '%' );
			String strTitle = title.substring( 0, indiceTitulo-1)+numOt
			                                                         +title.substring( indiceTitulo+3, title.length() );
			int indiceDescripcion = des.indexOf( '%' );
			String strDesc = des.substring( 0, indiceDescripcion-1)+numOt
			                                                 +des.substring( indiceDescripcion+3, des.length() );
			CenNotificationsHelper.createNotification( strTitle,
					                                 strDesc, tipoOt, lstUsersTo, 
					                                 null, null, null, null );
		} catch ( CenBusinessRuleException e ) {
			e.printStackTrace( );
		}
	}
	
	/**
	 * Returns null for null, otherwise the value with each ' written as '', so O'B becomes O''B.
	 */
	private static String escaparLiteral( String valor ){
		return valor == null ? null : valor.replace( "'", "''" );
	}
	
	/**
	 * Two-letter language code for a user. It is the first two characters of the CenbdtConfigUsu
	 * locale, upper-cased, so "es_ES" gives "ES". When the user has no configuration or no locale,
	 * it is the session language, upper-cased.
	 */
	private static String getUserLanguage( long lUserId, Connection conn, Session session ) throws SQLException{
		String strRetorno="";
		CenbdtConfigUsu pConfigUsu = CenbdtConfigUsu.read( conn, lUserId );
		if(pConfigUsu!=null)
		{
		  if(!(pConfigUsu.isNullLocale( ))){
			  strRetorno = pConfigUsu.getLocale( ).substring( 0, 2 ).toUpperCase();
		  }
		  else{
			  strRetorno = session.getLanguage( ).getLanguageCode( );
			  strRetorno = strRetorno.toUpperCase( );
		  }
		}else{
			strRetorno = session.getLanguage( ).getLanguageCode( );
		    strRetorno = strRetorno.toUpperCase( );
		}
		
        return strRetorno;
    }

	/**
	 * Reads the text stored for a message code and language in CenbdtErrorCli. The language is the
	 * upper-case code produced by getUserLanguage or formIdioma.
	 */
	private static String getMensaje( String strCodMensaje, String strCodIdioma,
                                      Connection conn )throws SQLException
       {
        String strRetorno="";
        CenbdtErrorCli pErrorCli = CenbdtErrorCli.read( conn, strCodMensaje, strCodIdioma );
        strRetorno = pErrorCli.getDesError( );
        return strRetorno;
      }
	
	/**
	 * Returns the login name for each user id, in input order; an empty list gives an empty
	 * result.
	 */
	private static ArrayList<String> getLoginName( List<Long> lstUsers,
            Connection conn ) throws SQLException
    {
		ArrayList<String> lstRetorno = new ArrayList<String>( );
        GcssUser pUser = null;
        int iTam = lstUsers.size( );
        for ( int i = 0; i < iTam; i++ )
        {
            pUser = GcssUser.read( conn, lstUsers.get( i ).longValue( ) );
            lstRetorno.add( pUser.getLoginName( ) );
        }
        return lstRetorno;
    }

}
