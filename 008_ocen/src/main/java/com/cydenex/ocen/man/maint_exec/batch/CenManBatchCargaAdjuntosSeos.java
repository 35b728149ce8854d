package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.domain.CenBdiShared;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiPlantillaNameFilter;
import com.cydenex.ocen.bdi.comun.helper.CenBdiProxyFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtDocEntidadesDocum;
import com.cydenex.ocen.bdi.persistence.CenbdtDocTipoEntidad;
import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.bdi.persistence.CenbdtServidoresExternos;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.man.maint_exec.persistence.CenmanEmOrdenTrabajo;
import com.cydenex.ocen.util.CampoBinarioOracle;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenFilesManagementHelper;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.util.log.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenManBatchCargaAdjuntosSeos {

	/*
	 * Constantes en claro
	 */
	public static final String BIN = "bin";
	private static final String DIRECTO = "D";
	private static final String FTP = "F";
	private static final String FTP_PROXY = "FP";
	public static final String FILENOTFOUND = "FileNotFound";
	/**
	 * The trailing " =" lets the id be appended directly to form the WHERE condition for the
	 * binary write.
	 */
	private static final String _FIELD_ID_DOCUMENTO = "ID_DOCUM =";
	private static final String _TABLE_NAME = "Cenbdt_Documentos";
	private static final String _FIELD_DOCUMENT = "DOC_BYTES";
	private static final String _TIPOGEN = "TIPOGEN";
	/** errores bundle*/
	private static final String CEN_ERR_EXECUTING_METHOD = "AccessBBDD";
	
	public static void main(final String[] args)  {
		try{
			// The monitor must be started before any step so that the end and error calls below
			// have an execution to close.
			CenBdiLogMonitor.initExecution("OCENMTCASEOS");
			cargarFicheros();
			CenBdiLogMonitor.endExecutionOK();
		}catch (final Exception ex){
			Log.getInstance().info("Error: "+ex.getMessage());
			CenBdiLogMonitor.criticalError("Error :[" + ex.toString() + "]", true);
			CenBdiLogMonitor.endExecutionNOK("Error inesperado: "
				+ CenBdiLogMonitor.standardMessage(ex.toString(), ex)); 
		} finally {
			// The process always exits with status 0, even on error. The outcome is reported only
			// through CenBdiLogMonitor.
			System.exit(0);
		}		
		
	}
	
	/**
	 * Obtiene de un directorio remoto mediante FTP o de uno local directo de la maquina la lista de documentos a cargar
	 * y los carga en la BBDD
	 * @throws Exception 
	 */
	private static void cargarFicheros() throws Exception{
		List lstFiles = null;
		CenRqHeaderData header = CenManBatchIntSapABMRptoHelper.getHeaderData();

		// Obtenemos la lista de ficheros obtenida mediante FTP o directamente de la maquina
		lstFiles = obtenerFichero(header);
		// obtenerFichero returns null for an unrecognised connection type.
		int szLstFiles = lstFiles.size();
		// For each file, the steps run in order: load into the database, rename at the source so
		// the next run skips it, then delete the local file.
		for (int j = 0; j < szLstFiles; j++) {
			// procesamos cada fichero (actualizar tabla documentos y entidades asociadas)
			procesarFichero((File)lstFiles.get(j), header);
			// Renombramos fichero para que no sea procesado en la siguiente ejecucion	
			renameFiles((File)lstFiles.get(j), header.getConn());
			((File)lstFiles.get(j)).delete();
	    }
	}
	
	/**
	 * Obtiene el fichero o los ficheros mediante FTP, FTP Proxy o los carga directamente localmente
	 * segun el tipo de conexion configurado.
	 * Si se descarga mediante FTP se hace a un directorio temporal configurado.
	 * El servidor destino y el path del fichero tambien se leen de la configuracion.
	 * @return List la lista de documentos en la ubicacion a procesar, o null si el tipo de conexion no es reconocido.
	 * @param header CenRqHeaderData con los datos de la request header para obtener la conexion con la BBDD.
	 * @throws Exception.
	 */	
	private static List obtenerFichero(CenRqHeaderData header) throws Exception{
		List lstFiles = null;
		Log.getInstance().info("Llamando al FTP: para obtener fichero.");
		// The connection type is compared on every call, so the configured value must be exactly
		// "D", "F" or "FP".
		if (CenManShared.getManTipoConSeosAdjuntos().equals(DIRECTO)) {//Obtiene el fichero directamente de la maquina local
			// Obtener el listado de ficheros en el directorio que procesar
			lstFiles = getFilesDirect(CenManShared.getManRutaDirectConSeosAdjuntos(),CenManShared.getManNombreFichConSeosAdjuntos());
		} else {
			if (CenManShared.getManTipoConSeosAdjuntos().equals(FTP)) {//Obtiene el fichero mediante FTP
				CenbdtServidoresExternos sExterno = null;
				sExterno = CenbdtServidoresExternos.read(header.getConn(),CenManShared.getManIdServExtConSeosAdjuntos());
				// Obtener el listado de ficheros en el directorio que procesar
				lstFiles = getFilesFTP(CenManShared.getManRutaFichConSeosAdjuntos(),CenManShared.getManNombreFichConSeosAdjuntos(), sExterno,CenManShared.getManTmpFolderConSeosAdjuntos());
			} else {
				//Obtiene el fichero mediante FTP Proxy
				if (CenManShared.getManTipoConSeosAdjuntos().equals(FTP_PROXY)) {
					CenbdtServidoresExternos sExterno = null;
					sExterno = CenbdtServidoresExternos.read(header.getConn(),CenManShared.getManIdServExtConSeosAdjuntos());
					// Obtener el listado de ficheros en el directorio que procesar
					lstFiles = getFilesProxyFTP(CenManShared.getManRutaFichConSeosAdjuntos(),CenManShared.getManNombreFichConSeosAdjuntos(), sExterno, CenManShared.getManTmpFolderConSeosAdjuntos());
				}
			}
		}

		// Null only when the connection type matched none of the three options.
		if (lstFiles != null) {
			int szLstFiles = lstFiles.size();
			Log.getInstance().trace("Ficheros encontrados: " + szLstFiles);
			for (int i = 0; i < szLstFiles; i++) {
				Log.getInstance().trace("Fichero: "+((File)lstFiles.get(i)).getName());
			}
		}
	 return lstFiles;
	}
	
	private static void procesarFichero(File file, CenRqHeaderData header) throws SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException, IOException{
		CenbdtDocumentos pDocum = new CenbdtDocumentos();
		boolean booInsert = false;
		try{
			// Obtenemos el numero de OT y la gama SEOS a partir del nombre del Fichero (prefijo_num_ot-gama_seos.ext)
			header.getConn().setAutoCommit(false);
			Log.getInstance().info("Procesando fichero: "+file.getName());
			// The name is read as prefix_numOt-gama.ext using the first '_', '-' and '.'. For
			// example, "SEOS_12345-G01.pdf" gives OT "12345", gama "G01" and document code
			// "12345-G01".
			int iPosOt = file.getName().indexOf('_');
			int iPosGama = file.getName().indexOf('-');
			int iPosExt = file.getName().indexOf('.');
			
			// If there is no '-' or '.', or they are out of order, the file is reported as a
			// business error and skipped; the caller still renames it.
			if (iPosGama < iPosOt + 1 || iPosExt < iPosGama + 1) {
				CenBdiLogMonitor.businessError("Nombre de fichero no valido: "+file.getName(), true);
				return;
			}
			String strNumOt = file.getName().substring(iPosOt+1, iPosGama);
			String strGamaSeos = file.getName().substring(iPosGama+1, iPosExt);
			String strCodDocum = strNumOt+"-"+strGamaSeos;

			// Verificar Cods Documentos
			List lstDocum = CenbdtDocumentos.search(header.getConn(),"COD_DOCUM = '"+strCodDocum.replace("'", "''")+"'",null);
			// An existing code means an update of the first match, so reloading the same OT and
			// gama replaces the stored binary instead of adding a document.
			if (lstDocum.isEmpty()){
				booInsert = true;
			} else {
				booInsert = false;
				pDocum = (CenbdtDocumentos)lstDocum.get(0);
			}
			
			// Guarda Documentos
			pDocum = crearDocumentoPrincipal(strNumOt, strGamaSeos, header, booInsert, pDocum);
			insertDoc(header, file,pDocum,booInsert);
			asociarEntidad(pDocum,strNumOt,header);
			Log.getInstance().info("Num Ot:"+strNumOt+" Gama SEOS:"+strGamaSeos);

			header.getConn().commit();
		}catch (final FileNotFoundException fnf){
			Log.getInstance().error(Exception_helper.getStackTrace(fnf));
		}		
	} 	

	/**
	 * Obtiene el fichero(s) directamente de la maquina mediante una ruta (ruta) y el nombre o filtro del fichero(s) (strNomFichero) 
	 * que se a procesar. Devuelve una lista con el o los ficheros.
	 * @param strRuta ruta donde se encuentra el o los ficheros.
	 * @param strNomFichero nombre o filtro del o los ficheros.
	 * @return List lista con el o los ficheros encontrados, si no hay ninguno la lista se encontrara vacia.
	 * @throws CenBusinessRuleException
	 */
	private static List getFilesDirect(final String strRuta, final String strNomFichero) throws CenBusinessRuleException {
			List lstFiles = null;
			CenBdiPlantillaNameFilter filterName = new CenBdiPlantillaNameFilter(strNomFichero);
			lstFiles = CenFilesManagementHelper.obtainFilesFromPath(strRuta,filterName, false);
			if (lstFiles.isEmpty()) {
				Log.getInstance().info("No se han encontrado ficheros que procesar");
			}
			return lstFiles;
	}
	
	/**
	 * Obtiene el fichero(s) mediante FTP a partir de una ruta (strRuta) y el nombre o filtro del fichero(s) (strNomFich) 
	 * que se a procesar. Descarga los ficheros en stPath. Devuelve una lista con el o los ficheros.
	 * @param strRuta ruta donde se encuentra el o los ficheros.
	 * @param strNomFich nombre o filtro del o los ficheros.
	 * @param sExterno informacion sobre el servidor FTP desde donde se ha de descargar el o los ficheros .
	 * @param stPath ruta local donde se descarga el o los ficheros.
	 * @return List lista con el o los ficheros encontrados, si no hay ninguno la lista se encontrara vacia.
	 */
	private static List getFilesFTP(final String strRuta, final String strNomFich,
			final CenbdtServidoresExternos sExterno, final String stPath) throws Exception {
		List lstFiles = null;
		// Connectamos con el servidor FTP para coger el fichero
		CenBdiFTPHelper ftp = null;
		lstFiles = new ArrayList();
		// Any error while connecting or downloading is logged and swallowed, and the list returned
		// may be empty. The run then simply processes nothing.
		try {
			ftp = connectFTP(sExterno);
			if (ftp != null) {
				ftp.setFTPRemoteAndLocalDirectories(strRuta, stPath);
				ftp.mget(strNomFich);
				CenBdiPlantillaNameFilter filterName = new CenBdiPlantillaNameFilter(strNomFich);
				// The list is built from the local temp folder with the same filter, so matching
				// files already present there are also returned.
				lstFiles = CenFilesManagementHelper.obtainFilesFromPath(stPath,filterName, false);
			}
		} catch (final Exception ex) {
			Log.getInstance().error(Exception_helper.getStackTrace(ex));
		} finally {
			// Errors while closing are ignored so they cannot hide the list already obtained.
			try {
				if (ftp != null)
					ftp.closeFTPConnection();
			} catch (Exception ioe) {
				ftp = null;
			}
		}
		return lstFiles;
	}

	  private static CenBdiFTPHelper connectFTP(
		  final CenbdtServidoresExternos sExterno) throws Exception {
		  // Returns null when no server record is given or the connection does not open. Callers
		  // skip all work on null.
		  CenBdiFTPHelper ftp = null;
		  boolean bFTPConnOpened = false;
		
	      try {
		    if (sExterno != null) {
		    	ftp = new CenBdiFTPHelper();
				// Conecto con el FTP
			    bFTPConnOpened = ftp.openFTPConnection(CenBdiTranslateFilesHelper
									.getInstance().translate(sExterno.getNombreMaquina()),
									CenBdiTranslateFilesHelper.getInstance()
									.translate(sExterno.getUsuario()),
									CenBdiTranslateFilesHelper.getInstance()
									.translate(sExterno.getPassword()), BIN);
		    }

		    if (!bFTPConnOpened) {
		         ftp = null;
		    }

	      } catch (Exception ex) {
			// Setting the helper to null has no effect outside this method, and the exception is
			// always rethrown.
			if (ftp != null && !bFTPConnOpened) {
				ftp = null;
			}

			throw ex;
		  }
	      return ftp;
	  }
	
	/**
	 * Obtiene el fichero(s) mediante FTP PROXY a partir de una ruta (strRuta) y el nombre o filtro del fichero(s) (strNomFich) 
	 * que se a procesar. Descarga los ficheros en stPath. Devuelve una lista con el o los ficheros encontrados.
	 * @param strRuta ruta donde se encuentra el o los ficheros.
	 * @param strNomFich nombre o filtro del o los ficheros.
	 * @param sExterno informacion sobre el servidor FTP desde donde se ha de descargar el o los ficheros .
	 * @param stPath ruta local donde se descarga el o los ficheros.
	 * @return List lista con el o los ficheros encontrados, si no hay ninguno la lista se encontrara vacia.
	 */
	private static List getFilesProxyFTP(final String strRuta, final String strNomFich,
			final CenbdtServidoresExternos sExterno, final String stPath) throws Exception {
		List lstFiles = null;
		// Connectamos con el servidor FTP para coger el fichero
		CenBdiProxyFTPHelper ftp = null;
		lstFiles = new ArrayList();
		// Unlike getFilesFTP, errors here are not caught and reach the caller.
		try {
			ftp = connectProxyFTP(sExterno);
			if (ftp != null) {
				ftp.cd(strRuta);
				// Files are downloaded into stPath, and the list is then taken from that local
				// folder.
				ftp.mget(stPath, strNomFich, CenBdiShared.getSeparator());
				CenBdiPlantillaNameFilter filterName = new CenBdiPlantillaNameFilter(strNomFich);
				lstFiles = CenFilesManagementHelper.obtainFilesFromPath(stPath,filterName, false);
			}
		} finally {
			try {
				if (ftp != null)ftp.close();
			} catch (Exception ioe) {
				ftp = null;
			}
		}
		return lstFiles;
	}

	/**
	 * Proxy host and credentials come from shared configuration, while the target server's name,
	 * user and password go through the same translation as in connectFTP.
	 */
	private static CenBdiProxyFTPHelper connectProxyFTP(final CenbdtServidoresExternos sExterno) throws Exception{
		CenBdiProxyFTPHelper ftp = null;
		boolean bFTPConnOpened = false;
		String sProxy = CenBdiShared.getProxy();
		String sProxyUser = CenBdiShared.getProxyUser();
		String sProxyPassw = CenBdiShared.getProxyPassw();
			
		try{
			if (sExterno != null) {
				ftp = new CenBdiProxyFTPHelper();
				bFTPConnOpened = ftp.open(sProxy,sProxyUser,sProxyPassw,CenBdiTranslateFilesHelper.getInstance()
										.translate(sExterno.getNombreMaquina()),
										CenBdiTranslateFilesHelper.getInstance()
										.translate(sExterno.getUsuario()),
										CenBdiTranslateFilesHelper.getInstance()
										.translate(sExterno.getPassword()), 2);
			}

			// Returns null when no server record is given or open reports failure, so callers must
			// check for null.
			if (!bFTPConnOpened){
				ftp = null;
			}
		} catch (Exception ex){
			if (ftp != null && !bFTPConnOpened){
				ftp = null;
			}
			throw ex;
		 }
		
		return ftp;
	}
	
	/**
	 * Renombra los ficheros una vez procesado añadiendo un prefijo para que no sean cargados en la siguiente ejecucion.
	 * @param file fichero procesado.
	 * @param conn conexion con base de datos.
	 * @throws Exception
	 */
	private static void renameFiles(File file, Connection conn)  throws Exception {
		Log.getInstance().trace("Renombramos el Fichero: "+file.getPath());
		// For example, "SEOS_12345-G01.pdf" is renamed to "ReadSEOS_12345-G01.pdf".
		String sPrefijo = "Read";

		// The three checks are independent, and an unrecognised type renames nothing.
		if (CenManShared.getManTipoConSeosAdjuntos().equals(DIRECTO)) {
			renameFilesDirect(file, sPrefijo);
		}
		if (CenManShared.getManTipoConSeosAdjuntos().equals(FTP)) {
			CenbdtServidoresExternos sExterno = null;
			// The server record is read again, and a new connection is opened for every file
			// renamed.
			sExterno = CenbdtServidoresExternos.read(conn,CenManShared.getManIdServExtConSeosAdjuntos());
			renameFilesFTP(CenManShared.getManRutaFichConSeosAdjuntos(), sExterno, file, CenManShared.getManTmpFolderConSeosAdjuntos(), sPrefijo);	
		}
		
		if (CenManShared.getManTipoConSeosAdjuntos().equals(FTP_PROXY)) {
			CenbdtServidoresExternos sExterno = null;
			sExterno = CenbdtServidoresExternos.read(conn,CenManShared.getManIdServExtConSeosAdjuntos());
			renameFilesProxyFTP(CenManShared.getManRutaFichConSeosAdjuntos(), sExterno, file, sPrefijo);
		}
	}	
	
	/**
	 * Renombra el fichero una vez procesado añadiendo un prefijo para que no sea cargado en la siguiente ejecucion.
	 * @param file fichero que hay que renombrar.
	 * @param strPrefijo prefijo que hay que colocar delante del nombre del fichero para que no sea procesado otra vez.
	 * @throws CenBusinessRuleException
	 */	
	private static void renameFilesDirect(File file,String strPrefijo) throws CenBusinessRuleException {
			    File fileRenamed = null;
			    
                fileRenamed = CenFilesManagementHelper.addPrefixToFileName(file, strPrefijo);
				
				// A failed local rename is reported as a business error and processing continues.
				if (fileRenamed == null) {
					CenBdiLogMonitor.businessError("No se ha podido cambiar de nombre el Fichero: "+file.getPath(), true);
					} else {
						Log.getInstance().trace("Fichero renombrado como: "+fileRenamed.getPath());
					}
	}

	/**
	 * Renombra los ficheros una vez procesado anadiendo un prefijo para que no sean cargados en la siguiente ejecucion.
	 * Renombra el fichero de strRuta en el servidor FTP con el prefijo strPrefijo.
	 * @param strRuta ruta donde se encuentran el o los ficheros.
	 * @param strPrefijo prefijo que hay que colocar delante del nombre del fichero para que no sea procesado otra vez.
	 * @param sExterno informacion sobre el servidor FTP donde se encuentran los ficheros.
	 * @throws Exception
	 */
	private static void renameFilesFTP(final String strRuta, final CenbdtServidoresExternos sExterno,File file,final String stPath,final String strPrefijo)  throws Exception {
		// Connecto con el servidor FTP para renombrar los ficheros
		CenBdiFTPHelper ftp = null;
		try {
			ftp = connectFTP(sExterno);
			if (ftp != null) {
				ftp.setFTPRemoteAndLocalDirectories(strRuta, stPath);
			    // The rename happens in the remote directory strRuta. The downloaded local copy is
			    // deleted afterwards by cargarFicheros.
			    ftp.rename(file.getName(), strPrefijo+file.getName()); 
			}
		} finally {
			try {
				if (ftp != null)
					ftp.closeFTPConnection();
			} catch (Exception ioe) {
				ftp = null;
			}			
		}
	}
	
	/**
	 * Renombra los ficheros una vez procesado añadiendo un prefijo para que no sean cargados en la siguiente ejecucion.
	 * Renombra el/los ficheros de strRuta con el prefijo strPrefijo.
	 * @param strRuta ruta donde se encuentran el o los ficheros.
	 * @param strPrefijo prefijo que hay que colocar delante del nombre del fichero para que no sea procesado otra vez.
	 * @param sExterno informacion sobre el servidor FTP PROXY donde se encuentran los ficheros.
	 * @throws Exception
	 */	
	private static void renameFilesProxyFTP(final String strRuta, final CenbdtServidoresExternos sExterno,File file,String strPrefijo) throws Exception {
		CenBdiProxyFTPHelper ftp = null;
		try {
			ftp = connectProxyFTP(sExterno);
			if (ftp != null) {
				ftp.cd(strRuta);
			    // This renames only in the remote directory. The local downloaded copy is deleted
			    // afterwards by cargarFicheros.
			    ftp.rename(file.getName(), strPrefijo+file.getName()); 
			}
		} finally {
			try {
				if (ftp != null) ftp.close();
			} catch (Exception ioe) {
				ftp = null;
			}			
		}
	}
	
	/**
	 * Se utiliza para insertar / actualizar el binario del documento en la base de datos.
	 * Se actualiza la tabla TABLE.CENBDT_DOCUMENTOS en el campo doc_bytes.
	 * @param rq CenRqHeaderData con los datos de la request header para obtener la conexion con la BBDD.
	 * @param file fichero que se procesa.
	 * @param pDocum CenbdtDocumentos con el registro con la información del documento.
	 * @param booInsert Boolean que indica si tiene que insertar un registro nuevo o actualizar uno existente.
	 * @return long ID_DOCUM del documento nuevo o actualizado.
	 * @throws SQLException
	 * @throws GcgcCorruptedRegisterException
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	/*
	 * Utiliza CampoBinarioOracle.escribirCampoBinario()
	 */
	private static long insertDoc(final CenRqHeaderData rq, final File file, CenbdtDocumentos pDocum, boolean booInsert) throws SQLException, GcgcCorruptedRegisterException, FileNotFoundException, IOException, CenBusinessRuleException
	{
		long idDocum = 0;
		final Log log = Log.getInstance();
		log.trace("Start CinsertDoc");
		// The id is taken before insert or update. It is set either by newId in
		// crearDocumentoPrincipal or by the existing row.
		idDocum = pDocum.getIdDocum();

		pDocum.setNombreFichero(file.getName());

		// The row must exist before the binary is written, since the write finds it through the
		// ID_DOCUM condition.
		if(booInsert)
		{
			pDocum.insert(rq.getConn());
    	}
    	else
    	{
    		pDocum.update(rq.getConn());
    	}

		// Convertimos el fichero a bits
		final ByteArrayOutputStream szMsg = new ByteArrayOutputStream();
		final FileInputStream inPutStream = new FileInputStream(file);
		final byte[] buffer = new byte[1024];  
		int readNum;
		while ( (readNum = inPutStream.read(buffer)) != -1 ) { 
			szMsg.write(buffer, 0, readNum);
		}

		// With _FIELD_ID_DOCUMENTO this builds a condition such as "ID_DOCUM =42" for id 42.
		final StringBuffer sbBuffer = new StringBuffer(_FIELD_ID_DOCUMENTO);
        sbBuffer.append(Long.toString(idDocum));

		// Volcamos el blob el base de datos
		final CampoBinarioOracle pCB = new CampoBinarioOracle();
		try{
			pCB.escribirCampoBinario(szMsg, rq.getConn(),_TABLE_NAME,_FIELD_DOCUMENT,sbBuffer.toString(), pDocum.getNombreFichero());
		}catch (final Exception ex) {
			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, CEN_ERR_EXECUTING_METHOD, ((CenManResourceBundle) rq.getErrBundle()).getString(CEN_ERR_EXECUTING_METHOD));
		}finally {
			inPutStream.close();
		}

		log.trace("End insertDoc = " + idDocum);
		return idDocum;		
	}
	
    private static CenbdtDocumentos crearDocumentoPrincipal(String strNumOt,String strGamaSeos,CenRqHeaderData header,
            									boolean insert, CenbdtDocumentos pDocumOrig)throws SQLException, CenBusinessRuleException{
    	
    	// On insert, pDocumOrig is the empty object built by the caller, and this copy is replaced
    	// by a new record. On update, the copy keeps the existing id, code and creation date.
    	CenbdtDocumentos pDocum = pDocumOrig.copy();
    	String strCodDocum = strNumOt+"-"+strGamaSeos;
    	if (insert) {
    		pDocum = new CenbdtDocumentos();
    		// The id must be assigned here, because insertDoc reads it before inserting and uses
    		// it to locate the row for the binary write.
    		pDocum.newId(header.getConn());
    		pDocum.setCodDocum(strCodDocum);
    		pDocum.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));    		
    	}
    	pDocum.setCodTipoDocum(_TIPOGEN);
    	pDocum.setTituloDocum(strCodDocum);
    	pDocum.setCodEstadoDocum(CenBdiShared.getDocStateInEffect());
    	// The version is always reset to 1, even when an existing document is reloaded.
    	pDocum.setVersionDocum(1L);
    	pDocum.setCodRealizDocum(CenBdiShared.getCodRealPropio());
    	pDocum.setFechaElaboracionExtended(new Date(System.currentTimeMillis()));
    	pDocum.setFechaAprobExtended(new Date(System.currentTimeMillis()));
        pDocum.setFecHorActExtended(new Date(System.currentTimeMillis()));
        pDocum.setDocFlag(true);//Tiene binario
        pDocum.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
        pDocum.setProgramaAct(CenManBatchCargaAdjuntosSeos.class.getName());
        pDocum.setTipoAlmacenamiento(CenBdiShared.getDocStorageDb());
        // Throws NumberFormatException if the configured root node is not numeric.
        pDocum.setNodo(Long.parseLong(CenManShared.getManNodoRaizEmpresa()));
        
        return pDocum;
    }
   
	private static void asociarEntidad(CenbdtDocumentos pDocum,String strNumOt,CenRqHeaderData header)
							throws SQLException, CenBusinessRuleException{
		// Obtenemos el id_OT para luego vincularlo con la tabla documentos
		
		long idTipoEntidad = 4;
		
		// Only the first matching work order is linked.
		List vOts = CenmanEmOrdenTrabajo.search(header.getConn(),"NUM_OT = '"+strNumOt.replace("'", "''")+"'", null);
		CenmanEmOrdenTrabajo pOt = null;
		
		List entityOt = CenbdtDocTipoEntidad.search(header.getConn(), "COD_TIPO_ENTIDAD = '"+CenManShared.getOtEntity()+"'", null);
		if (!entityOt.isEmpty()) {
			idTipoEntidad = ((CenbdtDocTipoEntidad)entityOt.get(0)).getIdTipoEntidad();
		}
		Log.getInstance().info("Tipo Entidad: "+idTipoEntidad);
		if (!vOts.isEmpty()) {
			pOt = (CenmanEmOrdenTrabajo) vOts.get(0);
			
			//Diferenciamos el documento con su entidad:
			//Si NUM_OT aparece en la tabla CENMAN_EMORDENTRABAJO, hay que asociar el documento a la OT
			//Si la entidad ya existe no se inserta, si no se inserta
	    	List vDocEnt = CenbdtDocEntidadesDocum.search(header.getConn(), 
	    			"ID_DOCUM = "+pDocum.getIdDocum()+" AND ID_ENTIDAD = "+pOt.getIdOt()+" AND ID_TIPO_ENTIDAD = "+idTipoEntidad, null);
            // A link is added only if the same document, OT and entity type are not already
            // linked, so reprocessing a file does not duplicate it.
            if (vDocEnt.isEmpty()) { 
            	CenbdtDocEntidadesDocum entidad = new CenbdtDocEntidadesDocum();
            	entidad.newId(header.getConn());
            	entidad.setIdDocum(pDocum.getIdDocum());
            	entidad.setIdEntidad(pOt.getIdOt());
            	entidad.setIdTipoEntidad(idTipoEntidad);
            	entidad.setFecHorCreacionExtended(new Date(System.currentTimeMillis()));
            	entidad.setFecHorActExtended(new Date(System.currentTimeMillis()));
            	entidad.setProgramaAct(CenManBatchCargaAdjuntosSeos.class.getName());
            	entidad.setCodUsuarioAct(String.valueOf(header.getUser().getId()));
            	entidad.insert(header.getConn());
            }
		}else {
			// The document stays saved without any entity link.
			Log.getInstance().info("No hay entidades a las que asociar el documento, NUM_OT = "+strNumOt);
		}
	}
}
