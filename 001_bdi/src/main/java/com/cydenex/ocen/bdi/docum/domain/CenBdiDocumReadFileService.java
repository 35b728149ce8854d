package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.docum.servlets.CenBdiReadDocumResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiReadDocumRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiReadDocumResult;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;

public class CenBdiDocumReadFileService extends CenBdiStandardService
{
    private static final int _INPUT = 0;
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    /**
     * Implementación del método de negocio.
     * @param object objecto con información del usuario relativa al servicio externo a ejecutar
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException
    {
        executeBusinessImpl(object);
    }

    private void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException
    {
        final String KEY;
        final String MESSAGE;

        ICenBdiReadDocumRequest REQUEST = (ICenBdiReadDocumRequest) object.getRequest();

        try
        {
            CenBdiReadDocumResultDOMImpl result = getDocument(REQUEST, object);
            object.commit();
            object.setBusinessObject(result);
        }
        catch(InvalidResult e)
        {
            KEY = _INVALID_XML_FORMAT;
            MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
            Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }
    }

    private static String _TABLE_NAME   = "CENBDT_DOCUMENTOS";
    private static final String _FIELD_DOCUMENT  = "DOC_BYTES";
    private static final String _FIELD_ID_DOCUMENTO  = "ID_DOCUM =";

    private static final String _INSERT = "Insert";
    private static final String _READ = "Read";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    /**
    * Este metodo obtiene a traves de un objeto CampoBinarioOracle el campo DOC_BYTES de la tabla
    * CENBDT_DOCUMENTOS.
    * @param pRegister es el objeto cargado con los datos de CenbdtDocumentos
    * @param conn con objeto de conexión a la base de datos
    * @exception SQLException handled when a problem occurs accessing the database
    * @exception Exception errores inesperados como puede ser un error interno, etc.
    * @return devuelve el contenido del documento.
    */
    private String getDocumentField(CenbdtDocumentos pRegister, Connection conn) throws SQLException, Exception
    {
       CampoBinarioOracle pCB            = new CampoBinarioOracle();
       ByteArrayOutputStream out         = new ByteArrayOutputStream();

       String ls_return                  = null;

       pCB.obtenerCampoBinario(out,conn,_TABLE_NAME,_FIELD_DOCUMENT,_FIELD_ID_DOCUMENTO + Long.toString(pRegister.getIdDocum()));


       if (out != null){
          ls_return = out.toString();
       }

       return ls_return;

    }

    /**
    * Este metodo obtiene el registro de la tabla CenbdtDocumentos con el identificador del documento pedido
    * @param rq objeto con los datos necesarios para leer un documento
    * @param conn con objeto de conexión a la base de datos
    * @exception Exception errores inesperados como puede ser un error interno, etc.
    * @exception SQLException handled when a problem occurs accessing the database
    * @exception InvalidRequest thrown when an invalid request is received
    * @return Devuelve un objeto de datos, o null si no existe.
    */

    private CenbdtDocumentos getElemData(ICenBdiReadDocumRequest rq, Connection conn) throws SQLException, InvalidRequest, Exception
    {
       CenbdtDocumentos pDocumento = null;
       Long ID = rq.getIdDocumento();
       List vResult = null;

       vResult = CenbdtDocumentos.search(conn,_FIELD_ID_DOCUMENTO + ID.toString(),"");
       if (vResult.size() > 0) pDocumento = (CenbdtDocumentos) vResult.get(0);

       return pDocumento;
    }

    /**
    * Este metodo obtiene el registro de CENBDT_DOCUMENTOS y su campo DOC_BYTES y los devuelve en un objeto
    * de resultado.
    * @param rq objeto con los datos necesarios para leer un documento
    * @param conn con objeto de conexión a la base de datos
    * @exception SQLException handled when a problem occurs accessing the database
    * @exception Exception errores inesperados como puede ser un error interno, etc.
    * @return devuelve un objeto con los datos.
    */
    private CenBdiReadDocumResultDOMImpl getData(ICenBdiReadDocumRequest rq, Connection conn) throws SQLException, InvalidRequest, InvalidResult, Exception
    {
        CenbdtDocumentos pDocumento  = null;
        String ls_docum                    = null;

        pDocumento = getElemData(rq, conn);

        if (pDocumento != null) {
           ls_docum = getDocumentField(pDocumento, conn);
        }

        return createResult(pDocumento, ls_docum);

    }

    /**
     * Este método devuelve el documento pedido en el HTTP Request
     * @param rq objeto con los datos necesarios para leer un documento
     * @param object objeto de ejecución que proporciona la conexión a la base de datos
     * @exception CenBusinessRuleException errores conocidos dentro de la lógica de negocio,
     * como pueden ser caídas de conexión, perdida de información de gestión, etc.
     * @exception InvalidResult thrown when an invalid result is propagated
     * @return Devuelve un objeto con los datos del documento
     */
    private CenBdiReadDocumResultDOMImpl getDocument(ICenBdiReadDocumRequest rq, ExecuteObject object) throws CenBusinessRuleException, InvalidResult
    {
        final String KEY;
        final String MESSAGE;
        Connection conn = object.getConnection();
        CenBdiReadDocumResultDOMImpl rs = null;
        try
        {
            rs = getData(rq, conn);
        }
        catch (InvalidRequest e)
        {
            KEY = _INVALID_XML_FORMAT;
            MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
            Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            KEY = _CORRUPTED_REGISTER;
            MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }
        catch(Exception e)
        {
            KEY = _CANT_MAKE_ACTION_IN_TABLE;
            MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
            object.getBundleValue(_READ),_TABLE_NAME);
            Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }
        return rs;
    }

    /**
    * Este metodo genera un objeto de tipo CenBdiReadDocumResultDOMImpl con los datos leidos de la tabla
    * CENBDT_DOCUMENTOS.
    * @param pReg es el objeto cargado con los datos de CentbdtDocumentos
    * @param lsDocum es el campo que contiene el documento.
    * @return Devuelve un objeto.
    */

    private static CenBdiReadDocumResultDOMImpl createResult(CenbdtDocumentos pReg, String lsDocum) throws InvalidResult
    {
        CenBdiReadDocumResultDOMImpl result = new CenBdiReadDocumResultDOMImpl();

        if (pReg!=null){
            result.setIdDocument(new Long(pReg.getIdDocum()));
            result.setDocBytes(lsDocum);
            result.setOptimistLock(new Long(pReg.getOptimistLock()));
            result.setDocumentName(pReg.getNombreFichero());
        }

        return result;
    }
    /**
     * Implementación del método que obtiene el resultado de la ejecución del servicio.
     * @param object objecto con información del usuario relativa al servicio externo a
     * ejecutar
     */

    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException
    {
        ICenBdiReadDocumResult result = (ICenBdiReadDocumResult) object.getBusinessObject();
        return result;
    }
}
