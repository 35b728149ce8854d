package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFormulateHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiRefCodParamHelper;
import com.cydenex.ocen.bdi.docum.helper.AssociationDocHelper;
import com.cydenex.ocen.bdi.docum.helper.InterfaceDocHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiDOCChangeStateResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDOCChangeStateRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDOCChangeStateResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocHistoricoEstados;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtForDet;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

public class CenBdiDocumChangeStateService extends CenBdiStandardService
{
/*                                                                    
 *                       C O N T R O L                                 
 */
    /** Clave del estado de edicion */
    private static final String  _EDITION_STATE_CODE          = CenBdiShared.ID_ESTADO_DOC_EDICION;
    /** Clave de error de XML invalido */
    private static final String  _INVALID_XML_FORMAT          = "InvalidXMLFormat";
    /** Clave de error de imposible ejecutar accion en BBDD */
    private static final String  _CANT_MAKE_ACTION_IN_TABLE   = "CantMakeTheActionInTable";
    /** Clave de error de imposible eliminar el documento */
    private static final String  _CANT_ANNUL_DOCUMENT         = "CantAnnulDocument";
    /** Clave de accion de bbdd = actualizar */
    private static final String  _UPDATE                      = "Update";
    /** Nombre de la tabla */
    private static final String  _TABLE_NAME                  = "Cenbdt_Documentos";
    /** Clave de error de registro corrompido */
    private static final String  _CORRUPTED_REGISTER          = "CorruptedRegister";

    /** Posicion relativa del xml en el array pasado */
    private static final int     _INPUT                       = 0;
    /** Codigo del error de negocio */
    private static final int     _ERROR_BUSSINES_CODE         = -100;

/*                                                                    
 *                       I N T E R F A Z   P U B L I C O              
 */
    /** Metodo sobrecargado de ejecución del servicio.
     *  @param p_objExecuteObject el objeto con todos los datos del servicio
     */
    protected void executeBusiness(ExecuteObject p_objExecuteObject) throws CenBusinessRuleException
    {
        CenBdiDocumChangeStateService.executeBusinessImpl( p_objExecuteObject );
    } // executeBusiness 


