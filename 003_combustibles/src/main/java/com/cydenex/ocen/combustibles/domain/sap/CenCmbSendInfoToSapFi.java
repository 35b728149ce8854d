package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtp;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInterfaseFtpVer;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.servlets.sap.ISendCloseMonthlyToSAPRequest;
import com.cydenex.ocen.combustibles.servlets.sap.SendCloseMonthlyToSAPRequestDOMImpl;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.domain.CenCmbStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.util.ftp.FTPClientFactory;
import isf.util.ftp.FilesFTPClient;
import isf.util.ftp.IFTPClient;
import isf.util.ftp.UnavailableFTPClientException;
import isf.util.log.Log;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Date;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

/**
 * Envia
 * a SAP la informaci&oacute;n de los registros de la
 * tabla <code>CENCMB_ENVIOS_SISTEMA_ECON_DET </code> indicados en la
 * petici&oacute;n, marc&aacute;ndolos con el flag <code>FLAG_ENVIADO</code>.
 *
 *
 * @see com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet
 */
public class CenCmbSendInfoToSapFi extends CenCmbStandardService {

	private static Log log = Log.getInstance();
	private static final String _CORRUPTED_REGISTER = "CorruptedRegister";
	private static final String _NOT_FOUND = "RegisterNotFoundOnTable";
	private static final int _INPUT = 0;
	private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
	private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	private static final String _ACTION = "Update";
	private static final String _TABLE = "CENCMB_ENVIOS_SISTEMA_ECON_DET";
	private static final int _INIT_SIZE = 1000;
	private static final String _CMB_MODULE = "CMB";
	private static final long _TYPE_DATA = -1L;

    @Override
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

	//*	Objeto de respuesta a la llamada

	protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
		// Expects the Result that executeBusinessImpl stored as the business object.
		Result result = (Result) object.getBusinessObject();

