package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.CenManStandardService;
import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmIofAccountsQueryResultDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryRequest;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofAccountsQueryResult;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Result;
import isf.util.log.Log;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * <p>This class implements a service that queries the accounts of a company, business unit
 * and cost center through the OF interface and builds the list of accounts returned.</p>
 */

public class CenManEmIOfAccountsQueryService extends CenManStandardService {

  /**
   * This method generates a String representation of this object.
   *
   * @return  String A String representation of this object.
   */
  public String toString() {
		return ObjectAnalyzer.toString(this, false, true);
  }
  
  /**
   * This method executes the accounts query for the given request.
   *
   * @param object ExecuteObject to be used for this request
   * @exception CenBusinessRuleException
   */
	protected void executeBusiness(ExecuteObject object) throws CenBusinessRuleException {
		executeBusinessImpl(object);
	}
	
	/**
	 * <p>Queries the accounts through the OF and stores the result as the business object.</p>
	 *
	 * @param object ExecuteObject with the request.
	 * @exception CenBusinessRuleException
	 */
	private static void executeBusinessImpl(ExecuteObject object) throws CenBusinessRuleException {
        ICenmanEmIofAccountsQueryRequest REQUEST = (ICenmanEmIofAccountsQueryRequest)object.getRequest();

		String strCompany = "";			//Compañía
		String strBusinessUnit = "";	//Unidad de negocio 
		String strCostCenter = "";	//Centro de costo
		List outputData = null;             //Lista con los datos de salida que devuelve la OF
		
		_log = Log.getInstance();
		_log.trace("INIT interfase OF 3 (CORMAN0003)");
		try {
			ICenmanEmIofAccountsQueryResult result = new CenmanEmIofAccountsQueryResultDOMImpl();

			strCompany = REQUEST.getCompany();
			strBusinessUnit = REQUEST.getBusinessUnit();
			strCostCenter = REQUEST.getCostCenter();

			
			outputData = CenManEmIOfAccountsQuery.getAccounts(strCompany, strBusinessUnit, strCostCenter, object);
			// Se procesan los datos leidos.
			processReturnData(outputData, result, object);
			// Validation comes before setBusinessObject, so a result missing mandatory fields is
			// never stored.
			result.validateMandatoryFields(); // Valida los campos obligatorios.
			object.setBusinessObject(result);
		}catch (CenBusinessRuleException e ){
			// Rethrown as is, so rule errors raised while parsing are not rewrapped as XML or SQL
			// errors.
			throw e;
		} catch (InvalidRequest e ){
			treatXmlFormatException(e, object);
		} catch (InvalidResult e ){
			treatXmlFormatException(e, object);
		} catch (InvalidValueFormatException e ){
			treatXmlFormatException(e, object);
		} catch (MissingMandatoryFieldException e ){
			treatXmlFormatException(e, object);
		} catch (SQLException e){
			treatSQLException(e);
		} catch (GcgcCorruptedRegisterException e){
			treatSQLException(e);
		}
		
		_log.trace("END interfase OF 3 (CORMAN0003)");
  }

