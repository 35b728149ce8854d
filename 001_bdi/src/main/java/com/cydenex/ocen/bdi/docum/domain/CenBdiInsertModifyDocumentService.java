/*
 * Inserts or updates the documents described in an external request and, when the request carries
 * exactly one document, reconciles that document's keys and its user and group associations, all
 * inside one database transaction. executeBusiness hands the work to executeBusinessImpl, which
 * passes each document header to CenBdiDocumentHelper.modifyOrInsertDoc. It then calls
 * deleteKeysNotSended, modifyOrInsertKey and insertKeyArea for the keys, and writes association
 * rows itself. obtainResultFromParam builds the result object, which is stored as the business
 * object that getResult later returns. Every write uses the same connection with auto-commit off
 * and is committed once at the end. SQL, persistence and XML errors are turned into
 * CenBusinessRuleException with code -100.
 */
package com.cydenex.ocen.bdi.docum.domain;

import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.helper.CenBdiDocumentHelper;
import com.cydenex.ocen.bdi.docum.servlets.CenBdiExternalDocumentResultDOMImpl;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiExternalDocumentRequest;
import com.cydenex.ocen.bdi.docum.servlets.ICenBdiExternalDocumentResult;
import com.cydenex.ocen.bdi.persistence.CenbdtAsociacionUsuDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigTipoDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtDocClaves;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.domain.CenBdiStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * The class keeps no instance state; each step runs in a static method that gets the request,
 * bundle and connection through the ExecuteObject or its parameters.
 */
public class CenBdiInsertModifyDocumentService extends CenBdiStandardService {

    private static final int _INPUT = 0;

    /**
     * Message-bundle keys; each catch block uses one of them both as the error key and to look up
     * the localized message text.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
    private static final String _TABLE_NAME_LIST = "Cenbdt_Documentos";
    /**
     * Business error code attached to every CenBusinessRuleException raised by this service.
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     * Only an initial capacity for the key hashtable and the key list; both still grow past it.
     */
    private static final int _ARRAY_SIZE = 100;
    private static final int _VALUE_1 = 1;
    private static final int _VALUE_0 = 0;
    private static final String _INSERT = "Insert";
    private static final String _MODIFY = "Modify";
    private static final String _DELETE = "Delete";

    private static final String _TABLE_NAME          = "Cenbdt_Documentos";
    private static final String _FIELD_DOCUMENT      = "DOC_BYTES";
    private static final String _FIELD_ID_DOCUMENTO  = "ID_DOCUM = ";

    /* Formato de impresión coherente */
    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * <!-- H4 -->
     * Esta función convierte el objeto "Business Object" conteniendo el resultado al objeto tipo "Result".
     * <p>
     * Dependendiendo del resultado del método <code>executeBussines(ExecuteObject)</code>, los datos de resultado su obtiene del
     * objeto "Business Object", asignado previamente con la función pública <code>setBusinessObject(Object)</code>.
     * <p>
     * @param object Objeto <code>ExecuteObject</code> el cual contiene el "<i>Business Object</i>".
     *
     * @see com.cydenex.ocen.domain.CenBdiStandardService#executeBusiness
     * @see com.cydenex.ocen.domain.ExecuteObject#getBusinessObject
     * @see com.cydenex.ocen.domain.ExecuteObject#setBusinessObject
     * <p>
     */
    @Override
    protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
        // The object read here is the one executeBusinessImpl stores just before commit, so it
        // holds the id, optimistic lock and document flag of the last document processed.
        ICenBdiExternalDocumentResult result = (ICenBdiExternalDocumentResult)object.getBusinessObject();

