/*
 * Keeps local document rows in step with documents held in the external repository reached through
 * CenBdiDocumentumAgent. It covers only documents whose storage type is the DMT storage type. One
 * path marks a document as existing or not: it writes a flag to the repository and records locally
 * whether content came back. Another path copies a Properties map of metadata into local
 * characteristic-value rows. A third path builds metadata by running the document type's
 * configured QuerySystem query and pushes it to the repository for a list of ids. The QuerySystem
 * identity (user, profile, language, country) is held in static fields that loadConfigurationQS
 * fills once, before any query is built.
 */
package com.cydenex.ocen.bdi.docum.helper;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtCaractMetadato;
import com.cydenex.ocen.bdi.persistence.CenbdtDmtTipoDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtTipoCaractDoc;
import com.cydenex.ocen.bdi.persistence.CenbdtValorCaractDoc;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class CenBdiDmtHelper {

    /**
     * Written as the updating program on every row this class updates or inserts.
     */
    private static final String _BATCH_PROCESSS_NAME = "CenBdiDmtQueryInsertBatch";
    
    /**
     * Written as the updating user on every row this class updates or inserts.
     */
    private static final String _BATCH_USER = "DMTQUERYINSERT";
    
    /**
     * Metadata key that always carries the local document id in the map built by
     * getMetadataForDMT.
     */
    private static final String _METADATA_ID_DOCUM = "id_ocen";
    
    /**
     * id error en caso de error con base de datos
     */
    private static final String _CEN_ERR_OPERATING_DB = "ErrorWhileOperatingDatabase";

    /**
     * id error en caso de no haber datos
     */
    private static final String _NO_DATA_FOUND = "NoDataFound";
    
    /**
     * Nombre Properties Param de FOLDER
     */
    private static final String szProperties = "ocen.bdi.docum.CenBdiWsDocumentum.Folders";
    
    /**
     * Nombre Properties QS
     */
    private static final String szPropertiesQS = "ocen.bdi.comun.query_system_call";
    
    /**
     * The document is read before the try, so an SQLException from that read reaches the caller. A
     * missing document or a non-DMT document is only logged as a business error. A
     * GcgcCorruptedRegisterException is logged and not rethrown.
     */
    public static void dmtDocExistInOcen(CenRqHeaderData header, long lIdDocum, boolean bExist, boolean boInsert) throws SQLException, CenBusinessRuleException{
        CenbdtDocumentos pCenbdtDocumentos = null;
        CenBdiDocumentumInfo docInfo = null;
        String szExisteOcenMetadataName = CenBdiShared.getCteValue("DOC_DmtExisteOcenMetadataName");
        String szExisteOcenMetadataValueYES = CenBdiShared.getCteValue("DOC_DmtExisteOcenMetadataValueYES");
        String szExisteOcenMetadataValueNO = CenBdiShared.getCteValue("DOC_DmtExisteOcenMetadataValueNO");
        String id = null;
        Properties metadata = null;
        boolean boDocFlag = false;
        
        // Recuperamos el documento
        pCenbdtDocumentos = CenbdtDocumentos.read(header.getConn(), lIdDocum);
        
        try {
        
	        if (pCenbdtDocumentos != null)
	        {
	            // The repository is contacted only for DMT-stored documents. The external code is
	            // the repository id.
	            if (pCenbdtDocumentos.getTipoAlmacenamiento().equals(CenBdiShared.getDOCstorageWDMT()))
	            {
	                id = pCenbdtDocumentos.getCodExterno();
	                docInfo = CenBdiDocumentumAgent.retrieveDocumentById(id);
	                metadata = new Properties();
	                // The YES or NO metadata value, both taken from configured constants, reflects
	                // bExist.
	                if (bExist)
	                {
	                    metadata.setProperty(szExisteOcenMetadataName, szExisteOcenMetadataValueYES);	                    
	                }
	                else
	                {
	                    metadata.setProperty(szExisteOcenMetadataName, szExisteOcenMetadataValueNO);
	                }
	                // In insert mode the flag metadata is also written back to the repository, but
	                // only when the repository returned the document. Outside insert mode nothing
	                // is sent, and only the content check is made.
	                if (boInsert)
	                {
	                    if (docInfo != null)
	                    {
		                    if (docInfo.getContent() != null)
		                    {
		                        // The local doc flag records only whether the repository returned
		                        // content. A null docInfo or null content gives false.
		                        boDocFlag = true;
		                    }
		                    else
		                    {
		                        boDocFlag = false;
		                    }
		                    docInfo.setMetadata(metadata);
		                    CenBdiDocumentumAgent.modifyMetadata(docInfo);	                            
	                    }
	                }
	                else
	                {
	                    if ((docInfo != null) && (docInfo.getContent() != null))
	                    {
	                        boDocFlag = true;
	                    }
	                    else
	                    {
	                        boDocFlag = false;
	                    }
	                }
	                // The flag and the audit fields are always written for a DMT document, in both
	                // modes.
	                pCenbdtDocumentos.setDocFlag(boDocFlag);
					pCenbdtDocumentos.setFecHorActExtended(new java.sql.Date(new java.util.Date().getTime()));		                		
					pCenbdtDocumentos.setProgramaAct(_BATCH_PROCESSS_NAME);
					pCenbdtDocumentos.setCodUsuarioAct(_BATCH_USER);    
					pCenbdtDocumentos.update(header.getConn());
					// Only insert mode commits here. Otherwise the update stays uncommitted on the
					// header's connection.
					if (boInsert)
	                {
					    header.getConn().commit();
					}
	            }
	            else
	            {
	                CenBdiLogMonitor.businessError("Not DMT Document");
	            }
	        }
	        else
	        {
	            CenBdiLogMonitor.businessError("Document not found");
	        }
        } catch (GcgcCorruptedRegisterException e) {
    		// Error al actualizar metadato ExisteOcen en Documentum
    		CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al actualizar metadato ExisteOcen en Documentum", e), true);
    		// Se imprime la traza del error
    		Log.getInstance().error(Exception_helper.getStackTrace(e));    		
    	}
        
    }
    
    /**
     * Every characteristic type with TIPO equal to the DMT storage type is looked up in the
     * metadata by its name. Existing value rows for that characteristic and document are updated,
     * and a new row is inserted when none exist. Nothing is committed. All three exception types
     * are logged and swallowed, so the caller gets no signal of failure.
     */
    public static void dmtUpdateMetadato(Properties metadata, long loIdDocum, Connection conn){
    	Vector vCaract = null;
    	Vector vCaractValor = null;
    	String strNombre = null;
    	long loIdCaract = 0;
    	String strMetadatoValor = null;
    	CenbdtValorCaractDoc pCaracValorDoc = new CenbdtValorCaractDoc();
		String strCaractValor = null;
    	
        try {
        	// The storage type is placed between single quotes as an SQL literal.
        	String szTipoCaract = "TIPO = '" + CenBdiShared.getDOCstorageWDMT() + "'";
        	vCaract = CenbdtTipoCaractDoc.search(conn, szTipoCaract, "");
            for (int i=0; i<vCaract.size(); i++){
            	strNombre = ((CenbdtTipoCaractDoc)vCaract.get(i)).getNombre();
            	loIdCaract = ((CenbdtTipoCaractDoc)vCaract.get(i)).getIdCaract();            	
            	vCaractValor = CenbdtValorCaractDoc.search(conn,"ID_CARACT = " + loIdCaract + " and ID_DOCUM = " + loIdDocum,"");
            	// A name absent from the map gives null. The value is then left unset, but the row
            	// is still stamped and saved.
            	strMetadatoValor = metadata.getProperty(strNombre);
            	// A non-empty result means the row already exists, so update it. An empty result
            	// leads to the insert branch.
            	if (!vCaractValor.isEmpty()){
            		for (int j=0; j<vCaractValor.size(); j++){
            			pCaracValorDoc = (CenbdtValorCaractDoc) vCaractValor.get(j);
            			if (strMetadatoValor != null)
                		{
                			// Values over 100 characters keep their first 85 characters plus the
                			// configured truncation marker. For example, a 120-character value
                			// becomes 85 characters followed by the marker.
                			if (strMetadatoValor.length() > 100)
            		        {
                				strCaractValor = strMetadatoValor.substring(0,85) + CenBdiShared.getTruncMetadatos();
                				pCaracValorDoc.setValor(strCaractValor);
            		        }
                			else
                			{
                			    pCaracValorDoc.setValor(strMetadatoValor);
                    		}
                		}
            		}
        			
        			pCaracValorDoc.setFecHorCreacion(new java.sql.Date(new java.util.Date().getTime()));		                		
        			pCaracValorDoc.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));		                		
        			pCaracValorDoc.setCodUsuarioAct(_BATCH_USER);		                		
        			pCaracValorDoc.setProgramaAct(_BATCH_PROCESSS_NAME);
        			pCaracValorDoc.update(conn);
            	}
            	else
            	{
            		pCaracValorDoc = new CenbdtValorCaractDoc();
            		// newId draws the new row's key through the connection, which must happen
            		// before insert.
            		pCaracValorDoc.newId(conn);
            		pCaracValorDoc.setIdDocum(loIdDocum);
            		pCaracValorDoc.setIdCaract(loIdCaract);
            		if (strMetadatoValor != null)
            		{
            			// The same 100/85 truncation rule as the update branch.
            			if (strMetadatoValor.length() > 100)
            		    {
            		        strCaractValor = strMetadatoValor.substring(0,85) + CenBdiShared.getTruncMetadatos();
            			    pCaracValorDoc.setValor(strCaractValor);
            		    }
            			else
            			{
            			    pCaracValorDoc.setValor(strMetadatoValor);
            			}
            		}
        			pCaracValorDoc.setFecHorCreacion(new java.sql.Date(new java.util.Date().getTime()));		                		
        			pCaracValorDoc.setFecHorAct(new java.sql.Date(new java.util.Date().getTime()));		                		
        			pCaracValorDoc.setCodUsuarioAct(_BATCH_USER);		                		
        			pCaracValorDoc.setProgramaAct(_BATCH_PROCESSS_NAME);
        			pCaracValorDoc.insert(conn);
            	}
            }
        } catch (CenBusinessRuleException e) {
    		// Error al actualizar metadatos en Documentum
    		CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al actualizar metadatos en Documentum", e), true);
    		   		
    		// Se imprime la traza del error
    		Log.getInstance().error(Exception_helper.getStackTrace(e));
    	} catch (SQLException e) {
    		// Error al actualizar metadatos en Documentum
    		CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al actualizar metadatos en Documentum", e), true);
    		
    		// Se imprime la traza del error
    		Log.getInstance().error(Exception_helper.getStackTrace(e));
    	} catch (GcgcCorruptedRegisterException e) {
    		// Error al actualizar metadatos en Documentum
    		CenBdiLogMonitor.businessError(CenBdiLogMonitor.standardMessage("Error al actualizar metadatos en Documentum", e), true);
    		
    		// Se imprime la traza del error
    		Log.getInstance().error(Exception_helper.getStackTrace(e));
    	}
    }
    
	/**
	 * Retorna el nombre del documento terminado en su extension
	 * 
	 * @param strNombre	nombre del documento
	 * @param strExtension	extension del documento
	 * @return nombre del documento con la extension
	 */
	public static String dmtGetNombre(String strNombre, String strExtension)
	{
		String strNombreFinal = null;
		// The comparison ignores case, and a null extension leaves the name unchanged. For
		// example, "informe.PDF" with "pdf" stays as it is, and "informe" with "pdf" becomes
		// "informe.pdf". strNombre must be non-null when an extension is given.
		if ((strExtension == null) || (strNombre.toLowerCase().endsWith(strExtension.toLowerCase())))
		{
		    strNombreFinal = strNombre;
		}
		else
	    {
		    strNombreFinal = strNombre.concat(".").concat(strExtension);
		}		
		return strNombreFinal;
	}   
    
	//###############################################
	//
	// QS
	//
	
    /**
	 * Obtiene el tipoDocumental
	 */
	public static String getTipoDocumental(Connection conn, String strCodTipoDocumento, CenBdiResourceBundle errorBundle) throws CenBusinessRuleException{
		// Delegates the lookup, so an unknown code throws NoDataFound rather than returning null.
		CenbdtDmtTipoDoc tipoDocumental = null;
    	tipoDocumental = getTipoDocumentalPersis(conn, strCodTipoDocumento, errorBundle);
    	// Returns only the type's code, not the whole persistent row.
    	return tipoDocumental.getCodTipoDoc();
	}

	/**
	 * Obtiene el tipoDocumental
	 */
	public static CenbdtDmtTipoDoc getTipoDocumentalPersis(Connection conn, String strCodTipoDocumento, CenBdiResourceBundle errorBundle) throws CenBusinessRuleException{
	    String where = null;
	    Vector vCodTipo = null;
	    CenbdtDmtTipoDoc tipoDocumental = null;
	    // Se escapan las comillas simples del codigo
	    where = "COD_TIPO_DOCUM_OCEN = '" + (strCodTipoDocumento == null ? null : strCodTipoDocumento.replace("'", "''")) + "'";
	    try {		    	
    		// Recuperamos los tipos documentales
	        vCodTipo = CenbdtDmtTipoDoc.search(conn, where, "");	        
	        // No match is logged together with the WHERE text and then thrown as NoDataFound.
	        if (vCodTipo.isEmpty()){
	        	Log.getInstance().error(errorBundle.getString(_NO_DATA_FOUND) + "-" + where);
				throw new CenBusinessRuleException(-100, _NO_DATA_FOUND, errorBundle.getString(_NO_DATA_FOUND));	           	
	        }	        
           	// When several rows match, the first one returned is used.
           	tipoDocumental = (CenbdtDmtTipoDoc)vCodTipo.elementAt(0);	        	
	    } catch (SQLException e) {
    		// The SQLException text fills placeholder {0} of the bundle's database-error message,
    		// and the stack trace travels with the exception.
    		Object[] errores = { e.toString() };
    		String strMessage = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB), errores);
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, strMessage, Exception_helper.getStackTrace(e));    	    	    	 
    	}
    	return tipoDocumental;
	}

	/**
	 * Get the DMT folder by document type code
	 */
	public static String getFolder(String strCodTipoDoc){
		String strFolder = null;
		try{
			// The type code is the key inside the folders node.
			strFolder = Properties_helper.getPropertyFromNode(szProperties, strCodTipoDoc);
		} catch (NullPointerException e) {
			Log.getInstance().error("Error obtaining folder for Dmt in properties files: " + Exception_helper.getStackTrace(e));			
		}
		return strFolder;
	}

	/**
	 * Get the DMT ACL by document type code
	 */
	public static String getACL(String strCodTipoDoc){
		String strACL = null;
		try{
			strACL = Properties_helper.getPropertyFromNode(szPropertiesACL, strCodTipoDoc);
		} catch (NullPointerException e) {
			Log.getInstance().error("Error obtaining ACL for Dmt in properties files: " + Exception_helper.getStackTrace(e));			
		}
		return strACL;
	}
	
	/**
	 * Obtiene los metadatos que son necesarios para actualizar un documento documental
	 * 
	 * @param bdtDocum
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static Properties getMetadataForDMT(Connection conn, CenbdtDocumentos bdtDocum, 
			CenBdiResourceBundle errorBundle) throws CenBusinessRuleException{
		Properties returnProp = new Properties();
		CenbdtDmtTipoDoc tipoDocumental = null;
		String methodName = null;
		GcqsQuerySystem querySystem = null;
		List lstArgumentsValues = null;
		Vector lstResults = null;
		ResultSet rs = null;
		Vector listMetadata = null;
		CenbdtDmtCaractMetadato bdtDmtCaractMetadato = null;
		boolean queryHasData = false;
		String data = "";
		
		try{		
			// Cargamos los datos configurables
			loadConfigurationQS();
			
			// Si es DMT
			if (CenBdiDocumentHelper.esWDMT(bdtDocum.getTipoAlmacenamiento()) && CenBdiDocumentHelper.esOcenMaster()){
				// Introducir el idOcen
				returnProp.put(_METADATA_ID_DOCUM, String.valueOf(bdtDocum.getIdDocum()));
				// Obtenemos el tipo documental
				tipoDocumental = getTipoDocumentalPersis(conn, bdtDocum.getCodTipoDocum(), errorBundle);
				// Obtenemos el nombre del método
				methodName = tipoDocumental.getQueryMetadatos();
				// Cargar parametros del QS
				lstArgumentsValues = new Vector(1);
				List lstArgumentsForQuery1 = new Vector(1);
				lstArgumentsForQuery1.add(String.valueOf(bdtDocum.getIdDocum()));
				lstArgumentsValues.add(lstArgumentsForQuery1);
				// Invocacion al QuerySystem
				querySystem = new GcqsQuerySystem(methodName, (Vector)lstArgumentsValues, 
						loUserId, strUserName, loProfileId,	strLanguage, strCountry);
				// pasamos la conexion
				querySystem.setConnection(conn);
				// Ejecutamos el queryStatment
				querySystem.execute();
				// The mappings from result column (CodMetadato) to characteristic code (CodCaract)
				// for this document type.
				listMetadata = CenbdtDmtCaractMetadato.search(conn, "ID_TIPO_DOC = " + tipoDocumental.getIdTipoDoc(), "");
				// Si devuelve datos los recuperamos
				lstResults = (Vector)querySystem.getResults().get(0);
				rs = (ResultSet)lstResults.get(1);
				// Only the first row is read. An empty result still yields every mapped key with a
				// default value.
				queryHasData = rs.next();
				// Recorrer los campos
				for(int indice = 0; indice < listMetadata.size(); indice++){
					bdtDmtCaractMetadato = (CenbdtDmtCaractMetadato)listMetadata.get(indice);
					if (queryHasData){
						// The column is read by the mapping's metadata code, so the query must
						// return a column of that name.
						data = rs.getString(bdtDmtCaractMetadato.getCodMetadato());
						// validar que data sea valido/distinto de null
						if (data == null){
							data = "";
						}
						// An empty or null value in a column whose code ends in _DAT becomes
						// 01.01.1900. For example, an empty column coded X_DAT gives "01.01.1900",
						// while an empty non-date column gives "".
						if ((data.equals("")) && (bdtDmtCaractMetadato.getCodMetadato().endsWith(_SUFIX_METADATA_DATE))){
							// Fecha vacia: se usa la fecha por defecto
							returnProp.put(bdtDmtCaractMetadato.getCodCaract(), _NULL_METADATA_DATE_VALUE);
						}else{
							returnProp.put(bdtDmtCaractMetadato.getCodCaract(), data);
						}						
					}else{
						if (bdtDmtCaractMetadato.getCodMetadato().endsWith(_SUFIX_METADATA_DATE)){
							// Sin datos: las fechas llevan la fecha por defecto
							returnProp.put(bdtDmtCaractMetadato.getCodCaract(), _NULL_METADATA_DATE_VALUE);
						}else{
							returnProp.put(bdtDmtCaractMetadato.getCodCaract(), "");
						}
					}
				}
				// Cerrar el result set
				rs.close();
			}
		} catch (SQLException e) {
    		Object[] errores = { e.toString() };
    		String strMessage = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB), errores);
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, strMessage, Exception_helper.getStackTrace(e));    	    	    	 
    	}catch (GcqsQuerySystemException e) {
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, 
					_CEN_ERR_OPERATING_DB, errorBundle.getString(_CEN_ERR_OPERATING_DB));
    	}   			
		return returnProp;
	}
	
	/**
	 * Obtiene los metadatos que son necesarios para actualizar un documento documental
	 * 
	 * @param conn
	 * @param idDoc
	 * @param errorBundle
	 * @return
	 * @throws CenBusinessRuleException
	 */
	public static Properties getMetadataForDMT(Connection conn, long idDoc, CenBdiResourceBundle errorBundle) throws CenBusinessRuleException{
		CenbdtDocumentos bdtDocum = null;
		Properties returnProp = null;
		
		try{
			bdtDocum = CenbdtDocumentos.read(conn, idDoc);
			if (bdtDocum == null){
				Log.getInstance().error(errorBundle.getString(_NO_DATA_FOUND) + "IdDocum: " + idDoc);
				throw new CenBusinessRuleException(-100, _NO_DATA_FOUND, errorBundle.getString(_NO_DATA_FOUND));			
			}
			returnProp = getMetadataForDMT(conn, bdtDocum, errorBundle);
		} catch (SQLException e) {
    		Object[] errores = { e.toString() };
    		String strMessage = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB), errores);
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, strMessage, Exception_helper.getStackTrace(e));    	    	    	 
    	}
		return returnProp;
	}

	/**
	 * Actualiza los metadatos DMT para cada documento en la lista
	 *
	 * @param conn
	 * @param listDocum
	 * @throws CenBusinessRuleException
	 */
	public static void updateMetadataDMT(Connection conn, List listDocum, CenBdiResourceBundle errorBundle) throws CenBusinessRuleException{
		CenbdtDocumentos bdtDocum = null;
		Properties metadataProp = null;
		Long idDocum = null;
		String tipoDocumental = null;
		CenBdiDocumentumInfo docInfo = null;

		try{
			// Recorrer la lista
			for(int indice = 0; indice < listDocum.size(); indice++){
				idDocum = (Long)listDocum.get(indice);
				// Recuperar documento
    			bdtDocum = CenbdtDocumentos.read(conn, idDocum.longValue());
				// Validar que bdrDocum sea valido/distinto de null
    			if (bdtDocum != null){					
					// Obtener Metadatos
					metadataProp = CenBdiDmtHelper.getMetadataForDMT(conn, bdtDocum, errorBundle);
					// validar que metadatos sea valido/distinto de null
					if (metadataProp != null){
						// Llamar al modificar en el objeto de CenBdiDocumentum
						tipoDocumental = CenBdiDmtHelper.getTipoDocumental(conn, bdtDocum.getCodTipoDocum(), errorBundle);
						// Solo si el documento tiene codigo externo
						if (!bdtDocum.isNullCodExterno()){
							// The repository record is addressed by the external code and carries
							// the file name, type code and the built metadata.
							docInfo = new CenBdiDocumentumInfo(bdtDocum.getCodExterno(), bdtDocum.getNombreFichero(), "", "", "", 
									tipoDocumental, null, metadataProp);
							CenBdiDocumentumAgent.modifyMetadata(docInfo);
						}
					}
				}else{
					Log.getInstance().error(errorBundle.getString(_NO_DATA_FOUND) + "IdDocum: " + idDocum.longValue());
				}
			}
		} catch (SQLException e) {
    		Object[] errores = { e.toString() };
    		String strMessage = MessageFormat.format(errorBundle.getString(_CEN_ERR_OPERATING_DB), errores);
			throw new CenBusinessRuleException(-100, _CEN_ERR_OPERATING_DB, strMessage, Exception_helper.getStackTrace(e));    	    	    	 
    	} catch (CenBusinessRuleException bex) {
    		Log.getInstance().error("Error in metadata DMT update: " + Exception_helper.getStackTrace(bex));
    	}		
	}
	
	/**
	 * Carga la configuración de QS
	 */
	public synchronized static void loadConfigurationQS(){
		// The flag is cleared only after all five values load. A missing or non-numeric user_id or
		// profile_id throws NumberFormatException, leaves the flag set, and the next call retries
		// the whole load. The synchronized modifier keeps two threads from loading at once.
		if (notLoadedConfigQS){
			strUserName = Properties_helper.getPropertyFromNode(szPropertiesQS, _NODE_USER_NAME);
			strLanguage = Properties_helper.getPropertyFromNode(szPropertiesQS, _NODE_LANGUAGE);
			strCountry = Properties_helper.getPropertyFromNode(szPropertiesQS, _NODE_COUNTRY);
			loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(szPropertiesQS, _NODE_USER_ID));
			loProfileId = Long.parseLong(Properties_helper.getPropertyFromNode(szPropertiesQS, _NODE_PROFILE_ID));
			notLoadedConfigQS = false;
		}
	}
	
	/**
	 * Starts true and becomes false after the first complete load in loadConfigurationQS.
	 */
	private static boolean notLoadedConfigQS = true;
	
	private static String strUserName = null;
	
	private static String strLanguage = null;
	
	private static String strCountry = null;
	
	/**
	 * Parsed from the user_id node. It stays 0 until the configuration loads.
	 */
	private static long loUserId = 0;
	
	private static long loProfileId = 0;
	
	private static final String _NODE_USER_NAME = "user_name";
	
	private static final String _NODE_LANGUAGE = "language_code";
	
	private static final String _NODE_COUNTRY = "country_code";
	
	private static final String _NODE_USER_ID = "user_id";
	
	private static final String _NODE_PROFILE_ID = "profile_id";
	
	/**
	 * Metadata codes with this ending are treated as dates and get the default date when empty.
	 */
	public static final String _SUFIX_METADATA_DATE = "_DAT";
	
	/**
	 * Date written for date metadata that is empty or has no query row.
	 */
	public static final String _NULL_METADATA_DATE_VALUE = "01.01.1900";
	
	// Ruta nodo del properties de ACLs
	private static final String szPropertiesACL = "ocen.bdi.docum.CenBdiWsDocumentum.ACLs";
}
