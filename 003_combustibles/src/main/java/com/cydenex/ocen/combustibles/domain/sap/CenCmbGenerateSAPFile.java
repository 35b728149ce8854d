package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoData;
import com.cydenex.ocen.bdi.funexp.helper.CenBdiSearchUserInfoHelper;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncHija;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFactMulticoncPadre;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.common.CencmbElemCostServLibres;
import com.cydenex.ocen.combustibles.persistence.common.CencmbInfCombustibles;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContServicios;
import com.cydenex.ocen.combustibles.persistence.cont_serv.CencmbContservConceptos;
import com.cydenex.ocen.combustibles.persistence.ratios.CencmbRatiosConsumo;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbEnviosSistemaEconDet;
import com.cydenex.ocen.combustibles.persistence.us.CencmbConceptosMarco;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbInterfazFTP;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.File;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class contains static methods to help generating the SAP file.<br>
 * 
 */
public class CenCmbGenerateSAPFile
{
	/** Number of String spaces for data **/
	protected static final int  _TAM13         = 13;
	/** Number of String spaces for data **/
	protected static final int  _TAM16         = 16;
	/** Number of String spaces for data **/
	protected static final int  _TAM18         = 18;

	/** Module Name CMB */
	protected static final String   _CMB_MODULE = "CMB";
	
	/** Number of the interface used to generate file by match with Ratio*/
	private static final long _INTERFAZ_CONTABLE_NUMBER = 2;
	
	/**************************************************************************************************
	 * FUNCTION MODULE: Public methods to generate SAP File
	 ***************************************************************************************************/

	/**
	 * This method generates a file to SAP.<p>
	 * 
	 * @param dtEnvoy Send date
	 * @param rqHeader A CenRqHeaderData object representing a request header.
	 * @param lCierre Closing number
	 * @param bManualExe Whether is manual execution or not
	 * @return The name of the file generated in local path.
	 */
	public static String generateFile(java.sql.Date dtEnvoy, CenRqHeaderData rqHeader, long lCierre, boolean bManualExe) throws BusinessRuleException, java.sql.SQLException
	{
		ArrayList arrResults = null;
		String strFName = null;
		
		Log log = Log.getInstance();
		log.trace("BEGIN generateFile");
		
		// Get file data from Database
		arrResults = getFileData(dtEnvoy, rqHeader, lCierre);
		
		// Generate the File in local path
		strFName = buildFile(arrResults,dtEnvoy,rqHeader, lCierre, bManualExe);
		
		log.trace("END generateFile");
		return strFName;
	}

	/**
	 * This method generates the data file to SAP based on the ArrayList which is
	 * got by a SQL Gcqs. The file is generated in the local path 
	 * (Aplication Server File System).<p>
	 * 
	 * @param arrData ArrayList of HashMaps
	 * @param dtEnvoy Send date
	 * @param rqHeader A CenRqHeaderData object representing a request header.
	 * @param lCierre Closing number
	 * @param bManualExe Whether is manual execution or not
	 * @return The name of the file generated in local path.
	 */

