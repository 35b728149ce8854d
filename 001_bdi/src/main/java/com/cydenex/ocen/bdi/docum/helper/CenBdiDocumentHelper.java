/*
 * Creates, updates and deletes document rows and builds their codes. modifyOrInsertDoc reads or
 * creates a CenbdtDocumentos row and resolves its code through generateCodDocum. It then checks
 * protection and duplicates, copies the request fields, inserts or updates, and writes a first
 * state-history row for new documents. deleteDocuments removes a document's link to one entity and
 * can hand off to deleteDocumentAndDependents once no other link remains. getAvaliableCode and
 * generateMaxCode find a free "/REP" numbered code, and checked exceptions are mostly turned into
 * CenBusinessRuleException using texts from the header's error bundle.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiMethodShared;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.docum.domain.CenBdiDocumData;
import com.cydenex.ocen.bdi.docum.domain.CenBdiInsertModifyDocumentService;
import com.cydenex.ocen.bdi.persistence.CenbdtConfigTipoDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocHistoricoEstados;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.DynamicQueryHelper;
import com.cydenex.ocen.util.DynamicQueryObject;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.RegOutBD;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

public class CenBdiDocumentHelper {

	/**
	 * Passed as the single format argument when building the corrupted-register and invalid-XML
	 * messages.
	 */
	private final static int _INPUT = 0;
	private final static String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private final static String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private final static String _CORRUPTED_REGISTER = "CorruptedRegister";
	private final static int _ERROR_BUSSINES_CODE = -100;
	/**
	 * Only the starting capacity of the Vector lists, which are replaced by search results before
	 * they are read.
	 */
	private final static int _ARRAY_SIZE = 100;
	private final static String _INSERT = "Insert";
	private final static String _MODIFY = "Modify";
	private final static String _TABLE_NAME = "Cenbdt_Documentos";
	private final static String _FIELD_DOCUMENT = "DOC_BYTES";
	/**
	 * The document id is appended to this prefix to locate the row for the binary field, giving
	 * for example "ID_DOCUM = 42".
	 */
	private final static String _FIELD_ID_DOCUMENTO = "ID_DOCUM = ";
	/**
	 * Minimum number of digits in a generated sequence; generateSequence left-pads shorter values
	 * with zeros, so "7" becomes "0007".
	 */
	private static final int CEN_LENGTH_COD = 4;
	private static final String _CANT_MODIF_DOCUMENT= "CantModifDocument";
	/**
	 * Table name placed in the error message when deleteDocuments hits an SQLException.
	 */
	private static final String _TABLE_NAME_LIST = "CENBDT_DOC_ENTIDADES_DOCUM";

	/**
	 * Modifica o Inserta un documento, no verifica que el idDocum sea 'Insertable' sino que es responsabilidad de los
	 * servicios el asegurarse que se invoca con un idDocum que se sabe que se puede insertar.
	 * @param header
	 * @param documData
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static CenbdtDocumentos modifyOrInsertDoc(CenRqHeaderData header,
			                                         CenBdiDocumData documData)
	throws CenBusinessRuleException  {

		// pCenbdtDoc is the row being written and the one returned; pCenbdtDocOri is the source
		// row when a new version is created from an existing document.
		CenbdtDocumentos pCenbdtDoc    = null ;
		CenbdtDocumentos pCenbdtDocOri = null ;
		boolean          bInsert       = true;
		List             listOfCodes   = new Vector(_ARRAY_SIZE);

		try {

			// A non-null, non-zero idDocum selects the modify path. Null or 0 selects insert,
			// where newId assigns the key before code generation, because generateCodDocum may
			// append that id to the code.
			if (documData.getIdDocum() != null &&
				documData.getIdDocum().longValue() != 0) {
				bInsert      = false;
				pCenbdtDoc    = CenbdtDocumentos.read(header.getConn(), documData.getIdDocum());
			}
			else {
				bInsert       = true;
				pCenbdtDoc    = new CenbdtDocumentos();
				pCenbdtDoc.newId(header.getConn());
			}

			// On the automatic-coding path generateCodDocum also writes the new code back into
			// documData, and the duplicate search below reads it from there.
			pCenbdtDoc.setCodDocum(generateCodDocum( documData,  pCenbdtDoc, bInsert,
													 header,documData.getVersionDocum()));

			// A protected row cannot be modified. On insert with an original id, the original's
			// flag is checked instead, so a new version of a protected document is refused;
			// esProtegido throws, and the exception is rethrown unchanged below.
			if (!bInsert) {
				   esProtegido(pCenbdtDoc, header.getConn(), header.getErrBundle());
			}
			else if (documData.getIdDocumOriginal()!= null &&
					 documData.getIdDocumOriginal().longValue()!=0){
				   pCenbdtDocOri = CenbdtDocumentos.read(header.getConn(),
						   								 documData.getIdDocumOriginal());
				   esProtegido(pCenbdtDocOri,header.getConn(), header.getErrBundle());
			}

			// A new row may not reuse a code and version pair that already exists, for example
			// code "A1" version 2 when "A1" version 2 is stored; the caller gets ErrorCodExtRep.
			if(bInsert){
				listOfCodes = CenbdtDocumentos.search(header.getConn(),
						   	  "cod_docum = '" +
						      escapeSql(documData.getCodDocum()) +
						      "' AND version_docum = "+
			 				  documData.getVersionDocum() ,
                              null) ;

				if ( !listOfCodes.isEmpty() ){

					Log.getInstance().trace("EXISTE DOCUMENTO:" + documData.getCodDocum()+
	                                        " Versión:"+documData.getVersionDocum());
					throw new CenBusinessRuleException( _ERROR_BUSSINES_CODE
													  , header.getErrBundle().getString("ErrorCodExtRep")
													  , header.getErrBundle().getString("ErrorCodExtRep"));
				   }
			}

			// These values are copied as given. The optional fields below are explicitly set to
			// null when absent, so a modify clears a value the request omits.
			pCenbdtDoc.setCodTipoDocum(documData.getCodTipoDocum());
			pCenbdtDoc.setTituloDocum(documData.getTituloDocum());
			pCenbdtDoc.setCodEstadoDocum(documData.getCodEstadoDocum());
			pCenbdtDoc.setVersionDocum(documData.getVersionDocum());
			pCenbdtDoc.setDocFlag(documData.getDocFlag());
			pCenbdtDoc.setNodo(documData.getNodo());

			// Comprobación para CodExterno
			if (documData.getCodExterno() ==null)
				pCenbdtDoc.setNullCodExterno();
			else
				pCenbdtDoc.setCodExterno(documData.getCodExterno());

			// Comprobación para FabrDocum
			if (documData.getFabrDocum() == null)
				pCenbdtDoc.setNullFabrDocum();
			else
				pCenbdtDoc.setFabrDocum(documData.getFabrDocum());

			// Comprobación para CodRealizDocum
			if (documData.getCodRealizDocum() == null)
				pCenbdtDoc.setNullCodRealizDocum();
			else
				pCenbdtDoc.setCodRealizDocum(documData.getCodRealizDocum());

			// Comprobación para RespDocum
			if (documData.getRespDocum() == null)
				pCenbdtDoc.setNullRespDocum();
			else
				pCenbdtDoc.setRespDocum(documData.getRespDocum());

			// Inserción
			if (bInsert) {
				// Only a new row gets an elaboration date of today, plus an approval date of today
				// when its initial state is the in-force state; modify keeps the stored dates.
				pCenbdtDoc.setFechaElaboracionExtended(new java.sql.Date(
						System.currentTimeMillis()));
				if (documData.getCodEstadoDocum().equals(CenBdiShared.ID_ESTADO_DOC_VIGOR)) {
					pCenbdtDoc
							.setFechaAprobExtended(new java.sql.Date(System
									.currentTimeMillis()));
				}
			}

			// Comprobación para Observaciones
			if (documData.getObservaciones() == null)
				pCenbdtDoc.setNullObservaciones();
			else
				pCenbdtDoc.setObservaciones(documData.getObservaciones());

			// Comprobación para UbicaDocum
			if (documData.getUbicaDocum() == null)
				pCenbdtDoc.setNullUbicaDocum();
			else
				pCenbdtDoc.setUbicaDocum(documData.getUbicaDocum());

			// Comprobación para PathDocum
			if (documData.getPathDocum() == null)
				pCenbdtDoc.setNullPathDocum();
			else
				pCenbdtDoc.setPathDocum(documData.getPathDocum());

			// Comprobación para TipoAlmacenamiento
			if (documData.getTipoAlmacenamiento() == null)
				pCenbdtDoc.setNullTipoAlmacenamiento();
			else
				pCenbdtDoc.setTipoAlmacenamiento(documData
						.getTipoAlmacenamiento());

			// The stored file name is replaced only when the request brings one.
			if (documData.getNombreFichero()!= null){
				pCenbdtDoc.setNombreFichero(documData.getNombreFichero());
			}

			// A missing protection flag defaults to false and is written back into documData, so
			// the unboxing on the next line cannot meet null.
			if(documData.getbFlagProtegido() == null){
				documData.setbFlagProtegido(false);
			}

			if(documData.getbFlagProtegido()){
				pCenbdtDoc.setFlagProtegido(true);
			}else{
				pCenbdtDoc.setFlagProtegido(false);
			}
			// Audit columns record the requesting user's id as text and the service class name as
			// the program.
			pCenbdtDoc.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
			pCenbdtDoc.setProgramaAct(new CenBdiInsertModifyDocumentService().getClass().getName());
			if (bInsert) {
				// WDMT-stored documents are forced into the in-effect state, overriding the state
				// copied above. The history row reads the state from pCenbdtDoc, so it records the
				// forced value.
				if(esWDMT(documData.getTipoAlmacenamiento())){
					pCenbdtDoc.setCodEstadoDocum(CenBdiShared.getCteValue("DOC_state_in_effect"));
				}
				pCenbdtDoc.setFecHorCreacionExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenbdtDoc.setFecHorActExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				// The row must exist before the binary copy, because setDocumentField writes
				// DOC_BYTES into the row found by ID_DOCUM.
				pCenbdtDoc.insert(header.getConn());
				//si existe doc Original idDocumOriginal y el flag est\u00e1 activo
				//se copia los campos BytesDocum del original a la versi\u00f3n nueva
				if (documData.getIdDocumOriginal()!= null &&
					documData.getDocFlag() &&
					documData.getIdDocumOriginal().longValue()!=0){
					// The original is read again here; the content is copied only when docFlag is
					// set.
					pCenbdtDocOri = CenbdtDocumentos.read(header.getConn(),
				                                          documData.getIdDocumOriginal());
					// The content passes through a String in both directions, using ISO-8859-1,
					// which maps every byte to one character.
					String szDoc = getDocumentField(pCenbdtDocOri, header.getConn());
					setDocumentField(pCenbdtDoc, header.getConn(), szDoc);
					// The copied document keeps the original's file name, overriding any name from
					// the request.
					pCenbdtDoc.setNombreFichero(pCenbdtDocOri.getNombreFichero());
					pCenbdtDoc.update(header.getConn());
				}
			} else {
				// The modify path sends the caller's optimistic-lock value with the update.
				pCenbdtDoc.setFecHorActExtended(new java.sql.Date(
						new java.util.Date().getTime()));
				pCenbdtDoc.setOptimistLock(documData.getOptimistLock());
				pCenbdtDoc.update(header.getConn());
			}

			//inserci\u00f3n en el hist\u00f3rico  si es una inserci\u00f3n o no existia previamente
			if (documData.getIdDocum() == null
					|| documData.getIdDocum().longValue() == 0) {
				// The condition matches the insert path, so only newly created documents get a
				// history row, holding their initial state.
				insertDocHist(header, pCenbdtDoc.getIdDocum(),
						pCenbdtDoc.getCodEstadoDocum());
			}

			// This flag is set after the insert or update above, which is why a final update
			// follows; an insert therefore writes the row at least twice.
			if( documData.getBFlagConsolidado() == null ){
				pCenbdtDoc.setNullFlagConsolidado();
			} else {
				pCenbdtDoc.setFlagConsolidado(documData.getBFlagConsolidado());
			}

			// a efecto de persistir las modificaciones en base de datos
			pCenbdtDoc.update(header.getConn());

		}
		catch (SQLException e){
			// The message names the action that was under way, Insert or Modify, together with the
			// documents table.
			String szKey = _CANT_MAKE_ACTION_IN_TABLE;
			String szMessage = "";
			if(bInsert){
				szMessage = String_helper.format(header.getErrBundle().getString(szKey),
						header.getErrBundle().getString(_INSERT), _TABLE_NAME);
			}else{
				szMessage = String_helper.format(header.getErrBundle().getString(szKey),
						header.getErrBundle().getString(_MODIFY), _TABLE_NAME);
			}
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
					szKey, szMessage);
		}
		catch (GcgcCorruptedRegisterException e) {
			// A corrupted register read is reported with its own key and message.
			String szKey = _CORRUPTED_REGISTER;
			String szMessage = String_helper.format(header.getErrBundle().getString(szKey),
													new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
																	 szKey, szMessage);
		}
		catch (InvalidRequest ex) {
			String szKey = _INVALID_XML_FORMAT;
			String szMessage = String_helper.format(header.getErrBundle().getString(szKey),
													new Integer(_INPUT));
			throw Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
					                                                 szKey, szMessage);
		}
		catch( CenBusinessRuleException e ){
			// Business rule exceptions from protection, duplicate or history checks pass through
			// as they are, rather than being caught by the generic handler below.
			throw e;
		}
		catch (Exception e) {
			// Any other failure is reported under the CantMakeTheActionInTable key, but with the
			// ErrorCodExtRep text as the message.
			String szKey = _CANT_MAKE_ACTION_IN_TABLE;
			String szMessage = String_helper.format(header.getErrBundle().getString(szKey),
					header.getErrBundle().getString(_MODIFY), _TABLE_NAME);
			szMessage = header.getErrBundle().getString("ErrorCodExtRep");
			throw Exception_helper.convertToCenBusinessRuleException( e, _ERROR_BUSSINES_CODE,
					                                                  szKey, szMessage);
		}
		// Holds the read or newly created row with the fields set above.
		return pCenbdtDoc;
	}

	/**
	 *
	 * @param conn
	 * @param listIdDocuments
	 * @param lIdEntidad
	 * @param strTipoEntidad
	 * @param bDeleteDoc
	 * @param header
	 * @throws CenBusinessRuleException
	 * @throws InvalidRequest
	 */
	public static void deleteDocuments(Connection conn,
									   List listIdDocuments,
									   long lIdEntidad,
							           String strTipoEntidad,
							           boolean bDeleteDoc,CenRqHeaderData header)throws CenBusinessRuleException, InvalidRequest{

		CenbdtDocEntidadesDocum pCenbdtDocEntidad = null;
		long 	lIdDocum = 0;
		String 	strSearch 	= "";
		String	strSearchDelete = "";
		List listDocuments = null;

		try{

			// Each element must be a Long, since it is cast directly.
			for(int i=0;i<listIdDocuments.size();i++){
				lIdDocum 	= ((Long)listIdDocuments.get(i)).longValue();
				// The criteria come out like "ID_DOCUM=5 AND ID_TIPO_ENTIDAD='X' AND
				// ID_ENTIDAD=9", selecting this document's link to this entity.
				strSearch 	= "ID_DOCUM="+lIdDocum;
				strSearch 	= strSearch+" AND ID_TIPO_ENTIDAD='"+escapeSql(strTipoEntidad)+"'";
				strSearch 	= strSearch+" AND ID_ENTIDAD="+lIdEntidad;
				listDocuments = CenbdtDocEntidadesDocum.search(conn, strSearch, "");
	            // Ids without such a link are skipped. When several links match, only the first
	            // one returned is deleted.
	            if (listDocuments.size() > 0)
	            {
					pCenbdtDocEntidad = (CenbdtDocEntidadesDocum)listDocuments.get(0);
					pCenbdtDocEntidad.delete(conn);
					// With bDeleteDoc set, the code looks for links of the same document to any
					// other entity, meaning a different type or a different id. Only when none
					// remain is the document removed. For example, if doc 5 is linked to ('X',9)
					// and ('X',10), removing ('X',9) keeps the document.
					if (bDeleteDoc){
						strSearchDelete = "ID_DOCUM="+lIdDocum;
						strSearchDelete = strSearchDelete+" AND (ID_TIPO_ENTIDAD <> '"+escapeSql(strTipoEntidad)+"'";
						strSearchDelete = strSearchDelete+" OR ID_ENTIDAD <> "+lIdEntidad+" )";
						listDocuments = CenbdtDocEntidadesDocum.search(conn, strSearchDelete, "");
						if (listDocuments.isEmpty())
						{
							deleteDocumentAndDependents(conn,lIdDocum);
						}
					}
	            }
			}
		}
		catch(SQLException e){
			// SQL failures are reported with the Modify wording and the link table name.
			String key = _CANT_MAKE_ACTION_IN_TABLE;
			String message = String_helper.format(header.getErrBundle().getString(_CANT_MAKE_ACTION_IN_TABLE),
							header.getErrBundle().getString(_MODIFY), _TABLE_NAME_LIST);
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _CANT_MAKE_ACTION_IN_TABLE, message);
		} catch (GcgcCorruptedRegisterException e) {
			// Corrupted registers use the bundle text directly, with no format arguments.
			String key = "CorruptedRegister";
			String message = header.getErrBundle().getString("CorruptedRegister");
			throw Exception_helper.convertToCenBusinessRuleException(e,
					_ERROR_BUSSINES_CODE, _CORRUPTED_REGISTER, message);
		}

	}

	/**
	 * Borra el documento identificado por idDocumento y todos los registros dependientes
	 *   - Claves
	 *   - Valor Caracteristicas
	 *   - Hist\u00f3rico de estados
	 * @param conn conexi\u00f3n con la base de datos
	 * @param idDocum identificador del documento
	 * @throws SQLException si se produce error de sql
	 */
	public static void deleteDocumentAndDependents(Connection conn,
												   long  idDocum)
	throws SQLException, GcgcCorruptedRegisterException{
		CenbdtDocumentos pCenbdtDocumentos = null;

		// When no row is read, nothing is deleted.
		pCenbdtDocumentos = CenbdtDocumentos.read(conn, idDocum);
		if (pCenbdtDocumentos != null){

			// Borra el registro de la tabla CENBDT_DOC_CLAVES
			CenBdiMethodShared.deleteObject( conn
										   , "com.cydenex.ocen.bdi.persistence.CenbdtDocClaves"
										   , "ID_DOCUM =  "+ idDocum);

			// Borra el registro de la tabla CENBDT_DOC_HISTORICO_ESTADOS
			CenBdiMethodShared.deleteObject( conn
										   , "com.cydenex.ocen.bdi.persistence.CenbdtDocHistoricoEstados"
										   , "ID_DOCUM = " + idDocum);

			// Borra el registro de la tabla CENBDT_VALOR_CARACT_DOC
			CenBdiMethodShared.deleteObject(conn,
					"com.cydenex.ocen.bdi.persistence.CenbdtValorCaractDoc",
					"ID_DOCUM = " + idDocum);

			// The document row is deleted last, after its keys, state history and characteristic
			// values, so that no dependent row refers to a deleted document.
			pCenbdtDocumentos.delete(conn);
		}
	}

	/**
	 * Picks one of three codes. A new WDMT document whose code equals the configured prefix, at
	 * version 1, gets prefix plus id; with prefix "P" and id 123 that is "P123". A new own
	 * document at version 1 with automatic coding on gets a generated code. Every other case keeps
	 * the request's code.
	 */
	private static String generateCodDocum(CenBdiDocumData 	 documData,
									       CenbdtDocumentos  cenDocumentos,
									       boolean bInsert,
									       CenRqHeaderData header,
									       long lversionDocum)
	throws SQLException, BusinessRuleException {

		String szCodDocum 		  = null;
		String szPrefijo  		  = CenBdiShared.getCteValueWithOutException
										 ("DMT_INTWS_OCEN_CODIGO");
		boolean bActivateAutomaticCode = CenBdiShared.getActivateAutomaticCodingDocuments();
		boolean bExistCodDocum 		   = true;
		List listOfCodes = new Vector(_ARRAY_SIZE);

		if(bInsert &&
		   esWDMT(documData.getTipoAlmacenamiento()) &&
		   szPrefijo!= null &&
		   documData.getCodDocum().equals(szPrefijo) &&
		   lversionDocum == 1){
				szCodDocum = documData.getCodDocum() +
					         cenDocumentos.getIdDocum();
		}else if (bInsert && bActivateAutomaticCode && esPropio(documData.getCodRealizDocum())
			      && lversionDocum == 1) {
			// Draws generated codes until one has no row with the same code and version. Each
			// attempt consumes a value from the coding sequence.
			while (bExistCodDocum) {
				szCodDocum = generateAutomaticCodeDocum(
						documData.getCodTipoDocum(),header);

				listOfCodes = CenbdtDocumentos.search(header.getConn(),
								"cod_docum = '" +
								escapeSql(szCodDocum) +
								"' AND version_docum = "+
								documData.getVersionDocum() ,
								null) ;

				if (!listOfCodes.isEmpty()) {
					bExistCodDocum = true;
					listOfCodes.clear();
				} else {
					bExistCodDocum = false;
				}
			}

			// The chosen code is stored back in documData so the caller's duplicate check and
			// later reads see it.
			documData.setCodDocum(szCodDocum);

		}else{
			// This branch covers modifies, versions above 1 and any request not matching the cases
			// above.
			szCodDocum = documData.getCodDocum();
		}
		return szCodDocum;
	}

	/**
	 * Writes one history row holding the document's state, today's date and the requesting user as
	 * both actor and auditor.
	 */
	private static void insertDocHist(CenRqHeaderData header,
									  long loIdDocum,
									  String strCodEstado)
									  throws CenBusinessRuleException {
		CenbdtDocHistoricoEstados pCenbdtHist = null ;
		try{
			pCenbdtHist = new CenbdtDocHistoricoEstados();
			// The history row gets its own key from newId before the fields are set.
			pCenbdtHist.newId(header.getConn());
			pCenbdtHist.setIdDocum(loIdDocum);
			pCenbdtHist.setCodEstadoDocum(strCodEstado);
			pCenbdtHist.setFechaEstadoExtended(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtHist.setUsuario(new Long(header.getUser().getId()).toString());
			pCenbdtHist.setCodUsuarioAct(new Long(header.getUser().getId()).toString());
			pCenbdtHist.setFecHorAct(new java.sql.Date(System.currentTimeMillis()));
			pCenbdtHist.setProgramaAct(new CenBdiInsertModifyDocumentService().getClass().getName());

			pCenbdtHist.insert(header.getConn());
		}
		catch (SQLException e){
			// A failed insert is reported with the Insert wording.
			String szKey = _CANT_MAKE_ACTION_IN_TABLE;
			String szMessage = String_helper.format(header.getErrBundle().getString(szKey),
					header.getErrBundle().getString(_INSERT), _TABLE_NAME);
			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
					szKey, szMessage);
		}

	}

	/**
	 * Streams the DOC_BYTES column of the register's row into memory. It decodes it as ISO-8859-1,
	 * where each byte maps to one character, so setDocumentField can rebuild the same bytes.
	 */
	private static String getDocumentField(CenbdtDocumentos pRegister, Connection conn)
	throws Exception {
		CampoBinarioOracle pCB = new CampoBinarioOracle();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		String lsReturn = null;

		// The row is selected by the where text built from _FIELD_ID_DOCUMENTO and the register's
		// id.
		pCB.obtenerCampoBinario	( out
								, conn
								, _TABLE_NAME
                                , _FIELD_DOCUMENT
                                , _FIELD_ID_DOCUMENTO + Long.toString(pRegister.getIdDocum()));

		if (out != null) {
			lsReturn = out.toString("ISO-8859-1");
		}
		return lsReturn;
	}

	private static void setDocumentField( CenbdtDocumentos pRegister, Connection conn, String szDocum)
	throws Exception {

		ByteArrayOutputStream szMsg 	=  new java.io.ByteArrayOutputStream();

		// Null or whitespace-only content leaves the stream empty, so an empty value is passed on
		// to be written.
		if(szDocum != null && !"".equals(szDocum.trim())) {
			byte[] docBytes = szDocum.getBytes("ISO-8859-1");
			szMsg.write(docBytes, 0, docBytes.length);
		 }
		 // Where del registro para campoBinario
		 StringBuffer sbBuffer = new StringBuffer(_FIELD_ID_DOCUMENTO);
		 // Produces the same "ID_DOCUM = <id>" condition that getDocumentField uses.
		 sbBuffer.append(Long.toString(pRegister.getIdDocum()));

		 CampoBinarioOracle pCB = new CampoBinarioOracle();

		 pCB.escribirCampoBinario	( szMsg
									, conn
	  		                       	, _TABLE_NAME
                                   	, _FIELD_DOCUMENT
                                   	, sbBuffer.toString()
                                   	);
	}

	/**
	 * True only when the storage type equals the configured DOC_storage_WDMT value; a null type
	 * always gives false.
	 */
	public static boolean esWDMT(String szTipoAlmac){
		String szTipoAlmacWDMT = CenBdiShared.getCteValueWithOutException
								 ("DOC_storage_WDMT");
		return szTipoAlmac!=null && szTipoAlmac.equals(szTipoAlmacWDMT);
	}

	/**
	 * True only when DMT_INTWS_OCEN_MASTER is configured as "true" in any letter case; an absent
	 * value gives false.
	 */
	public static boolean esOcenMaster(){
		String szOcenMaster = CenBdiShared.getCteValueWithOutException
							  ("DMT_INTWS_OCEN_MASTER");
		return szOcenMaster!=null && szOcenMaster.equalsIgnoreCase("TRUE");
	}

    /**
     * En el caso de exportaci\u00f3n de documentos desde OCEN, bien mediante documentos sueltos o
     * mediante exportaci\u00f3n de instancias el c\u00f3digo del documento puede generar problemas en DMT
     * por ello se busca otro disponible. En caso de que existe documento con ese c\u00f3digo se cambia
     * ese c\u00f3digo existente al implementado   "{C\u00f3digo anterior}/REP{secuencial}"
     *
     * */
    public static String getAvaliableCode(CenRqHeaderData header,
				                          String szCodDocum,
				                          boolean bChangeExistingDocument)
	throws SQLException, CenBusinessRuleException {

			 List 		lstCenbdtDocum 	 = null;
			 CenbdtDocumentos pCenbdtDocum  = null;
		     String szNewCode 		 = null;
		     String szAvailableCode  = szCodDocum;

			try {
				// Matches the code across all versions, since no version condition is added.
				lstCenbdtDocum = CenbdtDocumentos
								.search(header.getConn(),
							            "COD_DOCUM = '" + escapeSql(szCodDocum) + "'",
							            null);

			    // When the code is unused, it is returned as it is and nothing is changed.
			    if( lstCenbdtDocum.isEmpty() ){
			    	szAvailableCode = szCodDocum;
			    } else {
		            // For code "ABC" the prefix is "ABC/REP", and the result is the next numbered
		            // code, such as "ABC/REP001".
		            szNewCode = generateMaxCode( header
		                                    ,  szCodDocum
		                                       + "/REP");
		            // se cambia el c\u00f3digo externo del documento existente en OCEN.
		            if(bChangeExistingDocument){
		            	// Only the first row returned is renamed; any other rows with the same
		            	// code keep it, and the original code is handed back to the caller.
		            	pCenbdtDocum = (CenbdtDocumentos)lstCenbdtDocum.get(0);
		            	pCenbdtDocum.setCodDocum(szNewCode);
		            	pCenbdtDocum.update(header.getConn());
		            	//se va a devolver el c\u00f3digo original
		            	szAvailableCode = szCodDocum;
		            }else{
		            	//no debe campiar el c\u00f3digo del documento ya existente en OCEN
		            	//se devuelve el nuevo generado por el secuencial.
		            	szAvailableCode = szNewCode;
		            }
			    }

			} catch (CenBusinessRuleException e) {
				// Business rule exceptions pass through unchanged; anything else is logged and
				// converted.
				throw e;
			} catch (Exception e) {
    			Log.getInstance().error(Exception_helper.getStackTrace(e));
    			throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE,
    					_CANT_MAKE_ACTION_IN_TABLE,
    					String_helper.format(header.getErrBundle().getString(_CANT_MAKE_ACTION_IN_TABLE),
    							header.getErrBundle().getString(_MODIFY), _TABLE_NAME));
			}

		return szAvailableCode;
	}

	/**
	 * Genera un nuevo c\u00f3digo que no existe.
	 * No soporta concurrencia.
	 * Solo debe ser usada en la exportaci\u00f3n de documentos en OCEN.
	 * */
	private static String generateMaxCode(CenRqHeaderData header,
	                                      String szPrefix)
	throws CenBusinessRuleException {
	  int iLength = 0;
	  StringBuffer sbQuery = new StringBuffer(140);
	  List lstQResult = null;
	  RegOutBD reg = null;
	  String szCode = null;
	  long lCode = 0;
	  final int iMaxSize = 3;

	  // The numeric suffix starts just after the prefix, at position length + 1 in Oracle's
	  // one-based substr.
	  iLength = szPrefix.length();

	  // Builds "select max(nvl(to_number(substr(COD_DOCUM, n + 1)), 0)) + 1". For prefix
	  // "ABC/REP", n is 7, and existing "ABC/REP001" and "ABC/REP004" give 5.
	  sbQuery.append("select max(");
	  sbQuery.append("nvl(to_number(");
	  sbQuery.append("substr(COD_DOCUM,");
	  sbQuery.append(iLength);
	  sbQuery.append(" + 1)), 0 )) + 1 ");
	  sbQuery.append("from CENBDT_DOCUMENTOS ");
	  sbQuery.append("where COD_DOCUM like '");
	  sbQuery.append(escapeSql(szPrefix));
	  sbQuery.append("%' and ");
	  // Only codes whose suffix is numeric count, so an entry like "ABC/REPX" does not break the
	  // to_number.
	  sbQuery.append(DynamicQueryHelper.isNumber("substr(COD_DOCUM, " + iLength + " + 1)"));

	  try {
	    lstQResult = DynamicQueryObject
		         .executeTempSentence( header.getConn()
					     , sbQuery.toString()
					     , false
					     );
	  } catch (Exception e) {
	    Log.getInstance().error(Exception_helper.getStackTrace(e));
	  }

	  // The aggregate always returns a single row, which holds the next number.
	  reg = (RegOutBD) (RegOutBD) lstQResult.get(0);
	  szCode = reg.getString();
	  // A result that String_helper.isNumeric rejects makes numbering start at 1.
	  if(String_helper.isNumeric(szCode)){
	    lCode = Long.parseLong(szCode);	  
	  } else {
	    lCode = 1;
	  }
	  
	  
	  szCode = String.valueOf(lCode);

	  // Numbers shorter than three digits are zero-padded, so 5 gives "ABC/REP005", while 1234
	  // gives "ABC/REP1234".
	  if (szCode.length() < iMaxSize) {
	    szCode = szPrefix +
		     String_helper.leftPad(String.valueOf(lCode), iMaxSize, '0');
	  } else {
	    szCode = szPrefix + lCode;
	  }
	  Log.getInstance().detail("Generated Code:[" + szCode + "]");

	  return szCode;
	}

	/**
	 * Si el valor de CodRealizDocum es igual al c\u00f3digo de realizador
	 * propio, ser\u00e1 c\u00f3digo autom\u00e1ticamente
	 *
	 * @param szCodRealizDocum
	 * @return
	 */
	private static boolean esPropio(String szCodRealizDocum){
		// A null code is treated as empty. Because an empty own code is rejected below, a null
		// code never matches.
		if( szCodRealizDocum == null ){
			szCodRealizDocum = "";
		}
		String szCodRealizPropio = CenBdiShared.getCodRealPropio();

		return szCodRealizPropio    != null &&
			   !szCodRealizPropio.equals("")&&
			   szCodRealizDocum.equals(szCodRealizPropio);
	}

	/**
	 * Genera el c\u00f3digo autom\u00e1tico del documento: prefijo configurado,
	 * c\u00f3digo de \u00e1rea del tipo de documento y secuencial.
	 *
	 * @param szTipoDocum
	 * @param header
	 * @return
	 */
	private static String generateAutomaticCodeDocum( String szTipoDocum,CenRqHeaderData header )
	throws SQLException, BusinessRuleException{
		String 			szwhereCodigo  =  "";
		// The separator is empty, so the prefix, area code and sequence are joined directly.
		String 			szSeparadorCode = "";
		StringBuffer 	sbCodGenerate   = new StringBuffer();
		List 			lstTipoDoc      =  null;

		// The configured leading part of automatic codes.
		String szCodDocum =  CenBdiShared.getDataAutomaticCodingDocuments();

		sbCodGenerate.append(szCodDocum);

		//Busquedad del Codigo Area
		szwhereCodigo = "CODIGO LIKE '" + escapeSql(szTipoDocum) +"'";
		// Looks up the document type with LIKE on its code and takes the area code of the first
		// row found.
		lstTipoDoc = CenbdtConfigTipoDoc.search( header.getConn()
				                               , szwhereCodigo
				                               , null
				                               );

		// A type with no configuration contributes no area part.
		String szcodArea = !lstTipoDoc.isEmpty()
						   ? szSeparadorCode +
	                         ((CenbdtConfigTipoDoc)lstTipoDoc.get(0)).getCodArea()
	                       : "";

		sbCodGenerate.append( szcodArea );

		// With a configured part "D", area "QA" and sequence value 42, the result is "DQA0042".
		String szSequence = generateSequence( "CENBDT_SEQ_CODIFICACION_DOC"
							                , header);
		sbCodGenerate.append(szSeparadorCode);
		sbCodGenerate.append(szSequence);

		return sbCodGenerate.toString();
	}

	private static String generateSequence(String secuencial,CenRqHeaderData header)
	throws BusinessRuleException,SQLException{
		String szSequence 		= null;
		List 		lstRegOutBD = null;
		RegOutBD 	regOutBD 	= null;

		String strSelect = null;

		// Takes the next value of the named Oracle sequence from DUAL, as text without padding.
		strSelect =	"SELECT TRIM(TO_CHAR("+ secuencial +".NEXTVAL)) AS VALOR "+
		              "FROM DUAL";

		lstRegOutBD = DynamicQueryObject.executeTempSentence(header.getConn(), strSelect);

		regOutBD = (RegOutBD) lstRegOutBD.get(0);
		szSequence = regOutBD.getString();

		// Left-pads to four digits; longer values such as 12345 are left unchanged.
		while(szSequence.length() < CEN_LENGTH_COD){
			szSequence = '0' + szSequence;
		}
		return szSequence;
	}

	/**
	 *
	 * @param cDocum
	 * @param conn
	 * @param errorBundle
	 */
	public static void esProtegido(CenbdtDocumentos  cDocum,
                                          Connection conn,
                                          ResourceBundle errorBundle)
	throws CenBusinessRuleException	{
		// A set protection flag rejects the operation with the CantModifDocument message.
		// Otherwise the method returns and the caller carries on.
		if(cDocum.getFlagProtegido()){
			String strMessage = errorBundle.getString(_CANT_MODIF_DOCUMENT);
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE,
							   _CANT_MODIF_DOCUMENT,
							   strMessage);
		}
	}

	// Duplica las comillas simples para usar el valor dentro de un literal SQL
	private static String escapeSql(String value){
		// String.valueOf turns a null value into the text "null". Doubling quotes turns it's into
		// it''s inside the quoted literal.
		return String.valueOf(value).replace("'", "''");
	}

}
