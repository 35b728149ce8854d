package com.cydenex.ocen.man.web.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferContratistas;
import com.cydenex.ocen.man.revisions_stops.persistence.CenmanRpOferta;
import com.cydenex.ocen.man.web.servlets.CenManRPGetDocumentosOfertasResultDOMImpl;
import com.cydenex.ocen.man.web.servlets.ICenManRPGetDocumentosOfertasRequest;
import com.cydenex.ocen.man.web.servlets.ICenManRPGetDocumentosOfertasResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Date;
import java.util.Vector;

public class CenManOfferObtainDocumentsWebService extends CenManStandardService
{
    private long _loIdOferta;
    private long _optimistLockOferta;
    private Vector _vecDocumentList;
    private long _idOferContrat;
    
    private static final String _ERROR_XML              = "InvalidRequestXMLFormat";
	
    /**
	 * Lista de documentos
	 */
	private class Document 
	{
		public Long id_docum;
		public String cod_docum;
		public String title_docum;
		public Long optimist_lock;
		
	}
    
    
    /**
     * Devuelve la clase y los atributos 
     * @return ObjectAnalyzer.toString(this, false, true)
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }
    

    /**
     * Metodo que ejecuta toda la lógica de negocio,
     * y devuelve la información procesada
     * @param object Objeto con los datos de la ejecución 
     * @exception CenBusinessRuleException Si se produce algun error 
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        Connection conn = null;
        Vector vecQs = null;
        CenManRPGetDocumentosOfertasResultDOMImpl result = null;
        conn = object.getConnection();
        try
        {
            Date datInitial = new Date();
            conn.setAutoCommit(false);
            getRequestData(object.getRequest(), conn);
            vecQs = getDatasQS(conn, object);
            addDocumentsList(vecQs);
            result =setResultData();
            object.setBusinessObject(result);
            conn.commit();
            Log.getInstance().trace("TIEMPO EN MILESIMAS EN EJECUTARSE: --" + (new Date().getTime() - datInitial.getTime()) + "--");
            Log.getInstance().trace("XML QUE DEVUELVO:--" + result.toString() + "--");
            Log.getInstance().trace("SALGO");
        }
        catch (SQLException e)
        {
            final String KEY = "ErrorWhileOperatingDatabase";
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, KEY);
        }


    }
    
    /**
     * Devuelve el resultado esperado
     */
    protected Result getResult(ExecuteObject object)
    {
        ICenManRPGetDocumentosOfertasResult result = (ICenManRPGetDocumentosOfertasResult) object.getBusinessObject();
        return result;
    }
    