		return result;
	} // fin getResult
	//** Ejecución de la llamada - Obtención de los datos de la consulta

	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException  {
		executeBusinessImpl(object);
	} // fin executeBusiness

	/**
	 * Runs the whole send in one transaction. The finally rollback runs on every path: after a
	 * successful commit it follows the commit, and on any exception it discards the flag updates
	 * and the FTP version row. A file already put on the FTP server stays there.
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException  {
		try {
			//Creacion del objeto de respuesta y de la lista que contendra los detalles
			ResultDOMImpl result = new ResultDOMImpl();
			List lstData = getListOfDetail(object);

			//Genera y envia el fichero xml por ftp
			sendNewDataToSap(object, lstData, _INPUT);

			//Asignacion del resultado a la respuesta de la llamada

			object.setBusinessObject(result);
			// Commit only after the file has been sent. An exception before this point leaves the
			// database unchanged.
			object.commit();

		} catch (InvalidRequest ex){
			ex.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _INVALID_XML_FORMAT, MESSAGE);
		} catch (InvalidResult ex){
			ex.printStackTrace();
			String KEY = _INVALID_XML_FORMAT;
			String MESSAGE = String_helper.format(object.getBundleValue(_INVALID_XML_FORMAT), new Integer(_INPUT));

			throw Exception_helper.convertToCenBusinessRuleException(ex, -100, _INVALID_XML_FORMAT, MESSAGE);
		} catch (SQLException e) {
			e.printStackTrace();
			String KEY = _CANT_MAKE_ACTION_IN_TABLE;
			String MESSAGE = String_helper.format(object.getBundleValue(_CANT_MAKE_ACTION_IN_TABLE), object.getBundleValue(_ACTION), _TABLE);

			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CANT_MAKE_ACTION_IN_TABLE, MESSAGE);
		} catch (CenBusinessRuleException e) {
			e.printStackTrace();
			// Passed on unchanged so its key and message reach the caller as they are.
			throw e;
		} catch (BusinessRuleException e) {
			e.printStackTrace();
			throw Exception_helper.convertToCenBusinessRuleException(e, -100, e.getErrorDescription(), e.getExtendedErrorDescription());
		} catch (GcgcCorruptedRegisterException e) {
			e.printStackTrace();
			String KEY = _CORRUPTED_REGISTER;
			String MESSAGE = object.getBundleValue(_CORRUPTED_REGISTER);

			throw Exception_helper.convertToCenBusinessRuleException(e, -100, _CORRUPTED_REGISTER, MESSAGE);
		} finally {
			object.rollback();
		} // fin try-catch
	} // fin executeBusinessImpl

	/** Obtencion de todos los registros de la tabla en una lista **/

	private static List getListOfDetail(ExecuteObject object) throws InvalidRequest, SQLException, CenBusinessRuleException   {
		//Declaracion de variables necesarias
		List lstData = new ArrayList(_INIT_SIZE);
		// Rows are only changed in memory here. A missing row throws before anything is written.
		// An empty request gives an empty list, so nothing is sent but the commit still runs.
		CencmbEnviosSistemaEconDet pEnviosDet = null;

		//Recogida de los datos del objeto
		ISendCloseMonthlyToSAPRequest.RowsSendToSAP pRowsSendToSAP = ((SendCloseMonthlyToSAPRequestDOMImpl )object.getRequest()).getRowsSendToSAP();
		ISendCloseMonthlyToSAPRequest.RowsSendToSAP.Row pRow = null;

        //Busqueda de todos los detalles que hya en el request
		for (int i=0;i<pRowsSendToSAP.getRowCount();i++){
			pRow = pRowsSendToSAP.getRow(i);
			//Buscar detalle
			pEnviosDet = CencmbEnviosSistemaEconDet.read(object.getConnection(), pRow.getNEnvioSistemaEconDet().longValue());
			//Si no lo encuentra lanza error
			if (pEnviosDet == null){
				String MESSAGE = String_helper.format(object.getBundleValue(_NOT_FOUND), pRow.getNEnvioSistemaEconDet().toString(), _TABLE);
		    	throw new CenBusinessRuleException(-100, _NOT_FOUND, MESSAGE);
			}
			//Asignacion del optimistlock y del usuario
			pEnviosDet.setOptimistLock(pRow.getOptimistLock().longValue());
			pEnviosDet.setFlagEnviado(true);
			pEnviosDet.setNUsuario(object.getRequest().getUser().getId());
			pEnviosDet.setFecHorActExtended(new Date(System.currentTimeMillis()));
			lstData.add(pEnviosDet);
		}
		//Retorna el objeto
		return lstData;
	}//FIN getListOfDetail

    /** Enviar la informacion a SAP con el xml generado por la clase **/

	private static void sendNewDataToSap( ExecuteObject object, List lstEnvios, long lDeleteFile  ) throws BusinessRuleException, SQLException, BusinessRuleException, GcgcCorruptedRegisterException, SQLException, CenBusinessRuleException   {

		log.trace("BEGIN sendNewDataToSap");

		String strFileName = null;
		// This date stamps the sending flags. The file itself gets a fresh date taken just before
		// it is generated.
		Date dtEnvoy = new Date(new java.util.Date().getTime());

		//-- se genera el xml solo si hay algo que enviar
	    if ( (lstEnvios != null) && (lstEnvios.size() > 0) ){
	        //-- se pone el flag de envio a 1
	        CenCmbManageSendingFlags.SetSendInformation(lstEnvios, dtEnvoy, true, object.getConnection(), object.getBundle());
	        //-- Envio de datos al SAP -----------------------------------------
	        //-- se actualiza la informacion del sending flags, indicando que se han enviado
	        CenCmbManageSendingFlags.UpdateAllSendingFlags(lstEnvios, dtEnvoy, object.getConnection(), object.getBundle());

	        //-- se inicializan los datos necesarios para generar el xml con la funcionalidad nueva
            //-- obtencion del objeto de cabecera
	        CenRqHeaderData rqHeader = getRqHeaderObject(object);
            //-- obtencion de la empresa
	        long company = getCompany(object);
            //-- obtencion de los n_envio_sistema_econ_det(ajuste de long a String)
            String[] slistData = (lstEnvios.size() > 0) ? 
            		new String[lstEnvios.size() + 1] : new String[1];
            // Slot 0 always holds "0" and the ids start at slot 1, because nextIndex() after
            // next() is one past the current element. With 3 rows the array is ["0", id0, id1,
            // id2].
            slistData[0] = "0";
            CencmbEnviosSistemaEconDet item = null;
            for (ListIterator iter = lstEnvios.listIterator(); iter.hasNext();) {
            	item = (CencmbEnviosSistemaEconDet)iter.next();
				slistData[iter.nextIndex()] = Long.toString(item.getNEnvioSistemaEconDet());
			}
            //******************************************************************************
            //-- se llama a la funcionalidad para generar el fichero este contenedor
            //******************************************************************************
            strFileName = CenCmbGenerateSAPFileV2.generateFile(slistData, new Date(System.currentTimeMillis()), rqHeader);

			//-- Envio FTP -----------------------------------------

		    sendFileForFtp( object , strFileName, CenCmbParamFuncComb.getParamStringByCompany(object.getConnection(), 
		    		company, "SAP_FILE_CODE", object.getBundle()) );

		    //-- se actualiza la informacion del sending flags, indicando que se han recibido
			CenCmbManageSendingFlags.SetReceivedInformation(lstEnvios, 0, object.getConnection(), object.getBundle());

		    //-- se borra el fichero en la ruta local
		    if (lDeleteFile == 1)
		    	CenCmbGenerateSAPFile.deleteFile(strFileName, _TYPE_DATA);
		}// fin si hay que enviar algo

		log.trace("END sendNewDataToSap");
	}//FIN sendNewDataToSap
