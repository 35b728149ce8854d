package com.cydenex.ocen.combustibles.domain.sie;

import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbVerifications;
import com.cydenex.ocen.combustibles.servlets.sie.CenCmbSieDataInvFilResultDOMImpl;
import com.cydenex.ocen.combustibles.servlets.sie.ICenCmbSieDataInvFilRequest;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Maps one invoice read from SIE into the Data Invoice result document. Values that do not match
 * OCEN data go to Warning, and missing mandatory values go to Error.
 */
public class CenCmbSieCcInterfaceDataInvFil {
	
    /**
     * To show the information of every property.
     * @return String, resultant string that gathers the object properties
     */    
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
     * @param Connection conn, db connection entity
     * @param Log log, log caster file entity
     * @param long profileId, user profile identifier
     * @param String userName, user name
     * @param long userId, user name identifier
     * @param String country, current country user
     * @param String language, language user
     * @param CenRqHeaderData header, request header data
     * @param resourceBundle errorBundle, list of error messages
     */    
	public CenCmbSieCcInterfaceDataInvFil (Connection conn, Log log, long profileId, 
										String userName, long userId, 
										String country, String language, 
										CenRqHeaderData header, ResourceBundle errorBundle) {
		_conn = conn;
		_log = log;
		_profileId = profileId;
		_userName = userName;
		_userId = userId;
		_country = country;
		_language = language;
		_header = header;
		_errorBundle = errorBundle;
	}

	/**
	 * Queries SIE for the invoice given by its id, number and company, using the data-invoice-file
	 * interface code from the parameters. setResult reads the returned list by fixed position.
	 */
	public ArrayList consultationDataInvoicesFile (ICenCmbSieDataInvFilRequest rq)  throws MissingMandatoryFieldException, 
															InvalidValueFormatException, 
															InvalidRequest, 
															InvalidResult, 
															SQLException, 
															GcgcCorruptedRegisterException, 
															BusinessRuleException, 
															GcqsQuerySystemException {
		_log.trace("BEGIN consultationDataInvoicesFile");
		CenCmbSieCcInterfaceParams params = null;
		
		params = new CenCmbSieCcInterfaceParams(_conn, _errorBundle);
		CenCmbSieCcInterfaceHelper sieCcInterfaceHelper = new CenCmbSieCcInterfaceHelper (_conn,
																							_log,
																							_header,
																							_errorBundle);
		ArrayList al_returnData = sieCcInterfaceHelper.getOutBillInforFromSieOpenlink(rq.getIdFactura(), rq.getFactura(), rq.getEmpresa(), params.getDataInvoiceFileICode(), params);
		_log.trace("END consultationDataInvoicesFile");
		return al_returnData;
	}
	
	/**
     * @param ArrayList al_invInf, arrayList with the values to be placed in the Document- Result
                                   in the Data Invoice Element                   
     * @param CenCmbSieDataInvFilResultDOMImpl result, result element
     * @param Connection conn, db connection entity
     * @return void
     */
    public void setResult (ArrayList al_invInf, 
						  CenCmbSieDataInvFilResultDOMImpl result,
						  Connection conn)
  
    throws InvalidResult, GcqsQuerySystemException, InvalidRequest,
	SQLException, BusinessRuleException, ParseException, InvalidResult {
  
		// al_invInf must hold at least 37 entries (indexes 0 to 36). Entries 12 to 21 and 26, 27,
		// 30 to 33 must be non-null and non-empty strings, because charAt runs on them before
		// filterNullData.
		String strMsgError = "";
		String strMsgErrorNoCorresp = "";
		String strWarning = "";
		String strError = "";
		String strFecOcen = "";
		String strFecSie = "";
		boolean booIsNeg = false;
		// This helper uses the connection given to the constructor, while the lookups below use
		// the conn argument.
		CenCmbSieCcInterfaceHelper sieCcInterfaceHelper = new CenCmbSieCcInterfaceHelper (_conn,
		  																					_log,
		  																					_header,
		  																					_errorBundle);
      
		//Se rellena el campo "UPresta"
		result.setUPre(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(0)));
    