    /**
     * @param conn Conexión converida con el servidor
     * @param object Objeto con los datos de la ejecución 
     * @return vecQs essecuta los qs que necesita el ejemplo para salir del paso y los devuelve
     * @exception CenBusinessRuleException Si se produce algun error
     */
    private Vector getDatasQS(Connection conn, ExecuteObject object) throws CenBusinessRuleException
    {
        //Ejecución de los querys para saber los datos de los contratos
        Object[][] obQueryValue = new Object[1][];
        obQueryValue[0] = new Object[2];
        obQueryValue[0][0] = new Long(_loIdOferta);
        obQueryValue[0][1] = new String(CenManShared.getOfferEntity());

        Vector vecQs = CenManVerifications.callQuerySystem(obQueryValue,
                "CENMAN_WEB_DOCUMENTS_OFFER", object, conn); 
        return vecQs;
    }    
    
 
	/**
	 * Añada la lista de documentos al XML
	 * @param vecQs QS
	 */
	private void addDocumentsList(Vector vecQs) 
	{
		Vector vecDocuments = null;
		int intVecSize = 0;

		_vecDocumentList = new Vector(); 
		

		vecDocuments = (Vector)vecQs.elementAt(0); // UNICO QS

		intVecSize = vecDocuments.size();

		for(int i=0; i < intVecSize; i++) 
		{
			Object[] obj_row = (Object[]) vecDocuments.elementAt(i);
			try {
				insertDocument(obj_row);
			}
			catch (Exception e) 
			{
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Inserta en el Vov un documento con los datos encontrados en la QS
	 * @param obj_row
	 */
	private void insertDocument(Object[] obj_row) 
	{
		Document d = new Document();
		
		d.id_docum = new Long (""+obj_row[2]);
		d.cod_docum = ""+obj_row[3] ;
		d.title_docum = ""+obj_row[4];
		d.optimist_lock = new Long("" + obj_row[5]);
		
		_vecDocumentList.add(d);
	}

	/**
	 * Coge La oferta a partir del idOferContrat dado en el request
	 * @param request Datos que recogemos al hacer la petición
	 * @param conn Conexión convertida con el servidor
	 * @exception CenBusinessRuleException Si se produce algun error
	 * @throws SQLException
	 */
	private void getRequestData(Request request, Connection conn) throws CenBusinessRuleException, SQLException
	{
		CenmanRpOferContratistas contratista;
        CenmanRpOferta oferta;

        if (request != null) 
        {
            try 
            {
                ICenManRPGetDocumentosOfertasRequest rq = null;
                rq = (ICenManRPGetDocumentosOfertasRequest) request;

                rq.validateMandatoryFields();
                
                //Recogemos el idContratista del XML que nos llega
                _idOferContrat = ((ICenManRPGetDocumentosOfertasRequest.Oferta)
                          rq.getOferta()).getIdOferta(); 
                
                // Obtenemos la oferta que se corresponde con el idOferta 
                contratista = (CenmanRpOferContratistas) CenmanRpOferContratistas.read(conn,_idOferContrat);
                                
                    // Guardamos el idOferta y optimistLock de la oferta 
                    _loIdOferta = contratista.getIdOferta();
                    oferta = (CenmanRpOferta) CenmanRpOferta.read(conn,_loIdOferta);           
                    _optimistLockOferta = oferta.getOptimistLock();

            }
            catch (MissingMandatoryFieldException e) 
            {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
            }
            catch (InvalidValueFormatException e) 
            {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
            }
            catch (InvalidRequest e) 
            {
                throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);
            }
        }
	}
    
    /**
     * Setea los datos del resultado con la información obtenida
     * a partir de las QS y de los datos conseguidos con el getRequestData
     */
    private CenManRPGetDocumentosOfertasResultDOMImpl setResultData() throws CenBusinessRuleException 
    {
        try 
        {
            ICenManRPGetDocumentosOfertasResult result = new CenManRPGetDocumentosOfertasResultDOMImpl();            
            ICenManRPGetDocumentosOfertasResult.Oferta ofertaResult = new ICenManRPGetDocumentosOfertasResult.Oferta();    
            ICenManRPGetDocumentosOfertasResult.Oferta.Documento documentoResult = null;

            ofertaResult.setIdOferta(new Long(_loIdOferta));
            ofertaResult.setOptimistLockOferta(new Long(_optimistLockOferta));
             
            if (_vecDocumentList != null && _vecDocumentList.size() > 0) 
            {
            	for(int i=0; i < _vecDocumentList.size(); i++) 
            	{
            		Document d = (Document) _vecDocumentList.elementAt(i);
            		documentoResult = new ICenManRPGetDocumentosOfertasResult.Oferta.Documento();
            		
            		documentoResult.setIdDocum    (d.id_docum);
                    documentoResult.setOptimistLockDocumento(d.optimist_lock);
                    documentoResult.setCodDocum (d.cod_docum);
                    documentoResult.setTituloDocum        (d.title_docum);
            		
                    ofertaResult.addDocumento(documentoResult);
            	}
            }
            
            result.setOferta(ofertaResult);

            return (CenManRPGetDocumentosOfertasResultDOMImpl) result;
        }
        catch (InvalidResult e) 
        {
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, _ERROR_XML, _ERROR_XML);

        }
    }

}