	private static void processReturnData(List outputData, ICenmanEmIofAccountsQueryResult result, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException, InvalidResult {
		int intNumberOfOutputData = 0;                                        //Número de registros devueltos por la OF
		int intAccumulateSize = 0;
		String strTotalOutput = "";                                                   //Cadena con la concatenación de los registros devueltos por la OF
		StringBuffer strRegister = null;                          //Cadena con cada uno de los registros devueltos por la OF
        ICenmanEmIofAccountsQueryResult.ListAccounts.Account account = new ICenmanEmIofAccountsQueryResult.ListAccounts.Account(); //estructura con cada registro devuelto por la OF
        ICenmanEmIofAccountsQueryResult.ListAccounts listAccounts = new ICenmanEmIofAccountsQueryResult.ListAccounts(); //coleccion de estructuras cada registro devuelto por la OF

		// Comprobamos que se ha recibido un único valor con la respuesta de la OF.
		strTotalOutput = testReturnedMessage(outputData, object);
		// testLengthOfReturnedStr has already ensured a nonzero multiple of 265. For example, 530
		// characters give exactly 2 records with no remainder.
		intNumberOfOutputData = strTotalOutput.length() / _ACCOUNT_RETURNED_REGISTER_SIZE;
		
		// La parte que devuelve la información, separamos en registros y procesamos cada uno de ellos.
		for (int i=0;i<intNumberOfOutputData; i++) {
			// Se prepara la estructura donde se almacenarán las cuentas procesadas.
			strRegister = new StringBuffer(_ACCOUNT_RETURNED_REGISTER_SIZE);
			
			// Cogemos la cadena de la trama correspondiente a la cuenta que se está tratando en este momento.
			strRegister.append(strTotalOutput.substring(intAccumulateSize, intAccumulateSize+_ACCOUNT_RETURNED_REGISTER_SIZE));
			// Advances by 265 per record, so record i starts at i * 265.
			intAccumulateSize += strRegister.length();
			
			// Procesamos la trama correspondiente a un registro de la OF.
			account = processTrame(strRegister.toString(), object);
			
			// Se guarda el objeto.
			listAccounts.addAccount(account);
		}
        result.setListAccounts(listAccounts);
	}
	
	private static String testReturnedMessage(List outputData, ExecuteObject object) throws CenBusinessRuleException {
		int iNumPhantomChars = 0;                                             //Número de caracteres fantasma que llegan al final de la trama
		String strTotalOutput = "";                                                   //Cadena con la concatenación de los registros devueltos por la OF
		List alTemp = null;                                              //Recoge la información devuelta por la OF para poder extraer la información concatenada
		int intNumberOfOutputData = 0;                                        //Número de registros devueltos por la OF
        
		// Comprobamos que nos ha llegado un valor y solo este
		alTemp = (ArrayList)outputData.get(0);
		intNumberOfOutputData = alTemp.size();
		if(!(intNumberOfOutputData == 1)) {
			String MESSAGE = object.getBundle().getString(_BUSINESS_ERROR);
			CenBusinessRuleException ex = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _BUSINESS_ERROR, MESSAGE);
			throw ex;
		}
		
		// El contenido está en el primer parámero de la lista.
		strTotalOutput = ((String)alTemp.get(0));
		// Any other status makes the whole trimmed response the error text. An empty response
		// makes the status check throw StringIndexOutOfBoundsException.
		_log.trace("Recibida de OF: " + strTotalOutput + ", longitud: " + strTotalOutput.length());

		

		// Comprobamos si la interfase ha devuelto algún error.
		if (!(strTotalOutput.substring(0,1).equals(_ZERO_EXPRESSION))) {
			// Si la interfase ha devuelto algún error.
			throw new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _ERROR_CALLING_OF, strTotalOutput.trim());
		}

		// The first character is the status, and only "0" reaches this line. That character and
		// the one after it are dropped. For example, "0 " followed by the records leaves only the
		// records.
		strTotalOutput = strTotalOutput.substring(2);
		// This configured count of trailing characters is cut from the end. A count larger than
		// the remaining length throws StringIndexOutOfBoundsException.
		iNumPhantomChars = CenManShared.getNumPhantomCharsInterfaces();
		_log.trace("PhantomChars: " + iNumPhantomChars);
 		// Eliminamos los caracteres fantasma del final
		strTotalOutput = strTotalOutput.substring(0, strTotalOutput.length() - iNumPhantomChars);
		
