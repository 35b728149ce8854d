/*
 * Downloads the current day's fuel price file by FTP or SFTP and loads its price rows into the
 * ODIM prices table. start registers the run with the log monitor and opens a connection with
 * autocommit off. It reads the host, credentials, remote path and transfer type from functional
 * parameters and fetches the file named by getNameFilePriceODIM into the local interfaces
 * directory. newPreciosOdim then parses the file and hands each accepted line to
 * updatePricesTable, which inserts or updates a row and uses getFuelOCEN to map fuel codes on
 * insert. The commit at the end runs only after the whole file has been read.
 */
package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.bdi.comun.helper.CenBdiFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiSFTPHelper;
import com.cydenex.ocen.bdi.comun.helper.CenBdiTranslateFilesHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.common.CencmbPreciosOdim;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;
import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.List;
import java.util.StringTokenizer;

public class CenCmbBatchGetPriceODIM extends CenCmbBatchProcessInterface{
	
	/**
	 * The arguments are ignored; this and main both run the no-argument start.
	 */
	public void start (String[] args) {
		start();
	}
	
	public static void main(String[] args) {
		CenCmbBatchGetPriceODIM batch = new CenCmbBatchGetPriceODIM();
		batch.start();
	}
	
	public void start () {
		Log log = Log.getInstance();
		Pool dbPool = null;
		Connection conn = null;
		log.trace("INICIO CenCmbBatchGetPriceODIM");
		try {
			// When initExecution returns false, no work is done, but endExecutionOK below still
			// runs.
			if(CenBdiLogMonitor.initExecution("OCENCBPO")){
				dbPool = Pool.getInstance();
				conn = dbPool.getConnection("dbcencom",this.getClass().getName());
				// With autocommit off, the inserts and updates made while loading only become
				// permanent at the commit after the file has been processed.
				conn.setAutoCommit(false);
				CenRqHeaderData cenRqData= CenCmbBatchUtil.initRqHeader(conn, this.getClass().getName());
				
				// Every connection parameter is looked up for the batch user's id and then passed
				// through the translate helper.
				String szHost = CenBdiTranslateFilesHelper.getInstance().translate(CenCmbParamFuncComb.getParamStringByUser(conn,cenRqData.getUser().getId(), "ODIM_PRICE_FTP_HOST", cenRqData.getErrBundle()));
				String szSFTPUser = CenBdiTranslateFilesHelper.getInstance().translate(CenCmbParamFuncComb.getParamStringByUser(conn,cenRqData.getUser().getId(), "ODIM_PRICE_FTP_USER", cenRqData.getErrBundle()));
				String szSFTPPassw = CenBdiTranslateFilesHelper.getInstance().translate(CenCmbParamFuncComb.getParamStringByUser(conn,cenRqData.getUser().getId(), "ODIM_PRICE_FTP_PASSWORD", cenRqData.getErrBundle()));
				String szRemotePath = CenBdiTranslateFilesHelper.getInstance().translate(CenCmbParamFuncComb.getParamStringByUser(conn,cenRqData.getUser().getId(), "ODIM_PRICE_FTP_PATH", cenRqData.getErrBundle()));
				
				String szLocalPath = CenCmbShared.getProperty("ocen.bdi.interfaces.CenBdiInterfaceFilesLaunchHelper", "path");
				String szGetFile = getNameFilePriceODIM(cenRqData);
				int typeFTP =  CenCmbParamFuncComb.getParamIntegerByUser(conn,cenRqData.getUser().getId(), "ODIM_PRICE_TYPE_FTP", cenRqData.getErrBundle());
				
				// A type of 1 means FTP and 2 means SFTP. For any other value nothing is
				// downloaded, and the file must already be in the local directory. A failed
				// connection only logs a trace, and the code still goes on to open the file. A
				// missing file throws, and that is caught below.
				if (typeFTP == 1) {
					CenBdiFTPHelper ftpHelper = new CenBdiFTPHelper();
					if (ftpHelper.openFTPConnection(szHost, szSFTPUser, szSFTPPassw)) {
						// The remote directory is only changed when the parameter is non-null,
						// non-empty and not a single space.
						if(szRemotePath != null && !szRemotePath.equals("") && !szRemotePath.equals(" ")) 
							ftpHelper.setRemoteDir(szRemotePath);
						ftpHelper.setLocalDir(szLocalPath);
						ftpHelper.get(szGetFile);
						ftpHelper.closeFTPConnection();
					} else {
						log.trace("NO se ha podido hacer la conexión FTP ");	
					}
				}
				
				if ( typeFTP == 2) {
					CenBdiSFTPHelper sftpHelper = new CenBdiSFTPHelper();
					if (sftpHelper.openSFTPConnection(szHost, szSFTPUser, szSFTPPassw)) {
						if(szRemotePath != null && !szRemotePath.equals("") && !szRemotePath.equals(" ")) 
							sftpHelper.setRemoteDir(szRemotePath);
						sftpHelper.setLocalDir(szLocalPath);
						sftpHelper.get(szGetFile);
						sftpHelper.closeFTPConnection();
					} else {
						log.trace("NO se ha podido hacer la conexión SFTP ");	
					}
					
				}
				
				// Abrimos el fichero de carga
				File fileLoad = new File(szLocalPath,szGetFile);
				// FileReader decodes the file with the platform's default charset.
				FileReader fr = new FileReader(fileLoad);
				BufferedReader br = new BufferedReader(fr);

				// Incluimos el contenido en la tabla de precios
				newPreciosOdim(cenRqData, br);
				br.close();
				fr.close();
				conn.commit();
			}
			
			CenBdiLogMonitor.endExecutionOK();
		} catch (Exception e) {
			e.printStackTrace();
			CenBdiLogMonitor.endExecutionNOK("Error: "+CenBdiLogMonitor.standardMessage(e.toString(), e));
			
		} finally {
			// The pool is null when initExecution returned false or Pool.getInstance failed, so no
			// connection is freed in those cases.
			if (dbPool != null)
				dbPool.freeConnection("dbcencom",this.getClass().getName(),conn);
			conn=null;
			log.trace("FIN CenCmbBatchGetPriceODIM");
			log.dump();		
		}
	}
	
