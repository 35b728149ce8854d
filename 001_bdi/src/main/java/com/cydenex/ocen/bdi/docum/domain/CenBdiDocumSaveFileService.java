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
import java.sql.Date;
import java.sql.SQLException;

public class CenBdiDocumSaveFileService extends CenBdiStandardService
{
    private static final int _INPUT = 0;

    private static final String _TABLE_NAME   = "Cenbdt_Documentos";
    private static final String _FIELD_DOCUMENT  = "DOC_BYTES";
    private static final String _FIELD_ID_DOCUMENTO  = "ID_DOCUM =";

    private static final String _INSERT = "Insert";
    private static final String _NULL = "null";

    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    private static final int _ERROR_BUSSINES_CODE = -100;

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

            CenBdiReadDocumResultDOMImpl result = modifyDocument(REQUEST, object);
            object.commit();
            object.setBusinessObject(result);
        }
        catch(InvalidResult e)
        {
            KEY = _INVALID_XML_FORMAT;
            MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }
    }

    /**
     * Este metodo obtiene datos de la tabla CenbdtDocumentos con el fin de actualizarlos luego
     * @param rq objeto con los datos necesarios para leer un documento
     * @param conn con objeto de conexión a la base de datos
     * @exception SQLException handled when a problem occurs accessing the database
     * @exception InvalidRequest thrown when an invalid request is received
     * @return devuelve un objeto con los datos.
     */

    private CenbdtDocumentos getDocumentData(ICenBdiReadDocumRequest rq, Connection conn) throws SQLException, InvalidRequest
    {
       CenbdtDocumentos pDocum=null;
       Long ID_DOC = rq.getIdDocumento();

       pDocum = CenbdtDocumentos.read(conn,ID_DOC);
       if(pDocum!=null) {
           //bloqueo optimista
           pDocum.setOptimistLock(rq.getOptimistLock());

           pDocum.setFecHorActExtended(new Date((new java.util.Date()).getTime()));
           pDocum.setCodUsuarioAct(Long.toString(rq.getUser().getId()));
           pDocum.setProgramaAct(this.getClass().getName());
       }

       return pDocum;

    }
    /**
     * Este metodo rellena el campo binario DOC_BYTES de la tabla Cenbdt_Documentos.
     * @param pRegister es el objeto cargado con los datos de CentbdtDocumentos
     * @param conn con objeto de conexión a la base de datos
     * @param str_docum contenido del documento a guardar
     * @exception Exception errores inesperados como puede ser un error interno, etc.
     * @exception SQLException handled when a problem occurs accessing the database
     */
    private static void setDocumentField(CenbdtDocumentos pRegister, Connection conn, String str_docum) throws SQLException, Exception
    {


        ByteArrayOutputStream STR_MSG = new ByteArrayOutputStream();
        if (str_docum!=null && ! "".equals(str_docum.trim())){

           byte[] docBytes = str_docum.getBytes();
           STR_MSG.write(docBytes,0,docBytes.length);
        }

        StringBuffer str_Buffer       = new StringBuffer(_FIELD_ID_DOCUMENTO);

        str_Buffer.append(Long.toString(pRegister.getIdDocum()));
        CampoBinarioOracle pCB        = new CampoBinarioOracle();

        pCB.escribirCampoBinario(STR_MSG,conn,_TABLE_NAME,_FIELD_DOCUMENT, str_Buffer.toString());



    }

    /**
     * Este metodo obtiene a traves de un objeto CampoBinarioOracle el campo DOC_BYTES de la tabla
     * CENBDT_DOCUMENTOS.
     * @param pRegister es el objeto cargado con los datos de CentbdtDocumentos
     * @param conn con objeto de conexión a la base de datos
     * @exception SQLException handled when a problem occurs accessing the database
     * @exception Exception errores inesperados como puede ser un error interno, etc.
     * @return devuelve el documento de CenbdtDocumentos, o null si esta vacio.
     */

    private static String getDocumentField(CenbdtDocumentos pRegister, Connection conn) throws SQLException, Exception
    {
       CampoBinarioOracle pCB            = new CampoBinarioOracle();
       ByteArrayOutputStream out         = new ByteArrayOutputStream();
       StringBuffer str_Buffer           = new StringBuffer(_FIELD_ID_DOCUMENTO);
       String ls_return=null;

       str_Buffer.append(Long.toString(pRegister.getIdDocum()));

       pCB.obtenerCampoBinario(out,conn,_TABLE_NAME,_FIELD_DOCUMENT,str_Buffer.toString());

       if (out != null){
          ls_return = out.toString();
       }

       if (ls_return != null &&
           (_NULL.equals(ls_return.toLowerCase()) || "".equals(ls_return.trim()) )) {

          ls_return = null;
        }

       return ls_return;
   }

    /**
     * Este metodo guarda el documento y sus datos en la tabla CenbdtDocumentos.
     * @param rq objeto con los datos necesarios para guardar un documento
     * @param conn con objeto de conexión a la base de datos
     * @exception SQLException handled when a problem occurs accessing the database
     * @exception InvalidRequest thrown when an invalid request is received
     * @exception GcgcCorruptedRegisterException thrown when a non business rule error ocurrs trying to retrieve data
     * @exception InvalidResult thrown when an invalid result is propagated
     * @exception Exception errores inesperados como puede ser un error interno, etc.
     * @return devuelve un objeto con los datos.
     */

    private CenBdiReadDocumResultDOMImpl saveDataDoc(ICenBdiReadDocumRequest rq, Connection conn) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult, Exception
    {
        CenbdtDocumentos pDoc = null;
        String ls_doc = null;


        pDoc = getDocumentData(rq,conn);
        ls_doc = getDocumentField(pDoc,conn);

        if (pDoc!=null){
           setDocumentField(pDoc, conn, rq.getDocBytes());
           pDoc.setNombreFichero(rq.getDocumentName());
           pDoc.setDocFlag(true);

           pDoc.update(conn);
        }

        return createResult(pDoc);

    }

    /**
     * Este metodo guarda el documento y sus datos en la tabla CenbdtDocumentos.
     * @param rq objeto con los datos necesarios para guardar un documento
     * @param conn con objeto de conexión a la base de datos
     * @exception SQLException handled when a problem occurs accessing the database
     * @exception InvalidRequest thrown when an invalid request is received
     * @exception GcgcCorruptedRegisterException thrown when a non business rule error ocurrs trying to retrieve data
     * @exception InvalidResult thrown when an invalid result is propagated
     * @exception Exception errores inesperados como puede ser un error interno, etc.
     * @return devuelve un objeto con los datos.
     */

    private CenBdiReadDocumResultDOMImpl saveData(ICenBdiReadDocumRequest rq, Connection conn) throws SQLException, InvalidRequest, GcgcCorruptedRegisterException, InvalidResult, Exception
    {

        CenBdiReadDocumResultDOMImpl rs = null;

        rs = saveDataDoc(rq, conn);


        return rs;
    }

    /**
     * Este método modifica el documento que se ha enviado en el HTTP Request
     * @param rq objeto con los datos necesarios para guardar un documento
     * @param object objeto de ejecución que proporciona la conexión a la base de datos
     * @exception CenBusinessRuleException errores conocidos dentro de la lógica de negocio,
     * como pueden ser caídas de conexión, perdida de información de gestión, etc.
     * @exception InvalidResult thrown when an invalid result is propagated
     * @return Devuelve un objeto con los datos del documento
     */
    private CenBdiReadDocumResultDOMImpl modifyDocument(ICenBdiReadDocumRequest rq, ExecuteObject object) throws CenBusinessRuleException, InvalidResult
    {
        final String KEY;
        final String MESSAGE;

        CenBdiReadDocumResultDOMImpl rs = null;

        try
        {
          Connection conn = object.getConnection();
          conn.setAutoCommit(false);
          rs = saveData(rq, conn);
        }
        catch (InvalidRequest e)
        {
            KEY = _INVALID_XML_FORMAT;
            MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT),new Integer(_INPUT));
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException e)
        {
            KEY = _CORRUPTED_REGISTER;
            MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }

        catch(Exception e)
        {
            KEY = _CANT_MAKE_ACTION_IN_TABLE;
            MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
            object.getBundleValue(_INSERT),_TABLE_NAME);

            throw Exception_helper.convertToCenBusinessRuleException(e, -100, KEY, MESSAGE);
        }
        return rs;
    }

    /**
     * Este metodo genera un objeto de tipo CenBdiReadDocumResultDOMImpl con los datos
     * del registro de CENBDT_DOCUMENTOS.
     * @param pReg es el objeto cargado con los datos de CentbdtDocumentos
     * @exception InvalidResult thrown when an invalid result is propagated
     * @return Devuelve un objeto.
     */

    private static CenBdiReadDocumResultDOMImpl createResult(CenbdtDocumentos pReg) throws InvalidResult
    {
        CenBdiReadDocumResultDOMImpl result = new CenBdiReadDocumResultDOMImpl();

        if (pReg!=null){
            result.setIdDocument(new Long(pReg.getIdDocum()));
            result.setOptimistLock(new Long(pReg.getOptimistLock()));
            result.setDocFlag(new Boolean(pReg.getDocFlag()));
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
