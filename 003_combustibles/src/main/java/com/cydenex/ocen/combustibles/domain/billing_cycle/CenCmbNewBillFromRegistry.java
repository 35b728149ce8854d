/*
 * Checks one fixed-width invoice line, splits it into fields and registers the invoice in the
 * database, answering with a list whose first element is a status code. interfaseNewBill checks
 * the line's length and end mark. It reads the field widths from the interface configuration
 * tables and cuts the line into alData. It then converts dates, signed amounts, the currency, the
 * exchange rate and the supplier, and passes 28 positional parameters to
 * CenCmbBillManagement.newBill inside one transaction that is committed only on success.
 * loadConfiguration refreshes static settings at the start of every call. desgloseTrama is a debug
 * helper that prints a line using a hard-coded width table.
 */
package com.cydenex.ocen.combustibles.domain.billing_cycle;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfListaDatos;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfase;
import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseOplink;
import com.cydenex.ocen.bdi.persistence.CenbdtTabla;
import com.cydenex.ocen.combustibles.domain.common.CenCmbVerifications;
import com.cydenex.ocen.combustibles.domain.sie.CenCmbSieCcInterfaceHelper;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * This class constitutes a gateway between CE and SIE in order to register
 * new invoice. There is a method called interfaseNewBill which does all the
 * data treatment and the connection with the data base in order to register
 * the invoice data.
 * 
 * There is a static method called desgloseTrama which we use to parse the
 * information system line.
 */

public class CenCmbNewBillFromRegistry {

	/**
	 * Shared logger, assigned from Log.getInstance() at the start of each interfaseNewBill call.
	 */
	private static Log _log = null;

	// OPENLINK COMBUSTIBLE NODE
	private static final String _NODE = "ocen.openlink.combustible";
	/**
	 * Property keys read from the _NODE node by loadConfiguration; the user id and company values
	 * must parse as long numbers.
	 */
	private static final String _NODE_LANGUAGE_CODE = "language_code";
	private static final String _NODE_COUNTRY_CODE = "country_code";
	private static final String _NODE_USER_ID = "user_id";
	private static final String _NODE_COMPANY = "company";