        return result;
    }

    /**
     * <!-- H4 -->
     * Esta función recibe las entradas del objeto "Request" y las preprocesa para asignarlas a un objeto "Business Object".
     * <p>
     * Utiliza las funciones <code>getRequest()</code> y <code>getConnection()</code> del objeto que recibe como
     * parámetro. En caso de error se levanta una excepción de "regla de negocios"
     * <code>CenBusinessRuleException</code>.
     * </p>
     * @param object Objeto <code>ExecuteObject</code> el cual contiene el "Request" y una conexión a la base de datos.
     *
     * @see com.cydenex.ocen.domain.CenBdiStandardService#execute
     * @see com.cydenex.ocen.domain.ExecuteObject#getRequest
     * @see com.cydenex.ocen.domain.ExecuteObject#getConnection
     */
    protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
        executeBusinessImpl(object);
    } /* End of "executeBusiness" function */

    //Inserta o modifica los documentos recibidos junto con sus claves y usuarios asociados
    private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        ICenBdiExternalDocumentRequest REQUEST = (ICenBdiExternalDocumentRequest)object.getRequest();
        ICenBdiExternalDocumentRequest.Documentos documentos = null;
        ICenBdiExternalDocumentRequest.Documentos.Header header = null;
        ICenBdiExternalDocumentRequest.ClavesGlobal claveGlobal = null;
        ICenBdiExternalDocumentRequest.ClavesGlobal.Clave clave = null;
        ICenBdiExternalDocumentRequest.Usuarios     usuarios = null;
        ICenBdiExternalDocumentRequest.Usuarios.Usuario     usuario = null;

    	CenbdtDocumentos pNewDocument=null;
    	CenbdtDocClaves pCenbdtClave=new CenbdtDocClaves();

    	Hashtable listOfKeysSended=new Hashtable(_ARRAY_SIZE);
        int iTotalDocumentos = 0;

        boolean newDocument = false;

        CenRqHeaderData rqHeader = null;

        List lstElemDocum = null;
        // The setting is read once per call and gates both the area key and the user and group
        // association steps below.
        boolean bActivateUsersAssociation = CenBdiShared.getUsersAssociationDocuments();

		try{
        	ICenBdiExternalDocumentResult result=new CenBdiExternalDocumentResultDOMImpl();

        	// Se obtiene la conexión
        	Connection conn = object.getConnection();
            // With auto-commit off, document, key and association writes only become visible
            // together at the commit after the result is built.
            conn.setAutoCommit(false);

            // Datos del objeto Request
            rqHeader = new CenRqHeaderData(object.getRequest(), conn);
            rqHeader.setErrBundle(object.getBundle());

            documentos = REQUEST.getDocumentos();

            iTotalDocumentos = documentos.getHeaderCount();

            // newDocument is never reset inside the loop: once any header lacks an id it stays
            // true. pNewDocument keeps only the last saved document, which is all the
            // single-document steps below need.
            for(int j=0; j<iTotalDocumentos; j++)
            {
                header = documentos.getHeader(j);

                // A null id or an id of 0 both mean insert; for example, a header with id 0 sets
                // newDocument to true.
                if((header.getIdDocum() == null) || (header.getIdDocum().longValue() == 0))
                {
                    newDocument = true;
                }

                pNewDocument = CenBdiDocumentHelper.modifyOrInsertDoc(rqHeader, new CenBdiDocumData(header));
            }

            // Keys, area key and associations are only handled when the request has exactly one
            // document; with two or more headers only the documents themselves are saved.
            if(iTotalDocumentos == 1)
            {
	            claveGlobal=REQUEST.getClavesGlobal();
	            int N_RPTO = claveGlobal.getClaveCount();

	            for(int i=0;i<N_RPTO;i++){
	            	clave=claveGlobal.getClave(i);
	            	// las claves nuevas no traen identificador
	            	if (clave.getIdClavesDocum() != null) {
	            		// The id is stored as both key and value, so deleteKeysNotSended, which
	            		// tests values with contains, finds every id sent here.
	            		listOfKeysSended.put(clave.getIdClavesDocum(),clave.getIdClavesDocum());
	            	}
	            }

	            // se borran las llaves que se tienen en la base de datos
	            // y que no fueron enviadas desde el servlet
	            deleteKeysNotSended(listOfKeysSended,pNewDocument.getIdDocum(),object,conn);
	            // Stale keys are deleted before this loop, so rows inserted here for keys without
	            // an id cannot be removed by that delete. For a new document modifyOrInsertKey
	            // inserts every key, even those that carry an id.
	            for(int i=0;i<N_RPTO;i++){
	            	clave=claveGlobal.getClave(i);
	            	pCenbdtClave=modifyOrInsertKey(clave,pNewDocument.getIdDocum(),newDocument,object,conn);
	            }
            }

            // The area key is added only for a single new document whose saved version is 1, and
            // only when user association is enabled.
            if((iTotalDocumentos == 1) && newDocument && bActivateUsersAssociation && pNewDocument.getVersionDocum() == 1)
            {
                pCenbdtClave = insertKeyArea(pNewDocument.getIdDocum(), pNewDocument.getCodTipoDocum(), object, conn);
            }

            if((iTotalDocumentos == 1) && bActivateUsersAssociation )
            {
	            usuarios = REQUEST.getUsuarios();
	            int N_USER = usuarios.getUsuarioCount();
	            CenbdtAsociacionUsuDoc cenbdtAsocUsuDoc = null;

                // The acting user's numeric id, as text, is recorded as the last modifier of each
                // association row.
                String strUserId = new Long( object.getRequest().getUser().getId() ).toString();
                // Both the update date and the extended update date get today's date, taken once,
                // so all rows inserted in this call share it.
                Date datToday = new java.sql.Date(new java.util.Date().getTime());

	            // For an existing document, every current association row is deleted first, so the
	            // users sent replace them. For example, if the document has associations for users
	            // 4 and 7 and the request sends only 7, user 4 loses access.
	            if( !newDocument )
	            {
	            	String whereIdDocum = "ID_DOCUM = " + pNewDocument.getIdDocum();
                    lstElemDocum = cenbdtAsocUsuDoc.search(conn, whereIdDocum, null);
                    for(int i=0; i<lstElemDocum.size(); i++)
                    {
                        CenbdtAsociacionUsuDoc rowUsuDoc = (CenbdtAsociacionUsuDoc) lstElemDocum.get(i);
                        rowUsuDoc.delete(conn);
                    }
	            }

	            for(int i=0; i<N_USER; i++)
	            {
                    usuario = usuarios.getUsuario(i);

                    // Entries without a user id are skipped, and no row is written for them.
                    if( usuario != null && usuario.getIdUser()!=null)
                    {
                        cenbdtAsocUsuDoc = new CenbdtAsociacionUsuDoc();
                        // Each association row gets a fresh id from the connection before its
                        // fields are set.
                        cenbdtAsocUsuDoc.newId(conn);
                        cenbdtAsocUsuDoc.setIdDocum( pNewDocument.getIdDocum());

                        Long group = new Long(1);

                        // An isGroup value equal to 1 stores the id as a group id; any other value
                        // stores it as a user id.
                        if( usuario.getIsGroup().compareTo(group)==0 )
                        {
                            cenbdtAsocUsuDoc.setIdGrupo(usuario.getIdUser());
                        }
                        else
                        {
                            cenbdtAsocUsuDoc.setUserId(usuario.getIdUser());
                        }

                        cenbdtAsocUsuDoc.setFecHorAct(datToday);
                        cenbdtAsocUsuDoc.setFecHorActExtended(datToday);
                        cenbdtAsocUsuDoc.setCodUsuarioAct( strUserId );
                        cenbdtAsocUsuDoc.insert(conn);
                    }
	            }
            }

            // The result is built from the last document saved by the header loop.
            result = obtainResultFromParam(pNewDocument,object);

            object.setBusinessObject(result);
        	// Commit runs only after every step has succeeded; an exception thrown before here
        	// skips it.
        	conn.commit();

		} catch(InvalidRequest ex) {
			// InvalidRequest and InvalidResult both report the invalid-XML message, formatted with
			// input index 0.
			final String KEY =_INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch(InvalidResult ex) {
			final String KEY =_INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (SQLException e) {
			// The message names the modify action and the documents table, whichever write raised
			// the SQL error.
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					object.getBundleValue(_MODIFY),_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
    } /* End of "executeBusinessImpl" function */

    //Modifica o ingresa una clave especifica
    private static CenbdtDocClaves modifyOrInsertKey(ICenBdiExternalDocumentRequest.ClavesGlobal.Clave key,
                                                      long loIdDocum, boolean newDoc, ExecuteObject object, Connection conn)
                                                      throws CenBusinessRuleException
	{
		CenbdtDocClaves pCenbdtDocClave=null;
		boolean boo_insert=true;
		try{
		// An existing key row is read only when the key has a non-zero id and the document is not
		// new. For example, id 55 on existing document 10 is read, while id 55 on a new document
		// goes straight to insert.
		if (key.getIdClavesDocum()!=null&&key.getIdClavesDocum().longValue()!=0&&!newDoc) {
			pCenbdtDocClave=CenbdtDocClaves.read(conn,key.getIdClavesDocum());
			boo_insert=false;

		}
		// solo se actualizan claves que pertenecen al documento indicado
		if (pCenbdtDocClave==null||pCenbdtDocClave.getIdDocum()!=loIdDocum) {
			// The row is replaced by a fresh insert when the read finds nothing or the row belongs
			// to another document. For example, key 55 stored under document 11 but sent for
			// document 10 leaves row 55 untouched and inserts a new key under document 10.
			pCenbdtDocClave=new CenbdtDocClaves();
			pCenbdtDocClave.newId(conn);
			boo_insert=true;
		}
		pCenbdtDocClave.setClave(key.getClaveDes());
		pCenbdtDocClave.setIdDocum(loIdDocum);
		// The key is stamped with the acting user's id and with this class's name as the updating
		// program.
		pCenbdtDocClave.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());
		pCenbdtDocClave.setProgramaAct(new CenBdiInsertModifyDocumentService().getClass().getName());
		// A new row gets both creation and update dates; an existing row gets only a new update
		// date.
		if (boo_insert){
			pCenbdtDocClave.setFecHorCreacionExtended
					(new java.sql.Date((new java.util.Date()).getTime()));
			pCenbdtDocClave.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
			pCenbdtDocClave.insert(conn);
		}
		else{
			pCenbdtDocClave.setFecHorActExtended
					(new java.sql.Date((new java.util.Date()).getTime()));
			// The optimistic lock sent in the request is set on the row before the update, so the
			// persistence layer can compare it with the stored one.
			pCenbdtDocClave.setOptimistLock(key.getOptimistLock());
			pCenbdtDocClave.update(conn);
		}
		return pCenbdtDocClave;
		} catch (SQLException e) {
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					object.getBundleValue(_MODIFY),_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = String_helper.format(object.getBundleValue(_CORRUPTED_REGISTER),new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch(InvalidRequest ex) {
			final String KEY =_INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	// borra todas las claves que se hayan hecho eliminado
	// desde la vista
	private static void deleteKeysNotSended(Hashtable listOfKeysSended,
                                            long loIdDocum, ExecuteObject object, Connection conn)
                                            throws CenBusinessRuleException
	{
		CenbdtDocClaves  pCenbdtDocClaves=null;
		List listOfKeys=new Vector(_ARRAY_SIZE);
		long lon_numberOfKeys=0;
		long lon_IdClavesDocum=0;

		int int_i=0;

		try{
				// Loads every key currently stored for the document, so the comparison below
				// covers keys the request left out.
				listOfKeys= CenbdtDocClaves.search(conn,"id_docum ="+loIdDocum,null);
				lon_numberOfKeys = listOfKeys.size();
				for (int_i=0;int_i<lon_numberOfKeys;int_i++) {

					pCenbdtDocClaves=(CenbdtDocClaves)listOfKeys.get(int_i);
					lon_IdClavesDocum = pCenbdtDocClaves.getIdClavesDocum();

					// Each stored id is checked against the sent ids. For example, stored keys 1,
					// 2 and 3 with sent keys 1 and 3 delete only key 2. When no ids were sent, all
					// of the document's keys are deleted.
					if (!listOfKeysSended.contains(new Long(lon_IdClavesDocum))) {
						pCenbdtDocClaves.delete(conn);
					}
				}
		} catch (SQLException e) {
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					object.getBundleValue(_DELETE),_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		} catch (GcgcCorruptedRegisterException e) {
			final String KEY = _CORRUPTED_REGISTER;
			final String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

	//crea el resultado
    private static ICenBdiExternalDocumentResult obtainResultFromParam(CenbdtDocumentos pNewData,
                                                             ExecuteObject object) throws CenBusinessRuleException
	{
        ICenBdiExternalDocumentResult result = null;
		try{
            // The result carries only the document id, optimistic lock and document flag, which
            // lets the caller send its next modification with the current lock.
            result = (ICenBdiExternalDocumentResult) new CenBdiExternalDocumentResultDOMImpl();

            result.setIdDocum( new Long(pNewData.getIdDocum()) );
            result.setOptimistLock( new Long(pNewData.getOptimistLock()) );
            result.setDocFlag(new Boolean(pNewData.getDocFlag()) );
		} catch(InvalidResult ex) {
			final String KEY =_INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		return result;
	}

	/**
	 * Inserta la clave de area del documento segun el area configurada
	 * para su tipo documental
	 */
	private static CenbdtDocClaves insertKeyArea(long loIdDocum, String lsCodTipoDocum, ExecuteObject object, Connection conn)
                throws CenBusinessRuleException
	{

		CenbdtDocClaves pCenbdtDocClave = null;
		CenbdtConfigTipoDoc rowConfigTipoDoc = null;
		List lstConfigTipoDoc = null;

		try
		{
			// se escapan las comillas simples del codigo recibido
			String whereCodigo = "CODIGO = \'" + String.valueOf(lsCodTipoDocum).replace("'", "''") + "\'";
            // Quote doubling turns a code such as A'B into 'A''B'; a null code becomes the text
            // null through String.valueOf.
            lstConfigTipoDoc = rowConfigTipoDoc.search(conn, whereCodigo, null);

            // When no configuration row matches the document type, nothing is inserted and the
            // method returns null.
            if( lstConfigTipoDoc.size() > 0 )
            {
                // Only the first matching configuration row is used, even if several rows share
                // the code.
                rowConfigTipoDoc = (CenbdtConfigTipoDoc) lstConfigTipoDoc.get(0);

                pCenbdtDocClave = new CenbdtDocClaves();
                pCenbdtDocClave.newId(conn);
                // The key text is the area configured for the document type, which links the new
                // document to that area.
                pCenbdtDocClave.setClave(rowConfigTipoDoc.getArea());
                pCenbdtDocClave.setIdDocum(loIdDocum);
                pCenbdtDocClave.setCodUsuarioAct(new Long(object.getRequest().getUser().getId()).toString());
                pCenbdtDocClave.setProgramaAct(new CenBdiInsertModifyDocumentService().getClass().getName());
                pCenbdtDocClave.setFecHorCreacionExtended( new java.sql.Date((new java.util.Date()).getTime()) );
                pCenbdtDocClave.setFecHorActExtended(new java.sql.Date((new java.util.Date()).getTime()));
                pCenbdtDocClave.insert(conn);
            }
            return pCenbdtDocClave;
		}
		catch (SQLException e)
		{
			final String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			final String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE),
					object.getBundleValue(_MODIFY),_TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
		catch(InvalidRequest ex)
		{
			final String KEY =_INVALID_XML_FORMAT;
            final String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE, KEY, MESSAGE);
		}
	}

} /* End of CenBdiInsertModifyDocumentService class */