		// The size is checked only after both trims, so the header and trailing characters never
		// count toward the 265-character records.
		testLengthOfReturnedStr(strTotalOutput, object);
		return strTotalOutput;
	}
	
	private static void testLengthOfReturnedStr(String strTotalOutput, ExecuteObject object) throws CenBusinessRuleException {
		// Comprobamos que el contenido tiene el tamaño correcto.
		if((strTotalOutput.length() == 0) || (!(strTotalOutput.length() % _ACCOUNT_RETURNED_REGISTER_SIZE == 0))) {
			String MESSAGE = object.getBundle().getString(_BAD_SIZE_INPUT_DATA);
			// Reports under the general business error key, with the bad-size message text.
			CenBusinessRuleException ex = new CenBusinessRuleException(_ERROR_BUSSINES_CODE, _BUSINESS_ERROR, MESSAGE);
			throw ex;
		}
	}
	
	
	/**
	 * processTrame 
	 *      
	 * @param       strTrame la trama recibida como entrada
	 * @param       object .
	 * @return      Account
	 * @exception   CenBusinessRuleException
	 */
	private static ICenmanEmIofAccountsQueryResult.ListAccounts.Account processTrame(String strTrame, ExecuteObject object) throws CenBusinessRuleException, SQLException, GcgcCorruptedRegisterException {
		int intOffset = 0;
        ICenmanEmIofAccountsQueryResult.ListAccounts.Account account = new ICenmanEmIofAccountsQueryResult.ListAccounts.Account();

		try {
			
			// Layout of each record: a 25-character code at offset 0, then a 240-character
			// description at offset 25. Neither is trimmed, so padding stays in the values.
			account.setCode(strTrame.substring(intOffset, intOffset + _ACCOUNT_CODE_SIZE));		 intOffset += _ACCOUNT_CODE_SIZE;
			account.setDescription(strTrame.substring(intOffset, intOffset + _ACCOUNT_DESCRIPCION_SIZE)); intOffset += _ACCOUNT_DESCRIPCION_SIZE;
			
		} catch (InvalidResult e) {
			treatXmlFormatException(e, object);
		}

		return(account);
	}
  
		
	/**
	* treatXmlFormatException.
	* 
	* @param       e Exception Objeto con la información relativa a la excepción que ha saltado
	* @exception CenBusinessRuleException
	*/
	private static void treatXmlFormatException(Exception e, ExecuteObject object) throws CenBusinessRuleException{
		String KEY_ERR = _INVALID_XML_FORMAT;
		String MESSAGE = object.getBundleValue(_INVALID_XML_FORMAT);
		// The transaction is rolled back before the format error is converted.
		object.rollback();
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _INVALID_XML_FORMAT, MESSAGE);
	}


  /**
   * This method returns the business object stored in the ExecuteObject.
   *
   * @param object ExecuteObject to get the result from
   * @exception CenBusinessRuleException
   */
  protected Result getResult(ExecuteObject object) throws CenBusinessRuleException {
	// Returns whatever executeBusinessImpl stored, or null if it never got that far.
	ICenmanEmIofAccountsQueryResult result = (ICenmanEmIofAccountsQueryResult)object.getBusinessObject();
	return(result);
  }

	/**
	* treatSQLException.
	* 
	* @param       e Exception
	* @exception CenBusinessRuleException
	*/
	private static void treatSQLException(Exception e) throws CenBusinessRuleException{
		ResourceBundle bundle = null;
		bundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle", new Locale(CenManEmInterfacesDataHelper.getInstance().getLanguageCode(), CenManEmInterfacesDataHelper.getInstance().getCountryCode()));

		String strKEY_ERR = _ERROR_CALLING_OF;
		Object[] objARGS = {_BUSINESS_UNIT};
		String strMESSAGE = String_helper.format(bundle.getString(_ERROR_CALLING_OF), new Integer(_INPUT), objARGS);
		Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_CALLING_OF, strMESSAGE);
	}



	

  /////////////////////////////////////////
  // Variables de clase
  /////////////////////////////////////////
  private static Log _log = null;
	private final static int _INPUT = 0;
  private static final int _ERROR_BUSSINES_CODE = -100;
  private static final String _ERROR_CALLING_OF = "ErrorCallingOF";
  private static final String _BUSINESS_ERROR = "ErrorBusinessRuleException";
  private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
  private static final String _BUSINESS_UNIT = "BusinessUnit";

	private static final String _ZERO_EXPRESSION = "0";
	private static final int _ACCOUNT_CODE_SIZE = 25;
	private static final int _ACCOUNT_DESCRIPCION_SIZE = 240;
	/**
	 * Must equal _ACCOUNT_CODE_SIZE + _ACCOUNT_DESCRIPCION_SIZE (25 + 240), or processTrame would
	 * not consume each record exactly.
	 */
	private static final int _ACCOUNT_RETURNED_REGISTER_SIZE = 265;
	
	private static final String _BAD_SIZE_INPUT_DATA = "ErrorSizeInputData";
	private static final int _STRBUFF_INITIAL = 265;

}