	/**
	 * Delegates to ObjectAnalyzer; the class has no instance fields, since all its state is
	 * static.
	 */
	@Override
	public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * This method receives information system: 1056 characters line. Belong to
	 * information system
	 * 
	 * @param strInputData
	 *            Line
	 * @return ArrayList with output data
	 *         00Ok->Invoice correctly registered.
	 *         01NullInputData->Argument is null or empty
	 *         02BadSizeInputData->Argument is shorter than 1056 or has no
	 *         end mark '*' at position 1056
	 *         03OcenSQLException->Error in data base
	 *         04BadParameterInterface->Incorrect field list in
	 *         CenbdtInterfListaDatos class.
	 *         05NullValueFecEmision->Incorrect or null field -fecha de emisión-
	 *         06ParseExceptionFecEmision->Parse convertion error in field
	 *         emission date
	 *         07NumberFormatExceptionFecEmision->Number conversion error in
	 *         field emission date
	 *         08ParseExceptionFecVenc->Parse convertion error in field due
	 *         date or registration date
	 *         09NumberFormatExceptionFecVenc->Number conversion error in field
	 *         due date or registration date
	 *         10ParseExceptionFecCambio->Parse convertion error in field change
	 *         date or accounting date
	 *         11NumberFormatExceptionFecCambio->Number conversion error in
	 *         field change date or accounting date
	 *         12NumberExceptionBaseImp->Number conversion error in tax base
	 *         field.
	 *         13NumberExceptionImporte->Number conversion error in amount
	 *         field.
	 *         14NumberExceptionImpIva->Number conversion error in vat amount
	 *         15NullValueCodMon->Incorrect or null field -codmon-
	 *         16BadCorrespondenceCodMon->Domain table error matching field
	 *         information
	 *         system
	 *         17OcenDuplicatedRegisterException->Register could not inserted in
	 *         database due to duplicated data
	 *         18OcenInsertionException->Fail inserting data
	 *         19NumberExceptionTipoCambio->Number conversion error in
	 *         exchange rate field
	 *         99NonTreatedErrorXXX
	 * 
	 * @throws CenBusinessRuleException
	 * @throws BusinessRuleException
	 * @throws SQLException
	 * @throws Exception
	 */
	public static ArrayList interfaseNewBill(String strInputData) throws CenBusinessRuleException,
			BusinessRuleException, SQLException, Exception {

		// output data
		ArrayList alOutputData = new ArrayList();
		// Status code returned at index 0 of alOutputData: a two-digit number followed by a name,
		// for example "15NullValueCodMon"; "00Ok" is added only when the whole flow reaches its
		// end.
		String strOutputData = "";

		// pool, paramaters and connection variables
		Pool dbPool = null;
		// Opened inside the try block and released in finally, so it stays null if getConnection
		// fails; rollback and freeConnection then receive null.
		Connection conn = null;
		// invoice_number GENERATE
		Long longNBill = null;

		// Variables to call to method newBill
		List lstParameter = new ArrayList();

		// Trimmed fields of the input line in configuration order; every later alData.get(n)
		// depends on that order, for example index 54 for the emission date and 49 for the
		// currency.
		ArrayList alData = new ArrayList();
		String strFecSie = null;
		String strFecOcen = null;
		String strCad = null;
		// Parses the dd/MM/yyyy strings produced by getDateOcen; a ParseException from it is not
		// caught locally and ends in the generic "99NonTreatedError" branch.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

		// Campos IS-CE
		Date fecContableSIE = null;
		// Sequence value taken as raw text from field 77 and passed unchanged as parameter 27.
		String secHechoSIE = null;

		// Auxiliars objects
		CenCmbBillManagement objBillManagement = new CenCmbBillManagement();
		CenbdtInterfase objInterfase = new CenbdtInterfase();
		CenbdtInterfaseOplink objInterfaseOplink = new CenbdtInterfaseOplink();
		CenbdtInterfListaDatos objInterfListaDatos = new CenbdtInterfListaDatos();

		// Initialisation
		_log = Log.getInstance();

		// Settings are loaded before the input checks, so a missing or non-numeric user_id or
		// company property throws NumberFormatException to the caller, even for null input.
		_log.trace("Init interfaseNewBill");

		// Configurations
		loadConfiguration();

		// VERIFY INPUT DATA
		if (strInputData == null || strInputData.equals("")) {
			// A null or empty line is rejected before any database access, so no connection is
			// opened.
			strOutputData = "01NullInputData";
			alOutputData.add(0, strOutputData);
			return alOutputData;
		}
		// Verify trama size
		if (strInputData.length() < _SUPPLY_SIZE_OPENLINK) {
			// The line must be at least _SUPPLY_SIZE_OPENLINK (1056) characters long.
			strOutputData = "02BadSizeInputData";
			alOutputData.add(0, strOutputData);
			return alOutputData;
		}
		// Verify trama end
		if (!strInputData.substring(_SUPPLY_SIZE_OPENLINK - 1, _SUPPLY_SIZE_OPENLINK).equals("*")) {
			// The character at index 1055 (the 1056th) must be the end mark '*'; a line of the
			// right length without it gets the same code 02.
			strOutputData = "02BadSizeInputData";
			alOutputData.add(0, strOutputData);
			return alOutputData;
		}

		// Extra characters after the end mark are dropped: a 1060-character line with '*' at
		// position 1056 is accepted and cut to its first 1056 characters.
		strInputData = strInputData.substring(0, _SUPPLY_SIZE_OPENLINK);

		try {

			// DATA BASE
			// Obtain connection pool.
			dbPool = Pool.getInstance();
			// The class name is the owner key for the pooled connection; the finally block frees
			// the connection with the same profile and name.
			conn = dbPool.getConnection(_DB_PROFILE, new CenCmbNewBillFromRegistry().getClass().getName());
			// Make automatic commit false
			conn.setAutoCommit(false);

			// The helper shares this connection, logger and bundle; its getDateOcen answers "",
			// "ErrorParse", "ErrorNumberFormat" or a date string that sdf can parse.
			CenCmbSieCcInterfaceHelper sieCcInterfaceHelper = new CenCmbSieCcInterfaceHelper(conn, _log, _bundle);
			// The interface code is not fixed in this class; it is read as a global constant
			// through the connection and bundle.
			String strCodInterfase = CenCmbShared.getGlobalCteString(conn,
					"CMB_SIE_CC_DATA_INVOICE_FILE_INTERFACE_CODE", _bundle);

			// Get interface by its code in CenbdtInterfase entity

			Vector vInterfase = CenbdtInterfase.search(conn, "COD_INTERFASE='" + strCodInterfase + "'", "");

			// Becomes true only when the interface row, its Oplink row and at least one
			// field-width row are all found; any missing link gives code 04.
			boolean booOk = false;

			if (vInterfase.size() > 0) {
				objInterfase = (CenbdtInterfase) vInterfase.get(0);

				if (objInterfase != null) {
					objInterfaseOplink = CenbdtInterfaseOplink.read(conn, objInterfase.getIdInterfase());
					if (objInterfaseOplink != null) {

						// Read list of fields to read in invoice data file
						// interface

						long lLongCamposVuelta = objInterfaseOplink.getLongCamposVuelta();

						// The field rows share the ID_DATO value stored in the Oplink row and are
						// sorted by ORDEN, which fixes the indexes used in alData.
						Vector vLongCamposVuelta = CenbdtInterfListaDatos.search(conn, "ID_DATO=" + lLongCamposVuelta,
								"ORDEN");

						if (vLongCamposVuelta.size() > 0) {

							// Split incoming data based on fields length
							int iCont = 0;
							int iCampoVueltaAux = 0;
							// Each row's getDato() is a width that is cut from the front of the
							// remaining line. For widths 8, 8 and 6, the fields are characters
							// 0–7, 8–15 and 16–21. If the widths add up to more than the line
							// length, substring throws and the result is "99NonTreatedError".
							while (iCont < vLongCamposVuelta.size()) {
								objInterfListaDatos = (CenbdtInterfListaDatos) vLongCamposVuelta.get(iCont);
								iCampoVueltaAux = Integer.parseInt(objInterfListaDatos.getDato());
								// Fields are trimmed, so an all-blank field becomes "" and padding
								// is never part of a value.
								alData.add(strInputData.substring(0, iCampoVueltaAux).trim());
								strInputData = strInputData.substring(iCampoVueltaAux);
								iCont++;
							}

							booOk = true;
						}
					}
				}
			}

			// Check that file configuration is not wrong
			if (!booOk) {
				// Returned inside the try block, so the finally block still rolls back and frees
				// the connection.
				strOutputData = "04BadParameterInterface";
				alOutputData.add(0, strOutputData);
				return alOutputData;
			}

			// Information to be inserted in OPEN LINK
			String strNFacturas = (String) alData.get(12);
			Long lNConceptosMarco = null;
			String strCodEmpresaSie = (String) alData.get(3);
			// Fixed values for every invoice created here: version 1 and state code "NUE";
			// parameter 1 (lNConceptosMarco) stays null.
			Long lCodVersion = new Long(1);
			String strCodEstado = "NUE";
			// No unit value is taken from the line; parameter 5 stays null.
			Long lNUnidadSuministro = null;

			Date dteFecFactura = null;
			// The emission date (field 54) is the only date that is required; the due,
			// registration, exchange and accounting dates may be blank and then stay null.
			strFecSie = (String) alData.get(54);
			strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);

			// An empty answer from getDateOcen means the field had no usable date, which is fatal
			// here but not for the optional dates below.
			if (strFecOcen.equals(""))
			{
				strOutputData = "05NullValueFecEmision";
				alOutputData.add(0, strOutputData);
				return alOutputData;
			}
			
			if (strFecOcen.equals("ErrorParse"))
			{
				strOutputData = "06ParseExceptionFecEmision";
				alOutputData.add(0, strOutputData);
				return alOutputData;
			}
			
			if (strFecOcen.equals("ErrorNumberFormat"))
			{
				strOutputData = "07NumberFormatExceptionFecEmision";
				alOutputData.add(0, strOutputData);
				return alOutputData;
			}
			
			// Reached only when getDateOcen returned neither "" nor one of its two error markers.
			dteFecFactura = sdf.parse(strFecOcen);

			// Stays 0 when the amount field is blank after filterNullData.
			Double dImpFactSist = new Double(0);

			boolean booIsNeg = false;
			// The last character of a signed amount is its sign marker: anything but '0' means
			// negative, and that character is reset to '0' before conversion. For example,
			// "0000000012345001" is converted as "0000000012345000" with booIsNeg true. charAt
			// assumes the trimmed field is not empty.
			strCad = (String) alData.get(20);
			// Verify negative symbol
			if (strCad.charAt(strCad.length() - 1) != '0') {
				strCad = strCad.substring(0, strCad.length() - 1) + "0";
				booIsNeg = true;
			}
			// Runs after the sign check, so a field that filterNullData empties skips conversion
			// and keeps its default of 0.
			strCad = CenCmbSieCcInterfaceHelper.filterNullData(strCad);
			if (!strCad.equals("")) {
				try {
					// Any exception from the conversion is mapped to code 13 rather than reaching
					// the generic handler.
					dImpFactSist = CenCmbSieCcInterfaceHelper.convertSieDecimalValue(strCad, booIsNeg);
				} catch (Exception e) 
				{
					strOutputData = "13NumberExceptionImporte";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
			}

			Double dIvaRepercutidoMoneda = new Double(0);

			booIsNeg = false;
			// VAT amount (field 36), decoded with the same sign-marker rule as the total; a
			// conversion failure gives code 14.
			strCad = (String) alData.get(36);
			// Verify negative symbol
			if (strCad.charAt(strCad.length() - 1) != '0') {
				strCad = strCad.substring(0, strCad.length() - 1) + "0";
				booIsNeg = true;
			}
			strCad = CenCmbSieCcInterfaceHelper.filterNullData(strCad);
			if (!strCad.equals("")) {
				try {
					dIvaRepercutidoMoneda = CenCmbSieCcInterfaceHelper.convertSieDecimalValue(strCad, booIsNeg);
				} catch (Exception e) {
					strOutputData = "14NumberExceptionImpIva";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
			}

			Double dImporteMonedaSistema = new Double(0);

			// booIsNeg is reset because it still holds the sign of the VAT amount.
			booIsNeg = false;
			// If the total amount differs from the vat amount, the tax base
			// is read from imp_fact2
			if (dImpFactSist.doubleValue() != dIvaRepercutidoMoneda.doubleValue()) {
				// The tax base (field 34) is read only when the total and VAT differ. When they
				// are equal, for example both 0, dImporteMonedaSistema stays 0 and no base
				// conversion error can occur.
				strCad = (String) alData.get(34);
			// Verify negative symbol		
				if (strCad.charAt(strCad.length() - 1) != '0') {
					strCad = strCad.substring(0, strCad.length() - 1) + "0";
					booIsNeg = true;
				}
				strCad = CenCmbSieCcInterfaceHelper.filterNullData(strCad);
				if (!strCad.equals("")) {
					try {
						dImporteMonedaSistema = CenCmbSieCcInterfaceHelper.convertSieDecimalValue(strCad, booIsNeg);
					} catch (Exception e) {
						strOutputData = "12NumberExceptionBaseImp";
						alOutputData.add(0, strOutputData);
						return alOutputData;
					}
				}
			}
			
			// Currency code (field 49) after filterNullData; blank gives code 15 before any table
			// lookup.
			String strCodMonSie = CenCmbSieCcInterfaceHelper.filterNullData((String) alData.get(49));
			Long lNMonedaFact = new Long(0);

			// SIE currency code is matched against domain table C93
			Vector vTab = null;

			if (strCodMonSie.equals("")) // Validate that SIE field has value
			{
				strOutputData = "15NullValueCodMon";
				alOutputData.add(0, strOutputData);
				return alOutputData;
			}

			// Looks up the currency in CenbdtTabla rows with IDTAB 'C93', a DES equal to the code
			// and the configured language in upper case. Single quotes in the code are doubled so
			// the value stays one SQL string literal.
			vTab = CenbdtTabla.search(conn, "IDTAB = 'C93' AND DES = '" + strCodMonSie.replace("'", "''") + "' AND COD_IDIOMA = '"
					+ _strLanguageCode.toUpperCase() + "'", "");

			if (vTab.size() > 0) {
				CenbdtTabla tab = new CenbdtTabla();
				tab = (CenbdtTabla) vTab.get(0);
				// The first matching row's cod becomes the invoice currency number; if no row
				// matches, the result is code 16.
				lNMonedaFact = new Long(tab.getCod());
			} else {
				strOutputData = "16BadCorrespondenceCodMon";
				alOutputData.add(0, strOutputData);
				return alOutputData;
			}

			Double dCodTipoCambio = null;
			// Exchange rate (field 51), converted by getDecimalFromSie with both size arguments
			// set to 6.
			strCad = CenCmbSieCcInterfaceHelper.filterNullData((String) alData.get(51));
			if (!strCad.equals("")) {
				try {
					// A null or zero rate is replaced by 1, so parameter 12 is never null or zero.
					dCodTipoCambio = CenCmbSieCcInterfaceHelper.getDecimalFromSie(strCad, 6, 6);
					if (dCodTipoCambio == null) {
						dCodTipoCambio = new Double(1);
					} else if (dCodTipoCambio.doubleValue() == 0.0) {
						dCodTipoCambio = new Double(1);
					}
				} catch (Exception e) {
					strOutputData = "19NumberExceptionTipoCambio";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
			}
			// Covers the blank-field case, where the conversion was skipped entirely.
			if (dCodTipoCambio == null) {
				dCodTipoCambio = new Double(1);
			}

			// Data not available
			String strCodCondicionPago = null;
			String strCodigoIva = null;
			// Company and user ids come from the settings read by loadConfiguration, not from the
			// line.
			Long lEmpresa = new Long(_loCompany);
			Date dteFecVencimiento = null;
			// Due date (field 17) is optional: "" leaves it null, while either error marker
			// returns 08 or 09.
			strFecSie = (String) alData.get(17);
			strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);

			if (!strFecOcen.equals("")) {
				if (strFecOcen.equals("ErrorParse")) {
					strOutputData = "08ParseExceptionFecVenc";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				if (strFecOcen.equals("ErrorNumberFormat")) {
					strOutputData = "09NumberFormatExceptionFecVenc";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				dteFecVencimiento = sdf.parse(strFecOcen);
			}
			
			Date dteFecAlta = null;
			// Registration date (field 13) reuses the due-date codes 08 and 09, so those codes
			// alone do not tell which of the two fields failed.
			strFecSie = (String) alData.get(13);
			strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);

			if (!strFecOcen.equals("")) {
				if (strFecOcen.equals("ErrorParse")) {
					strOutputData = "08ParseExceptionFecVenc";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				if (strFecOcen.equals("ErrorNumberFormat")) {
					strOutputData = "09NumberFormatExceptionFecVenc";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				dteFecAlta = sdf.parse(strFecOcen);
			}

			String strTypDoc = "";
			// The document type is "FA" only when field 4 equals the CMB_SIE_TYPE_DOC_FA global
			// constant; any other value, blank included, gives "NA".
			if (((String) alData.get(4)).equals(CenCmbShared.getGlobalCteString(conn, "CMB_SIE_TYPE_DOC_FA", _bundle))) {
				strTypDoc = "FA";
			} else {
				strTypDoc = "NA";
			}
			Date dteFecTypChange = null;
			// Exchange date (field 52), optional, with codes 10 and 11 on error.
			strFecSie = (String) alData.get(52);
			strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);
			if (!strFecOcen.equals("")) {
				if (strFecOcen.equals("ErrorParse")) {
					strOutputData = "10ParseExceptionFecCambio";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				if (strFecOcen.equals("ErrorNumberFormat")) {
					strOutputData = "11NumberFormatExceptionFecCambio";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				dteFecTypChange = sdf.parse(strFecOcen);
			}
			// Boxed from the static _loUserId read from the settings on this call.
			Long lIdUsuario = new Long(_loUserId);

			Double dBaseImponibleDiv = new Double(0);

			boolean booIsNegDiv = false;
			// Tax base in the foreign currency (field 85), decoded with the same sign rule. A
			// conversion failure reuses code 13, the code used for the total amount.
			strCad = (String) alData.get(85);
			// Verify negative symbol
			if (strCad.charAt(strCad.length() - 1) != '0') {
				strCad = strCad.substring(0, strCad.length() - 1) + "0";
				booIsNegDiv = true;
			}
			strCad = CenCmbSieCcInterfaceHelper.filterNullData(strCad);
			if (!strCad.equals("")) {
				try {
					dBaseImponibleDiv = CenCmbSieCcInterfaceHelper.convertSieDecimalValue(strCad, booIsNegDiv);
				} catch (Exception e) {
					strOutputData = "13NumberExceptionImporte";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
			}

			// The invoice amount is the local tax base when the rate is 1 and the field-85 base
			// otherwise. For example, rate 1 uses field 34, while rate 0.85 uses field 85. The
			// null check cannot fail, because the rate was already forced to a non-null value.
			Double dImpFactura = dImporteMonedaSistema;
			if (dCodTipoCambio != null) {
				if (dCodTipoCambio.doubleValue() != 1) {
					dImpFactura = dBaseImponibleDiv;
				}
			}
			// Parameter 20 is always 0 for invoices created here.
			Long lEnvioConformidad = new Long(0);
			String strPedido = (String) alData.get(19);
			String strDocTerc = (String) alData.get(33);
			// The external code is used to look up the supplier number
			String str_codExterno = (String) alData.get(7);
			
			// Supplier number sent as parameter 23; it stays "" when the lookup finds no row.
			String str_nSumin = "";

			List vec_QS = null;

			boolean booEncontrado = false;
			List queryNumberOne = null;

			Object[][] obQueryValue = new Object[1][1];

			// Single parameter for the query: the external code from field 7.
			obQueryValue[0][0] = str_codExterno;
			
			// The result is a list whose first element is the list of row arrays for the query.
			vec_QS = CenCmbVerifications 
					.callQuerySystem(obQueryValue, "CENCMB_GET_SUPPLIER_BY_EXTERNAL_CODE_METHOD", "",
							_strLanguageCode, _strCountryCode, _loUserId, 1L, _bundle, conn);

			// The supplier counts as found only if the first result list holds at least one row.
			if (vec_QS.size() > 0) {
				queryNumberOne = (List) vec_QS.get(0);
				if (queryNumberOne.size() > 0) {
					booEncontrado = true;
				}
			}

			if (booEncontrado) {
				Object[] record = null;
				Iterator iterator = null;
				iterator = queryNumberOne.iterator();
				// Every row overwrites str_nSumin with column 2, so with several matches the last
				// row's value is used.
				while (iterator.hasNext()) {
					record = (Object[]) iterator.next();
					str_nSumin = record[2].toString();
				}

			}

			// Accounting date (field 16) reuses the exchange-date codes 10 and 11 and is optional.
			strFecSie = (String) alData.get(16);
			strFecOcen = sieCcInterfaceHelper.getDateOcen(strFecSie);

			if (!strFecOcen.equals("")) {
				if (strFecOcen.equals("ErrorParse")) {
					strOutputData = "10ParseExceptionFecCambio";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				if (strFecOcen.equals("ErrorNumberFormat")) {
					strOutputData = "11NumberFormatExceptionFecCambio";
					alOutputData.add(0, strOutputData);
					return alOutputData;
				}
				fecContableSIE = sdf.parse(strFecOcen);
			}

			secHechoSIE = (String) alData.get(77);

			// newBill reads these parameters by position, so the order 0–27 must not change; null
			// marks values that the line does not provide.
			lstParameter.add(0, strNFacturas);
			lstParameter.add(1, lNConceptosMarco);
			lstParameter.add(2, strCodEmpresaSie);
			lstParameter.add(3, lCodVersion);
			lstParameter.add(4, strCodEstado);
			lstParameter.add(5, lNUnidadSuministro);
			lstParameter.add(6, dteFecFactura);
			lstParameter.add(7, dImpFactura);
			lstParameter.add(8, dImporteMonedaSistema);
			lstParameter.add(9, lNMonedaFact);
			lstParameter.add(10, dImpFactSist);
			lstParameter.add(11, dIvaRepercutidoMoneda);
			lstParameter.add(12, dCodTipoCambio);
			lstParameter.add(13, strCodCondicionPago);
			lstParameter.add(14, strCodigoIva);
			lstParameter.add(15, lEmpresa);
			lstParameter.add(16, dteFecVencimiento);
			lstParameter.add(17, strTypDoc);
			lstParameter.add(18, dteFecTypChange);
			lstParameter.add(19, lIdUsuario);
			lstParameter.add(20, lEnvioConformidad);
			lstParameter.add(21, strPedido);
			lstParameter.add(22, strDocTerc);
			lstParameter.add(23, str_nSumin);
			// Position 24 is always the empty string.
			lstParameter.add(24, "");
			lstParameter.add(25, dteFecAlta);

			/*   DATOS IS-CE DG Y BC	 */
			lstParameter.add(26, fecContableSIE);
			lstParameter.add(27, secHechoSIE);

			// Create Bill
			try {
				// Call metod
				longNBill = objBillManagement.newBill(conn, _log, _bundle, lstParameter);
			} catch (BusinessRuleException bre) {
				// Any BusinessRuleException from newBill is reported as a duplicate, whatever its
				// cause.
				strOutputData = "17OcenDuplicatedRegisterException";
				alOutputData.add(0, strOutputData);
				return alOutputData;

			} catch (SQLException sqle) {
				// SQL and all other failures from newBill share code 18; the stack trace is
				// printed to standard error.
				strOutputData = "18OcenInsertionException";
				alOutputData.add(0, strOutputData);
				sqle.printStackTrace();
				return alOutputData;

			} catch (Exception e) {
				strOutputData = "18OcenInsertionException";
				alOutputData.add(0, strOutputData);
				e.printStackTrace();
				return alOutputData;
			}
			// The only commit; every early return before this point leaves the work to the
			// rollback in finally.
			conn.commit();

		} catch (SQLException e) {
			// Catch SQLException
			strOutputData = "03OcenSQLException";
			// SQL failures outside newBill, such as getting the connection, searching the
			// configuration or the commit itself, give code 03.
			alOutputData.add(0, strOutputData);
			return alOutputData;
		} catch (Exception e) {
			// Catch other exceptions
			strOutputData = "99NonTreatedError[" + e.getMessage() + "]";
			alOutputData.add(0, strOutputData);
			return alOutputData;
		} finally {
			// Roll back uncommitted work and free connection
			rollback(conn);
			// Runs on every path out of the try, including early returns. After a successful
			// commit the rollback finds no pending work, and in every other case it discards the
			// partial insert before the connection goes back to the pool.
			Pool.getInstance().freeConnection(_DB_PROFILE, new CenCmbNewBillFromRegistry().getClass().getName(), conn);

		}

		// Reached only when the try block ends without returning, that is after the commit.
		alOutputData.add(0, "00Ok");

		_log.trace("End interfaseNewBill");

		return alOutputData;
	}

	/**
	 * Swallows SQLException so that the caller in finally still goes on to free the connection.
	 */
	private static void rollback(Connection conn) throws CenBusinessRuleException {
		try {
			if (conn != null) {
				conn.rollback();
			}
		} catch (SQLException e) {
		}
	}

	/**
	 * Gets language, country code, user_id and company from Properties_helper
	 */
	private static void loadConfiguration() {
		// Get Language, Country, User, Company

		_strLanguageCode = Properties_helper.getPropertyFromNode(_NODE, _NODE_LANGUAGE_CODE);
		// The language and country also build the bundle Locale and filter the currency lookup.
		_strCountryCode = Properties_helper.getPropertyFromNode(_NODE, _NODE_COUNTRY_CODE);
		// Long.parseLong throws NumberFormatException for a missing or non-numeric value, and the
		// caller does not catch it.
		_loUserId = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE, _NODE_USER_ID));
		_loCompany = Long.parseLong(Properties_helper.getPropertyFromNode(_NODE, _NODE_COMPANY));

		// Configure resource bundles
		_bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenComResourceBundle",
				new Locale(_strLanguageCode, _strCountryCode));
	}

	// Properties
	private static String _strLanguageCode = new String();
	/**
	 * Static settings shared by all calls and overwritten on each loadConfiguration run.
	 */
	private static String _strCountryCode = new String();
	private static long _loUserId = 0;
	private static long _loCompany = 0;
	/**
	 * Resource bundle passed to the helper, the global-constant reads, the supplier query and
	 * newBill.
	 */
	private static ResourceBundle _bundle = null;

	// Constants

	// Profile
	private static final String _DB_PROFILE = "dbcencom";

	private static final int _INPUT = 0; // Input position
	private static final int _ERROR_BUSSINES_CODE = -100; // Not registered
															// business error
															// code

	// Error code
	private static final String _NOT_FOUND_COMPANY = "ErrorCompanyNotFound";
	private static final String _BAD_INPUT_DATA = "ErrorInputData";
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	private static final String _NOT_IN_SUPPLY_GROUP = "ErrorSupplyWithoutGroup";
	private static final String _IN_SUPPLY_GROUP = "ErrorSupplyWithGroup";
	private static final String _WORK_ORDER_IN_USE = "ErrorWorkOrderInUse";
	private static final String _NOT_FOUND_SUPPLY = "ErrorSupplyNotFound";
	private static final String _MAINTENANCE_ACTIONS_IN_USE = "ErrorMaInUse";
	private static final String _SAVING_ERROR = "ErrorSavingInDB";

	// Description
	private static final String _SUPPLY = "Supply";

	// Openlink
	private final static int _COMPANY_SIZE = 2; // Company trama openlink size
	/**
	 * Equals the sum of the 105 widths in desgloseTrama's table, 1056, whose last field is the
	 * one-character end mark checked by interfaseNewBill.
	 */
	private final static int _SUPPLY_SIZE_OPENLINK = 1056; // Supply trama
															// openlink size

	/**
	 * Prints every field of an information system line with its description
	 */
	public static void desgloseTrama(String strTrama) {
		// Labels for printing only, one per field, at the same index as its width in lstDatos.
		List lstCabecera = new ArrayList(105);
		lstCabecera.add("0\t  2 S-USER                  (A8)                                             ");
		lstCabecera.add("1\t  2 S-FECH-ACT              (N8)                                             ");
		lstCabecera.add("2\t  2 S-HORA-ACT              (N6)                                             ");
		lstCabecera.add("3\t  2 S-EMPRESA               (A2)    DG - Empresa [COD_EMPRESA_SIE]           ");
		lstCabecera.add("4\t  2 S-TIPO-DOC              (A1)                                             ");
		lstCabecera.add("5\t  2 S-NIF                   (A10)   DT - C\u00f3digo                              ");
		lstCabecera.add("6\t  2 S-SUB-NIF               (A3)                                             ");
		lstCabecera.add("7\t  2 S-COD-TERC              (A10)   DT - Descripci\u00f3n                         \n \t                                    COD_EXTERNO de CENBDT_V_SUMINISTRADORES. \n \t                                    Se accede para obtener EMP_DES_CONTRATA  ");
		lstCabecera.add("8\t  2 S-COD-SGA               (A5)                                             ");
		lstCabecera.add("9\t  2 S-CENTRO-CONF           (A3)    DG - Unidad Presupuestaria               ");
		lstCabecera.add("10\t  2 S-ESTADO                (A2)                                             ");
		lstCabecera.add("11\t  2 S-DESC-ESTADO           (A15)   DG - Estado                              ");
		lstCabecera.add("12\t  2 S-COD-FACTURA           (A16)   DG - C\u00f3digo Factura [COD_FACTURA - NN]   ");
		lstCabecera.add("13\t  2 S-FEC-REGIS             (N8)    F - Fecha Entrada                        ");
		lstCabecera.add("14\t  2 S-FEC-CONF              (N8)                                             ");
		lstCabecera.add("15\t  2 S-FEC-AUT               (N8)                                             ");
		lstCabecera.add("16\t  2 S-FEC-CONT              (N8)    F - Fecha Contable SIE [FEC_CONTABLE_SIE]");
		lstCabecera.add("17\t  2 S-FEC-VENC              (N8)    F - Fecha Vencimiento [FEC_VENCIMIENTO]  ");
		lstCabecera.add("18\t  2 S-FEC-ANUL              (N8)                                             ");
		lstCabecera.add("19\t  2 S-PEDIDO                (A11)   DG - Pedido                              ");
		lstCabecera.add("20\t  2 S-IMPORTE               (N13,3) DE - Importe Total [IMP_FACT_SIST - NN]  ");
		lstCabecera.add("21\t  2 S-SWC-SIST              (A1)                                             ");
		lstCabecera.add("22\t  2 S-UNI-ECO               (A3)                                             ");
		lstCabecera.add("23\t  2 S-TIPO-TERC             (A1)                                             ");
		lstCabecera.add("24\t  2 S-DESC-TIPO-TERC        (A15)                                            ");
		lstCabecera.add("25\t  2 S-TIPO-NAC              (A1)                                             ");
		lstCabecera.add("26\t  2 S-DESC-TIPO-NAC         (A15)                                            ");
		lstCabecera.add("27\t  2 S-RELAC-EMP             (A1)                                             ");
		lstCabecera.add("28\t  2 S-DESC-RELAC-EMP        (A15)                                            ");
		lstCabecera.add("29\t  2 S-ACTIVIDAD             (A1)                                             ");
		lstCabecera.add("30\t  2 S-DESC-ACTIVIDAD        (A15)                                            ");
		lstCabecera.add("31\t  2 S-MEDIO-PAGO            (A2)                                             ");
		lstCabecera.add("32\t  2 S-DESC-MEDIO-PAGO       (A15)   DP - Medio                               ");
		lstCabecera.add("33\t  2 S-DOC-TERC              (A20)   DT - N Factura Tercero                   ");
		lstCabecera.add("34\t  2 S-BASE-IMP              (N13,3) BD [IMP_FACT2 - NN]                      ");
		lstCabecera.add("35\t  2 S-PORC-IVA              (N4,3)                                           ");
		lstCabecera.add("36\t  2 S-IMP-IVA               (N13,3) BD [IMP_IVA - NN]                        ");
		lstCabecera.add("37\t  2 S-BASE-IMP-1            (N13,3) DE - Base Imponible 1                    ");
		lstCabecera.add("38\t  2 S-BASE-IMP-2            (N13,3) DE - Base Imponible 2                    ");
		lstCabecera.add("39\t  2 S-BASE-IMP-3            (N13,3) DE - Base Imponible 3                    ");
		lstCabecera.add("40\t  2 S-PORC-IVA-1            (N4,3)  DE - Tipo IVA 1                          ");
		lstCabecera.add("41\t  2 S-PORC-IVA-2            (N4,3)  DE - Tipo IVA 2                          ");
		lstCabecera.add("42\t  2 S-PORC-IVA-3            (N4,3)  DE - Tipo IVA 3                          ");
		lstCabecera.add("43\t  2 S-IMP-IVA-1             (N13,3) DE - Importe IVA 1                       ");
		lstCabecera.add("44\t  2 S-IMP-IVA-2             (N13,3) DE - Importe IVA 2                       ");
		lstCabecera.add("45\t  2 S-IMP-IVA-3             (N13,3) DE - Importe IVA 3                       ");
		lstCabecera.add("46\t  2 S-BASE-RETEN            (N13,3)                                          ");
		lstCabecera.add("47\t  2 S-PORC-RETEN            (N4,3)                                           ");
		lstCabecera.add("48\t  2 S-IMP-RETEN             (N13,3)                                          ");
		lstCabecera.add("49\t  2 S-COD-MON               (N2)    BD [N_MONEDA_FACT - NN]                  \n \t                                    CODIGO_SIE de CENBDT_V_CMB_SIE_MONEDAS.  \n \t                                    Se accede para obtener CODIGO            ");
		lstCabecera.add("50\t  2 S-DESC-COD-MON          (A15)   DM - Divisa                              ");
		lstCabecera.add("51\t  2 S-TIPO-CAMBIO           (N6,6)  DM - Tipo Cambio [COD_TIPO_CAMBIO]       ");
		lstCabecera.add("52\t  2 S-FEC-CAMBIO            (N8)    DM - Fecha Cambio [FEC_TIP_CAMBIO]       ");
		lstCabecera.add("53\t  2 S-IMP-DIV               (N13,3)                                          ");
		lstCabecera.add("54\t  2 S-FEC-EMISION           (N8)    F - Fecha Emisi\u00f3n [FEC_FACTURA - NN]     ");
		lstCabecera.add("55\t  2 S-FEC-GRAB              (N8)                                             ");
		lstCabecera.add("56\t  2 S-FEC-PAGO              (N8)                                             ");
		lstCabecera.add("57\t  2 S-FEC-CARG              (N8)                                             ");
		lstCabecera.add("58\t  2 S-TIPO-PAGO             (A1)                                             ");
		lstCabecera.add("59\t  2 S-DESC-TIPO-PAGO        (A15)   DP - Tipo                                ");
		lstCabecera.add("60\t  2 S-FORMA-ENV             (A2)                                             ");
		lstCabecera.add("61\t  2 S-COND-PAGO             (A1)                                             ");
		lstCabecera.add("62\t  2 S-BANCO-PAGO            (A10)                                            ");
		lstCabecera.add("63\t  2 S-NOM-BANCO-PAGO        (A35)   DP - Banco                               ");
		lstCabecera.add("64\t  2 S-DOC-PAGO              (A16)   DP - Referencia                          ");
		lstCabecera.add("65\t  2 S-UNI-OPER              (A10)                                            ");
		lstCabecera.add("66\t  2 S-REF-DOC               (A6)                                             ");
		lstCabecera.add("67\t  2 S-UNI-OPER-REG          (A10)                                            ");
		lstCabecera.add("68\t  2 S-CAUSA-RETEN           (A2)                                             ");
		lstCabecera.add("69\t  2 S-DESC                  (A25)                                            ");
		lstCabecera.add("70\t  2 S-OBSER                 (A40)                                            ");
		lstCabecera.add("71\t  2 S-ANO-CONFOR            (N4)                                             ");
		lstCabecera.add("72\t  2 S-BASE-RETEN2           (N13,3)                                          ");
		lstCabecera.add("73\t  2 S-PORC-RETEN2           (N4,3)                                           ");
		lstCabecera.add("74\t  2 S-IMP-RETEN2            (N13,3)                                          ");
		lstCabecera.add("75\t  2 S-PROCESO               (A3)                                             ");
		lstCabecera.add("76\t  2 S-RESP-CONFOR           (A8)                                             ");
		lstCabecera.add("77\t  2 S-SEC-HECHO             (N13)  Secuencia de Hecho [SEC_HECHO_SIE]        ");
		lstCabecera.add("78\t  2 S-IND-ANTI              (A1)                                             ");
		lstCabecera.add("79\t  2 S-FEC-DESCONF           (N8)                                             ");
		lstCabecera.add("80\t  2 S-IND-EMBAR             (A1)                                             ");
		lstCabecera.add("81\t  2 S-COD-MON-CONT          (N2)                                             ");
		lstCabecera.add("82\t  2 S-DESC-COD-MON-CONT     (A15)                                            ");
		lstCabecera.add("83\t  2 S-AUT-CONFOR            (A2)                                             ");
		lstCabecera.add("84\t  2 S-AUT-DESCONFOR         (A2)                                             ");
		lstCabecera.add("85\t  2 S-BASE-IMP-DIV          (N13,3)                                          ");
		lstCabecera.add("86\t  2 S-BASE-IMP-1-DIV        (N13,3)                                          ");
		lstCabecera.add("87\t  2 S-BASE-IMP-2-DIV        (N13,3)                                          ");
		lstCabecera.add("88\t  2 S-BASE-IMP-3-DIV        (N13,3)                                          ");
		lstCabecera.add("89\t  2 S-PORC-IVA-DIV          (N4,3)                                           ");
		lstCabecera.add("90\t  2 S-PORC-IVA-1-DIV        (N4,3)                                           ");
		lstCabecera.add("91\t  2 S-PORC-IVA-2-DIV        (N4,3)                                           ");
		lstCabecera.add("92\t  2 S-PORC-IVA-3-DIV        (N4,3)                                           ");
		lstCabecera.add("93\t  2 S-IMP-IVA-DIV           (N13,3)                                           ");
		lstCabecera.add("94\t  2 S-IMP-IVA-1-DIV         (N13,3)                                          ");
		lstCabecera.add("95\t  2 S-IMP-IVA-2-DIV         (N13,3)                                          ");
		lstCabecera.add("96\t  2 S-IMP-IVA-3-DIV         (N13,3)                                          ");
		lstCabecera.add("97\t  2 S-BASE-RETEN-DIV        (N13,3)                                          ");
		lstCabecera.add("98\t  2 S-PORC-RETEN-DIV        (N4,3)                                           ");
		lstCabecera.add("99\t  2 S-IMP-RETEN-DIV         (N13,3)                                          ");
		lstCabecera.add("100\t  2 S-BASE-RETEN2-DIV       (N13,3)                                          ");
		lstCabecera.add("101\t  2 S-PORC-RETEN2-DIV       (N4,3)                                           ");
		lstCabecera.add("102\t  2 S-IMP-RETEN2-DIV        (N13,3)                                          ");
		lstCabecera.add("103\t  2 S-IND-MODIFICACION      (A1 )                                            ");
		lstCabecera.add("104\t  2 S-MARCA-FIN-REG         (A1)                                             ");

		// Hard-coded widths, independent of the database configuration used by interfaseNewBill;
		// they add up to 1056.
		List lstDatos = new ArrayList(105);
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("6");
		lstDatos.add("2");
		lstDatos.add("1");
		lstDatos.add("10");
		lstDatos.add("3");
		lstDatos.add("10");
		lstDatos.add("5");
		lstDatos.add("3");
		lstDatos.add("2");
		lstDatos.add("15");
		lstDatos.add("16");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("11");
		lstDatos.add("16");
		lstDatos.add("1");
		lstDatos.add("3");
		lstDatos.add("1");
		lstDatos.add("15");
		lstDatos.add("1");
		lstDatos.add("15");
		lstDatos.add("1");
		lstDatos.add("15");
		lstDatos.add("1");
		lstDatos.add("15");
		lstDatos.add("2");
		lstDatos.add("15");
		lstDatos.add("20");
		lstDatos.add("16");
		lstDatos.add("7");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("7");
		lstDatos.add("7");
		lstDatos.add("7");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("7");
		lstDatos.add("16");
		lstDatos.add("2");
		lstDatos.add("15");
		lstDatos.add("12");
		lstDatos.add("8");
		lstDatos.add("16");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("8");
		lstDatos.add("1");
		lstDatos.add("15");
		lstDatos.add("2");
		lstDatos.add("1");
		lstDatos.add("10");
		lstDatos.add("35");
		lstDatos.add("16");
		lstDatos.add("10");
		lstDatos.add("6");
		lstDatos.add("10");
		lstDatos.add("2");
		lstDatos.add("25");
		lstDatos.add("40");
		lstDatos.add("4");
		lstDatos.add("16");
		lstDatos.add("7");
		lstDatos.add("16");
		lstDatos.add("3");
		lstDatos.add("8");
		lstDatos.add("13");
		lstDatos.add("1");
		lstDatos.add("8");
		lstDatos.add("1");
		lstDatos.add("2");
		lstDatos.add("15");
		lstDatos.add("2");
		lstDatos.add("2");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("7");
		lstDatos.add("7");
		lstDatos.add("7");
		lstDatos.add("7");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("7");
		lstDatos.add("16");
		lstDatos.add("16");
		lstDatos.add("7");
		lstDatos.add("16");
		lstDatos.add("1");
		lstDatos.add("1");

		int iPosIni = 0;
		int iPosFin = 0;
		String strCampo = "";

		// iPosFin accumulates the widths. For example, the first three fields cover 0–8, 8–16 and
		// 16–22, each printed between brackets after its label.
		for (int i = 0; i < lstDatos.size(); i++) {
			iPosIni = iPosFin;
			iPosFin = iPosFin + Integer.parseInt((String) lstDatos.get(i));
			// A line shorter than 1056 characters makes substring throw when the loop reaches the
			// missing part, and nothing is caught here.
			strCampo = strTrama.substring(iPosIni, iPosFin);
			System.out.println(lstCabecera.get(i) + "[" + strCampo + "]");
		}
	}

	/**
	 * main method is an example method
	 */
	public static void main(String args[]) throws Exception {
		// Prints the sample line field by field, then sends the same line through the full
		// registration flow.
		desgloseTrama("SIEDPB1 20070731114858UG1A80298839    0100026666266662481 REGISTRADA     FAD00000        200705310000000000000000200809152007060100000000V010593000100000001353182902   REMPRESAS Y RESTERESIDENTE      RRESTO          DPROV.M.E.PETROL10GEST.DE PAGOS  FRIA191C            00000001166537000016000000000001866459000000001166537000000000000000000000000000000000000160000000000000000000000000186645900000000000000000000000000000000000000000000000000000000000000000000000034EURO           000000000000000000000000000000000000200705312007073100000000000000003AUTOMATICO     1  07003     B.C.H.                                                                                                                                          0000000000000000000000000000000000000000000           SECHEC0000000 00000000 34EURO               000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000 *");
		// The returned status list is discarded, so only the logs or the database show the outcome
		// of this run.
		CenCmbNewBillFromRegistry.interfaseNewBill("SIEDPB1 20070731114858UG1A80298839    0100026666266662481 REGISTRADA     FAD00000        200705310000000000000000200809152007060100000000V010593000100000001353182902   REMPRESAS Y RESTERESIDENTE      RRESTO          DPROV.M.E.PETROL10GEST.DE PAGOS  FRIA191C            00000001166537000016000000000001866459000000001166537000000000000000000000000000000000000160000000000000000000000000186645900000000000000000000000000000000000000000000000000000000000000000000000034EURO           000000000000000000000000000000000000200705312007073100000000000000003AUTOMATICO     1  07003     B.C.H.                                                                                                                                          0000000000000000000000000000000000000000000           SECHEC0000000 00000000 34EURO               000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000000 *");
	}

}