	private static String buildFile(ArrayList arrData, java.sql.Date dtEnvoy, CenRqHeaderData rqHeader, long lCierre, boolean bManualExe) throws BusinessRuleException, java.sql.SQLException 
	{
		java.io.FileOutputStream fileOutput = null;
		java.io.DataOutputStream dataOutput = null;
		java.io.File file = null;
		String strPath;
		String strFName = null;
		StringBuffer rs = null;
		
		// Params to sending email
		String  mejCierreContableEON = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"MEJ_CIERRE_CONTABLE_EON", rqHeader.getErrBundle());
		String destCorreoSAPEON = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
						"DEST_CORREO_SAP_EON", rqHeader.getErrBundle());
		String mejGruposCorreoEON	= CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"GRUPOS_CORREO_EON", rqHeader.getErrBundle());
		String mailSubjectPrefix = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"MAIL_SUBJECT_PREFIX_BILLING_AND_CLOSING",
				rqHeader.getErrBundle());
		String sTemp = "";
		List lstDestinations = new ArrayList();
		Map   hmDestinations = new HashMap();
		List listAttachFile = new ArrayList();
		// Separar en dos ficheros la interfaz SAP en función del tipo de ratio
		String typeRatio = "";
		// Path GD
		strPath = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "path_local_data");
		// Interfaz STCI
		String useLibSTCI = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
				"useLibrarySTCI", rqHeader.getErrBundle());
		// With the STCI library off ("N"), the path comes from user parameters instead of the
		// interface node. A manual run with FTP active ("S") overrides it again with the FTP local
		// path.
		if("N".equals(useLibSTCI)){
			// Path local
			strPath = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
					"pathLocalFileSAP", rqHeader.getErrBundle());
			
			String ftpActivate = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
					"ftpSAPactivate", rqHeader.getErrBundle());
			
			// En ejecuciones manuales con el FTP activo se usa la ruta local del FTP.
			if(bManualExe && "S".equals(ftpActivate)){
				strPath = CenCmbParamFuncComb.getParamStringByUser(rqHeader.getConn(), rqHeader.getUser().getId(),
						"ftpSAPlocalPath", rqHeader.getErrBundle());
			}
		}
		// If the chosen source returns null, processing stops here before any file is created.
		if (strPath == null)
		{
			throw new BusinessRuleException(rqHeader.getErrBundle().getString("ServerInternalError"), 1L);
		}

		// Separar en dos ficheros la interfaz SAP en función del tipo de ratio-
		// Se busca el ratio del primer registro del ArrayList > N_ENVIO_SISTEMA_ECON_DET
		if ("S".equals(mejCierreContableEON))
		{
			// The ratio type is read only from the first row, yet it decides both the file name
			// and the header interface code for all rows. With no rows, or with the EON closing
			// option off, it stays empty. The Double cast holds because prepareResults maps
			// numeric columns to Double.
			if(!arrData.isEmpty()){
				HashMap hmData = (HashMap)(arrData.get(0));
				CencmbEnviosSistemaEconDet objEnviosSistemaEconDet = CencmbEnviosSistemaEconDet.read(rqHeader.getConn(), 
						((Double)(hmData.get("N_ENVIO_SISTEMA_ECON_DET"))).longValue());
				if(objEnviosSistemaEconDet != null){
					CencmbRatiosConsumo objRatio = CencmbRatiosConsumo.read(rqHeader.getConn(), objEnviosSistemaEconDet.getNRatiosConsumo());
					if(objRatio != null){
						typeRatio = objRatio.getCodTipoRatio();
					}
				}
			}
		}
		
		// Get the filname
		strFName = generateFileName(rqHeader.getConn(), dtEnvoy, rqHeader.getErrBundle(), lCierre, typeRatio);

		// Create the file.
		file = new java.io.File(strPath,strFName);
		try
		{
			fileOutput = new java.io.FileOutputStream(file);
			dataOutput = new java.io.DataOutputStream(fileOutput);
		}
		catch (java.io.FileNotFoundException e)
		{
			e.printStackTrace();
			throw new BusinessRuleException(e.getMessage(), 1L);
		}

		// Generates the data
		rs = generateData(arrData, dtEnvoy, rqHeader, lCierre, typeRatio);

		// Writes and deallocates memory.
		try
		{
			// The streams are closed before the mail step so the attachment holds the full
			// content.
			dataOutput.writeBytes(rs.toString());
			dataOutput.flush();
			dataOutput.close();
			fileOutput.close();
			
			// Enviar el fichero generado por mail
			if("S".equals(mejCierreContableEON))
			{
				if ("S".equals(mejGruposCorreoEON))
				{
					// Pucha el listado de destinatarios mediante los grupos parametrizados
					lstDestinations = CenCmbGeneralCalc.getListAddresseesMailGroup(rqHeader, rqHeader.getErrBundle(),
							CenCmbShared.getGlobalCteString(rqHeader.getConn(),"CMB_MAIL_GROUP_SAP_EON",rqHeader.getErrBundle()));
				}
				else
				{
					// Pucha el listado de destinatarios mediante la propiedad
					// Eliminamos los repetidos
					java.util.StringTokenizer sbufDestin = new java.util.StringTokenizer(destCorreoSAPEON,";");
					// Addresses are split on ";" and duplicates are dropped, keeping first-seen
					// order.
					while (sbufDestin.hasMoreTokens())
					{
						sTemp = sbufDestin.nextToken();
						// Si no se ha visto antes el destinatario, lo voy guardando y lo añado
						if(!hmDestinations.containsKey(sTemp))
						{
							lstDestinations.add(sTemp);
							hmDestinations.put(sTemp, null);
						}// end if
					}// end while
				}

				// Add the file to the list.
				listAttachFile.add(file);
				try
				{
					String strSubject = "EXAMPLECO Envío a SAP";
					// A parameter holding a single space counts as no prefix.
					if((mailSubjectPrefix != null)&&(!" ".equals(mailSubjectPrefix)))
					{	strSubject = mailSubjectPrefix.concat(strSubject);}
					// Send Mail.
					CenCmbGeneralCalc.sendMessageMailWithAttachment("Fichero enviado en la interfaz OCEN-SAP el día: "+
							CenCmbDate.getDateString(new java.sql.Date(new java.util.Date().getTime()), "dd/MM/yyyy"), rqHeader.getConn(),
							rqHeader.getErrBundle(), lstDestinations,strSubject,listAttachFile);
				} 
				catch (Exception e)
				{
					// Mail failures are only printed, and the file name is still returned.
					e.printStackTrace();
				}// end catch
			}

			return strFName;
		}
		catch (java.io.IOException e)
		{
			throw new BusinessRuleException(rqHeader.getErrBundle().getString("ServerInternalError"), 1L);
		}
	}

	/**************************************************************************************************
	 * PRIVATE FUNCTIONS MODULE
	 ***************************************************************************************************/

	/**
	 * This method generates the SAP data
	 */
	private static StringBuffer generateData(ArrayList arrData, java.sql.Date dtEnvoy, CenRqHeaderData rqHeader, long lCierre, String typeRatio) throws BusinessRuleException,java. sql.SQLException 
	{
         String codeCompany = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "code_company");
		 StringBuffer rs = new StringBuffer();
		 long lResult = 0;

		 // Header, records and trailer must be written in this order. The trailer count comes from
		 // generateRecords.
		 generateHeader(lCierre, rs, dtEnvoy, codeCompany, typeRatio);
		 lResult = generateRecords(rs, arrData, rqHeader.getConn(), rqHeader.getErrBundle(), codeCompany, rqHeader);
		 generateTotal(rs, lResult);

		 return rs;
	}

	/**
	 * This method generates the SAP registers
	 */
	@SuppressWarnings("unchecked")
	private static long generateRecords(StringBuffer rs, ArrayList arrData, Connection conn,ResourceBundle errorBundle, String strCodCompany, CenRqHeaderData rqHeader) throws BusinessRuleException, SQLException
	{
		StringBuffer strBufReturn = new StringBuffer();
		System.getProperty("line.separator");
		
		long nRecordsData = 0;
		StringBuffer rsData = new StringBuffer();
		long nRecordsBalance = 0;
		StringBuffer rsBalance = new StringBuffer();
		HashMap hmData = null;
		String strAux = null;
		
		for(int i=0;i<arrData.size();i++)
		{
			hmData = (HashMap)(arrData.get(i));
			// Every row must carry COD_TIPO_DOCUMENTO. Rows matching the balance or SA scheme
			// become balance records, and all others become data records.
			strAux = (String)hmData.get("COD_TIPO_DOCUMENTO");
			//Dependiendo de su COD_TIPO_DOCUMENTO, tiene que generar registros distintos.
			if(strAux.equals(CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_saldo",errorBundle))
				|| strAux.equals(CenCmbShared.getGlobalCteString(conn, "CMB_CC_ESQUEMA_SA",errorBundle)))
			{
				generateBalanceRecord(rsBalance, hmData, errorBundle, strCodCompany);
				nRecordsBalance++;
			}
			else
			{
				generateDataRecord(conn, rsData, hmData, errorBundle, strCodCompany, rqHeader);
				nRecordsData++;
			}	
		}// end for
		
		// Data records (code 10) always come before balance records (code 70) in the file,
		// whatever their order in arrData.
		rs.append(rsData);
		if (nRecordsBalance > 0)
			rs.append(rsBalance);
		
		return nRecordsData+nRecordsBalance;
	}

	/**
	 * This method generates the data SAP records
	 */
	private static void generateDataRecord(Connection conn, StringBuffer rs, HashMap hmData, ResourceBundle errorBundle, String strCodCompany, CenRqHeaderData rqHeader)
	throws BusinessRuleException,SQLException
	{
		String eOL = System.getProperty("line.separator");
		String strAux = null;
		String strAux2 = null;
		java.sql.Date dtAux = null;
		Double dbAux = null;
		String strTipoDocu = "";
		
		String factMulti = CenCmbParamFuncComb.getParamStringByUser(conn, rqHeader.getUser().getId(),
				"FACTURA_MULTICONCEPTO_EON", errorBundle);
		
		String cmbSchemeBill = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_factura", errorBundle),
			    schemeBillMulti = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_fact_mtcp", errorBundle),
			    schemeAnnulBillMulti = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anufact_mtcp", errorBundle),
			    cmbSchemeAnubill = CenCmbShared.getGlobalCteString(conn, "CMB_scheme_value_anufact", errorBundle);

		strAux = (String)(hmData.get("COD_TIPO_DOCUMENTO"));
		strTipoDocu = strAux;
		boolean booIsADocBill = (cmbSchemeBill.equals(strAux) 
				|| cmbSchemeAnubill.equals(strAux)
				|| schemeBillMulti.equals(strAux)
				|| schemeAnnulBillMulti.equals(strAux));

		CenBdiSearchUserInfoData objBDI = CenBdiSearchUserInfoHelper.getUserInfoByModule(rqHeader.getUser().getId(), _CMB_MODULE);
		long lIdcompany = new Long(objBDI.getCodEmpresa()).longValue();
		// Recuperar parametro para saber si se esta en una empresa en la cual se esta trabajando con facturas en moneda local o moneda del documento.
		String movInCurrencyOfDoc= CenCmbParamFuncComb.getParamStringByCompany(rqHeader.getConn(), 
				lIdcompany, "SEND_TO_SAP_MOV_IN_CURRENCY_OF_DOC", rqHeader.getErrBundle());

		//Set the register code.
		rs.append("10");

		//Set the Company Code.
		rs.append(strCodCompany);

		//Set the kind of bill code(4)
		strAux = (String)(hmData.get("DES_TIPO_DOCUMENTO"));
		rs.append(getString(strAux,4));

		//Set the Currency (3 - 5)
		if (booIsADocBill && ("S".equals(movInCurrencyOfDoc)))
			strAux = (String)(hmData.get("DS_MONEDA_DOC"));
		else
			strAux = (String)(hmData.get("DS_MONEDA"));
		// With the currency-of-document parameter set to "S", the currency field is 5 wide and an
		// exchange-rate field follows. Otherwise it is 3 wide and no rate is written, so the two
		// layouts differ in record length.
		if ("S".equals(movInCurrencyOfDoc))
			rs.append(getString(strAux,5));
		else
			rs.append(getString(strAux,3));

		
		//Set the exchange rate
		if ("S".equals(movInCurrencyOfDoc))
		{
			// Non-bill documents send a rate of 1.0, written as 13 digits with 5 implied decimals.
			if (booIsADocBill)
				dbAux = (Double)(hmData.get("TIPO_CAMBIO"));
			else
				dbAux = new Double(1.0);
			
			rs.append(getDouble(dbAux,_TAM13,5));
		}

		//Set the reference (18).
		strAux = (String) hmData.get("REFERENCIA");
		rs.append(getInvertedString(strAux,_TAM18));

		//Set the Bill date(8)
		dtAux = (java.sql.Date)(hmData.get("FEC_DOCUMENTO"));
		rs.append(getDateString(dtAux, errorBundle));

		//Set the Operation date(8)
		dtAux = (java.sql.Date)(hmData.get("FECHA_CONTAB_OCEN"));
		rs.append(getDateString(dtAux, errorBundle));		
		
		//Set the vendor code (6)
		strAux = (String)(hmData.get("COD_PROVEEDOR_EXT"));
		rs.append(getString(strAux, 6));

		//Set the total amount(13 positions + 2 decimals)
		if (booIsADocBill && ("S".equals(movInCurrencyOfDoc)))
			dbAux = (Double)(hmData.get("IMPORTE_DOC"));
		else
			dbAux = (Double)(hmData.get("IMPORTE"));

		rs.append(getDouble(dbAux, _TAM13,2));

		//Set the sign(1). 
		strAux = (String)(hmData.get("SIGNO"));
		rs.append(getString(strAux,1));

		//Set the payment condition(4).
		strAux = (String)(hmData.get("COD_CONDICION_PAGO"));
		rs.append(getString(strAux,4));

		//Set the cost center and/or IVO concept code(10).
		strAux = (String)(hmData.get("COD_CENTRO"));
		strAux2 = (String)(hmData.get("COD_CONCEPTO"));
		// When both codes are present they are concatenated, and a single present code is used
		// alone. With neither present the field is 10 spaces. The result is always cut to 10
		// characters.
		if (strAux != null)
			if (strAux2 != null)
				strAux = strAux.concat(strAux2);
			else;
		else
			strAux = strAux2;
		rs.append(getString(strAux,10));

		//Set the Material code(7).
		strAux = (String)(hmData.get("COD_MATERIAL"));
		rs.append(getString(strAux,7));

		//Set the Units volume(13 para 3 decimales).
		dbAux = (Double)(hmData.get("CANTIDAD"));
		rs.append(getDouble(dbAux,_TAM13,3));

		//Set the Unit code(3).
		strAux = (String)(hmData.get("UNIDAD"));
		rs.append(getString(strAux,3));

		//Set the Short text(16).
		strAux = (String)(hmData.get("TEXTO"));
		rs.append(getString(strAux, 16));
		
		//Set the issue code(2).
		// Si es código de esquema de factura o abono multiconcepto padre, se informa con el
		// código de IVA de la Factura Multiconcepto padre asociada al Envío sistema Econ Detalle.
		if (!(strTipoDocu.equals(schemeBillMulti) || strTipoDocu.equals(schemeAnnulBillMulti)))
		{ 
			strAux = (String)(hmData.get("CODIGO_IVA"));
			rs.append(getString(strAux,2));
		}
		else
		{
			// Multi-concept bill schemes take the IVA code from the parent multi-concept bill. If
			// N_ENVIO_SISTEMA_ECON_DET is null or either read finds nothing, two spaces are
			// written here so the following columns keep their positions.
			strAux = null;
			if ((hmData.get("N_ENVIO_SISTEMA_ECON_DET")) != null)
			{
				long nEnvioSistEconDet = (((Double)(hmData.get("N_ENVIO_SISTEMA_ECON_DET")))).longValue();
				CencmbEnviosSistemaEconDet cmbNote = CencmbEnviosSistemaEconDet.read(conn, nEnvioSistEconDet);
				if (cmbNote != null)
				{
					long nFactPadre = cmbNote.getNEntidad();
					CencmbFactMulticoncPadre cmbPadre = CencmbFactMulticoncPadre.read(conn, nFactPadre);
					if (cmbPadre != null)
						strAux = cmbPadre.getCodigoIva();
				}
			}
			rs.append(getString(strAux, 2));
		}

		//Set the indicator for return tax.
		rs.append("S");

		//Set the percentage for tax(5).
		dbAux = (Double)(hmData.get("PORC_IVA"));
		rs.append(getDouble(dbAux,5,2));

		//Set the base amount for tax(13).
		dbAux = (Double)(hmData.get("BASE_IVA"));
		rs.append(getDouble(dbAux, _TAM13, 2));

		//Set the sign for base amount(1).
		strAux = (String)(hmData.get("SIGNO"));
		rs.append(getString(strAux,1));

		//Set the tax amount(13).
		dbAux = (Double)(hmData.get("VALOR_IVA"));
		rs.append(getDouble(dbAux, _TAM13, 2));

		//Set the sign for tax amount(1).
		strAux = (String)(hmData.get("SIGNO"));
		rs.append(getString(strAux,1));

		// Los campos to_item se dejan vacíos.
		dbAux = null;
		// The repeated tax blocks below are built from null values, so they come out as spaces and
		// zeros of fixed width.
		strAux = null;

		//Set the following jurisdiction code(2).
		rs.append(getString(strAux,2));

		//Set the following return tax indicator(1).
		rs.append(getString(strAux,1));

		//Set the following percentage for tax(5).
		rs.append(getDouble(dbAux,5,2));

		//Set the following base amount for tax(13).
		rs.append(getDouble(dbAux, _TAM13, 2));

		//Set the following sign for base amount(1).
		rs.append(getString(strAux,1));

		//Set the following tax amount(13).
		rs.append(getDouble(dbAux, _TAM13, 2));

		//Set the following sign for tax amount(1).
		rs.append(getString(strAux,1));

		//Set the following space for Tax(2).
		rs.append(getString(strAux, 2));

		//Set the following tax indicator(1).
		rs.append(getString(strAux,1));

		//Set the second following to percentage for tax(5).
		rs.append(getDouble(dbAux,5,2));

		//Set the second following a base amount for tax(13).
		rs.append(getDouble(dbAux, _TAM13, 2));

		//Set the second following sign for base amount(1).
		rs.append(getString(strAux,1));

		//Set the second following tax amount(13).
		rs.append(getDouble(dbAux, _TAM13, 2));

		//Set the second following tax sign.
		rs.append(getString(strAux,1));

		// Poner Importe neto (Moneda Factura)
		if ("S".equals(factMulti)) {
			// Only with FACTURA_MULTICONCEPTO_EON set to "S" does the record carry the net amount
			// and 24 concept blocks of 26 characters each (2 + 10 + 13 + 1).
			long numConceptos = 0;
			//Set the total base amount
			if (booIsADocBill)
			{
				long lIdSecCompany = objBDI.getIdSecuencialElementosEmpresa();
				
				// Bill rows must carry N_ENVIO_SISTEMA_ECON_DET here, because a null value fails
				// on unboxing.
				long nEnvioSistEconDet = (((Double)(hmData.get("N_ENVIO_SISTEMA_ECON_DET")))).longValue();
				boolean isBillMultiConcepts = false;
				if(strTipoDocu.equals(schemeBillMulti) || strTipoDocu.equals(schemeAnnulBillMulti)) {
					isBillMultiConcepts = true;
				}
				numConceptos = conceptsBills(conn, nEnvioSistEconDet, rs, lIdSecCompany, isBillMultiConcepts);
			}

			// With no concepts counted, the net amount field is written from the null dbAux,
			// giving zeros and a blank sign.
			if (numConceptos == 0) {
				rs.append(getDouble(dbAux,_TAM13,2));
				// Set the sign for total base amount
				rs.append(" ");
			}

			// Rellenar con bloques vacíos hasta 24 conceptos
			if(numConceptos < 24)
			{
				// Padding brings the record up to 24 blocks. With more than 24 concepts,
				// conceptsBills writes only 24 and no padding is added.
				for(int i=0; i < (24-numConceptos); i++)
				{
					rs = blockEmpty(rs);
				}
			}
		}
		// Each data record ends with the platform line separator, so line endings follow the
		// server's operating system.
		rs.append(""+eOL);
	}

	/**
	 * Appends the net amount of the bill and its concept blocks; returns the number of concepts found.
	 */
	private static long conceptsBills(Connection conn, long nEnvioSistEconDet, StringBuffer rs, long lIdSecCompany, boolean isBillMultiConcepts) throws SQLException {
		CencmbEnviosSistemaEconDet cmbEnvSistEcoDet = CencmbEnviosSistemaEconDet.read(conn, nEnvioSistEconDet);
		long numConceptos = 0;

		if (cmbEnvSistEcoDet != null)
		{
			long nFactPadre = cmbEnvSistEcoDet.getNEntidad();
			List listConceptos = new ArrayList();
			if(isBillMultiConcepts) { listConceptos = getConceptsBillsMulti(conn, nFactPadre);}
			else { listConceptos = getConcepts(conn, nFactPadre);}

			// The helper list holds the sum at index 0. Index 1 holds one [Long nConceptosMarco,
			// Double amount] pair per concept.
			double sumAllConcepts = (((Double)listConceptos.get(0)).doubleValue());
			List listConcepts = (List) listConceptos.get(1);

			// Imprime importe neto en moneda factura.
			rs.append(getDouble(new Double(sumAllConcepts),_TAM13,2));
			// getDouble drops the sign, so it is written here: "-" for negative and a space
			// otherwise.
			if (sumAllConcepts < 0){
				rs.append("-");
			}
			else{
				rs.append(" ");
			}
			// Los concepto. Codigo de IVA (2) + codigo de concepto SAP (10) + importe (13) + signo (1)
			String strImpuestoIva = "";
			// Multi-concept bills use the fixed IVA code "SZ", while single bills use their own
			// invoice's code.
			if(isBillMultiConcepts) { strImpuestoIva = "SZ"; }
			else{
				CencmbFacturas cmbFacturas = CencmbFacturas.read(conn, nFactPadre);
				if (cmbFacturas != null) {strImpuestoIva = cmbFacturas.getCodigoIva(); }
			}

			List  listConcept = new ArrayList();
			long   nConceptosMarco = 0;
			double importe = 0;
			CencmbConceptosMarco cmbConcepto = null;
			// At most 24 blocks are written, but the full concept count is returned, which is what
			// the caller's padding check relies on.
			for (int i = 0; i < listConcepts.size() && i < 24; i++)
			{
				listConcept = (List) listConcepts.get(i);
				nConceptosMarco = ((Long) listConcept.get(0)).longValue();
				importe = ((Double) listConcept.get(1)).doubleValue();
				cmbConcepto = CencmbConceptosMarco.read(conn, nConceptosMarco);
				rs.append(strImpuestoIva);
				rs.append(getInvertedString(getCodConceptSAP(conn, cmbConcepto, lIdSecCompany),10));
				rs.append(getDouble(new Double(importe),_TAM13,2));
				if (importe < 0){
					rs.append("-");
				}
				else{
					rs.append(" ");
				}
			}
			numConceptos = listConcepts.size();
		}
		return numConceptos;
	}

	/**
	 * Generar bloque vacío (Codigo de IVA (2) + codigo de concepto (10) + importe (13) + signo (1)).
	 */
	public static StringBuffer blockEmpty(StringBuffer rs)
	{
		Double dbAux = null;
		String strAux = null;

		// An empty block is 12 spaces, 13 zeros and a blank sign, the same 26 characters as a
		// filled concept block.
		rs.append(getString(strAux,2));
		rs.append(getString(strAux,10));
		rs.append(getDouble(dbAux,_TAM13,2));
		rs.append(" ");

		return rs;
	}

	/**
	 * Código de concepto SAP.
	 */
	public static String getCodConceptSAP(Connection conn, CencmbConceptosMarco cmbConcepto, long lIdSecCompany) throws java.sql.SQLException {
	
		// Concept types other than "CC", "CS" and "LI", and lookups that find no row, give an
		// empty code that the caller pads to 10 spaces. Each lookup uses only the first row
		// returned.
		String strCodeSAP = "";
		String strWhere = "";

		// Los conceptos de tipo "Combustibles" toman datos de la tabla Información Combustibles. COD_CONCEPTO_SAP
		if(cmbConcepto.getCodTipoConcepto().equals("CC")){
			// The delivery frame and supply unit must exist, since both reads are dereferenced
			// without a check.
			CencmbMarcosEntrega cmbME = CencmbMarcosEntrega.read(conn, cmbConcepto.getNMarcosEntrega());
			CencmbUnidadSumin cmbUS = CencmbUnidadSumin.read(conn, cmbME.getNUnidadSumin());
			strWhere = "N_COMBUSTIBLE = "+ cmbUS.getNCombustible() + " AND ID_SECUENCIAL_ELEMENTOS = " + lIdSecCompany; 
			List listInf = CencmbInfCombustibles.search(conn, strWhere, "");
			if(!listInf.isEmpty()){
				CencmbInfCombustibles cmbInfComb = (CencmbInfCombustibles)listInf.get(0);
				strCodeSAP = cmbInfComb.getCodConceptoSap();
			}
		}
		// Los conceptos de tipo "Contraprestación Servicios" toman datos de la tabla Contratos Servicios
		if(cmbConcepto.getCodTipoConcepto().equals("CS")){
			CencmbContServicios cmbContServ = CencmbContServicios.read(conn, cmbConcepto.getNContServicios());
			// Si estás tomando la condición de pago del concepto (“CON“)
			if(cmbContServ.getCodCondPagos().equals("CON")){
				strWhere = "N_CONCEPTO = "+ cmbConcepto.getNomConcepto() + " AND COD_TIPO_CONCEPTO = '"+cmbConcepto.getCodTipoConcepto()+"'"; 
				List listElemCost = CencmbElemCostServLibres.search(conn, strWhere, "");
				if(!listElemCost.isEmpty()){
					CencmbElemCostServLibres cmbElemCost = (CencmbElemCostServLibres)listElemCost.get(0);
					strCodeSAP = cmbElemCost.getCodConceptoSap();
				}
			}
			// Si estás tomando la condición de pago general (“GEN”),
			if(cmbContServ.getCodCondPagos().equals("GEN")){
				strWhere = "N_CONT_SERVICIOS = "+ cmbConcepto.getNContServicios(); 
				List listContserv = CencmbContservConceptos.search(conn, strWhere, "");
				if(!listContserv.isEmpty()){
					CencmbContservConceptos cmbContserv = (CencmbContservConceptos)listContserv.get(0);
					strWhere = "N_CONCEPTO = "+ cmbContserv.getNConcepto() + " AND COD_TIPO_CONCEPTO = '"+cmbConcepto.getCodTipoConcepto()+"'"; 
					List listElemCost = CencmbElemCostServLibres.search(conn, strWhere, "");
					if(!listElemCost.isEmpty()){
						CencmbElemCostServLibres cmbElemCost = (CencmbElemCostServLibres)listElemCost.get(0);
						strCodeSAP = cmbElemCost.getCodConceptoSap();
					}
				}
			}
		}
		// Los conceptos de tipo " Servicios Localizados sin Costes" toman datos de la tabla de elementos de coste
		if(cmbConcepto.getCodTipoConcepto().equals("LI")){
			strWhere = "N_CONCEPTO = "+ cmbConcepto.getNomConcepto() + " AND COD_TIPO_CONCEPTO = '"+cmbConcepto.getCodTipoConcepto()+"'"; 
			List listElemCost = CencmbElemCostServLibres.search(conn, strWhere, "");
			if(!listElemCost.isEmpty()){
				CencmbElemCostServLibres cmbElemCost = (CencmbElemCostServLibres)listElemCost.get(0);
				strCodeSAP = cmbElemCost.getCodConceptoSap();
			}
		}
		return strCodeSAP;
	}
	
	/**
	 * Informar importe de conceptos y la suma de conceptos.
	 */	
	private static List getConceptsBillsMulti(Connection conn, long nFactPadre) throws java.sql.SQLException {
		
		List listConcepts =new ArrayList();
		List listConcept = new ArrayList();
		double sumAllConcepts = 0;
		
		// Every invoice of every child version of the parent's version becomes one concept, and
		// their getImpFact2 amounts are summed. A missing parent gives sum 0 and no concepts.
		CencmbFactMulticoncPadre cmbFactPadre = CencmbFactMulticoncPadre.read(conn, nFactPadre);
		if(cmbFactPadre != null){
			String strWhere = "N_FACT_MULTICONC_VERSION = "+ cmbFactPadre.getNFactMulticoncVersion(); 
			List listHijas = CencmbFactMulticoncHija.search(conn, strWhere, "");

			List listBills = null;
			CencmbFactMulticoncHija cmbFactHija = null;
			CencmbFacturas cmbFactura = null;
			for(int i = 0; i < listHijas.size(); i++){
				cmbFactHija = (CencmbFactMulticoncHija)listHijas.get(i);
				strWhere = "N_FACT_HIJA_VERSION = " + cmbFactHija.getNFactHijaVersion(); 
				listBills = CencmbFacturas.search(conn, strWhere, "");
							
				for(int j = 0; j < listBills.size(); j++){
					cmbFactura = (CencmbFacturas)listBills.get(j);
					listConcept = new ArrayList();				
					listConcept.add(new Long (cmbFactura.getNConceptosMarco()));
					listConcept.add(new Double (cmbFactura.getImpFact2()));
					listConcepts.add(listConcept);
					sumAllConcepts += cmbFactura.getImpFact2();
				}
			}
		}
		List listReturn = new ArrayList(2);
		listReturn.add(new Double (sumAllConcepts));
		listReturn.add(listConcepts);
		return listReturn;
	}
	private static List getConcepts(Connection conn, long nFacturas) throws SQLException {
		List listConcepts =new ArrayList();
		List  listConcept = new ArrayList();
		double sumAllConcepts = 0;

		// A single bill contributes one concept carrying its own amount. A missing invoice gives
		// sum 0 and an empty list.
		CencmbFacturas cmbFactura = CencmbFacturas.read(conn, nFacturas);
		if(cmbFactura != null){
			listConcept.add(new Long (cmbFactura.getNConceptosMarco()));
			listConcept.add(new Double (cmbFactura.getImpFact2()));
			listConcepts.add(listConcept);
			sumAllConcepts += cmbFactura.getImpFact2();
		}
		List listReturn = new ArrayList(2);
		listReturn.add(new Double (sumAllConcepts));
		listReturn.add(listConcepts);
		return listReturn;
	}

	/**
	 * This method generates the balance SAP records
	 */
	private static void generateBalanceRecord(StringBuffer rs, HashMap hmData, ResourceBundle errorBundle, String strCodCompany)
		throws BusinessRuleException, SQLException
	{
		// Balance records use a shorter layout: code "70", company, 3-character currency, two
		// dates, amount, material, text and 2 blank tax characters. They have no sign field.
		String _EOL = System.getProperty("line.separator");
		String strAux = null;
		java.sql.Date dtAux = null;
		Double dbAux = null;

		//Set the register code.
		rs.append("70");

		//Set the Company Code.
		rs.append(strCodCompany);

		//Set the Currency (3).
		strAux = (String)(hmData.get("DS_MONEDA"));
		rs.append(getString(strAux,3));

		//Set the bill Date(8)
		dtAux = (java.sql.Date)(hmData.get("FEC_DOCUMENTO"));
		rs.append(getDateString(dtAux, errorBundle));

		//Set the Operation date(8)
		dtAux = (java.sql.Date)(hmData.get("FECHA_CONTAB_OCEN"));
		rs.append(getDateString(dtAux, errorBundle));		

		//Set the total amount(13 positions + 2 decimals)
		dbAux = (Double)(hmData.get("IMPORTE"));
		rs.append(getDouble(dbAux, _TAM13,2));

		//Set the Material code(7).
		strAux = (String)(hmData.get("COD_MATERIAL"));
		rs.append(getString(strAux,7));

		//Set the Short text(16).
		strAux = (String)(hmData.get("TEXTO"));
		rs.append(getString(strAux,16));

		//Set the space for Tax(2).
		rs.append(getString(null, 2));

		rs.append(""+_EOL);
	}
	/**
	 * This method generates a String with a date on the following format:
	 * "yyyyMMdd"
	 */
	protected static String getDateString(java.sql.Date fecha, ResourceBundle errorBundle) throws BusinessRuleException
	{
		// A missing date aborts the whole file with the generic internal error rather than writing
		// a blank field.
		if(fecha == null)
			throw new BusinessRuleException(errorBundle.getString("ServerInternalError"), 1L);
		
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		String strFecha = formatter.format(fecha);
		return strFecha;
	}
	/**
	 * This method puts spaces after the text in order to create data columns
	 * with aligned texts.
	 */
	protected static String getString(String strSource, int length)
	{
	    int i = 0;
	    String strResult = null;
	    int lCadena = 0;
	    
	    if (strSource == null)
	    {
	        lCadena = 0;
			strResult = new String();
		}
		else
		{
			lCadena = strSource.length(); 
			strResult = strSource;
		}
		// Left-aligns with trailing spaces: "EUR" with length 5 gives "EUR  ". Null gives length
		// spaces, and a longer value is cut to its first length characters. Every column position
		// in the record layouts depends on this fixed output length.
		for (i=(lCadena+1);i<=length;i++)
			strResult = strResult + " ";
		if (strResult.length() > length)
			strResult = (strResult.substring(0,length));
	
		return strResult;
	}

	/**
	 * This method puts spaces before the text in order to create data columns
	 * with aligned texts.
	 */
	protected static String getInvertedString(String strSource, int length)
	{
	    int i = 0;
	    String strResult = new String();
	    int lCadena = 0;
	    
	    if (strSource == null) 
	        lCadena = 0;
		else
			lCadena = strSource.length(); 

		// Right-aligns with leading spaces: "AB" with length 5 gives "   AB". A longer source
		// keeps its first length characters.
		for(i=1;i<=(length-lCadena);i++)
			strResult = strResult + " ";
		// For a null source this appends the text "null" after length spaces. The truncation below
		// cuts it off, so null yields a blank field.
		strResult = strResult + strSource;
		if (strResult.length() > length)
			strResult = (strResult.substring(0,length));
	
		return strResult;
	}

	/**
	 * This method formats the number with leading zeros, without sign and
	 * without decimal point, in order to create data columns.
	 */
	protected static String getDouble(Double dbSource, int length, int ndecimals)
	{
		int i = 0;
		double dVal = 0;
		String strResult = null;
		int lCadena = 0;
		String sFormat = new String();
		
		for (i=1;i<=length;i++)
			sFormat = sFormat + "0";
		DecimalFormat formatter = new DecimalFormat(sFormat);
		if (dbSource == null)
		{
		    lCadena = 0;
			dVal = 0;
		}
		else
		{
			// Rounds to ndecimals, then scales to a whole number so the decimal point is only
			// implied. For example, 12.35 at 2 decimals becomes 1235.0 and prints as
			// "0000000001235" for length 13.
			dVal = ComparatorDouble.round(dbSource, ndecimals);
			double dAux = Math.pow(10,ndecimals);
			dVal = dVal * dAux;
		}
		
		strResult = formatter.format(dVal);
		// The minus sign is dropped, so every amount field is unsigned. Callers write the sign in
		// a separate one-character field.
		strResult = strResult.replace("-", "");
		// A value needing more than length digits keeps only its leading digits, so low-order
		// digits are lost and the field never grows. A null source gives all zeros.
		if (strResult.length() > length)
			strResult = (strResult.substring(0,length));
	
		return strResult;
	}
	/**
	 * This method exports the file header.
	 */
	private static void generateHeader(long lCierre, StringBuffer rs, java.sql.Date dtEnvoy, String strCodCompany, String strTypeRatio) throws BusinessRuleException, java.sql.SQLException
	{
		String _EOL = System.getProperty("line.separator");
		String strAux = null;
		String strFecha = null;
		String strTime = null;

		//Get the form parameters
		final String HEADER_CODE_COMPANY = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "header_code_company");
		// Ratio type "CON" takes its interface code from the node of interface 2 instead of the
		// closing's own node. generateFileName makes the same switch, so the header and the file
		// name agree.
		String INTERFAZ;
		// Si es el ratio C es una interfaz diferente
		if("CON".equals(strTypeRatio))
		{
			INTERFAZ = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(_INTERFAZ_CONTABLE_NUMBER), "COD_INTERFAZ_SAP".toLowerCase());
		}// end if
		else
			INTERFAZ = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(lCierre), "COD_INTERFAZ_SAP".toLowerCase());
		
		//Set the register code on two digits.
		rs.append("00");
	
		//Set the company code.
		rs.append(HEADER_CODE_COMPANY);
		// The header code and company code are written twice, once on each side of the interface
		// code.
		rs.append(strCodCompany);
		
		//Set the interfaz code.
	    rs.append(INTERFAZ);

		//Set the company code again.
		rs.append(HEADER_CODE_COMPANY);
		rs.append(strCodCompany);

	    //Set the send date(8)
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
		strFecha = formatter.format(dtEnvoy); 
		rs.append(strFecha);

		//Set the reference code
		strAux = getCodeReference(dtEnvoy, lCierre);
		rs.append(strAux);

		//Set the reference date(8)
		rs.append(strFecha);
		
		//Set the reference hour(6).
		java.text.SimpleDateFormat Formatter = new SimpleDateFormat("HHmmss");
		// The hour comes from whatever time the send date value carries.
		strTime = Formatter.format(dtEnvoy);
		rs.append(strTime);

		rs.append(""+_EOL);
	}
	/**
	 * This method exports the last row with a summary.
	 */
	private static void generateTotal(StringBuffer rs, long lNumOfRows)
	{
		StringBuffer rsTotal = new StringBuffer();
		rs.append("90");
		// The count covers data and balance records only, and adding 2 accounts for the header and
		// this trailer. Ten records give "90" + "00000012". No line separator follows the trailer.
		lNumOfRows = lNumOfRows + 2; // + header + trailer
		rsTotal.append(getDouble(new Double(lNumOfRows), 8, 0));
		rs.append(rsTotal);
	}
	
	/**
	 * This method returns the name that this file must have.
	 */
	public static String generateFileName(Connection conn, java.sql.Date dtEnvoy, ResourceBundle errorBundle, long loNumInterfaz, String strTypeRatio) 
	throws BusinessRuleException, SQLException
	{
		String strFName = null;
		String strCodInterfaz = null;
		strCodInterfaz = "SAP";
		String strCodFile =  "";
		if("CON".equals(strTypeRatio))
			strCodFile = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(_INTERFAZ_CONTABLE_NUMBER), "interface");
		else
			strCodFile = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(loNumInterfaz), "interface");
			
		strFName = CenCmbInterfazFTP.getInterfazFtpPrefix(conn, errorBundle, strCodInterfaz,strCodFile);
		if (strFName != null)
			{
			// The name is the FTP prefix followed by the send date as ddMMyyyyHHmm. A missing
			// prefix aborts with the internal error.
			strFName = strFName + CenCmbDate.getDateString(dtEnvoy, "ddMMyyyyHHmm");
			return strFName;
		}
		throw new BusinessRuleException(errorBundle.getString("ServerInternalError"), 1L);
	}

	/**
	 * This method returns the cod- code to reference
	 */
	private static String getCodeReference(java.sql.Date dtCurrent, long lCierre) throws BusinessRuleException, SQLException
	{
		// Closing 0 gives suffix 2 and any other closing gives 1, so the reference reads
		// "yyyyMMdd_2" or "yyyyMMdd_1".
		String strCode = null;
		
		// Subcódigo según el número de cierre
		long lSubCode = (lCierre == 0 ? 2: 1);

		SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
		strCode = formatter.format(dtCurrent);
		strCode = strCode + "_" + String.valueOf(lSubCode);
		
		return strCode;
	}

	/**************************************************************************************************
	 * FUNCTION MODULE: private methods to helps in data access and to data
	 * returned
	 ***************************************************************************************************/

	/**
	 * This function is to get The SAP data comming from a SQL Gcqs to the
	 * database.
	 * 
	 * @param dtEnvoy Reference Date
	 * @param rqHead Object CenRqHeaderData
	 * @param lCierre Closing number
	 * @return The data in a ArrayList object.
	 */

	@SuppressWarnings("unchecked")
	private static ArrayList getFileData(java.sql.Date dtEnvoy, CenRqHeaderData rqHead, long lCierre) 
	throws BusinessRuleException,java.sql.SQLException 
	{
		ArrayList arrResults = null;
		ResourceBundle errorBundle = rqHead.getErrBundle();
		List params = new Vector(10);
		GcqsQuerySystem querySystem = null;
		ResultSet rs = null;
		final String strMethodName = "CENCMB_GET_SAP_DATA_FROM_TABLE";
		List results = new Vector();
		Vector arguments = new Vector();
		
		// Se introducen los valores de los esquemas de factura
		String strCodFactura = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_factura", errorBundle);
		// The params are positional for the CENCMB_GET_SAP_DATA_FROM_TABLE query: invoice scheme,
		// annulment scheme, language, send date as "yyyy-MM-dd HH-mm-ss" (hyphens in the time
		// part), closing, balance scheme, SA scheme. Inserting or reordering one shifts every
		// binding after it.
		params.add(strCodFactura.toString());
		String strCodAnuFact = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_anufact", errorBundle);
		params.add(strCodAnuFact.toString());

		// Introducimos el idioma.
		params.add(rqHead.getLanguage().getLanguageCode());

		// Introducimos el parametro correspondiente a la fecha de envio
		params.add(CenCmbDate.getDateString(dtEnvoy, "yyyy-MM-dd HH-mm-ss"));
		params.add(Long.toString(lCierre));
		
	
		//Se introduce el parametro correspondiente al código de esquema de saldo
		String strCodSaldo = CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_scheme_value_saldo", errorBundle);
		params.add(strCodSaldo.toString());

		// Insertar el parametro con el esquema del concepto CMB_CC_ESQUEMA_SA.
		params.add(CenCmbShared.getGlobalCteString(rqHead.getConn(), "CMB_CC_ESQUEMA_SA",errorBundle));
		
		try
		{
			try
			{
				// The whole parameter list is passed as a single argument.
				arguments.add(params);				
				querySystem = new GcqsQuerySystem(strMethodName, arguments, rqHead
						.getUser().getId(), rqHead.getUser().getName(), rqHead
						.getProfile().getId(), rqHead.getLanguage()
						.getLanguageCode(), rqHead.getCountry().getCountryCode());
				
				querySystem.setConnection(rqHead.getConn());
				querySystem.execute();
				
				// get the data from the Database and transform it to an ArrayList
				results = querySystem.getResults();
				Vector vReturn = new Vector();
				// The first result is a Vector whose index 1 holds the ResultSet read by
				// prepareResults.
				vReturn = (Vector) results.get(0);
				arrResults = prepareResults(vReturn, errorBundle);
			}
			catch (isf.util.GcqsQuerySystemException e)
			{
				throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
			}
		}
		finally
		{
			try
			{
				if (querySystem != null) 
					querySystem.closeStatements();
				if (rs != null) 
					rs.close();
			} 
			catch (SQLException ex)
			{
				throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
			}
		}
		return arrResults;
	}
	/**
	 * Method to get a ResultSet (SQL Query) and returns an ArrayList object with
	 * All the data.
	 */
	@SuppressWarnings("unchecked")
	protected static ArrayList prepareResults(List vData, ResourceBundle errorBundle)
	throws BusinessRuleException 
	{
		ArrayList arrResults = new ArrayList(10);
		ResultSet rs = null;
		
		try
		{
			try
			{
				// Index 1 must hold a ResultSet. A null there gives an empty list.
				rs = (ResultSet) vData.get(1);
				if (rs != null)
				{
					ResultSetMetaData rsmd = rs.getMetaData();
					int iNbColumns = rsmd.getColumnCount();
					int iTypeColumn = 0;
					int i = 0;
	
					while(rs.next())
					{
						// Map keys are column labels. Only CHAR/VARCHAR, NUMERIC/DOUBLE and
						// DATE/TIMESTAMP columns are stored; columns of other types are absent, so
						// get returns null for them.
						HashMap hmRow = new HashMap(80);
						for (i = 1; i <= iNbColumns; i++)
						{
							String strColumn = rsmd.getColumnLabel(i);
							iTypeColumn = rsmd.getColumnType(i);
							switch (iTypeColumn)
							{
								case Types.CHAR:
								case Types.VARCHAR:
								{
									hmRow.put(strColumn, rs.getString(strColumn));
									break;
								}
								case Types.NUMERIC:
								case Types.DOUBLE:
								{
									double dvalue = rs.getDouble(strColumn);
									// A numeric SQL NULL stays null rather than 0.0. The record
									// builders then write zeros through getDouble.
									if (rs.wasNull())
									{
										hmRow.put(strColumn,null);
									}
									else
									{
										hmRow.put(strColumn, new Double(dvalue));
									}
									break;
								}
								case Types.DATE:
								case Types.TIMESTAMP:
								{
									// Timestamps are read with getDate, so later code can cast
									// every date column to java.sql.Date.
									hmRow.put(strColumn,rs.getDate(strColumn));
									break;
								}
							}
						}
						arrResults.add(hmRow);
					}
				}
			}
			catch (SQLException e)
			{
				throw CenCmbExceptions.getBusinessRuleException(e, errorBundle);
			}
		}
		finally
		{
			try
			{
				// The ResultSet is closed even when reading fails.
				if (rs != null)
					rs.close();
			} 
			catch(SQLException ex)
			{
				throw CenCmbExceptions.getBusinessRuleException(ex, errorBundle);
			}
		}
		return arrResults;
	}

	/****************************************************************************************************
	 *  Function to delete the generated file from the local data path
	 ***************************************************************************************************/
	public static void deleteFile(String strFName, long loNumInterfaz)
	{
		File file = null;
		String strPath = null;
		
		// Looks only under the interface node's path_local_data, not the user-parameter paths
		// buildFile may have used. A missing file is ignored.
		strPath = com.cydenex.ocen.util.Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(loNumInterfaz), "path_local_data");
		file = new File(strPath,strFName);
		// Si el fichero existe, lo borramos.
		if (file.exists())
			file.delete();
	}
}