//*****************************************************************************************
//****	Metodos a los que es necesario llamar para generar el objeto de cabecera	  ****
//****	y sacar la empresa del usuario que ejecuta la funcion						  ****
//*****************************************************************************************	

    private static long getCompany(ExecuteObject object) throws NumberFormatException, CenBusinessRuleException {

        // The company is taken from the user's data for the CMB module. A code that is not numeric
        // throws NumberFormatException.
        CenBdiSearchUserInfoData objCenBdiSearchUserInfoData =
			CenBdiSearchUserInfoHelper.getUserInfoByModule(
				object.getSession().getUser().getId(),
				_CMB_MODULE );
		//-- se determina la empresa asociada al usuario
        long company = Long.parseLong(objCenBdiSearchUserInfoData.getCodEmpresa());
        return company;
    }
	// ***** fin de getCompany *****

    
	private static CenRqHeaderData getRqHeaderObject(ExecuteObject object) throws CenBusinessRuleException {

    	// Carries the session data and the open connection, so the generator works inside this
    	// transaction.
    	CenRqHeaderData rqHeader = new CenRqHeaderData();
    	rqHeader.setCountry(object.getSession().getCountry());
    	rqHeader.setLanguage(object.getSession().getLanguage());
    	rqHeader.setProfile(object.getSession().getProfile());
    	rqHeader.setUser(object.getSession().getUser());
    	rqHeader.setErrBundle(object.getBundle());
    	rqHeader.setConn(object.getConnection());
		
		return rqHeader;
	} // ***** fin de getRqHeaderObject *****
	
	/** Funcion para hacer el envio ftp del fichero de la ruta especificada **/

	private static void sendFileForFtp(ExecuteObject object, String strFileName, String strCodFile) throws CenBusinessRuleException, SQLException, SQLException, CenBusinessRuleException, GcgcCorruptedRegisterException {
		CencmbInterfaseFtp interfaseFtp = null;
		StringBuffer sbWhere = new StringBuffer(_INIT_SIZE);
		//Se hace la busqueda del cliente ftp
		sbWhere.append("COD_INTERFASE").append("='").append("SAP")
				.append("' AND ").append("COD_FICHERO").append("='").append(strCodFile).append("'");

		// The configuration is looked up by interface SAP and the given file code.
		List vSearch = CencmbInterfaseFtp.search(object.getConnection(), sbWhere.toString(),"");

		// si se encuentra solo uno se consigue la informacion del ftp este objeto
		if (vSearch.size() == 1) {
			interfaseFtp = (CencmbInterfaseFtp) vSearch.get(0);
			try {
				String strLocalPath = Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(-1L) , "path_local_data");
				File file = new File(strLocalPath);

				//Creacion del objeto para la conexion
				FilesFTPClient ftpClient = openFTPConnection(file, interfaseFtp);
				// Uso de fichero "auxiliar"
				if (existFileInDestination(ftpClient, strLocalPath, strFileName)) {
					log.trace("Closing conection.");
					ftpClient.close();

					String KEY = "errFileAlreadyExists";
					throw new CenBusinessRuleException(-100, "errFileAlreadyExists", object.getBundleValue("errFileAlreadyExists"));
				} else {
					// si no existe, hace el envío
					log.trace("Sending File:" + strFileName + ".");
					ftpClient.put(strFileName);
				}
				//Cerrar la conexion ftp
				log.trace("Closing conection.");
				ftpClient.close();
				// Actualizacion de la version del CencmbInterfaseFtpVer
				setFtpVersionFichero(object, interfaseFtp);
			} catch (UnknownHostException e) {
				e.printStackTrace();
				String KEY = "errUnknownHostException";
				throw new CenBusinessRuleException(-100, "errUnknownHostException", object.getBundleValue("errUnknownHostException"));
			} catch (IOException ex) {
				ex.printStackTrace();
				String KEY = "errUnknownHostException";
				throw new CenBusinessRuleException(-100, "errUnknownHostException", object.getBundleValue("errUnknownHostException"));
			} catch (UnavailableFTPClientException e1) {
				e1.printStackTrace();
				String KEY = "errUnavailableFTPClient";
				throw new CenBusinessRuleException(-100, "errUnavailableFTPClient", object.getBundleValue("errUnavailableFTPClient"));
			}
		} else {
			String MESSAGE = String_helper.format(object.getBundleValue(_NOT_FOUND), strCodFile, "CENCMB_INTERFASE_FTP");
			throw new CenBusinessRuleException(-100, _NOT_FOUND, MESSAGE);
		}
	}// fin funcion sendFileForFtp

	/** Abre la conexion ftp con el servidor **/

	private static FilesFTPClient openFTPConnection(File file,CencmbInterfaseFtp interfaseFtp) throws UnavailableFTPClientException, UnknownHostException, IOException {
    	log.trace("Opening FTP connection");
		FilesFTPClient ftpClient = null;
		FTPClientFactory ftpFactory = FTPClientFactory.getInstance();
		IFTPClient ftp = null;

		ftp = ftpFactory.getFTPClient();
		// The client is built on the same local directory that existFileInDestination checks.
		ftpClient = new FilesFTPClient(ftp, file);

		//Se carga la informacion del objeto
		log.trace("Opening connection to server " + CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getHost()) + ",port:"
							+ String.valueOf(interfaseFtp.getPuerto()) + ".");
		// Host, port, user, password and directory all come from the configuration row, each
		// passed through translate before use. An unresolvable host throws UnknownHostException.
		ftpClient.open(InetAddress.getByName(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getHost())), (int) interfaseFtp.getPuerto());
		ftpClient.login(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getUsuario()),
				CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getPassword()));
		ftpClient.setCurrentPath(CenBdiTranslateFilesHelper.getInstance().translate(interfaseFtp.getDirectorio()));

		log.trace("FTP connection is open");

		return ftpClient;
	}//Fin openFTPConnection

	/** Verifica que el fichero exista en el servidor **/

	private static boolean existFileInDestination(FilesFTPClient ftpClient, String strLocalPath, String strFileName) {

		boolean bExistFile = false;
	
		log.trace("Testing the existence of the file");
	
		// nombre del fichero renombrado en local
		File localFile = new File(strLocalPath, strFileName);
		// The name gets the current millisecond count appended. This keeps the generated file out
		// of the way while the remote copy is downloaded under its original name.
		File localFileRenamed = new File(strLocalPath, strFileName + System.currentTimeMillis() );
	
		// se renombra el fichero en local
		localFile.renameTo(localFileRenamed);
	
		// If the download leaves a file under the original name, the remote file exists. The
		// downloaded copy is deleted. Any IOException counts as "does not exist".
		try {
		    // obtener el fichero en destino
		    ftpClient.get(strFileName);
	
		    // ver si existe en local
		    if (localFile.exists()) {
				bExistFile = true;
				log.trace("File exists in destination. Not sending.");
				localFile.delete();
		    }
		} catch (IOException e) {
		    // si se lanza una excepcion es que no existe en destino
		    log.trace("File doesn't exist in destination. Sending...");
	
		} finally {
			// Always puts the generated file back under its original name, whether or not the
			// download succeeded.
			localFileRenamed.renameTo(localFile);
		} // fin try-catch-finally
		return bExistFile;
	}//FIN existFileInDestination

	/** Actualiza la informacion del cliente ftp **/

	private static void setFtpVersionFichero(ExecuteObject object, CencmbInterfaseFtp interfaseFtp) throws GcgcCorruptedRegisterException, CenBusinessRuleException, SQLException {
		// Keeps one counter per interface and calendar day. The first send of a day inserts
		// version 1, and later sends increment it, so the third send that day stores version 3.
		StringBuffer stbWhere = new StringBuffer(_INIT_SIZE);
		//Creando un nuevo objeto de la referencia vacia
		CencmbInterfaseFtpVer interfaseFtpVer = new CencmbInterfaseFtpVer();

		//Fecha del sistema
		Date date = new Date(System.currentTimeMillis());

		//Hacer la busqueda con el ID de Interfase ftp y fecha del fichero
		stbWhere.append("N_INTERFASE_FTP" + "=").append(interfaseFtp.getNInterfaseFtp()).append(" AND ").append("FECHA_FICHERO")
				.append("=TO_DATE('").append(CenCmbDate.getDateString(date)).append("','YYYY-MM-DD')");
		// The date string must match the 'YYYY-MM-DD' pattern given to TO_DATE. If several rows
		// match, only the first is used.
		List vResult = CencmbInterfaseFtpVer.search(object.getConnection(), stbWhere.toString(), null);

		//Obtener el objeto si se encuentra
		if (vResult.size() > 0)
			interfaseFtpVer = (CencmbInterfaseFtpVer) vResult.get(0);

		//Cargar la informacion del objeto
		interfaseFtpVer.setFecHorActExtended(date);
		interfaseFtpVer.setFechaFichero(new Date(System.currentTimeMillis()));
		interfaseFtpVer.setNInterfaseFtp(interfaseFtp.getNInterfaseFtp());
		interfaseFtpVer.setNUsuario(object.getSession().getUser().getId());

		// With no id set, the row is inserted with a new id; otherwise the found row is updated.
		if (interfaseFtpVer.isNullNInterfaseFtpVer()) {
		    interfaseFtpVer.newId(object.getConnection());
		    interfaseFtpVer.setVersionFichero(1);
		    interfaseFtpVer.insert(object.getConnection());
		} else {
		    interfaseFtpVer.setVersionFichero(interfaseFtpVer.getVersionFichero() + 1);
		    interfaseFtpVer.update(object.getConnection());
		}
	}// fin funcion setFtpVersionFichero
}// Fin de clase CenCmbSendInfoToSapFi
