/*
 * Replaces the digitized forms attached to work orders, using entries from an XML message, and
 * reports the outcome as a one-string list. manageForms wraps the message in a content envelope
 * with fixed session values so ListaFormRequestDOMImpl can parse it. For each entry it looks up
 * the main order and every order numbered entity*100+k for k from 0 to 99, deletes the existing
 * forms of each one found and inserts one form per document in the entry. All writes share one
 * transaction that is committed once at the end. treatError turns failures into a
 * CenBusinessRuleException carrying a localized message.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.man.common.domain.CenManBatchSessionObject;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanFormularios;
import com.cydenex.ocen.man.maint_exec.servlets.IListaFormRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ListaFormRequestDOMImpl;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.xml.DOMHelper;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.w3c.dom.Document;

public class CenManEnvioFormsDigitaliz 
{

	/** S&oacute;lo mostramos un error de negocio */
	private static final int _ERR_BUSS_CODE = -100;

	/** Input message */
	private static final int _INPUT = 0;

	/** Profile to get the correct database connection. */
	private static final String _DB_PROFILE = "dbcenman";

	/** Clave del error al guardar en BD */
	private static final String _SAVING_ERROR = "ErrorSavingInDB";
	
	/** Clave del resource bundle para confirmar peticion */
	private static final String _CP = "ConfirmPeticion";
	
	/** Clave del error de formato del mensaje */
	private static final String _INPUT_ERROR = "ErrBadFormatMessage";
	
	/** NO EXISTE la OT principal*/
	private static final String _ERR_NOT_EXISTS = "ErrorNotOTExits";
	
	/**
	 * Service invocation
	 * @param xml string container of a valid xml document
	 * @return list of string results
	 * @throws CenBusinessRuleException
	 */
	public static ArrayList manageForms(String xml) throws CenBusinessRuleException
    {
        // Gets at most one element: "ok", an error text prefixed with "1", or nothing when the
        // connection is already closed.
        ArrayList out = new ArrayList();
      
        String xmlFinal = "";
        String strError = "";
        CenManBatchSessionObject object = null;
        Document document = null;
        ListaFormRequestDOMImpl request = null;
        
        IListaFormRequest.AltaModFormsDigit rqAlta = null;
        IListaFormRequest.AltaModFormsDigit.Campos.Documento rqDocumento = null;
        
        List lstOts = null;
        List lstOtsAux = null;
        CenmanEmOrdenTrabajo pOt = null;
        CenmanEmOrdenTrabajo pOtAux = null;
        CenmanFormularios pForm = null;
        
        int iTam = 0;
        int iTamForm = 0;
        
        long lNumOt;
        // -1 marks that no order has been found yet; it is reset for each entry.
        long lIdOt = -1;
        
        StringBuffer strXmlVuelta = new StringBuffer(200);
        
        // Set when the main order is missing or a database error occurs; it decides the "1" prefix
        // and whether "ok" is written.
        boolean booError = false;

		Log.getInstance().info("Procesando XML: " + xml);

        // Phase 1: normalize the xml input stream...
        xmlFinal = xml.replace("<AltaModFormsDigit>",
	        	"<content method=\"manageForms\" sessionId=\"0\" authorityId=\"0\" user=\"0\" userName=\"0\" language=\"es\" country=\"EN\" profileId=\"-1\">" +
			  	"<AltaModFormsDigit>");
 		xmlFinal = xmlFinal.replace("</AltaModFormsDigit>",
        		"</AltaModFormsDigit>"+
			  	"</content>");
        
        // Phase 2: acquire a jdbc connection from the pool...
        Connection conn = Pool.getInstance().getConnection(
            _DB_PROFILE, new CenManEnvioFormsDigitaliz().getClass().getName());
        
        try
        {
            // Init transaction...
            conn.setAutoCommit(false);

			// The batch session object is given this same connection, so every later search,
			// delete and insert through object.getConnection() joins the one transaction.
			object = CenManBatchRequestsHelper.obtainObjectWithoutConn();
			object.setConnection(conn);
            // Get an object instance for dom access...
            document = DOMHelper.stringToDOM(xmlFinal);
            request = new ListaFormRequestDOMImpl(document);
            iTam = request.getAltaModFormsDigitCount();
            for (int i=0;i < iTam;i++)
            {
            	rqAlta = request.getAltaModFormsDigit(i);
            	lNumOt = rqAlta.getIdEntidad();
            	lIdOt = -1;

            	//Buscamos la OT PRINCIPAL
              	lstOts = CenmanEmOrdenTrabajo.search(conn,"NUM_OT = '"+lNumOt+"00'",null);
        
              	// The main order is searched by the entity number followed by "00" as a quoted
              	// string, for example entity 1234 gives '123400'.
              	if (!lstOts.isEmpty())	
            	{
        			pOt = (CenmanEmOrdenTrabajo)lstOts.get(0);
        			lIdOt = pOt.getIdOt();
        			Log.getInstance().info("OT Principal:"+pOt.getNumOt());
        		}
        		else
        		{
        			// A missing main order only records the message; the auxiliary search below
        			// still runs for this entry.
        			booError = true;
        			strXmlVuelta.append(object.getResourceBundle().getString(_ERR_NOT_EXISTS)); 
        		}
        		
        		//Sea como sea (desde NumOT principal o aux ) procesamos todas las OTs aux
             	for (int k = 0; k < 100; k++)
	         	{
	         		// Numbers are compared unquoted: entity 1234 searches 123400 through 123499,
	         		// and k = 0 matches the main order's own number, so the main order is
	         		// processed here too.
	         		lstOtsAux = CenmanEmOrdenTrabajo.search(object.getConnection(),"NUM_OT = "+(lNumOt*100+k) ,null);
					Log.getInstance().info("Buscando ot aux:"+(lNumOt*100+k));
					if (!lstOtsAux.isEmpty())	
        			{
        				pOtAux = (CenmanEmOrdenTrabajo)lstOtsAux.get(0);
                    	Log.getInstance().info("Procesando OT Aux:"+pOtAux.getNumOt());
                    	// Each found order overwrites lIdOt, so forms are always written against
                    	// the order just found.
                    	lIdOt = pOtAux.getIdOt();
                    	
                    	if (lIdOt > 0)
                    	{
							List vListaForms = CenmanFormularios.search(object.getConnection(),"ID_OT = "+lIdOt,null);
							Log.getInstance().info("ListaForms tamaï¿½o: "+vListaForms.size());
                            // All existing forms of the order are deleted first, so the request's
                            // documents fully replace them.
                            if (!vListaForms.isEmpty())
                            {
                                //Borrada los formularios 
                                iTamForm = vListaForms.size();
                                for (int j=0;j<iTamForm;j++)
                                {
	    							pForm = (CenmanFormularios)vListaForms.get(j);
	    							pForm.delete(object.getConnection());
                                }
                            }
                            // The same document list from the entry is inserted for every matching
                            // order.
                            int iTamDoc  = rqAlta.getCampos().getDocumentoCount();
                            //Insertamos los formularios
                            for (int j=0;j<iTamDoc;j++)
                            {
	                            rqDocumento = rqAlta.getCampos().getDocumento(j);
	                            
								Log.getInstance().info("Insertando Formulario para id_ot:"+lIdOt+" Tipo Form:"+rqDocumento.getCodigoDocumento()+" Campo:"+rqDocumento.getCampo1());
								pForm = new CenmanFormularios();
								// newId assigns a fresh key through the connection before the
								// fields are set.
								pForm.newId(object.getConnection());
								pForm.setIdOt(lIdOt);
								pForm.setCodTipoForm(rqDocumento.getCodigoDocumento());
								pForm.setCampo1(rqDocumento.getCampo1());
								pForm.setDescripcion(rqDocumento.getCampo2());
								// The sort order is the document's position in the request,
								// starting at 0.
								pForm.setOrden(j);
								pForm.setSeccion(rqDocumento.getSeccion());
								// The document id is set only when the request carries one.
								if (rqDocumento.existsIdDocum())
									pForm.setIdDocum(rqDocumento.getIdDocum());
								pForm.setUpdateDateExtended(new java.sql.Date(System.currentTimeMillis()));
								pForm.setUpdateProgram(CenManEnvioFormsDigitaliz.class.getName());
								pForm.setUpdateUser(String.valueOf(object.getSession().getUser().getId()));
								pForm.insert(object.getConnection());
                            }                            
                    	}
        			}
	         	}

            }
			
			// Committed only after every entry has been processed, so one failure leaves all
			// entries unwritten.
			conn.commit();
        }
        catch (SQLException ex)
        {
            treatError(ex, _SAVING_ERROR);
		    strError = ex.getLocalizedMessage();
		    booError = true;
        }
        catch (InvalidRequest ex)
        {
            // Malformed XML maps to the format-error key; treatError always throws, so the finally
            // block runs and the exception then leaves the method instead of the list.
            treatError(ex, _INPUT_ERROR);
        }
        catch (GcgcCorruptedRegisterException ex)
        {
            treatError(ex, _SAVING_ERROR);
        }
        finally
        {
            // On error, strError is appended after any missing-order message already in the
            // buffer.
            if (!booError)
            	strXmlVuelta.append("ok");
            else
            	strXmlVuelta.append(strError);
            	
            Log.getInstance().info("XML Vuelta:"+strXmlVuelta);
            	
            try
            {
                // Rollback runs on every path; after a successful commit nothing is pending, so
                // committed work stays.
                if (conn != null) conn.rollback();
            }
            catch (SQLException ex)
            {
                treatError(ex, _SAVING_ERROR);
            }
             
            try
            {
                // The result is added only while the connection is still open; on error it is
                // prefixed with "1", for example message M gives "1M".
                if (conn != null && !conn.isClosed())
                {
                    Pool.getInstance().freeConnection(
                        _DB_PROFILE, new CenManEnvioFormsDigitaliz().getClass().getName(), conn);
                    if (booError)
            			out.add("1"+strXmlVuelta);
            		else
            			out.add(strXmlVuelta.toString());
                }
         }
            catch (SQLException ex)
            {
                treatError(ex, _SAVING_ERROR);
            }
        } // finally
        
        return out;
    }
	
	/**
	 * Error tracing and transformation to a business exception.
	 * @param exc original exception instance
	 * @param msg resource bundle's message key to show
	 * @throws CenBusinessRuleException a business rule exception with the error message
	 */
	private static void treatError(Exception exc, String msg)
	throws CenBusinessRuleException
	{
		// The locale comes from the CenManEmInterfacesDataHelper singleton, not from the "es"/"EN"
		// values put into the envelope.
		ResourceBundle bundle = null;
		
		bundle = ResourceBundle.getBundle(
				"com.cydenex.ocen.util.bundle.CenManResourceBundle",
				new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(),
						 CenManEmInterfacesDataHelper.getInstance().getCountryCode()));
		String strKEY = msg;
		Object[] objARGS = {_CP};
		// The bundle text for the key is formatted with _INPUT and the single argument _CP.
		String strMESSAGE = String_helper.format(bundle.getString(strKEY), _INPUT, objARGS);
		
		// With no exception, a new business exception is thrown directly; otherwise the original
		// exception is converted with the same code, key and message.
		if (exc == null)
			throw new CenBusinessRuleException(_ERR_BUSS_CODE, strKEY, strMESSAGE);
		else
	        throw Exception_helper.convertToCenBusinessRuleException(
				exc, _ERR_BUSS_CODE, strKEY, strMESSAGE);
	}
}
