/*
 * Deletes one document together with the rows that depend on it, as a step in the
 * CenBdiStandardService flow. executeBusiness reaches deleteDocument, which works on the request's
 * connection with autocommit off. It reads the document and rejects the delete when the document's
 * state or any reference forbids it. It can then remove the file from the external document
 * manager, and it deletes the child rows, the document row and the user associations before a
 * single commit. On success a result carrying the document id is stored in the ExecuteObject, and
 * getResult hands that stored object back.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMethodShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentumAgent;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiDOCDeleteDocumentResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDOCDeleteDocumentRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiDOCDeleteDocumentResult;
import com.cydenex.ocen.bdi.persistence.CenbdtAsociacionUsuDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtConcDocumento;
import com.cydenex.ocen.bdi.persistence.CenbdtConcesion;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtPlano;
import com.cydenex.ocen.bdi.persistence.CenbdtRegistroDocumental;
import com.cydenex.ocen.bdi.report.persistence.CenbdtInformePlantilla;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class CenBdiDocumDeleteService extends CenBdiStandardService { 

    /**
     * Argument formatted into the InvalidXMLFormat message when a request value cannot be read.
     */
    private static final int _INPUT = 0;
    /**
     * Names of configuration constants read through CenBdiShared.getCteValue; together they decide
     * whether reference checks and the external manager delete run.
     */
    private static final String _DMT_INTWS_OCEN_MASTER = "DMT_INTWS_OCEN_MASTER";
    private static final String _DOC_storage_WDMT = "DOC_storage_WDMT";

    /**
     * Delegates to the static implementation; the business object it stores is what getResult
     * later returns.
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        
        executeBusinessImpl(object);

        return;
    }
    
    /**
     * Runs the delete first and builds the result only afterwards, so a failed delete stores no
     * business object. InvalidResult and InvalidRequest raised while building the reply both
     * become a CenBusinessRuleException with the InvalidXMLFormat message; by then the delete has
     * already been committed.
     */
    private static void executeBusinessImpl(ExecuteObject object)
        throws CenBusinessRuleException {
        
        ICenBdiDOCDeleteDocumentRequest REQUEST = (ICenBdiDOCDeleteDocumentRequest)
            object.getRequest();
        
        // construir la respuesta por defecto.
        try {
            // Borrar el documento
            deleteDocument(REQUEST,object);

            // Rellenar los parámetros requeridos en la respuesta
            ICenBdiDOCDeleteDocumentResult result =
                new CenBdiDOCDeleteDocumentResultDOMImpl();
    
            // The reply echoes the requested id rather than a value read back from the table.
            result.setIdDocum( REQUEST.getIdDocum() );
            object.setBusinessObject( result );
    
        }
        catch( InvalidResult e ) {
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = object.getBundleValue( KEY );
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        } catch (InvalidRequest j){
            final String KEY = _INVALID_XML_FORMAT;
            final String MESSAGE = object.getBundleValue( KEY );
            throw Exception_helper.convertToCenBusinessRuleException(j, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }

        return;
    }
    
    /**
     * Every read and delete uses the request's connection, so all table changes commit together at
     * the end or are rolled back in the catch blocks. The business-rule rejections below are
     * thrown before any row is deleted, and they are not caught here.
     */
    private static void deleteDocument( 
                ICenBdiDOCDeleteDocumentRequest rq, ExecuteObject object ) 
                    throws CenBusinessRuleException{
                    
        CenbdtDocumentos pCenbdtDocumentos = null;
        String sMaster = null;
        String sAlmacWdmt = null;
        String sTipoAlmac = null;
        String id_docum = null;
        String where = null;
        Vector vCodDocum = null;
        String sCodExt = null;

        sMaster = CenBdiShared.getCteValue(_DMT_INTWS_OCEN_MASTER);
        sAlmacWdmt = CenBdiShared.getCteValue(_DOC_storage_WDMT);
        
        Connection conn = object.getConnection();

        CenbdtDocEntidadesDocum  cenbdtDocEntidadesDocum = null;
        Vector listCenbdtDocEntidadesDocum = new Vector();	

        // When user association is active, documents pending revision or approval also become
        // deletable, and their user association rows are removed before the commit.
        boolean bActivateUsersAssociation = CenBdiShared.getUsersAssociationDocuments();

        try
        {
            // With autocommit off, the child deletes, the document delete and the association
            // delete form one transaction that ends with the commit below.
            conn.setAutoCommit( false );   

            // Necesitamos el lstCenbdtDocEntidadesDocum
            listCenbdtDocEntidadesDocum = CenbdtDocEntidadesDocum.search(
                conn, 
                "ID_DOCUM = "+String.valueOf(rq.getIdDocum()),  
                null);

            // Leer el documento a borrar.
            pCenbdtDocumentos = (CenbdtDocumentos) CenbdtDocumentos.read(
                conn, rq.getIdDocum());

            //Comprobamos el estado.
            if (!pCenbdtDocumentos.getCodEstadoDocum().equals(_EDITION_STATE_CODE) && 
                (!pCenbdtDocumentos.getCodEstadoDocum().equals(_CANCEL_STATE_CODE) || !listCenbdtDocEntidadesDocum.isEmpty()) &&
                (!bActivateUsersAssociation || (!pCenbdtDocumentos.getCodEstadoDocum().equals(_REVISION_STATE_CODE) && !pCenbdtDocumentos.getCodEstadoDocum().equals(_APROBACION_STATE_CODE)))) {

                    // Reached only when the state forbids deletion. Deletion is allowed in edition
                    // state, in cancelled state with no entity links, and, with user association
                    // on, in pending revision or pending approval. For example, a cancelled
                    // document with one entity link fails the cancelled clause and gets
                    // CantDeleteAnnulDocument. A document pending revision with association off
                    // gets ErrorDocIncorrectState.
                    if (pCenbdtDocumentos.getCodEstadoDocum().equals(_CANCEL_STATE_CODE) && !listCenbdtDocEntidadesDocum.isEmpty()) {
                        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                        object.getBundle().getString("CantDeleteAnnulDocument"), 
                        object.getBundle().getString("CantDeleteAnnulDocument"));
                        
                    } else {
                        throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, 
                        object.getBundle().getString("ErrorDocIncorrectState"), 
                        object.getBundle().getString("ErrorDocIncorrectState"));
                    }
                    
            }

            // Comprobar que no es usado por algún informe.
            id_docum = String.valueOf(rq.getIdDocum());
            where = "ID_DOCUM = " + id_docum + "";
            // Any report template that references this document blocks the delete; only the first
            // match is named in the message.
            vCodDocum =
                CenbdtInformePlantilla.search( conn, where, null );
                
            if (!vCodDocum.isEmpty())
            {
                CenbdtInformePlantilla pInf =
                    (CenbdtInformePlantilla)vCodDocum.get(0);            
                final Object[] errArg = new Object[]{pInf.getDescripcion()};
                // The reference errors use code 100 and pass the bundle key as the second
                // argument, while the other failures in this class use _ERROR_BUSSINES_CODE.
                throw new CenBusinessRuleException(100, 
                                                   "CantDeleteReportDocument",
                                                   ((CenBdiResourceBundle)object.getBundle()).getString( "CantDeleteReportDocument",
                                                                  errArg));
            }
            
            // Borrado del documento del gestor.
            // Según s almacenamiento.
            sTipoAlmac = pCenbdtDocumentos.getTipoAlmacenamiento();
            // The concession, plan and register checks and the external delete run only when the
            // master constant is TRUE in any case and the document's storage type equals the WDMT
            // constant. Otherwise only the local rows are removed.
            if (sMaster.equalsIgnoreCase("TRUE") && 
                sTipoAlmac.equals(sAlmacWdmt))
            {

                // Comprobar que no es usado por ninguna concesión ni plano
                // ni registro documental.
                vCodDocum =
                    CenbdtConcDocumento.search( conn, where, null );

                // Si hay alguno no se puede borrar
                if (!vCodDocum.isEmpty())
                {
                    // Obtener el código de la concesión.
                    CenbdtConcesion pConc =
                        (CenbdtConcesion)CenbdtConcesion.read( 
                                                conn, ((CenbdtConcDocumento)vCodDocum.get(0)).getIdConcesion());
                    // The concession row is read only to put its code into the message.
                    final Object[] errArg = new Object[]{pConc.getConcesion()};
                    throw new CenBusinessRuleException(100, 
                                                       "CantDeleteConcesionDocument",
                                                       ((CenBdiResourceBundle)object.getBundle()).getString( "CantDeleteConcesionDocument",
                                                                      errArg));
                }

                vCodDocum =
                    CenbdtPlano.search( conn, where, null );

                if (!vCodDocum.isEmpty())
                {
                    // The plan's entry number is turned into text to serve as the message
                    // argument.
                    final Object[] errArg = new Object[]{String.valueOf(((CenbdtPlano)vCodDocum.get(0)).getNEntrada())};
                    throw new CenBusinessRuleException(100, 
                                                       "CantDeletePlanoDocument",
                                                       ((CenBdiResourceBundle)object.getBundle()).getString( "CantDeletePlanoDocument",
                                                                      errArg));
                }

                vCodDocum =
                    CenbdtRegistroDocumental.search( conn, where, null );

                if (!vCodDocum.isEmpty())
                {
                    // Same as for plans: the first register's entry number becomes the message
                    // argument.
                    final Object[] errArg = new Object[]{String.valueOf(((CenbdtRegistroDocumental)vCodDocum.get(0)).getNEntrada())};
                    throw new CenBusinessRuleException(100, 
                                                       "CantDeleteRegistroDocument",
                                                       ((CenBdiResourceBundle)object.getBundle()).getString( "CantDeleteRegistroDocument",
                                                                      errArg));
                }

                sCodExt =
                pCenbdtDocumentos.getCodExterno();
                // A null or empty external code means there is nothing in the manager to delete.
                // The manager call runs before any local row is deleted.
                if ( sCodExt != null && !sCodExt.equals("") )
                {
                    // El documento tiene un código de documento valido
                    // borrar el documento del Gestor.
                    CenBdiDocumentumAgent.deleteDocument(sCodExt);
                }
            }

            // Bloqueo optimista.
            pCenbdtDocumentos.setOptimistLock(rq.getOptimistLock());

            // Si todo es correcto borrar en todas las tablas la información y el Documento.
            CenBdiMethodShared.deleteObject(
                conn, 
                "com.cydenex.ocen.bdi.persistence.CenbdtDocClaves", 
                "ID_DOCUM = "+String.valueOf(rq.getIdDocum()));
            
            // Child tables are cleared, each by every row matching ID_DOCUM, before the document
            // row itself is deleted below.
            CenBdiMethodShared.deleteObject(
                conn, 
                "com.cydenex.ocen.bdi.persistence.CenbdtDocHistoricoEstados", 
                "ID_DOCUM = "+String.valueOf(rq.getIdDocum()));

            CenBdiMethodShared.deleteObject(
                conn, 
                "com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum", 
                "ID_DOCUM = "+String.valueOf(rq.getIdDocum()));

            CenBdiMethodShared.deleteObject(
                conn, 
                "com.cydenex.ocen.bdi.persistence.CenbdtValorCaractDoc", 
                "ID_DOCUM = "+String.valueOf(rq.getIdDocum()));

            // Borrar el objeto servicio.
            pCenbdtDocumentos.delete(conn);
			
            //Si está activado el control de asociación de usuarios, se borran los registros de la tabla.
            if (bActivateUsersAssociation)
                deleteUserAssociation(rq.getIdDocum(), conn);
            
            // Single commit for every change made above, reached only if every delete succeeded.
            conn.commit();

        }
        catch( SQLException e ) {
            // An SQL failure rolls back the whole transaction and reports the delete action
            // against the documents table name.
            final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
            final String MESSAGE = String_helper.format(
                object.getBundleValue( KEY ),
                object.getBundleValue( _DELETE ),
                _TABLE_NAME );

            // A failing rollback is ignored, so the original error is the one rethrown.
            try { conn.rollback(); } catch(SQLException e1){}

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }
        catch (InvalidRequest e) {
             // A request value that cannot be read is reported with InvalidXMLFormat, formatted
             // with _INPUT, after the rollback.
             final String KEY = _INVALID_XML_FORMAT;
             final String MESSAGE = String_helper.format(
                object.getBundleValue( KEY ),
                new Integer( _INPUT ) );
             
             try { conn.rollback(); } catch(SQLException e1){}
             
             throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE );
        }
        catch( GcgcCorruptedRegisterException e ) {
            // A corrupted register from the persistence layer is also rolled back and reported
            // under its own message key.
            final String KEY = _CORRUPTED_REGISTER;
            final String MESSAGE = object.getBundleValue( KEY );

            try { conn.rollback(); } catch(SQLException e1){}

            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
        }

        return;
    }
    
    // construir la respuesta por defecto.
    protected Result getResult(ExecuteObject object)
        throws CenBusinessRuleException {

        // Returns the object stored by executeBusinessImpl; the cast throws ClassCastException if
        // a different object was stored.
        ICenBdiDOCDeleteDocumentResult result =
            (ICenBdiDOCDeleteDocumentResult)object.getBusinessObject();
        
        return result;
    }
    
    /**
     * 
     * Función para borrar los registros de la tabla CenbdtAsociacionUsuDoc.
     * 
     * @param loIdDocum
     * @param conn
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */
	private static void deleteUserAssociation(long loIdDocum, Connection conn)throws SQLException, GcgcCorruptedRegisterException {
		
		List lstElemDocum = null;
		CenbdtAsociacionUsuDoc rowUsuDoc;		
		
    	// Loads every association row for the document and deletes them one by one on the caller's
    	// connection, so they commit or roll back with the rest; an empty search deletes nothing.
    	String whereIdDocum = "ID_DOCUM = "+loIdDocum;
    	lstElemDocum = CenbdtAsociacionUsuDoc.search(conn, whereIdDocum, null);

    	for (int i = 0; i < lstElemDocum.size(); i++)
		{
			rowUsuDoc = (CenbdtAsociacionUsuDoc)lstElemDocum.get(i);
			rowUsuDoc.delete(conn);
		}
		
	}

	/**
	 * Code for general failures; the reference checks in deleteDocument use 100 instead.
	 */
	private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * State codes come from CenBdiShared and drive the deletable-state test in deleteDocument.
     */
    private static final String _EDITION_STATE_CODE =
        CenBdiShared.ID_ESTADO_DOC_EDICION;
    private static final String _CANCEL_STATE_CODE =
        CenBdiShared.ID_ESTADO_DOC_ANULADO;
 	private static final String _REVISION_STATE_CODE =
	        CenBdiShared.ID_ESTADO_DOC_PTE_REVISION;
	 private static final String _APROBACION_STATE_CODE =
	        CenBdiShared.ID_ESTADO_DOC_PTE_APROBACION;

    /**
     * Bundle keys whose messages are looked up through the ExecuteObject.
     */
    private static final String _INVALID_XML_FORMAT =
        "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE =
        "CantMakeTheActionInTable";
    private static final String _DELETE =
        "Delete";
    private static final String _CORRUPTED_REGISTER =
        "CorruptedRegister";
    /**
     * Table name inserted into the SQL failure message.
     */
    private static final String _TABLE_NAME =
        "Cenbdt_Documentos";
}