		//Se rellena el campo "PedFac"
		result.setPedFac(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(1)));
    
		//Se rellena el campo "Est"
		result.setEst(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(2)));
    
		//Se rellena el campo "CodTer"
		result.setCodTer(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(3)));
    
		//Se rellena el campo "DescTer"
		Object[] record = null;
		Iterator iterator = null;
		// A single one-parameter array, reused for both supplier lookups.
		Object[][] obQueryValue = new Object [1][1]; // Parameter QS Gets
		List vec_QS = null;
		boolean booEncontrado = false;
		List queryNumberOne = null;
		
		String strDescripcionSumin = (String) al_invInf.get(4);
		
		if (strDescripcionSumin != null && !strDescripcionSumin.equals("")) {
			obQueryValue[0][0] = strDescripcionSumin;
			vec_QS = CenCmbVerifications.callQuerySystem(obQueryValue, "CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_METHOD", _userName, _language, _country, _userId, _profileId, _errorBundle, conn);
			// The first element of the query system result holds the matching rows.
			queryNumberOne = (List)vec_QS.get(0);
			
			//Se mira si devuelve un registro o no
			if (queryNumberOne.size() <= 0) { //No lo ha encontrado
				//Si es numérico habría que mirar tambien su número quitando los 0's del comienzo
				try {
					// Retries the lookup without leading zeros, for example "000123" becomes
					// "123". If the code is not an int, the exception is only logged and the
					// supplier stays unmatched.
					strDescripcionSumin = getStringWithNumber(strDescripcionSumin);
					
					obQueryValue[0][0] = strDescripcionSumin;
					vec_QS = CenCmbVerifications.callQuerySystem(obQueryValue, "CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_METHOD", _userName, _language, _country, _userId, _profileId, _errorBundle, conn);
					queryNumberOne = (List)vec_QS.get(0);
				
					if (queryNumberOne.size() > 0) { //Si lo ha encontrado
						booEncontrado = true;
					} 
				} catch (NumberFormatException nfe) {
					_log.error(nfe.getMessage());
				}
			} else { //Si lo ha encontrado
				booEncontrado = true;				
			}
		}
		
		// If several rows match, each overwrites the previous one, so the last row decides. Index
		// 0 is the description and index 2 the id.
		if (booEncontrado) {
			iterator = queryNumberOne.iterator(); 
			while (iterator.hasNext()) {
				record = (Object[]) iterator.next();
		
				result.setDescTer(record[0].toString());
				result.setIdTer(record[2].toString());
			}
		} else {
			//DescTer e IdTer se dejan vacios
			result.setDescTer("");
			result.setIdTer("");
			
			//Si viene a null es porque nunca se informó de que suministrador era, no se genera error
			if (strDescripcionSumin != null && !strDescripcionSumin.equals("")) {
				strMsgErrorNoCorresp += _errorBundle.getString("BillErrSieNoCorrespSumin");							
			}
		}
    
		//Se rellena el campo "FacTer"
		result.setFacTer(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(5)));
    
		//Se rellena el campo "FEmi"
		strFecSie = (String) al_invInf.get(6);
		//Se obtiene la fecha en formato OCEN
		//Si devuelve un error se pondra blanco
		strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);

		// getDateOcen reports failures as the sentinel strings "ErrorParse" and
		// "ErrorNumberFormat" instead of throwing. The original SIE value is kept in the warning
		// text, and the field is blanked.
		if (strFecOcen.equals("ErrorParse") ||
			strFecOcen.equals("ErrorNumberFormat")) {
				strFecOcen = "";
				String[] arguments = {"", ""};
				arguments[0] = strFecSie;
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieNoCorrespFecEmi"), arguments);
		}
		// Only the issue date is mandatory. An unparsable date is blanked above, so it adds both a
		// warning and this error.
		if (strFecOcen.equals("") || strFecOcen == null) {
			strMsgError += _errorBundle.getString("BillErrSieFecEmi");
		}
		result.setFEmi(strFecOcen);
    
		//Se rellena el campo "FEnt"
		strFecSie = (String) al_invInf.get(7);
		//Se obtiene la fecha en formato OCEN
		//Si devuelve un error se pondra blanco
		strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);
		if (strFecOcen.equals("ErrorParse") ||
			strFecOcen.equals("ErrorNumberFormat")) {
			strFecOcen = "";
			String[] arguments = {"", ""};
			arguments[0] = strFecSie;
			strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieNoCorrespFecEnt"), arguments);
		}
		result.setFEnt(strFecOcen);
    
		//Se rellena el campo "FVen"
		strFecSie = (String) al_invInf.get(8);
		//Se obtiene la fecha en formato OCEN
		//Si devuelve un error se pondra blanco
		strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);
		if (strFecOcen.equals("ErrorParse") ||
			strFecOcen.equals("ErrorNumberFormat")) {
				strFecOcen = "";
				String[] arguments = {"", ""};
				arguments[0] = strFecSie;
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieNoCorrespFecVen"), arguments);
		}
		result.setFVen(strFecOcen);
		
		//Se rellena el campo "FCon"
		strFecSie = (String) al_invInf.get(34);
		//Se obtiene la fecha en formato OCEN
		//Si devuelve un error se pondra blanco
		strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);
		if (strFecOcen.equals("ErrorParse") ||
			strFecOcen.equals("ErrorNumberFormat")) {
				strFecOcen = "";
				String[] arguments = {"", ""};
				arguments[0] = strFecSie;
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieNoCorrespFecVen"), arguments);
		}
		result.setFCon(strFecOcen);
		
		//Se rellena el campo "FPag"
		strFecSie = (String) al_invInf.get(35);
		//Se obtiene la fecha en formato OCEN
		//Si devuelve un error se pondra blanco
		strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);
		if (strFecOcen.equals("ErrorParse") ||
			strFecOcen.equals("ErrorNumberFormat")) {
				strFecOcen = "";
				String[] arguments = {"", ""};
				arguments[0] = strFecSie;
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieNoCorrespFecVen"), arguments);
		}
		result.setFPag(strFecOcen);
		
    
		//Se rellena el campo "Div"
		result.setDiv(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(9)));
    
		//Se rellena el campo "TipCam"
		String strTipCambio;
		strTipCambio = CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(10));
		boolean boo_divisa = false;
		// boo_divisa is set only when the exchange rate is present and numeric. A non-numeric rate
		// is blanked and the invoice is treated as not foreign-currency.
		if (!(strTipCambio.equals(""))) {
			//Se comprueba que sea un número
			if (!CenCmbSieCcInterfaceHelper.isDouble(strTipCambio)) {
				String[] arguments = {"", ""};
				arguments[0] = strTipCambio;
				// The bad value is stored in the message arguments before the field is blanked.
				strTipCambio = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieTipCambio"), arguments);
			} else {
				boo_divisa = true;
			}
		}
		result.setTipCam(strTipCambio);
		
		//Se rellena el campo "FCam"
		strFecSie = (String) al_invInf.get(11);
		//Se obtiene la fecha en formato OCEN
		//Si devuelve un error se pondra blanco
		strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);
		if (strFecOcen.equals("ErrorParse") ||
			strFecOcen.equals("ErrorNumberFormat")) {
				strFecOcen = "";
				String[] arguments = {"", ""};
				arguments[0] = strFecSie;
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieNoCorrespFecCam"), arguments);
		}
		result.setFCam(strFecOcen);
		
		//Se rellena el campo "BaseImp1"
		booIsNeg = false;

		String strBaseImp1 = (String) al_invInf.get(12);
		// For foreign-currency invoices the amounts come from indexes 30 to 33 instead of 12, 15,
		// 18 and 21. The same switch applies to BaseImp2, BaseImp3 and ImpTotal.
		if (boo_divisa) { //Si es factura en divisa
			strBaseImp1 = (String) al_invInf.get(30);
		}
		// The sign is read from the raw value before null filtering. Any last character other than
		// '0' marks it as negative.
		if (strBaseImp1.charAt(strBaseImp1.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strBaseImp1 = CenCmbSieCcInterfaceHelper.filterNullData(strBaseImp1);
		if (!(strBaseImp1.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				// A negative value drops its first and last characters, gets a leading '-' and a
				// trailing '0'. For example, "012345" becomes "-12340".
				strBaseImp1 = "-" + (strBaseImp1.substring(1, strBaseImp1.length()-1)) + "0";
			}
			// A value that is still not numeric after the sign rewrite is blanked and reported as
			// a warning.
			if (!CenCmbSieCcInterfaceHelper.isDouble(strBaseImp1)) {
				String[] arguments = {"", ""};
				arguments[0] = strBaseImp1;
				strBaseImp1 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieBaseImp1"), arguments);
			}
		}
		result.setBaseImp1(strBaseImp1);
		
		//Se rellena el campo "PorcIva1"
		booIsNeg = false;
		String strPorcIva1 = (String) al_invInf.get(13);
		if (strPorcIva1.charAt(strPorcIva1.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strPorcIva1 = CenCmbSieCcInterfaceHelper.filterNullData(strPorcIva1);
		if (!(strPorcIva1.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strPorcIva1 = "-" + (strPorcIva1.substring(1, strPorcIva1.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strPorcIva1)) {
				String[] arguments = {"", ""};
				arguments[0] = strPorcIva1;
				strPorcIva1 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSiePorcIva1"), arguments);
			}
		}
		result.setPorcIva1(strPorcIva1);
    
		//Se rellena el campo "ImpIva1"
		booIsNeg = false;
		String strImpIva1 = (String) al_invInf.get(14);
		if (strImpIva1.charAt(strImpIva1.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strImpIva1 = CenCmbSieCcInterfaceHelper.filterNullData(strImpIva1);
		if (!(strImpIva1.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strImpIva1 = "-" + (strImpIva1.substring(1, strImpIva1.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strImpIva1)) {
				String[] arguments = {"", ""};
				arguments[0] = strImpIva1;
				strImpIva1 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieImpIva1"), arguments);
			}
		}
		result.setImpIva1(strImpIva1);
		
		//Se rellena el campo "BaseImp2"
		booIsNeg = false;
		String strBaseImp2 = (String) al_invInf.get(15);
		if (boo_divisa) { //Si es factura en divisa
			strBaseImp2 = (String) al_invInf.get(31);
		}	
		if (strBaseImp2.charAt(strBaseImp2.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strBaseImp2 = CenCmbSieCcInterfaceHelper.filterNullData(strBaseImp2);
		if (!(strBaseImp2.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strBaseImp2 = "-" + (strBaseImp2.substring(1, strBaseImp2.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strBaseImp2)) {
				String[] arguments = {"", ""};
				arguments[0] = strBaseImp2;
				strBaseImp2 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieBaseImp2"), arguments);
			}
		}
		result.setBaseImp2(strBaseImp2);
			
		//Se rellena el campo "PorcIva2"
		booIsNeg = false;
		String strPorcIva2 = (String) al_invInf.get(16);
		if (strPorcIva2.charAt(strPorcIva2.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strPorcIva2 = CenCmbSieCcInterfaceHelper.filterNullData(strPorcIva2);
		if (!(strPorcIva2.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strPorcIva2 = "-" + (strPorcIva2.substring(1, strPorcIva2.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strPorcIva2)) {
				String[] arguments = {"", ""};
				arguments[0] = strPorcIva2;
				strPorcIva2 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSiePorcIva2"), arguments);
			}
		}
		result.setPorcIva2(strPorcIva2);
		
		//Se rellena el campo "ImpIva2"
		booIsNeg = false;
		String strImpIva2 = (String) al_invInf.get(17);
		if (strImpIva2.charAt(strImpIva2.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strImpIva2 = CenCmbSieCcInterfaceHelper.filterNullData(strImpIva2);
		if (!(strImpIva2.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strImpIva2 = "-" + (strImpIva2.substring(1, strImpIva2.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strImpIva2)) {
				String[] arguments = {"", ""};
				arguments[0] = strImpIva2;
				strImpIva2 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieImpIva2"), arguments);
			}
		}
		result.setImpIva2(strImpIva2);

		//Se rellena el campo "BaseImp3"
		booIsNeg = false;
		String strBaseImp3 = (String) al_invInf.get(18);
		if (boo_divisa) { //Si es factura en divisa
			strBaseImp3 = (String) al_invInf.get(32);
		}		
		if (strBaseImp3.charAt(strBaseImp3.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strBaseImp3 = CenCmbSieCcInterfaceHelper.filterNullData(strBaseImp3);
		if (!(strBaseImp3.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strBaseImp3 = "-" + (strBaseImp3.substring(1, strBaseImp3.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strBaseImp3)) {
				String[] arguments = {"", ""};
				arguments[0] = strBaseImp3;
				strBaseImp3 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieBaseImp3"), arguments);
			}
		}
		result.setBaseImp3(strBaseImp3);
			
		//Se rellena el campo "PorcIva3"
		booIsNeg = false;
		String strPorcIva3 = (String) al_invInf.get(19);
		if (strPorcIva3.charAt(strPorcIva3.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strPorcIva3 = CenCmbSieCcInterfaceHelper.filterNullData(strPorcIva3);
		if(!(strPorcIva3.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strPorcIva3 = "-" + (strPorcIva3.substring(1, strPorcIva3.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strPorcIva3)) {
				String[] arguments = {"", ""};
				arguments[0] = strPorcIva3;
				strPorcIva3 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSiePorcIva3"), arguments);
			}
		}
		result.setPorcIva3(strPorcIva3);
		
		//Se rellena el campo "ImpIva3"
		booIsNeg = false;
		String strImpIva3 = (String) al_invInf.get(20);
		if (strImpIva3.charAt(strImpIva3.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strImpIva3 = CenCmbSieCcInterfaceHelper.filterNullData(strImpIva3);
		if(!(strImpIva3.equals(""))) {
			//Se comprueba que sea un número
			if (booIsNeg) {
				strImpIva3 = "-" + (strImpIva3.substring(1, strImpIva3.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strImpIva3)) {
				String[] arguments = {"", ""};
				arguments[0] = strImpIva3;
				strImpIva3 = "";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieImpIva3"), arguments);
			}
		}
		result.setImpIva3(strImpIva3);
    
		//Se rellena el campo "ImpTotal"
		booIsNeg = false;
		String strImpTotal = (String) al_invInf.get(21);
		if (boo_divisa) { //Si es factura en divisa
			strImpTotal = (String) al_invInf.get(33);
		}		
		if (strImpTotal.charAt(strImpTotal.length()-1) != '0') { //Se mira si hay que poner en negativo el resultado
			booIsNeg = true;
		}
		strImpTotal = CenCmbSieCcInterfaceHelper.filterNullData(strImpTotal);
		// Unlike the per-rate amounts, the total is never left blank. It becomes "0" when it is
		// empty or not numeric.
		if (strImpTotal.equals("") || strImpTotal == null) { //Por si viene a null ponerlo a 0 y que no falle
			strImpTotal = "0";
		} else {
			if (booIsNeg) {
				strImpTotal = "-" + (strImpTotal.substring(1, strImpTotal.length()-1)) + "0";
			}
			if (!CenCmbSieCcInterfaceHelper.isDouble(strImpTotal)) {
				String[] arguments = {"", ""};
				arguments[0] = strImpTotal;
				strImpTotal = "0";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieImpTotal"), arguments);
			}
		}
		result.setImpTotal(strImpTotal);
    
		//Se rellena el campo "BancoPag"
		result.setBancoPago(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(22)));
    
		//Se rellena el campo "MedioPag"
		result.setMedioPago(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(23)));
    
		//Se rellena el campo "TipoPag"
		result.setTipoPago(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(24)));
    
		//Se rellena el campo "RefPago"
		result.setRefPago(CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(25)));
    
		//Se rellena el campo "BaseImp"
		booIsNeg = false;
		String strBaseImp = (String) al_invInf.get(26);
		if (strBaseImp.charAt(strBaseImp.length()-1) != '0') {
			booIsNeg = true;
		}
		strBaseImp = CenCmbSieCcInterfaceHelper.filterNullData(strBaseImp);
		// Same rule as the total: an empty or non-numeric base becomes "0".
		if (strBaseImp.equals("") || strBaseImp == null) { //Por si viene a null ponerlo a 0 y que no falle
			strBaseImp = "0";
		} else {
			if (booIsNeg) strBaseImp = "-" + (strBaseImp.substring(1, strBaseImp.length()-1)) + "0";
			if (!CenCmbSieCcInterfaceHelper.isDouble(strBaseImp)) {
				String[] arguments = {"", ""};
				arguments[0] = strBaseImp;
				strBaseImp = "0";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieBaseImp"), arguments);
			}
		}
		result.setBaseImp(strBaseImp);
    
		//Se rellena el campo "ImpIva"
		booIsNeg = false;
		String strImpIva = (String) al_invInf.get(27);
		if (strImpIva.charAt(strImpIva.length()-1) != '0') {
			booIsNeg = true;
		}
		strImpIva = CenCmbSieCcInterfaceHelper.filterNullData(strImpIva);
		// Same rule as the total: an empty or non-numeric VAT amount becomes "0".
		if (strImpIva.equals("") || strImpIva == null) { //Por si viene a null ponerlo a 0 y que no falle
			strImpIva = "0";
		} else {
			if (booIsNeg) strImpIva = "-" + (strImpIva.substring(1, strImpIva.length()-1)) + "0";
			if (!CenCmbSieCcInterfaceHelper.isDouble(strImpIva)) {
				String[] arguments = {"", ""};
				arguments[0] = strImpIva;
				strImpIva = "0";
				strMsgErrorNoCorresp += MessageFormat.format(_errorBundle.getString("BillErrSieImpIva"), arguments);
			}
		}
		result.setImpIva(strImpIva);
    
		String strCodMonSie = null;
		Vector vTab = null;
    
		//Se rellena el campo "CodDiv"
		// Se obtiene el código de la divisa del ocen correspondiente al código del mon del sie
    
		strCodMonSie = CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(28));
    
		if (!strCodMonSie.equals("") && strCodMonSie != null) {
			// Se escapan las comillas simples de los valores que se incluyen en la condicion
			vTab = CenbdtTabla.search(conn,"IDTAB = 'C93' AND DES = '" + strCodMonSie.replace("'", "''") + "' AND COD_IDIOMA = '" + _language.toUpperCase().replace("'", "''") + "'", "");
			// Only the first matching row of table C93, for the SIE currency description and the
			// user language, gives the OCEN currency code. No match is a warning. A blank code is
			// a mandatory error.
			if (vTab.size() > 0) {
				CenbdtTabla tab = new CenbdtTabla();
				tab = (CenbdtTabla) vTab.get(0);
				result.setCodDiv(tab.getCod());
			} else {
				result.setCodDiv("");
				strMsgErrorNoCorresp += _errorBundle.getString("BillErrSieNoCorrespMon");
			}
		} else { // Es nulo o vacio
			// En tal caso, no existe el campo y es obligatorio
			result.setCodDiv("");
			strMsgError += _errorBundle.getString("BillErrSieCodMon");
		}
    
		// Ahora vamos a ver que datos requerian chequear el correspondiente error
		if(!strMsgErrorNoCorresp.equals("")) {
			// Every non-correspondence message ends up in Warning. It does not stop the result
			// from being filled.
			strWarning += strMsgErrorNoCorresp;
		}
    
		// Ahora vamos a ver que datos requerian chequear el correspondiente error
		if(!strMsgError.equals("")) {
			// Drops the last two characters of the joined mandatory-field messages and ends the
			// text with a period. For example, "A, B, " becomes "A, B.". The BillErrSieFact text
			// is put in front.
			strMsgError = strMsgError.substring(0, strMsgError.length() - 2) + '.';
			strError += _errorBundle.getString("BillErrSieFact") + strMsgError;
		}
    
		// Se rellena el campo "TipoDoc"
		String strTipoDoc = CenCmbSieCcInterfaceHelper.filterNullData((String) al_invInf.get(29));
    
		// Only the value of the global constant CMB_SIE_TYPE_DOC_FA gives "FA". Any other value,
		// including blank, gives "NA".
		if (strTipoDoc.equals(CenCmbShared.getGlobalCteString (conn, "CMB_SIE_TYPE_DOC_FA", _errorBundle))) { 
			strTipoDoc = "FA"; // Factura
		} else {
			strTipoDoc = "NA"; // Nota de Abono
		}
    
		result.setTipoDoc(strTipoDoc);
    
		// Se rellena el campo "Warning"
		result.setWarning(strWarning);
    
		// Se rellena el campo "Error"
		result.setError(strError);
		
		// Se rellena el campo "SecHechoSie"
		result.setSecHechoSie((String) al_invInf.get(36));
		return;
	}
	
	/**
	 * Strips leading zeros by parsing the value as an int, so "007" becomes "7". Throws
	 * NumberFormatException for empty input, non-digits or values outside the int range, such as
	 * "3000000000".
	 */
	private String getStringWithNumber(String strData) throws NumberFormatException {
		String strResult = strData;
		
		strResult = String.valueOf(Integer.valueOf(strData).intValue());
		
		return (strResult);
	}
	
	/**
     * Connection 
     * @param _conn connection
     */
	private Connection _conn = null;
	
	/**
     * Log 
     * @param _log Log
     */	
	private Log _log = null;
		
	/**
     * long 
     * @param _profileId, user profile identifier
     */	
	private long _profileId = 0;
	
	
	/**
     * String 
     * @param _userName, user name
     */	
	private String _userName = null;
	
	/**
     * long 
     * @param _userId, user name id
     */	
	private long _userId = 0;

	/**
     * String 
     * @param _country, current country name
     */	
	private String _country = null;
	
	/**
     * String 
     * @param _language, current language name
     */	
	private String _language = null;
	
	/**
     * CenRqHeaderData 
     * @param _header request header data
     */	
	private CenRqHeaderData _header = null;
	
	/**
     * ResourceBundle 
     * @param _errorBundle resource bundle
     */	
	private ResourceBundle _errorBundle = null;

	/**
	 * Constants. 
	 */
	private final String _SIE_DATE_FORMAT = "yyyyMMdd";
}
