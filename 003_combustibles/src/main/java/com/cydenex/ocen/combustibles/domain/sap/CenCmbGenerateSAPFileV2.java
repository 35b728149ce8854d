package com.cydenex.ocen.combustibles.domain.sap;

import com.cydenex.ocen.combustibles.util.CenCmbExceptions;
import com.cydenex.ocen.combustibles.util.CenCmbInterfazFTP;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
import com.cydenex.ocen.combustibles.util.ComparatorDouble;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.db.Pool;
import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Generates the SAP interface file.
 */
public class  CenCmbGenerateSAPFileV2 {
	public CenCmbGenerateSAPFileV2() {
		super();
	}
	
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}

	/**
	 * Generates the SAP file with the data of the given codes.
	 * @param _lstCodes codes of the elements to get SAP data for.
	 * @param dtEnvoy sending date
	 * @param _rqHeader request header data (connection, error bundle, user...)
	 * @return String with the name of the created file.
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	public static String generateFile(String[] _lstCodes, Date dtEnvoy, CenRqHeaderData _rqHeader)
		throws BusinessRuleException, SQLException {
		
		// The whole query result is read and turned into one in-memory buffer before anything is
		// written.
		List arrResults=null;   // Results from the database query that involves the SAP file creation
		String strFName = null;  // Name of the file containing the minimum data that SAP requires
		Log log = Log.getInstance();
		
		log.trace("BEGIN generateFile");

		// First of all, execute the query that includes SAP data
		arrResults = getFileData(_lstCodes, _rqHeader);
		
		// Write the results into the file
		strFName = buildFile(arrResults, dtEnvoy, _rqHeader.getConn(),_rqHeader.getErrBundle());
		
			
		log.trace("END generateFile");
		return strFName;
	}

	/**
	 * Writes the records built from the given data into a new file.
	 * @param _arrData list with the rows (HashMap) to write.
	 * @param dtEnvoy sending date
	 * @param _conn connection to the database
	 * @param _errorBundle error message resource bundle.
	 * @return String with the name of the created file.
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	private static String buildFile(List _arrData, Date dtEnvoy, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException {
		
		FileOutputStream fileOutput = null;
		DataOutputStream dataOutput = null;
		File file = null;
		String strFName = null;  // Name of the file containing the minimum data that SAP requires
		// The path_local_data property of this interface node is the output directory. A missing
		// property stops with ServerInternalError before any file is created.
		String strPath = Properties_helper.getPropertyFromNode(CenCmbSAPHelper.getNameNodeInterface(_TYPE_DATA),"path_local_data");
		
		// + + + + + + + + + + + + + + 
		// Get the path where the file will be saved		
		if ( strPath == null)  {
			// If there's no path provided then throw a business rule exception
			throw new BusinessRuleException(	_errorBundle.getString("ServerInternalError"),
												1L);
		} // if		
		
		// + + + + + + + + + + + + + + 
		// Generate an automatic filename
		strFName = generateFileName(_conn, dtEnvoy,  _errorBundle);
	
		// + + + + + + + + + + + + + + 
		// Create the aimed file where to save the information contained in the query
		file = new File(strPath,strFName);
		
		try {
			// FileOutputStream creates the file, or truncates an existing one, before the records
			// are built.
			fileOutput = new FileOutputStream(file);
			dataOutput = new DataOutputStream(fileOutput);
        } catch (FileNotFoundException e) {
			throw new BusinessRuleException(	e.getMessage(),
												1L);
        }// catch
        
		// Format the file records
		StringBuffer rs = null;
		rs = generateRecords(_arrData, _conn, _errorBundle);		
		try {
			// writeBytes keeps only the low 8 bits of each char, so characters outside ISO-8859-1
			// are not written as they are.
			dataOutput.writeBytes(rs.toString());
			dataOutput.flush();
			dataOutput.close();
			fileOutput.close();
        } catch (IOException e) {
			throw new BusinessRuleException(	_errorBundle.getString("ServerInternalError"),
												1L);
        }// catch
		
		return strFName;
	}	

	/**
	 * Builds the records of the file from the given data.
	 * @param _arrData list with the rows (HashMap) to process
	 * @param _conn connection to the database
	 * @param _errorBundle error message resource bundle.
	 * @return StringBuffer with the records to write to the file
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	private static StringBuffer generateRecords(List _arrData, Connection _conn, ResourceBundle _errorBundle)
	throws BusinessRuleException, SQLException {		
		
		StringBuffer rsData = new StringBuffer(80);
		int i=0;
		HashMap hmData = null;
		String strTypeDoc=null;
		String strCodDiario=null;
		Double _dbNFactMtC=null;
		int ARRAYSIZE = _arrData.size();
		Date dtFecha = new Date(new java.util.Date().getTime());
		// Bill lines, written out when the multi-concession invoice closes
		StringBuffer rsBills = new StringBuffer(80);
		// Rows are handled in list order, and the multi-concession logic depends on that order.
		// The component rows of a multi-concession invoice must come before the fact_mtcp or
		// anufact_mtcp row. That row writes the header, flushes the buffered bill lines and ends
		// the group.
		for (i=0; i<ARRAYSIZE; i++)
		{
			hmData = (HashMap)_arrData.get(i);
			
			Log.getInstance().trace(hmData.toString());
		
			strTypeDoc=(String)hmData.get("COD_TIPO_DOCUMENTO");
			
			// Existence valuations, positive or negative, and transfers produce a ratio record.
			// Every other document type is a regular or multi-concession movement.
			if (isTypeMovClosing(strTypeDoc, _conn, _errorBundle))
			{
				strCodDiario = getCodDiario(true, hmData, _errorBundle);
				generateRatioRecord(rsData, hmData, strCodDiario, _conn, _errorBundle);
				// Closing codes are built from company and date. Discarding the code here keeps it
				// out of a following multi-concession group.
				strCodDiario=null;
			}
			else
			{
				// A non-null N_FACT_MULTICONC_VERSION marks the row as part of a multi-concession
				// invoice. The per-movement generators then skip their own header line and leave
				// it to the group's closing row.
				_dbNFactMtC=(Double)hmData.get("N_FACT_MULTICONC_VERSION");
				
				if (_dbNFactMtC!=null)
				{
					if (!strTypeDoc.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_fact_mtcp", _errorBundle))
						&& !strTypeDoc.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anufact_mtcp", _errorBundle)))
					{
						// All component rows of one multi-concession invoice share one journal
						// code. A sequence value is drawn only for the first component, and the
						// closing row resets the code to null.
						if (strCodDiario==null)
						{
							strCodDiario = getCodDiario(false, hmData, _errorBundle);
							getCodDiario(false, hmData, _errorBundle);
						}
						generateNotClosingMovement(rsBills, rsData, hmData, strCodDiario, _conn, _errorBundle);
					}
					else
					{
						
						// -----------------------------------------
						// Generate the header line
						generateHeaderLine(hmData, rsData, strCodDiario, _conn, _errorBundle, false);						
						// -----------------------------------------
						
						rsData.append(rsBills);
						// The group's bill lines go after the accounting header and before the
						// bill header. Clearing the buffer keeps them out of the next group.
						rsBills.setLength(0);
						
						// -----------------------------------------
						// Generate the bill header line
						generateHeaderLine(hmData, rsData, strCodDiario, _conn, _errorBundle, true);
						// Reset so that the next multi-concession group, or the next ordinary row,
						// draws a fresh sequence code.
						strCodDiario=null;
					}
				}
				else
				{
					// Each ordinary row draws its own journal code from the sequence.
					strCodDiario = getCodDiario(false, hmData, _errorBundle);
					generateNotClosingMovement(rsBills, rsData, hmData, strCodDiario, _conn, _errorBundle);
				}				
			}
		}
		return rsData;
	}
	
	private static void generateNotClosingMovement(StringBuffer _rsBills, StringBuffer _rs, HashMap _hmData, String _strCodDiario, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{
		
		// Routes a non-closing row. Bills go to generateBillMovements, and COMP_TRANS movements
		// get two lines. Anything else gets four lines chosen by NUM_MARCOS.
		String strTypeDoc = (String)_hmData.get("COD_TIPO_DOCUMENTO");
		Double dbNumMarcos = null;
		boolean lbIsEstorno=false;
		boolean lbIsBill=false;
		String strTypeMov = (String)(String)_hmData.get("TIPO_MOVIMIENTO");
			
		// anufact, anupref and anucomp are reversals, and factura and anufact are bills, so
		// anufact is both.
		lbIsEstorno =	strTypeDoc.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anufact", _errorBundle)) 
						|| strTypeDoc.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anupref", _errorBundle))
						|| strTypeDoc.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anucomp", _errorBundle));
		lbIsBill =		strTypeDoc.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anufact", _errorBundle))
						|| strTypeDoc.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_factura", _errorBundle));
	
		if (lbIsBill)
		{
			generateBillMovements(_rsBills, _rs, _hmData, _strCodDiario, lbIsEstorno, _conn, _errorBundle);
		}
		else if (strTypeMov!=null && strTypeMov.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_COMP_TRANS", _errorBundle)))
		{
			generateCompTran_EstCompTr(_rs, _hmData, _strCodDiario, lbIsEstorno, _conn, _errorBundle);
		}
		else
		{			
			dbNumMarcos = (Double)_hmData.get("NUM_MARCOS");
			
			// NUM_MARCOS must be present. A value whose whole part is 0 selects the transfer-style
			// lines; any other value selects the normal lines.
			if (dbNumMarcos.longValue() == 0)
			{
				generateTran_EstornoTran(_rs, _hmData, _strCodDiario, lbIsEstorno, _conn, _errorBundle);
			}
			else
			{
				generateNormal_EstornoNormal(_rs, _hmData, _strCodDiario, lbIsEstorno, _conn, _errorBundle);
			}
		}
	}
		
	private static void generateBillMovements(StringBuffer _rsBills, StringBuffer _rs, HashMap _hmData, String _strCodDiario,
											  boolean _lbIsEstorno, Connection _conn, ResourceBundle _errBundle)
		throws BusinessRuleException, SQLException
	{
		String _strTypeRegul =	(String)_hmData.get("COD_TIPO_REGUL");
		String strTypeMov = (String)(String)_hmData.get("TIPO_MOVIMIENTO");
		Double dbNMarcos=null;
		
		// Regularisation bills are checked before the COMP_TRANS movement type.
		// generateRegBill_AnuRegBill checks COMP_TRANS again itself.
		if (_strTypeRegul!=null 
			&& _strTypeRegul.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_REG_BILL", _errBundle)))
		{
			generateRegBill_AnuRegBill(_rsBills, _rs, _hmData, _strCodDiario, _lbIsEstorno, _conn, _errBundle);
		}
		else if (strTypeMov!=null && strTypeMov.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_COMP_TRANS", _errBundle)))
		{
			generateCompTran_EstCompTr(_rs, _hmData, _strCodDiario, _lbIsEstorno, _conn, _errBundle);
		}
		else
		{
			dbNMarcos=(Double)_hmData.get("NUM_MARCOS");
			
			// Invoice lines go to _rsBills and accounting lines to _rs, so each row writes into
			// both buffers.
			if (dbNMarcos.longValue() == 0)
			{
				generateInvoice_EstInv(_rsBills, _hmData, _strCodDiario, _lbIsEstorno, _conn, _errBundle);
				generateTran_EstornoTran(_rs, _hmData, _strCodDiario, _lbIsEstorno, _conn, _errBundle);
			}
			else
			{
				generateInvoice_EstInv(_rsBills, _hmData, _strCodDiario, _lbIsEstorno, _conn, _errBundle);
				generateNormal_EstornoNormal(_rs, _hmData, _strCodDiario, _lbIsEstorno, _conn, _errBundle);
			}
		}
	}

	private static void generateNormal_EstornoNormal(StringBuffer _rs, HashMap _hmData, String _strCodDiario, 
													 boolean _isEstorno, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{
		// Writes two debit lines, then two credit lines, followed by the header line unless the
		// row is multi-concession.
		String strAux = null;		
		String strNull=null;
		Double dbAux = null;
		String strTranSigap=null; //'F121' or 'F191'
		String strContaMMS=null;		
		String strNotUsed01 = null;
		String strCodLanca1_2 = null; // 1st and 2nd record have this code ('D'|'C')
		String strCodLanca3_4 = null; // 3rd and 4th record have this code ('D'|'C')
		String strSufixContaMMS = null;
		String strCodIva = null; // COD_IVA	
		String strCodIvaL3 = null; // COD_IVA of the 3rd record
		boolean bDebitCredit = false;
		
		Date dtFecha = new Date(new java.util.Date().getTime());
		
		// Determine WHICH type of movement we're REALLY on
		strAux = (String)_hmData.get("SIGNO");		
		// A null SIGNO means debit then credit with SIGAP code F121, and any SIGNO value means
		// credit then debit with F191. Reversals flip this, so a reversal with a null SIGNO gets
		// F191.
		bDebitCredit= (strAux == null);
		
		// Inverse the value in case it's a REVERSE operation
		if (_isEstorno)
		{
			bDebitCredit = !bDebitCredit;
		}		
		if (bDebitCredit)
		{
			strTranSigap="F121";	
		    strCodLanca1_2 = "D";
		    strCodLanca3_4 = "C";
		}
		else
		{
			strTranSigap="F191";	
			strCodLanca1_2 = "C";
		    strCodLanca3_4 = "D";
		}		
		strNotUsed01 = "S";

		//	... Get the suffix of ContaMMS
		strSufixContaMMS = getSufixOfContaMMS(_hmData, _conn, _errorBundle);
		// Get the IVA | COD_IVA			
		strCodIva = (String)_hmData.get("COD_IVA");
					
		// --------------------------------------------
		// FIRST LINE: 1st record, DEBIT ACCOUNT, with COD_IVA
		strAux = (String)_hmData.get("CONTADEB1");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strCodIva, strNotUsed01, strTranSigap, strCodLanca1_2, _conn, _errorBundle, false);
					
		// --------------------------------------------		
		// SECOND LINE: 2nd record, DEBIT ACCOUNT, without COD_IVA
		strAux = (String)_hmData.get("CONTADEB2");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strTranSigap, strCodLanca1_2, _conn, _errorBundle, false);
				
		// --------------------------------------------		
		// THIRD LINE: 3rd record, CREDIT ACCOUNT
		// In cases of FACTURA & anulacao factura, use a particular ACCOUNT and COD_IVA
		strAux = (String)_hmData.get("COD_TIPO_DOCUMENTO");
		if (	strAux.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_factura", _errorBundle)) 
				|| strAux.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anufact", _errorBundle)))
		{
			strContaMMS = (String)_hmData.get("CONTACRE1");
			// Only invoices and their cancellations carry COD_IVA on the third line. Other types
			// leave it null, which prints 16 blanks.
			strCodIvaL3 = getString(strCodIva, 16);
		}
		else
		{
			strContaMMS = (String)_hmData.get("CONTACREE");
		}
		strContaMMS = strContaMMS+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strCodIvaL3, strNotUsed01, strTranSigap, strCodLanca3_4, _conn, _errorBundle, false);
		
		// --------------------------------------------		
		// FOURTH LINE: 4th record, CREDIT ACCOUNT, without COD_IVA
		strAux = (String)_hmData.get("CONTACRE2");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strTranSigap, strCodLanca3_4, _conn, _errorBundle, false);
		
		// --------------------------------------------
		// Header line, except for multi-concession invoices
		dbAux=(Double)_hmData.get("N_FACT_MULTICONC_VERSION");
		
		// Multi-concession rows skip the header here. generateRecords writes one header for the
		// whole group when its closing row arrives.
		if (dbAux==null)
		{
			generateHeaderLine(_hmData, _rs, _strCodDiario, _conn, _errorBundle, false);
		}
		
		
	}

	private static void generateTran_EstornoTran(StringBuffer _rs, HashMap _hmData, String _strCodDiario, 
												 boolean _isEstorno, Connection _conn, ResourceBundle _errorBundle) 
		throws BusinessRuleException, SQLException
	{		
		// Transfer-style movements use the accounts CONTADEBT, CONTACRET or CONTACREE, CONTADEBCT
		// and CONTACRE2CT, in that order.
		String strAux = null;		
		String strNull=null;
		Double dbAux = null;
		String strTranSigap=null; //'F121' or 'F191'
		String strContaMMS=null;		
		String strNotUsed01 = null;
		String strCodLanca1_3 = null; // 1st and 3rd record have this code
		String strCodLanca2_4 = null; // 2nd and 4th record have this code		
		String strSufixContaMMS = null;
		String strCodIva = null; // COD_IVA
		Date dtFecha = new Date(new java.util.Date().getTime());
		boolean bDebitCredit = false;
		
		// Determine WHICH type of movement we're REALLY on
		strAux = (String)_hmData.get("SIGNO");		
		// The same SIGNO and reversal rule as for the normal lines. Here the debit and credit
		// codes alternate line by line.
		bDebitCredit= (strAux == null);
		
		// Inverse the value in case it's a REVERSE operation
		if (_isEstorno)
		{
			bDebitCredit = !bDebitCredit;
		}		
		if (bDebitCredit)
		{
			strTranSigap="F121";	
		    strCodLanca1_3 = "D";
		    strCodLanca2_4 = "C";

		}
		else
		{
			strTranSigap="F191";	
			strCodLanca1_3 = "C";
			strCodLanca2_4 = "D";
		}		
		strNotUsed01 = "S";
		
		//	... Get the suffix of ContaMMS
		strSufixContaMMS = getSufixOfContaMMS(_hmData, _conn, _errorBundle);		
		// Get the IVA | COD_IVA			
		strCodIva = (String)_hmData.get("COD_IVA");
					
		// --------------------------------------------
		// FIRST LINE: 1st record, DEBIT ACCOUNT, without COD_IVA
		strAux = (String)_hmData.get("CONTADEBT");
		strContaMMS = strAux+strSufixContaMMS;		
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strTranSigap, strCodLanca1_3, _conn, _errorBundle, false);
		
		// --------------------------------------------		
		// SECOND LINE: 2nd record, CREDIT ACCOUNT, with COD_IVA
		
		strAux = (String)_hmData.get("COD_TIPO_DOCUMENTO");
		if (	strAux.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_factura", _errorBundle)) 
				|| strAux.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anufact", _errorBundle)))
		{
			strContaMMS = (String)_hmData.get("CONTACRET");
		}
		else
		{
			strContaMMS = (String)_hmData.get("CONTACREE");
		}
		strContaMMS = strContaMMS+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strCodIva, strNotUsed01, strTranSigap, strCodLanca2_4, _conn, _errorBundle, false);
		
		// --------------------------------------------
		// THIRD LINE: 3rd record, DEBIT ACCOUNT, with COD_IVA
		strAux = (String)_hmData.get("CONTADEBCT");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strCodIva, strNotUsed01, strTranSigap, strCodLanca1_3, _conn, _errorBundle, false);
	
		// --------------------------------------------
		// FOURTH LINE: 4th record, CREDIT ACCOUNT, without COD_IVA
		strAux = (String)_hmData.get("CONTACRE2CT");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strTranSigap, strCodLanca2_4, _conn, _errorBundle, false);
		
		// --------------------------------------------
		// Header line, except for multi-concession invoices
		dbAux=(Double)_hmData.get("N_FACT_MULTICONC_VERSION");
		if (dbAux==null)
		{
			generateHeaderLine(_hmData, _rs, _strCodDiario, _conn, _errorBundle, false);
		}
				
	}
	
	private static void generateInvoice_EstInv(StringBuffer _rs, HashMap _hmData, String _strCodDiario, 
											   boolean _isEstorno, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{		
		String strAux = null;
		String strNull=null;
		Double dbAux = null;
		String strContaMMS=null;		
		String strNotUsed01_1 = null;
		String strNotUsed01_2 = null;
		String strCodLanca1 = null; // 1st record has this code
		String strCodLanca2 = null; // 2nd record has this code		
		String strCodIva = null; // COD_IVA
		String strSufixContaMMS = null;
		Date dtFecha = new Date(new java.util.Date().getTime());
		boolean bCreditDebit = false;
			
		// Determine WHICH type of movement we're REALLY on
		strAux = (String)_hmData.get("SIGNO");		
		// The first line is "C" when SIGNO is null, the opposite of the accounting lines, and
		// reversals flip it. Invoice lines carry no SIGAP code.
		bCreditDebit= (strAux == null);
		
		// Inverse the value in case it's a REVERSE operation
		if (_isEstorno)
		{
			bCreditDebit = !bCreditDebit;
		}		
		if (bCreditDebit)
		{ 
		    strCodLanca1 = "C";
		    strCodLanca2 = "D";
		}
		else
		{			
			strCodLanca1 = "D";
			strCodLanca2 = "C";			
		}			
		strNotUsed01_1 = "K";
		strNotUsed01_2 = "S";

		// Get the IVA | COD_IVA			
		strCodIva = (String)_hmData.get("COD_IVA");
				
		//	... Get the suffix of ContaMMS
		strSufixContaMMS = getSufixOfContaMMS(_hmData, _conn, _errorBundle);
		
		// --------------------------------------------		
		// FIRST LINE: 1st record, supplier account right aligned to 10 characters
		strAux = (String)_hmData.get("COD_PROVEEDOR_EXT");
		strContaMMS = getInvertedString(strAux, 10) + strSufixContaMMS;		
		// The supplier code is right-aligned to 10 characters before the suffix. _isBill true adds
		// one to the journal code and marks the record with "B".
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01_1, strNull, strCodLanca1, _conn, _errorBundle, true);
		
		// --------------------------------------------
		// SECOND LINE: 2nd record, with COD_IVA
		strAux = "2281000000";
		// The second invoice line always uses this fixed account plus the suffix.
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strCodIva, strNotUsed01_2, strNull, strCodLanca2, _conn, _errorBundle, true);

		
		// --------------------------------------------
		// Bill header line, except for multi-concession invoices
		dbAux=(Double)_hmData.get("N_FACT_MULTICONC_VERSION");
		if (dbAux==null)
		{
			generateHeaderLine(_hmData, _rs, _strCodDiario, _conn, _errorBundle, true);
		}
	}
	
	private static void generateCompTran_EstCompTr(StringBuffer _rs, HashMap _hmData, String _strCodDiario, 
												   boolean _isEstorno, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{		
		String strAux = null;		
		String strNull=null;
		Double dbAux = null;
		String strTranSigap=null; //'F121' or 'F191'
		String strContaMMS=null;		
		String strNotUsed01 = null;
		String strCodLanca1 = null; // 1st record has this code
		String strCodLanca2 = null; // 2nd record has this code		
		String strSufixContaMMS = null;		
		Date dtFecha = new Date(new java.util.Date().getTime());
		boolean bCreditDebit = false;
		
		// Determine WHICH type of movement we're REALLY on
		strAux = (String)_hmData.get("SIGNO");		
		// As with the invoice lines, a null SIGNO gives "C" first, here paired with F121.
		// Reversals flip both the codes and the SIGAP code.
		bCreditDebit= (strAux == null);
		
		// Inverse the value in case it's a REVERSE operation
		if (_isEstorno)
		{
			bCreditDebit = !bCreditDebit;
		}		
		if (bCreditDebit)
		{
			strTranSigap="F121";	
			strCodLanca1 = "C";
			strCodLanca2 = "D";	
		}
		else
		{
			strTranSigap="F191";	
			strCodLanca1 = "D";
			strCodLanca2 = "C";
		}
		strNotUsed01 = "S";
		
		//	... Get the suffix of ContaMMS
		strSufixContaMMS = getSufixOfContaMMS(_hmData, _conn, _errorBundle);

		
		// --------------------------------------------
		// FIRST LINE: 1st record.
		strAux = (String)_hmData.get("CONTADEBT");
		strContaMMS = strAux+strSufixContaMMS;		
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strTranSigap, strCodLanca1, _conn, _errorBundle, false);

	
		// --------------------------------------------		
		// SECOND LINE: 2nd record.
		strAux = (String)_hmData.get("CONTADEB2CT");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strTranSigap, strCodLanca2, _conn, _errorBundle, false);
	
		// --------------------------------------------
		// Header line, except for multi-concession invoices
		dbAux=(Double)_hmData.get("N_FACT_MULTICONC_VERSION");
		if (dbAux==null)
		{
			generateHeaderLine(_hmData, _rs, _strCodDiario, _conn, _errorBundle, false);
		}
		
	}
	
	private static void generateRatioRecord(StringBuffer _rs, HashMap _hmData, String _strCodDiario, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{		
		// Closing rows are always debit then credit, and they carry neither COD_IVA nor a SIGAP
		// code; both print as blanks.
		String strAux = null;		
		String strNull=null;
		Double dbAux = null;
		String strContaMMS=null;		
		String strNotUsed01 = null;
		String strCodLanca1_3 = null;
		String strCodLanca2_4 = null;
		String strSufixContaMMS = null;				
		
		// Always DEBIT - CREDIT
		strCodLanca1_3 = "D";
		strCodLanca2_4 = "C";
		
		strNotUsed01 = "S";
		
		//	... Get the suffix of ContaMMS		
		strSufixContaMMS = getSufixOfContaMMS(_hmData, _conn, _errorBundle);
		
		// First LINE: 1st record, DEBIT ACCOUNT
		strAux = (String)_hmData.get("CONTADEB1");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strNull, strCodLanca1_3, _conn, _errorBundle, false);
		
		// --------------------------------------------		
		// SECOND LINE: 2nd record, CREDIT ACCOUNT, suffix cut to 12 characters
		strSufixContaMMS = getString(strSufixContaMMS, 12);
		
		// The suffix was cut to its first 12 characters just above, which drops any ORDEM added
		// for consumption regularisations. This line and the third and fourth lines use the cut
		// suffix.
		strAux = (String)_hmData.get("CONTACRE1");
		strContaMMS = strAux+strSufixContaMMS;
		generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strNull, strCodLanca2_4, _conn, _errorBundle, false);
		
		// --------------------------------------------
		// THIRD and FOURTH LINES only when there's no regularisation type
		strAux = (String)_hmData.get("COD_TIPO_REGUL");
		// When a regularisation type is set, only the first debit/credit pair is written.
		if (strAux == null)
		{			
			// THIRD LINE: 3rd record, DEBIT ACCOUNT
			strAux = (String)_hmData.get("CONTADEB2");
			strContaMMS = strAux+strSufixContaMMS;
				
			generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strNull, strCodLanca1_3, _conn, _errorBundle, false);	
		
			// --------------------------------------------
			// FOURTH LINE: 4th record, CREDIT ACCOUNT
			strAux = (String)_hmData.get("CONTACRE2");
			strContaMMS = strAux+strSufixContaMMS;
		
			generateDataLine(_rs, _hmData, _strCodDiario, strContaMMS, strNull, strNotUsed01, strNull, strCodLanca2_4, _conn, _errorBundle, false);		
		}	
	
		// Header line: always
				
			generateHeaderLine(_hmData, _rs, _strCodDiario, _conn, _errorBundle, false);
	}	
	
	/*
	* Regularisation bills: compensation transfers, or invoice lines plus the
	* accounting lines depending on the number of marks.
	*/
	private static void generateRegBill_AnuRegBill(StringBuffer _rsBills, StringBuffer _rs, HashMap _hmData, String _strCodDiario, 
												   boolean _isEstorno, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{
		Double dbNMarcos = null;
		String strTypeMov = (String)(String)_hmData.get("TIPO_MOVIMIENTO");
				
		if (strTypeMov!=null && strTypeMov.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_COMP_TRANS", _errorBundle)))
		{
			generateCompTran_EstCompTr(_rs, _hmData, _strCodDiario, _isEstorno, _conn, _errorBundle);
		}
		else
		{
			// As in generateBillMovements, the invoice lines go to the bill buffer before the
			// accounting lines are written.
			generateInvoice_EstInv(_rsBills, _hmData, _strCodDiario, _isEstorno, _conn, _errorBundle);
			
			dbNMarcos=(Double)_hmData.get("NUM_MARCOS");
			
			if (dbNMarcos.longValue() == 0)
			{
				generateTran_EstornoTran(_rs, _hmData, _strCodDiario, _isEstorno, _conn, _errorBundle);
			}
			else 
			{
				generateNormal_EstornoNormal(_rs, _hmData, _strCodDiario, _isEstorno, _conn, _errorBundle);
			}	
		}
	}

	/*
	* Appends a header record (type "1") to the buffer.
	*/
	private static void generateHeaderLine(HashMap hmData, StringBuffer rs, String _strCodDiario, Connection _conn, 
										   ResourceBundle _errorBundle, boolean _isBill)
		throws BusinessRuleException, SQLException
	{
		String strAux = null;		
		String strNull=null;
		String strDateCountable=null;
		Date dtAux = null;
		Double dbAux= null;
		
		// Journal code
		_strCodDiario = getRealCodDiario(_strCodDiario, _isBill);
		
		// Header and data records of one movement share this prefix, so they carry the same
		// journal code. Bill records use the code plus one and "B".
		rs.append(_strCodDiario);
		
		if (_isBill)
		{
			rs.append("B");
		}
		else
		{
			rs.append("A");
		}
		// Year and month of the accounting date
		dtAux = (Date)hmData.get("FECHA_CONTAB_OCEN");		
		strDateCountable= getDateString(dtAux, _errorBundle);
		// Positions 6-10 and 3-5 of the dd/MM/yyyy string give the year, then the month.
		rs.append(strDateCountable.substring(6, 10));
		rs.append(strDateCountable.substring(3, 5));
		
		// Document currency
		strAux = (String)hmData.get("DS_MONEDA_DOC");
		rs.append(getString(strAux, 4));
		
		rs.append(getString("000000000000000000000000000000", 7));
		
		// Record type
		rs.append("1");
		
		// Accounting date
		rs.append(strDateCountable);
		
		// Reference
		strAux=(String)hmData.get("REFERENCIA");
		rs.append(getString(strAux, 40));
		
		rs.append("T");
		
		rs.append(getString(strNull, 10));
		
		// Amount: IMPORTE_DOC, otherwise BASE_IVA or IMPORTE
		dbAux=(Double)hmData.get("IMPORTE_DOC");
		if (dbAux==null)
		{
			// Same choice as in the data lines: bills take IMPORTE, other records take BASE_IVA
			// and fall back to IMPORTE.
			dbAux=(Double)hmData.get("BASE_IVA");
			if (_isBill)
			{
				dbAux=(Double)hmData.get("IMPORTE");				
			}
			else if (dbAux==null)
			{	
				dbAux=(Double)hmData.get("IMPORTE");
			}
		}
		
		rs.append(getDouble(dbAux,15,2));
		
		rs.append(getString("000000000000000000000000000000", 14));
		rs.append("{");
		
		rs.append(getString(strNull, 10));
		
		rs.append(getString("000000000000000000000000000000", 15));
		rs.append("{");
		
		rs.append(getString(strNull, 16));
		rs.append(getString(strNull, 16));
		rs.append(getString(strNull, 16));
		
		// Issue date
		dtAux = (Date)hmData.get("FEC_EMISION");
		strDateCountable = getDateString(dtAux, _errorBundle);
		rs.append(strDateCountable);
		
		rs.append(getString(strNull, 1));
		rs.append(1);
		rs.append(0);
		rs.append(getString(strNull, 6));
		rs.append(0);
		rs.append(0);
		
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		rs.append(0);
		
		// EOL
		rs.append(""+_EOL);
		
	}
	
	/*
	* Appends a data record (type "2") to the buffer.
	*/
	private static void generateDataLine(	StringBuffer rs, HashMap hmData, String _strCodDiario, String _strContaMMS, String _strCodIva, 
											String _strNotUsed01, String _strTranSigap, String _strCodLanca, Connection _conn, 
											ResourceBundle _errorBundle, boolean _isBill)
		throws BusinessRuleException, SQLException
	{		
		String strAux = null;
		String strNull=null;
		String strDateCountable=null;
		Date dtAux = null;
		Double dbAux=null;
		Double dbImporteEUR=null;		
		
		// Journal code
		_strCodDiario = getRealCodDiario(_strCodDiario, _isBill);
		
		// Data records start with the same prefix as header records: the journal code (plus one
		// for bills), "A" or "B", the year and month of the accounting date, the 4-character
		// currency and 7 zeros.
		rs.append(_strCodDiario);
		
		if (_isBill)
		{
			rs.append("B");
		}
		else
		{
			rs.append("A");
		}
		// Year and month of the accounting date
		dtAux = (Date)hmData.get("FECHA_CONTAB_OCEN");		
		strDateCountable= getDateString(dtAux, _errorBundle);
		rs.append(strDateCountable.substring(6, 10));
		rs.append(strDateCountable.substring(3, 5));
		
		// Document currency
		strAux = (String)hmData.get("DS_MONEDA_DOC");
		rs.append(getString(strAux, 4));
		
		rs.append(getString("000000000000000000000000000000", 7));
		
		// Record type
		rs.append("2");
		
		// Account
		rs.append(getString(_strContaMMS, 45));
		
		// This is one character, "S" for accounting lines and "K" for the supplier line of an
		// invoice. It must not be null, because the payment-date check compares it.
		rs.append(_strNotUsed01);
		
		rs.append(5);
		
		// Company
		dbAux = (Double)hmData.get("COD_EMP");
		rs.append(getDouble(dbAux,2,0));
		
		rs.append(getString("000000000000000000000000000000", 3));
				
		// _strCodIva: COD_IVA
		rs.append(getString(_strCodIva, 16));
		
		rs.append(getString(strNull, 16));
		rs.append(getString(strNull, 16));
		
		// _strTranSigap: SIGAP transaction code
		rs.append(getString(_strTranSigap, 16));
		
		// Accounting date
		rs.append(strDateCountable);
		
		// Document id depending on the operation type 
		strAux = getDOC_SAP(hmData, _conn, _errorBundle);		
		rs.append(getString(strAux, 40));
 		
 		// Amount: IMPORTE_DOC, otherwise BASE_IVA or IMPORTE.
 		// When IMPORTE_DOC is given, BASE_IVA or IMPORTE goes to the net amount
 		dbAux=(Double)hmData.get("IMPORTE_DOC");
		if (dbAux==null)
		{
			// For bills, IMPORTE replaces BASE_IVA. Otherwise BASE_IVA is used, and IMPORTE only
			// when BASE_IVA is null.
			dbAux=(Double)hmData.get("BASE_IVA");
			if (_isBill)
			{
				dbAux=(Double)hmData.get("IMPORTE");
			}
			else if (dbAux==null)
			{	
				dbAux=(Double)hmData.get("IMPORTE");
			}
		}
		else
		{
			// When IMPORTE_DOC fills the amount field, the base amount goes to the net amount
			// field further on. It is chosen by the same rule used for the amount when IMPORTE_DOC
			// is missing.
			dbImporteEUR=(Double)hmData.get("BASE_IVA");
			if (_isBill)
			{
				dbImporteEUR=(Double)hmData.get("IMPORTE");
			}
			else if (dbImporteEUR==null)
			{	
				dbImporteEUR=(Double)hmData.get("IMPORTE");
			}
		}// endif
 		
		rs.append(getDouble(dbAux,15,2));
		
		rs.append(getString("000000000000000000000000000000", 14));
		rs.append("{");
		
		// _strCodLanca: indicator DEBIT or CREDIT
		rs.append(_strCodLanca);		
		
		rs.append(getString("000000000000000000000000000000", 14));
		rs.append("{");
		
		// Net amount
		dbAux = dbImporteEUR;
		// Both branches write 13 characters: 12 zeros plus "{" by default, or the net amount with
		// two implied decimals.
		if (dbAux==null) 
		{				
			// Default
			rs.append(getString("000000000000000000000000000000", 12));
			rs.append("{");
		}					
		else
		{
			rs.append(getDouble(dbAux,13,2));
		}
		
		rs.append(getString("000000000000000000000000000000", 14));
		rs.append("{");
		
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
			
		rs.append(getString("000000000000000000000000000000", 14));
		rs.append("{");
		
		rs.append(getString(strNull, 7));
		
		rs.append(getString("000000000000000000000000000000", 12));
		rs.append("{");
		
		// Payment date, only for supplier lines
		if (_strNotUsed01.compareTo("K")==0)
		{
			// Only the supplier line from generateInvoice_EstInv passes "K", so only that line
			// carries a payment date. A missing FEC_PAGO prints 10 blanks, the same width as a
			// formatted date.
			dtAux = (Date)hmData.get("FEC_PAGO");
			if (dtAux!=null)
			{
				strAux=getDateString(dtAux, _errorBundle);
			}
			else
			{
				strAux=getString(strNull, 10);
			}			
			rs.append(strAux);
		}
		else
		{
			rs.append(getString(strNull, 10));
		}
		
		rs.append(getString("SAP", 16));
		
		rs.append(getString(strNull, 12));
		rs.append(getString(strNull, 12));		
		rs.append(getString(strNull, 4));
		rs.append(getString(strNull, 6));
							
		// Text, the document id by default
		strAux=(String)hmData.get("TEXTO");
		if (strAux==null)
		{			
			// TEXTO falls back to the document id. At 12 characters, or 17 with the year suffix,
			// the id fits the 20-character field.
			strAux = getDOC_SAP(hmData, _conn, _errorBundle);
		}
		rs.append(getString(strAux, 20));
		
		// Deposit, blank for bills
		if (_isBill)
		{
			strAux = getString(strNull, 4);
		}
		else 
		{				
			strAux = (String)hmData.get("DEPOSITO_SIAG");			
		}				
		rs.append(getString(strAux, 4));
		
		rs.append(getString(strNull, 20));
		
		if (_isBill)
		{
			strAux = getString(strNull, 4);
		}
		else
		{
			// Default
			strAux = getString("000000000000000000000000000000", 4);
		}
		// The same 4-character value fills two consecutive fields: blanks for bills, zeros
		// otherwise.
		rs.append(strAux);
		
		rs.append(strAux);
		
		
		// EOL
		rs.append(""+_EOL);
		
	}
	
	private static String getFiscalSet(HashMap _hmData, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{
		String _strTypeOfOperation = null;
		Double dbNumMarcos=null;
		String strResult = null;
		
		
		_strTypeOfOperation = (String)_hmData.get("COD_TIPO_DOCUMENTO");
		dbNumMarcos = (Double)_hmData.get("NUM_MARCOS");
		
		if (	(	_strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anufact", _errorBundle)) 
					|| _strTypeOfOperation.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_factura", _errorBundle)))
				&& dbNumMarcos.longValue()==1)
		{
			strResult = "B";
		}
		else
		{
			strResult = "A";
		}
		
		return strResult;
	}
		
	/**
	 * Bill lines use the journal code plus one, formatted to 6 digits.
	 */
	private static String getRealCodDiario(String _lsCod, boolean _isBill) throws BusinessRuleException, SQLException
	{
		long lCod=0;
		
		if (_isBill)
		{
			// Only numeric journal codes can be used here. Sequence codes are digits, while
			// closing codes start with "C" and reach this method only with _isBill false. Example:
			// "000123" becomes "000124".
			lCod=Long.parseLong(_lsCod);
			lCod++;
			_lsCod = getDouble(new Double(lCod), 6, 0); 
		}		
		
		return _lsCod;
	}
	
	/**
	 * @param _hmData result in hashmap format
	 * @param _conn the connection
	 * @param _errorBundle the error bundle
	 * @return String fuel code, divisao and centro, plus the order for consumption regularisations.
	 */
	private static String getSufixOfContaMMS(HashMap _hmData, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{		
		StringBuffer strResult = null;		
		String strDiv = null;
		String strCentro = null;		
		String strOrdem = null;
		String strTipoRegul=null;
		
		// Get the divisao length [4] for the operation		
		strDiv = getString((String)_hmData.get("DIVISAO"), 4);
			
		// Get the centro length [4] for the operation		
		strCentro = getString((String)_hmData.get("CENTRO_SIAG"), 4);
		
		// 0) Check what type of fuel we're using
		String strFuel = (String)_hmData.get("N_COMBUSTIBLE");
		// N_COMBUSTIBLE must be present, because the comparison is called on it.
		if (strFuel.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_Fuel_GN", _errorBundle)))
		{
			strResult = new StringBuffer("1000");
		}
		else
		{
			strResult = new StringBuffer("2000");
		}
		// Before any order, the suffix is 12 characters long. It is "1000" for the GN fuel and
		// "2000" otherwise, followed by DIVISAO and CENTRO_SIAG, each blank-padded or cut to 4.
		strResult.append(strDiv).append(strCentro);
		
		// Consumption regularisations also use the ORDER ID
		strTipoRegul=(String)_hmData.get("COD_TIPO_REGUL");
		if (	strTipoRegul!=null
				&& strTipoRegul.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_consumo", _errorBundle)))
		{
			strOrdem=(String)_hmData.get("ORDEM");			
			if (strOrdem!=null)
			{
				// ORDEM is appended without padding, so the suffix can exceed 12 characters. The
				// 45-character account field in generateDataLine cuts anything longer.
				strResult.append(strOrdem);
			}
		}
		
		return strResult.toString();
	}
	
	private static String getDOC_SAP(HashMap _hmData, Connection _conn, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException
	{
		boolean lbAddYear = false;
		StringBuffer strResult = null;
		String _strTypeOfOp = (String)_hmData.get("COD_TIPO_DOCUMENTO");
		String _strSubTypeOfOp = (String)_hmData.get("COD_TIPO_REGUL");
		Double _dbCodOp = (Double)_hmData.get("N_ENTIDAD");
		Date dtAux=null;
		String strDateCountable=null;
		
		// ------------------------------------------
		// Choose the prefix depending on the document type
		if (	_strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anufact", _errorBundle))
				|| _strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_factura", _errorBundle)))
		{
			strResult = new StringBuffer("FA");
		}
		if (	_strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anupref", _errorBundle)) 
				|| _strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_prefact", _errorBundle)))
		{
			strResult = new StringBuffer("PF");
		}
		if (	_strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_anucomp", _errorBundle)) 
				|| _strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_comppag", _errorBundle)))
		{
			strResult = new StringBuffer("CP");
		}
		if (_strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_transf", _errorBundle)))
		{
			strResult = new StringBuffer("TR");
			lbAddYear = true;
		}
		if (	_strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_vaexisp", _errorBundle))
				|| _strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_vaexisn", _errorBundle)))
		{
				// For existence valuations, COD_TIPO_REGUL must be set. REG_EXIST gives RE, and
				// any other value gives CO.
				if (_strSubTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_envio_SAP_tipo_REG_EXIST", _errorBundle)))
				{						
					strResult = new StringBuffer("RE");
				}
				else
				{
					strResult = new StringBuffer("CO");
				}				
				lbAddYear = true;
		}		
		
		// COD_TIPO_DOCUMENTO must belong to one of the groups above so that a prefix is set. The
		// id is the prefix plus N_ENTIDAD as 10 digits; 4711 gives FA0000004711. Transfers and
		// existence valuations add "-" and the four-digit accounting year.
		strResult.append(getDouble(_dbCodOp, 10, 0));

		if (lbAddYear)
		{
			dtAux = (Date)_hmData.get("FECHA_CONTAB_OCEN");		
			strDateCountable= getDateString(dtAux, _errorBundle);		
			strResult.append("-").append(strDateCountable.substring(6, 10));
		}
		return strResult.toString();
	}
	
	/**
	 * @param _strTypeOfOp the type of operation
	 * @param _conn the connection
	 * @param _errorBundle the error bundle
	 * @return true for existence valuations and transfers
	 */
	private static boolean isTypeMovClosing(String _strTypeOfOp, Connection _conn, ResourceBundle _errorBundle)
	throws BusinessRuleException, SQLException
	{
		
		// The type must not be null, because the comparisons are called on it.
		boolean lbReturn = false;
		
		if (	_strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_vaexisp", _errorBundle)) 
				|| _strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_vaexisn", _errorBundle))
				|| _strTypeOfOp.equals(CenCmbShared.getGlobalCteString(_conn, "CMB_scheme_value_transf", _errorBundle)))
	    {
			lbReturn = true;
	    }		
		return lbReturn;
	}
	
	/**
	 * @param _isTypeClosing true to build the code from company and accounting date,
	 * false to take it from the sequence
	 * @param _hmData result in hashmap format
	 * @param _errorBundle the error bundle
	 * @return String
	 */
	private static String getCodDiario(boolean _isTypeClosing, HashMap _hmData, ResourceBundle _errorBundle)
	throws BusinessRuleException, SQLException
	{				
		Pool dbPool = null;
		String strCodDiario = null;
		long lCodDiario = 0L;
		
		String strDateCountable=null;
		String strYear=null;
		String strMonth=null;
		String strDay=null;
		Double dbCodEmp=null;
		Date dtAux=null;
		
		if (_isTypeClosing)
		{									
			dbCodEmp = (Double)_hmData.get("COD_EMP");
			dtAux = (Date)_hmData.get("FECHA_CONTAB_OCEN");
			
			strDateCountable= getDateString(dtAux, _errorBundle);
			
			// The date string is dd/MM/yyyy, so index 9 is the last digit of the year, 3-5 the
			// month and 0-2 the day. The code is "C", then the company as 2 digits, then that year
			// digit, then the month and day codes from CenCmbSAPDateHelper.
			strYear=strDateCountable.substring(9, 10);
			strMonth=strDateCountable.substring(3, 5);
			strDay=strDateCountable.substring(0, 2);
			strCodDiario = "C"+getDouble(dbCodEmp, 2, 0)+strYear + CenCmbSAPDateHelper.getMonthCode(strMonth, _errorBundle) +CenCmbSAPDateHelper.getDayCode(strDay, _errorBundle);
		}
		else
		{			
			dbPool = Pool.getInstance();
			// Non-closing codes are the next value of CONS_SEQUENCE_MOVEMENT_SAP, zero-padded to
			// six digits; 42 gives 000042.
			lCodDiario=dbPool.getSequence("CONS_SEQUENCE_MOVEMENT_SAP");
			strCodDiario = getDouble(new Double(lCodDiario), 6, 0);			
		}
		return strCodDiario;
	}
	
	

	/**
	 * Formats the date as dd/MM/yyyy.
	 * Throws a business rule exception when the date is null.
	 **/
	private static String getDateString(Date _fecha, ResourceBundle _errorBundle)
		throws BusinessRuleException {
		
		// FECHA_CONTAB_OCEN and FEC_EMISION are required. A null date stops the whole file with
		// ServerInternalError.
		if (_fecha == null)
		{
			throw new BusinessRuleException(_errorBundle.getString("ServerInternalError"), 1L);
		}
		
		// Every substring offset in this class relies on this exact pattern: day 0-2, month 3-5,
		// year 6-10.
		SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");		
		String strFecha = formatter.format(_fecha);
		
		return strFecha;
	}

	/**
	 * This method returns a String that matches with the specified format
	 * @param strSource the real value to be formatted
	 * @param length the length of the final string
	 * @return String
	 */
    private static String getString(String strSource, int length)
    {            
        int i = 0;        
        StringBuffer sbResult = null;
        String strResult = null;
        int lCadena=0;
        
        if (strSource==null) 
        {
        	lCadena=0;
        	sbResult = new StringBuffer(length);
        }
        else 
        {
        	lCadena=strSource.length();
        	sbResult = new StringBuffer(strSource);
        }
                    
        for (i = lCadena + 1; i <= length; i++)
        {
            // Fill the rest with blank spaces
            sbResult.append(_BLANK);
        }
        
        // Left-aligns, padding with blanks or cutting, to exactly length characters. ("AB", 4)
        // gives "AB  ", ("ABCDEF", 4) gives "ABCD", and null gives length blanks. Applied to the
        // string of zeros, it yields n zeros for the numeric default fields.
        return sbResult.substring(0, length);
    }

	/**
	 * Right-aligns the value in a field of length characters, padding on the left with blanks.
	 * ("12345", 10) gives five blanks followed by 12345. A longer value keeps its first length
	 * characters.
	 */
	private static String getInvertedString(String strSource, int length)
    {            
        int i = 0;        
        StringBuffer sbResult = new StringBuffer(40);
        String strResult = new String();
        int lCadena=0;
        
        if (strSource==null) 
        {
        	lCadena=0;
        }
        else 
        {
        	lCadena=strSource.length();        	
        }
                    
        for (i = 1; i <=length-lCadena; i++)
        {
            // Fill the beginning with blank spaces
            sbResult.append(_BLANK);
        }
        sbResult.append(strSource);
        
        return sbResult.substring(0, length);
    }
    
    /**
     * Formats a number as a fixed-width, zero-padded integer with ndecimals implied decimal
     * places. The value is rounded by ComparatorDouble.round, scaled by 10^ndecimals and printed
     * with length digits. Example: 12.34 with length 15 and 2 decimals becomes 000000000001234.
     * Null prints as length zeros.
     */
    private static String getDouble(Double dbSource, int length, int ndecimals)
    {        
        int i = 0;
        double dVal=0.0;
        StringBuffer sbFormat = new StringBuffer(length);
        String strResult = null;
        int lCadena=0;
        final String zero = String.valueOf(0);
        
        // Let's fill the format's buffer with the necessary '0'
        for (i = 1; i <= length; i++)
        {
                sbFormat.append(zero);
        }
        
        // Let's define the style we'd like to use
        DecimalFormat formatter = new DecimalFormat(sbFormat.toString());
        
        if (dbSource==null) 
        {
        	lCadena=0;
        	dVal=0;
        }
        else 
        {        	
        	dVal = ComparatorDouble.round(dbSource, ndecimals);
			// Scaling turns the decimals into trailing digits, so the file carries no decimal
			// point. The pattern has no fraction digits, so DecimalFormat rounds the scaled value
			// to a whole number.
			dVal *= Math.pow(10, ndecimals);        	
        }
        // Let's format the number
        strResult = formatter.format(dVal);
        
        // A result longer than length keeps only its first length characters.
        if (strResult.length() > length) 
        {
        	strResult = strResult.substring(0, length);
        }        
        return strResult;        
    }

	private static String generateFileName(Connection _conn, Date _dtEnvoy, ResourceBundle _errorBundle)
		throws BusinessRuleException, SQLException {
		
		StringBuffer sbFName = new StringBuffer(40);
		String strCodInterfaz = null;
		
		// Get the name of the interface
		strCodInterfaz = "SAP";
		sbFName.append(CenCmbInterfazFTP.getInterfazFtpFileName(_conn, _errorBundle, strCodInterfaz, strCodInterfaz));
		
		// An empty name from the FTP interface configuration stops the run before the file is
		// created.
		if ( sbFName.length() <= 0)  {
			// If there's no file name provided then throw a business rule exception
			throw new BusinessRuleException(	_errorBundle.getString("ServerInternalError"),
												1L);
		} // if
		
		return sbFName.toString();
	}

	/**
	 * @param _lstCodes list of the codes to get SAP data for.
	 * @param _rqHead request head data (connection, error bundle, user, profile, language, country) 
	 * 
	 * @return List 
	 * @exception BusinessRuleException
	 * @exception SQLException
	 */
	private static List getFileData(String[] _lstCodes, CenRqHeaderData _rqHead)
		throws BusinessRuleException, SQLException
	{
		List arrResults=null;	// Results from the queries that will involve SAP data
		ResourceBundle _errorBundle = _rqHead.getErrBundle();
		String[] lstListOp = new String[3];
		
		// 1) Create the conditions param with the IDs and operations list types		
		List params = new Vector(10);
		// Entries are positional; keep the numbered order when adding or removing one.
		params.add(_lstCodes);
		
		// 1) Create the list types operations		
		lstListOp[0] = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_scheme_value_vaexisp", _errorBundle);
		lstListOp[1] = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_scheme_value_vaexisn", _errorBundle);
		lstListOp[2] = CenCmbShared.getGlobalCteString(_rqHead.getConn(), "CMB_scheme_value_transf", _errorBundle);
		params.add(lstListOp);
		
		// 2) Central frame type
		String strCodCentral = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
																"CMB_su_frame_type_central",
																_errorBundle);
		
		params.add(strCodCentral.toString());
		
		// 3) Operation type 'valorizaciones entradas'
		params.add(lstListOp[0].toString());
		// 4) Operation type 'transferences'
		params.add(lstListOp[2].toString());
		
		// 5) ENTRANCE mov. type		
		String strEntrance = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
														      "CMB_SAP_tipo_mov_ENTRANCE",
														       _errorBundle);		
		params.add(strEntrance.toString());
		// 6) EXIT mov. type
		String strExit = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
														     "CMB_SAP_tipo_mov_EXIT",
														      _errorBundle);
		params.add(strExit.toString());
		
		// 7) 'existente' op. type
		String strRegExist = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
		        												 "CMB_envio_SAP_tipo_REG_EXIST",
		        												  _errorBundle);
		params.add(strRegExist.toString());
		
		// 8) 'EXIST' op. type
		String strValueRegExist = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
				 												   "CMB_SAP_val_op_REG_EXIST",
				 												    _errorBundle);
		params.add(strValueRegExist.toString());
			
		// 9) 'consumo' op. type
		String strConsume = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
															 "CMB_scheme_value_consumo",
															  _errorBundle);
		params.add(strConsume.toString());
			
		// 10) 'CONSUME' op. type
		String strValueConsume = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
																  "CMB_SAP_val_op_CONSUME",
																   _errorBundle);
		params.add(strValueConsume.toString());

		// 11) 'TRANSFER' op. type
		String strValueTransfer = CenCmbShared.getGlobalCteString( _rqHead.getConn(),
				  													"CMB_SAP_val_op_TRANSFER",
				  													 _errorBundle);
		params.add(strValueTransfer.toString());
		
		//###########################################################################
		//############ Execute the GCQS engine for the SAP data query
		//###########################################################################

		String str_methodName = "CENCMB_GET_SAP_SELECTED_DATA";
	
		//Executes the Query System GCQS engine and the connection is asigned 
		GcqsQuerySystem querySystem = null;
		List results = new Vector(10);
		Vector arguments = new Vector(10);
		ResultSet rs = null;
		
		try {
			arguments.add(params);
			// Creates the call to the GCQS engine
			querySystem = new GcqsQuerySystem(str_methodName,
				arguments,
				_rqHead.getUser().getId(),
				_rqHead.getUser().getName(),
				_rqHead.getProfile().getId(),
				_rqHead.getLanguage().getLanguageCode(),
				_rqHead.getCountry().getCountryCode());
			querySystem.setConnection(_rqHead.getConn());
			querySystem.execute();
		
			results = querySystem.getResults(); 
			
			// Get the results from a resulset
			List vReturn = new Vector(10);
			// The first element of the results is the Vector handed to prepareResults.
			vReturn = (Vector)results.get(0);
						
			arrResults = prepareResults(vReturn, _errorBundle);
			
		} catch (GcqsQuerySystemException e)  {
			throw CenCmbExceptions.getBusinessRuleException(	e,
																_errorBundle);
		} finally {
			try { // To avoid cursor leaking
				if(querySystem != null) {
					querySystem.closeStatements();
				} // if
				if (rs!=null) {
					rs.close();
				}
			} catch (SQLException ex) {
					throw CenCmbExceptions.getBusinessRuleException(	ex, _errorBundle);
			} // catch
			
		} // finally
		
		
		return arrResults;		
	}
	

	/**
	 * Create  a List of HashMap elements from a List that includes the previous result of a SQL query 
	 * Uses a resultset to get the data and the metadata.
	 * Automatically manages the insertion of Timestamp, Date, Character and Numeric data.
	 * @param vData List of previous data.
	 * @param _errorBundle error message resource bundle.
	 * @return List arrResults
	 * @exception BusinessRuleException
	 */
	private static List prepareResults(List vData, ResourceBundle _errorBundle)
		throws BusinessRuleException {
		// Prepares the output of the query
		List arrResults = new ArrayList(10);
		ResultSet rs = null;
		int iNbColumns = 0;

		
		try {	
				// The GCQS result holds the ResultSet at index 1. A null ResultSet gives an empty
				// list, and then the file has no records.
				rs = (ResultSet)vData.get(1);
				if (rs != null) {
					ResultSetMetaData rsmd = rs.getMetaData();
					iNbColumns = rsmd.getColumnCount();
					String strColumn = null;
					int iTypeColumn = 0;
					int i = 0;
					double dvalue=0.0;
					
					while (rs.next()) {
						HashMap hmRow = new HashMap(80);
						for (i = 1; i <= iNbColumns; i++) {
							// Map keys are column labels, so they are the column aliases of the
							// query.
							strColumn = rsmd.getColumnLabel(i);
							iTypeColumn =  rsmd.getColumnType(i);
							
							// Depending on the type of column, get the data type it involves
							switch (iTypeColumn) {
								// Numbers are stored as Double, which is why callers cast
								// NUM_MARCOS, COD_EMP and N_ENTIDAD to Double. wasNull keeps SQL
								// NULL as null instead of 0.
								case Types.NUMERIC: // Case Number field								
									// Gets the data as a double
									dvalue = rs.getDouble(strColumn);
									
									// Was the value null?
									if (rs.wasNull()) {
										hmRow.put(strColumn, null);
									} else {
										hmRow.put(strColumn, new Double(dvalue));										
									} //ifelse									
									break;
									
								case Types.DOUBLE: // Case Numeric field
									// Gets the data as a double
									dvalue = rs.getDouble(strColumn);
									
									// Was the value null?
									if (rs.wasNull()) {
										hmRow.put(strColumn, null);
									} else {
										hmRow.put(strColumn, new Double(dvalue));										
									} //ifelse
									break;
								
								case Types.VARCHAR: // Case Varchar field
									hmRow.put(strColumn, rs.getString(strColumn));
									break;
								
								case Types.CHAR: // Case Char field
									hmRow.put(strColumn, rs.getString(strColumn));
									break;
								
								case Types.DATE: // Case Date field
									hmRow.put(strColumn, rs.getDate(strColumn));
									break;
								
								case Types.TIMESTAMP: // Case Timestamp field
									// getDate drops the time of day from timestamps.
									hmRow.put(strColumn, rs.getDate(strColumn));
									break;
								
								// Columns of other types are left out of the map, so a get on them
								// returns null.
								default:
									Log.getInstance().trace(	"No se inserta el campo " + strColumn +
																" de tipo: " + iTypeColumn	);
									break;
							} // switch
						} // for
                        
						arrResults.add(hmRow);
					} // while
				} // if
		} catch (SQLException e) {
			throw CenCmbExceptions.getBusinessRuleException(	e,
																_errorBundle);
		} finally {
			try { // To avoid cursor leaking
				if (rs!=null) {
					rs.close();
				}
			} catch (SQLException ex) {
				throw CenCmbExceptions.getBusinessRuleException(	ex,
						_errorBundle);
			} // catch
		} // finally
		
		return arrResults;
	}
	
	// Private constants
	private static final int _TAM10 = 10;
	private static final int _TAM12 = 12;
	private static final int _TAM14 = 14;
	private static final int _TAM15 = 15;
	private static final int _TAM16 = 16;
	private static final int _TAM20 = 20;
	private static final int _TAM40 = 40;
	private static final int _TAM45 = 45;
	private static final char _BLANK = ' ';
	
	/**
	 * Records end with the line separator of the platform running the JVM.
	 */
	private static final String _EOL = System.getProperty("line.separator");
	private static final long _TYPE_DATA = -1;
}