    /** Logica principal del servicio
     *  @param p_objExecuteObject el objeto con todos los datos del servicio
     */
    private static void executeBusinessImpl(ExecuteObject p_objExecuteObject) throws CenBusinessRuleException
    {
        // obtenemos el xml de entrada
        ICenBdiDOCChangeStateRequest REQUEST = (ICenBdiDOCChangeStateRequest) p_objExecuteObject.getRequest();
        
        try {
            // creamos el objeto de respuesta y ...
            ICenBdiDOCChangeStateResult result = new CenBdiDOCChangeStateResultDOMImpl();
            // The result is only attached to the execute object if changeState completes without
            // an exception.
            changeState( REQUEST, result, p_objExecuteObject );
            // infromamos del resultado
            p_objExecuteObject.setBusinessObject( result );
        } catch( InvalidResult ex ) {
            final String KEY     = CenBdiDocumChangeStateService._INVALID_XML_FORMAT;
            final String MESSAGE = p_objExecuteObject.getBundleValue( KEY );
            Exception_helper.convertToCenBusinessRuleException( ex, CenBdiDocumChangeStateService._ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
    } // executeBusinessImpl


    /* 
     * CAMBIA EL ESTADO DE UN DOCUMENTO
     * 
     * Conversion de versiones:      Se hara una conversion explicita, con lo
     * cual, hay re-asociar todo lo que tenga el viejo.
     * 
     * Document (para identificar el antiguo hay que hacer un search con
     * el campo codDocum, y el primer documento que nos salga con 'En Vigor' es el viejo
     * 
     * El docFlag del documento nos indica si un documento es conversion de version
     */
    private static void changeState(ICenBdiDOCChangeStateRequest rq,
                                    ICenBdiDOCChangeStateResult  result,
                                    ExecuteObject p_objExecuteObject)
    	throws CenBusinessRuleException
    {
        CenbdtDocumentos pDocum                = null;
        CenbdtDocumentos pDocumPreviousVersion = null;
        Connection conn                        = p_objExecuteObject.getConnection();
        String _bundleClassName ="com.cydenex.ocen.util.bundle.CenBdiResourceBundle";
        final String STATE_ERROR = "ErrorDocIncorrectState"; //error de estado de documento incorrecto
        final String EDITOR_ERROR = "ErrorDocCannotAnnulWithEdition"; //error no se puede anular el documento porque tiene una version en edicion
        ResourceBundle errorBundle          = null;
        CenRqHeaderData header              = null;
        ArrayList arrIdsAsociacion          = null;
        // The flag is read once per call and chooses between the stricter and the simpler set of
        // state checks.
        boolean bActivateUsersAssociation     = CenBdiShared.getUsersAssociationDocuments();
        long lIdDocumOld                    = 0;
        long lIdDocumNew                    = 0;     
         
        // Autocommit is switched off so the history rows, the document updates, the moved
        // associations, templates and formulas, and the annulment of the previous version are all
        // committed together at the commit below or discarded together.
        try
        {
           // desactivamos el autocommit
            conn.setAutoCommit(false);
            // buscamos el documento que se quiere cambiar de estado
            pDocum = CenbdtDocumentos.read(conn,rq.getIdDocum());   
            // para el caso de que la asociacion de usuarios de documentos 
            // este activada daremos unos mensajes incorrectos mas exactos
            if (bActivateUsersAssociation){
            	// An annulled document cannot change state at all, whatever state is requested.
            	if (pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO)) {
                    throw new CenBusinessRuleException
                    ( _ERROR_BUSSINES_CODE, 
                    		p_objExecuteObject.getBundle().getString(STATE_ERROR),
                      p_objExecuteObject.getBundle().getString(STATE_ERROR) );
            	} else {
        		// No se puede poner un documento en edicion si ya lo esta
        		if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_EDICION)&&
        				(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_EDICION)||
        				rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO)))
        		     throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
        		    		 p_objExecuteObject.getBundle().getString(STATE_ERROR),
         	                 p_objExecuteObject.getBundle().getString(STATE_ERROR)
         	               );
        		// No se puede poner un documento en revision pendiente si ya lo esta
        		if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_PTE_REVISION)&&
        				(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_PTE_REVISION)||
        				rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO)))
           		     throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
           		    		 p_objExecuteObject.getBundle().getString(STATE_ERROR),
            	               p_objExecuteObject.getBundle().getString(STATE_ERROR)
            	               );
        		// No se puede poner un documento en aprobacion pendiente si ya lo esta
        		if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_PTE_APROBACION)&&
        				(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_PTE_APROBACION)||
        				rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO)))
           		     throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
           		    		 p_objExecuteObject.getBundle().getString(STATE_ERROR),
            	               p_objExecuteObject.getBundle().getString(STATE_ERROR)
            	               );
        		// Si el documento esta en vigor se pueden anular las versiones del mismo solo si no hay una version en edicion
        		if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR))
        		{
		            	// When the document is in force, every target state except these four
		            	// passes. A change is then still blocked if another version with the same
		            	// code is open.
		            	if(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_EDICION)||
		        				rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR)||
		        			    rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_PTE_REVISION)||
		        			    rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_PTE_APROBACION))
		        		     throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
			    		          		    		 p_objExecuteObject.getBundle().getString(STATE_ERROR),
			            	        	               p_objExecuteObject.getBundle().getString(STATE_ERROR)
                               	               );
                             // buscamos si hay alguna version en edicion 
			            	 CenbdtDocumentos documentos = pDocum;
                             // With user association active, a version pending revision or pending
                             // approval blocks the change just as one in edition does.
                             Vector vDocs = CenbdtDocumentos.search(conn,
                            		 "COD_DOCUM = '"+escapeSqlLiteral(pDocum.getCodDocum())+"' AND "+
                            		 "(COD_ESTADO_DOCUM='" + _EDITION_STATE_CODE + "'"+
                                     " OR COD_ESTADO_DOCUM='"+ CenBdiShared.ID_ESTADO_DOC_PTE_REVISION+"'"+
                                     " OR COD_ESTADO_DOCUM='"+ CenBdiShared.ID_ESTADO_DOC_PTE_APROBACION+"')",
                                     "");
				             // si la hay damos el mensaje
                             if ( vDocs.size() > 0 ){
                            	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                            			p_objExecuteObject.getBundle().getString(EDITOR_ERROR),
      	                                p_objExecuteObject.getBundle().getString(EDITOR_ERROR)
      	                          );
			                  }
		            } //if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR))
            	} //if else (pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO))
            } else { //if (bActivateUsersAssociation)
            	// The same rule applies when user association is off.
            	if (pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO))
                    throw new CenBusinessRuleException
                    ( _ERROR_BUSSINES_CODE, 
                    		p_objExecuteObject.getBundle().getString(STATE_ERROR),
                      p_objExecuteObject.getBundle().getString(STATE_ERROR) );
            	
            	// No se puede poner un documento en edicion si ya lo esta
        		if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_EDICION)&&
        				(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_EDICION)||
        				rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO)))
        		     throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
        		    		 p_objExecuteObject.getBundle().getString(STATE_ERROR),
         	                 p_objExecuteObject.getBundle().getString(STATE_ERROR)
         	               );
        		// Si el documento esta en vigor se pueden anular las versiones del mismo solo si no hay una version en edicion
        		if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR))
        		{
		            	if(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_EDICION)||
		        				rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR))
		        		     throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
			    		          		    		 p_objExecuteObject.getBundle().getString(STATE_ERROR),
			            	        	               p_objExecuteObject.getBundle().getString(STATE_ERROR)
                               	               );
                             // buscamos si hay alguna version en edicion                
			            	 CenbdtDocumentos documentos = pDocum;
                             // Without user association, only a version in edition blocks the
                             // change.
                             Vector vDocs = CenbdtDocumentos.search(conn,
                            		 "COD_DOCUM = '"+escapeSqlLiteral(pDocum.getCodDocum())+"' AND COD_ESTADO_DOCUM='" +  _EDITION_STATE_CODE + "'",
                                     "");
				             // si la hay damos el mensaje
                             if ( vDocs.size() > 0 ){
                            	throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                            			p_objExecuteObject.getBundle().getString(EDITOR_ERROR),
      	                                p_objExecuteObject.getBundle().getString(EDITOR_ERROR)
      	                          );
			                  }
		            } //if(pDocum.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR))
            } //if (!bActivateUsersAssociation)
            
            // creamos la cabecera
            header = new CenRqHeaderData();
            header.setConn( conn );
            header.setUser( rq.getUser() );
            header.setLanguage( rq.getLanguage() );
            header.setCountry( rq.getCountry() );
            // The error messages used by the helpers follow the language and country of the
            // request.
            errorBundle = ResourceBundle.getBundle( _bundleClassName, new Locale(header.getLanguage().getLanguageCode(),header.getCountry().getCountryCode()));
            // En el caso que pasemos un documento a estar anulado miramos si ello es posible. Ver el metodo del helper
            if(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_ANULADO)) {
            	// The helper gets the header built from this connection, so it sees this
            	// transaction's uncommitted state.
            	int iErrorCode=InterfaceDocHelper.checkCancellation(header,rq.getIdDocum().longValue(),errorBundle);
                // A return of 0 from the helper is treated as refusal: the work is rolled back and
                // annulment is rejected.
                if(iErrorCode==0)
                {
                	final String KEY     = CenBdiDocumChangeStateService._CANT_ANNUL_DOCUMENT;
                    final String MESSAGE = p_objExecuteObject.getBundleValue( KEY );
                	// The explicit rollback happens before the throw. The finally block rolls back
                	// again.
                	conn.rollback();
                	throw new CenBusinessRuleException(CenBdiDocumChangeStateService._ERROR_BUSSINES_CODE, 
 								 						CenBdiDocumChangeStateService._CANT_ANNUL_DOCUMENT,
 								 						MESSAGE);
                }
            }
            // Se cambia el estado al documento
            changeDocumentState( rq, pDocum, false,conn);
            // Versionado de los documentos
            // Si el nuevo estado es "En Vigor" se supone que es un documento nuevo que sustituye a uno viejo.
            if(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR)){
            	// buscamos un documento anterior con el mismo codigo
                Vector vDocs = CenbdtDocumentos.search(conn,
            		 "COD_DOCUM = '"+escapeSqlLiteral(pDocum.getCodDocum())+"' AND "+
            		 "VERSION_DOCUM = "+String.valueOf((pDocum.getVersionDocum()-1)+" AND "+            		 
            		 "COD_ESTADO_DOCUM='"+CenBdiShared.ID_ESTADO_DOC_VIGOR+"'"),
            		 "");
            	// The previous version is the one numbered one lower and still in force. For
            	// example, putting version 3 in force looks for version 2 of the same code. Only
            	// the first match is used.
            	if ( vDocs.size() > 0 ){ // si existe realizamos el versionado
	            	pDocumPreviousVersion = (CenbdtDocumentos) vDocs.firstElement(); 
	            	lIdDocumOld = pDocumPreviousVersion.getIdDocum();
	            	lIdDocumNew = pDocum.getIdDocum();
	            	Log.getInstance().detail("Cambio de versión En Vigor del documento "+pDocum.getCodDocum()+", ids:["+lIdDocumOld+"->"+lIdDocumNew+"]");
	                // actualizamos los items
	                arrIdsAsociacion= InterfaceDocHelper.updateAssociations(header,lIdDocumOld, errorBundle);
	                // The association ids obtained for the old id are repointed to the new id on
	                // the same connection.
	                AssociationDocHelper.updateAssociationList(arrIdsAsociacion, lIdDocumNew, conn);
	                
	                // The docFlag marks a version conversion. Associations are always moved to the
	                // new id, but report templates and formulas only in that case.
	                if(pDocum.getDocFlag()){
	                    // informes
	                	updateReportTemplates(p_objExecuteObject,lIdDocumOld,lIdDocumNew);
		                // formulas
		                updateFormulas(p_objExecuteObject,lIdDocumOld,lIdDocumNew);
					}
	                // ponemos el anterior a 'anulado'
	                changeDocumentState( rq,pDocumPreviousVersion, true,conn);
	                
	                // When a previous version was replaced, the result carries the old document's
	                // id rather than the new one.
	                result.setIdDocum(new Long(lIdDocumOld));
				}
            	else
            		result.setIdDocum(pDocum.getIdDocum());
 	
            } // if(rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR))
            
            // The lock returned is the one taken from the request by changeDocumentState.
            result.setOptimistLock( new Long(pDocum.getOptimistLock()) );
            
            // This is the single commit point. Any exception before it leaves the work to the
            // rollback in the finally block.
            conn.commit();
            
        } // try
        catch(InvalidResult ex) {
            final String KEY     = CenBdiDocumChangeStateService._INVALID_XML_FORMAT;
            final String MESSAGE = p_objExecuteObject.getBundleValue( KEY );
            throw Exception_helper.convertToCenBusinessRuleException( ex, CenBdiDocumChangeStateService._ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch(SQLException ex) {
            final String KEY     = CenBdiDocumChangeStateService._CANT_MAKE_ACTION_IN_TABLE;
            // The message is formatted with the "Update" action and the table name.
            final String MESSAGE = String_helper.format(p_objExecuteObject.getBundleValue( KEY ),
                                                  p_objExecuteObject.getBundleValue( CenBdiDocumChangeStateService._UPDATE ),
                                                  CenBdiDocumChangeStateService._TABLE_NAME);
            throw Exception_helper.convertToCenBusinessRuleException( ex, CenBdiDocumChangeStateService._ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch (InvalidRequest ex) {
            final String KEY     = CenBdiDocumChangeStateService._INVALID_XML_FORMAT;
            // The message is formatted with the position of the input XML, 0.
            final String MESSAGE = String_helper.format(p_objExecuteObject.getBundleValue( KEY ),
               new Integer(CenBdiDocumChangeStateService._INPUT));
            throw Exception_helper.convertToCenBusinessRuleException( ex, CenBdiDocumChangeStateService._ERROR_BUSSINES_CODE,  KEY, MESSAGE );
        } catch (GcgcCorruptedRegisterException ex) {
            final String KEY     = CenBdiDocumChangeStateService._CORRUPTED_REGISTER;
            final String MESSAGE = p_objExecuteObject.getBundleValue( KEY );
            throw Exception_helper.convertToCenBusinessRuleException( ex, CenBdiDocumChangeStateService._ERROR_BUSSINES_CODE,  KEY, MESSAGE );
        }
        catch(BusinessRuleException be) {
        	 // The original error code is kept as a string key, together with both descriptions.
        	 throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE,String.valueOf(be.getErrorCode()),be.getErrorDescription(), be.getExtendedErrorDescription());
        } finally {
            try {
                // This always runs. After a successful commit there is nothing left to undo, but
                // on any exception it discards every write made since autocommit was switched off.
                conn.rollback();
            } catch( SQLException ex ) {
                Log.getInstance().error( Exception_helper.getStackTrace( ex ) );
            }
        } // finally
    } //changeState
    
    /*
     * Actualiza las plantillas NUEVAS con el id del documento mas reciente.
     * 
     */
    private static void updateReportTemplates(ExecuteObject p_objExecuteObject,long lIdDocumOld,long lIdDocumNew)
    	throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException
	{
    	List<CenbdtInformePlantilla> lstReports = null;
		
    	Log.getInstance().detail("Actualizando referencias en informes: ["+lIdDocumOld+"->"+lIdDocumNew+"]");

    	// FASE 1: informes
    	lstReports = CenbdtInformePlantilla.search( p_objExecuteObject.getConnection(),
    			"ID_DOCUM = "+lIdDocumOld ,
    			null );
	
        // Actualizamos los informes al nuevo id de documento
        for (CenbdtInformePlantilla pReport : lstReports){
        	Log.getInstance().detail("cod_informe_plantilla "+pReport.getCodInformePlantilla());
            // Each template that points to the old document id is moved to the new id and written
            // immediately, within the caller's transaction.
            pReport.setIdDocum(lIdDocumNew);
            pReport.update( p_objExecuteObject.getConnection() );
        }
	}
	
	/*
     * Actualiza las FÓRMULAS con el id del documento mas reciente.
     * 
     */
	private static void updateFormulas(ExecuteObject p_objExecuteObject,long lIdDocumOld,long lIdDocumNew)
		throws CenBusinessRuleException, SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
		List<CenbdtForDet> lstForDet  = null;

		// The set ensures each formula is rebuilt only once, even when several of its detail rows
		// changed.
		Set<Long> hSetCodFor = new HashSet<Long>();
		String stSubElem = null;

		Log.getInstance().detail("Actualizando referencias en formulas: ["+lIdDocumOld+"->"+lIdDocumNew+"]");

		// FASE 2: formulas
       	// Obtenemos el parametro
       	stSubElem = CenBdiRefCodParamHelper.getRefCodeParam( new CenRqHeaderData(p_objExecuteObject),
       			2324L );

       	// Buscamos en FOR_DET las referencias
    	lstForDet = CenbdtForDet.search( p_objExecuteObject.getConnection(),
    			"COD_SUB_ELEM = "+stSubElem+" AND DES_IDI_SQL = '"+lIdDocumOld+"'",
    			null );

    	// Iteramos y actualizamos la referencia de la clase
    	for( CenbdtForDet pForDet : lstForDet ){
        	Log.getInstance().detail("cod_for "+pForDet.getCodFor());
        	// Both the sub-element and DES_IDI_SQL get the new id as a string, so a later
        	// conversion finds these rows by the same DES_IDI_SQL match on the old id.
        	pForDet.setNewCodSubElem( String.valueOf(lIdDocumNew) );
        	pForDet.setDesIdiSql( String.valueOf(lIdDocumNew) );
        	pForDet.update( p_objExecuteObject.getConnection() );
        	// Only formulas whose detail rows were updated are collected for the rebuild. An empty
        	// set still reaches the rebuild call.
        	hSetCodFor.add( new Long(pForDet.getCodFor()) );
        }

    	// Regeneramos las formulas que han cambiado
        CenBdiFormulateHelper.rebuildFormulas( new CenRqHeaderData(p_objExecuteObject), new ArrayList<Long>(hSetCodFor) );
    }

    
    /* Realiza el cambio de estado del documento en una transaccion que se realiza
               en el metodo principal.
               @boo_anular : es un booleano que si esta 'activado' nos indica que vamos a anular el documento
               @conn: la conexion 
    */
    private static void changeDocumentState(ICenBdiDOCChangeStateRequest rq, 
            CenbdtDocumentos pDocum, boolean boo_anular,Connection conn )
        throws SQLException, InvalidRequest, GcgcCorruptedRegisterException
    {
       Date dFechaAux                     = new Date();
       java.sql.Date dFechaActual         = new java.sql.Date(dFechaAux.getTime());
       CenbdtDocHistoricoEstados pDocumHist  = null;
       
        // anotamos el historico y ...
           pDocumHist = new CenbdtDocHistoricoEstados();
           // The history row gets its id before any other field is filled in.
           pDocumHist.newId( conn );
           if (boo_anular)
           {
              pDocum.setCodEstadoDocum( CenBdiShared.ID_ESTADO_DOC_ANULADO);
              pDocumHist.setCodEstadoDocum(CenBdiShared.ID_ESTADO_DOC_ANULADO);
           } else{
         	  // Only a change requested by the user takes its optimistic lock from the request.
         	  pDocum.setOptimistLock( rq.getOptimistLock() );
              pDocum.setCodEstadoDocum(rq.getCodEstadoDocum());
              pDocumHist.setCodEstadoDocum(rq.getCodEstadoDocum());
              
              // The approval date is set only when a document is put in force.
              if( rq.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR))
                 pDocum.setFechaAprobExtended(dFechaActual);
           }
           pDocumHist.setIdDocum(pDocum.getIdDocum() );
           pDocumHist.setUsuario( new Long(rq.getUser().getId()).toString());
           pDocumHist.setFechaEstadoExtended(new java.sql.Date((new Date()).getTime()));
           // A missing comment is stored as an explicit null.
           if(rq.getComentario()==null)
              pDocumHist.setNullComentario();
           else   
              pDocumHist.setComentario(rq.getComentario());   
           pDocumHist.setCodUsuarioAct( new Long(rq.getUser().getId()).toString());
           pDocumHist.setFecHorActExtended(new java.sql.Date((new Date()).getTime())); 
           pDocumHist.setProgramaAct(new CenBdiInsertModifyDocumentService().getClass().getName());

           // ... actualizamos el documento
           pDocumHist.insert( conn );
           pDocum.setCodUsuarioAct( new Long(rq.getUser().getId()).toString());
           pDocum.setFecHorActExtended(new java.sql.Date((new Date()).getTime())); 
           pDocum.setProgramaAct(new CenBdiInsertModifyDocumentService().getClass().getName());
           // The history row is inserted before the document is updated. Both stay uncommitted
           // until the caller commits.
           pDocum.update( conn );
           
           
    } //private static void changeDocumentState
    
    /* Duplica las comillas simples de un valor para incluirlo en un literal SQL */
    private static String escapeSqlLiteral(String value)
    {
        // Doubling single quotes keeps the value inside the SQL literal. For example, O'Neil
        // becomes O''Neil. String.valueOf turns a null into the text "null".
        return String.valueOf(value).replace("'", "''");
    }
    
    /** Devuelve el resultado final de la operacion
     *  @param p_objExecuteObject el objeto con todos los datos del servicio
     */
    @Override
    protected Result getResult(ExecuteObject p_objExecuteObject)throws CenBusinessRuleException
    {
        ICenBdiDOCChangeStateResult result = (ICenBdiDOCChangeStateResult) p_objExecuteObject.getBusinessObject();
        return result;
    } // getResult
	
}