	/**
	 * The name is built as the prefix parameter, then today's date as yyyyMMdd, then the extension
	 * parameter. For example, prefix P and extension E give P, then eight date digits, then E.
	 */
	private static String getNameFilePriceODIM(CenRqHeaderData cenRqData) throws BusinessRuleException, SQLException {
		// Nombre de fichero a cargar
		StringBuffer strName = new StringBuffer(50);
		strName.append(CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_NAME_FULE_PRICE", cenRqData.getErrBundle()));	
		strName.append(CenCmbDate.getDateString(CenCmbDate.getCurrentDate(), "yyyyMMdd"));		
		String extension = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_FILE_EXTENSION", cenRqData.getErrBundle());
		strName.append(extension);
		Log.getInstance().trace("Vamos a obtener el fichero "+strName);
		
		return strName.toString();
	}
	
	/**
	 * The five column parameters are 1-based token positions. Each data line is split with
	 * StringTokenizer, and every character of the separator parameter counts as a delimiter.
	 * Consecutive delimiters are merged, so an empty field shifts the later columns left by one.
	 */
	private void newPreciosOdim(CenRqHeaderData cenRqData, BufferedReader br) throws IOException, ParseException, SQLException, GcgcCorruptedRegisterException, BusinessRuleException {
		Log log = Log.getInstance();
		log.trace("Inicio newPreciosOdim");
		String linea;
		int numLinea = 0;
		int numField;
		
		// Inicializamos los parámetros funcionales que necesitamos
		// Separador utilizado
		String sSeparator =  CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_SEPARATOR", cenRqData.getErrBundle());
		// Unidad de medida de los precios 
		String unitPrice = CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_UNIT_MEASURE", cenRqData.getErrBundle());
		// Columna combustible (número)
		int colFuel = Integer.parseInt(CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_COL_COMBUSTIBLE", cenRqData.getErrBundle()));
		// Columna de medida (tipo clasificación)
		int colUnitMea = Integer.parseInt(CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_COL_MEDIDA", cenRqData.getErrBundle()));
		// Columna de central
		int colCentral = Integer.parseInt(CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_COL_CENTRAL", cenRqData.getErrBundle()));
		// Columna fecha
		int colDate = Integer.parseInt(CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_COL_FECHA", cenRqData.getErrBundle()));
		// Columna precio
		int colPrice = Integer.parseInt(CenCmbParamFuncComb.getParamStringByUser(cenRqData.getConn(),cenRqData.getUser().getId(), "ODIM_PRICE_COL_PRECIO", cenRqData.getErrBundle()));
		
    	
		// The Integer.parseInt calls above throw NumberFormatException if a column parameter is
		// not numeric, which ends the run.
		linea = br.readLine();
		while (linea != null) {
			numLinea++;
			log.trace("Línea " + numLinea + " ["+linea +"]");
			// The first line is treated as a header and never loaded.
			if (numLinea > 1){
				// Fields reset on every line, so a line with too few tokens keeps the defaults.
				// Example: with colFuel = 2, the second token becomes combODIM.
				numField = 1;
				String uniMedida = "";
				long combODIM    = 0;
				long codCentral  = 0;
				Date monthData   = null;
				double precio = 0.0d;
				StringTokenizer sbufTrama = new StringTokenizer(linea,sSeparator);
				while (sbufTrama.hasMoreTokens()) {
					String sField = sbufTrama.nextToken();
	
					if (numField == colFuel) {
						combODIM = Long.valueOf(sField);				
					}
					if (numField == colUnitMea)	{							
						uniMedida = sField;
					}				
					if (numField == colCentral){				
						codCentral = Long.valueOf(sField);
					}					
					if (numField == colDate) {
						// Only year and month are read, so monthData identifies a month.
						monthData = CenCmbDate.getDate(sField, "yyyyMM");
					}
					if (numField == colPrice) {
						// A decimal comma is accepted. For example, "12,5" becomes "12.5", which
						// parses to 12.5.
						precio = Double.valueOf(sField.replace(',', '.'));
					}
					numField++;
				}
					
				// Only lines whose unit column exactly matches the ODIM_PRICE_UNIT_MEASURE
				// parameter are stored. Other lines are logged and skipped.
				if (uniMedida.equals(unitPrice)) {
					updatePricesTable(cenRqData.getConn(), cenRqData.getUser().getId(), codCentral, combODIM, monthData, precio);
				} else {
					log.trace("NO tenemos en cuenta la línea "+numLinea+" porque no es de precios.");
				}
			}
			linea = br.readLine();
			
		}
		log.trace("Fin newPreciosOdim");
	}
	
	
	
	/**
	 * Finds a price row by plant, ODIM fuel and date. If there is none, it inserts a new row, but
	 * only when a fuel mapping exists. Otherwise it updates the first row found.
	 */
	private static void updatePricesTable(Connection conn, long nUser, long codCentral, long fuelODIM, Date monthData, double price) throws SQLException, GcgcCorruptedRegisterException {
	
  		Log log = Log.getInstance();
  		log.trace("Inicio updatePricesTable ");  		
		StringBuffer strWhere = new StringBuffer(150);
		strWhere.append("COD_CENTRAL = ").append(codCentral);
		strWhere.append(" AND COMBUSTIBLE_ODIM = ").append(fuelODIM);
		// The formatted date is read back with the mask YYYY-MM-DD, so both sides must use that
		// layout for the match.
		strWhere.append(" AND FECHA = TO_DATE('").append(CenCmbDate.getDateString(monthData)).append("', 'YYYY-MM-DD') ");
		
		List listPrices = CencmbPreciosOdim.search(conn, strWhere.toString(), "");
		if (listPrices.isEmpty()) { // Alta
			String[] listFuels = getFuelOCEN(conn, fuelODIM);
			// If there is no FUEL_ODIM mapping, the line is dropped with a trace and nothing is
			// inserted.
			if (listFuels == null) {
				log.trace("No hay correspondencia combustible OCEN a partir del combustible ODIM="+fuelODIM);
			} else {
				CencmbPreciosOdim cmbPreciosOdim = new CencmbPreciosOdim();
				cmbPreciosOdim.newId(conn);
				cmbPreciosOdim.setNUsuario(nUser);
				cmbPreciosOdim.setCodCentral(codCentral);
				cmbPreciosOdim.setFecha(monthData);
				cmbPreciosOdim.setPrecio(price);
				cmbPreciosOdim.setCombustibleOdim(fuelODIM);
								
				// Element 0 becomes the fuel type and element 1 the subtype. A third element is
				// written to the subtype as well, replacing element 1. With four or more elements,
				// only the first two are used.
				if (listFuels.length >= 1) {							
					// Pueden venir 1,2 o 3 elementos
					// set combustible
					cmbPreciosOdim.setTipoCombustible(Long.parseLong(listFuels[0]));
					if (listFuels.length >= 2 ) {
						// set subtipo combustible
						cmbPreciosOdim.setSubtipoCombustible(Long.parseLong(listFuels[1]));
						if (listFuels.length == 3 ) {
							// set subtipo combustible
							cmbPreciosOdim.setSubtipoCombustible(Long.parseLong(listFuels[2]));
						}
					}
				}		
				cmbPreciosOdim.insert(conn);
				log.trace("Alta precios "+codCentral+" "+fuelODIM+" "+monthData+" "+price);				
			}
		} else {  // Modificación
			// An update changes only the user and the price. The fuel type and subtype stay as
			// they were first inserted.
			CencmbPreciosOdim cmbPreciosOdim = (CencmbPreciosOdim) listPrices.get(0);
			cmbPreciosOdim.setNUsuario(nUser);
			cmbPreciosOdim.setPrecio(price);
			cmbPreciosOdim.update(conn);
			log.trace("Modificar precios "+codCentral+" "+fuelODIM+" "+monthData+" "+price);
		}
		log.trace("Fin updatePricesTable ");
	}
	
	
	/**
	 * Reads the parameter whose code is FUEL_ODIM_ followed by the number, for example FUEL_ODIM_7
	 * for fuel 7. It splits that parameter's value on semicolons, or returns null when there is no
	 * such row.
	 */
	private static String[] getFuelOCEN(Connection conn, long fuelODIM) throws SQLException{

		// Obtener el combustible ocen a partir del combustible ODIM
		String[] listFuelOCEN = null;		
		String strWhere = "COD_PARAM_FUNC = 'FUEL_ODIM_"+fuelODIM+"'";

		List listParamFunc  = CencmbParamFuncComb.search(conn, strWhere, "");
		if (!listParamFunc.isEmpty()) {	
			CencmbParamFuncComb cmbParam = (CencmbParamFuncComb) listParamFunc.get(0);	
			listFuelOCEN = cmbParam.getCodValorParam().split(";");
		}		
		return listFuelOCEN;
	}
}
