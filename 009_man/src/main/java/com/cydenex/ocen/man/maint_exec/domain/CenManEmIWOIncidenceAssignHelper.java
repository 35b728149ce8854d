/*
 * Builds and reads the fixed-width frame sent by CenManEmIWOIncidenceAssign. One constructor
 * starts from a blank frame of 20 spaces; the other accepts an existing frame once checkMsg
 * approves it. Each setter finds its field bounds through getStartIndex and getEndIndex. It pads
 * the value to the field width with normalizeStr (spaces) or normalizeNum (zeros, digits only) and
 * splices it in with insertField, so the frame stays 20 characters. Getters and getMessage rerun
 * checkMsg on every call, and errors are CenBusinessRuleException with code -100 and bundle text.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import java.util.ResourceBundle;

/**
 * Holds a 20-character frame with four fields: type (2 chars, positions 0-1), status (1 char,
 * position 2), work order number (9 chars, 3-11) and incidence code (8 chars, 12-19). The frame
 * and the bundle are held by each instance, so instances do not share a frame.
 */
public class CenManEmIWOIncidenceAssignHelper {
    
  //CenManResourceBundle object
  private ResourceBundle objBundle = null;
  //String definition
  private static final String _STR_SPACE = " ";
  //Vector size
  private static final int _VECTOR_SIZE  = 1000;
  //BUFFER size
  private static final int _BUFFER_SIZE  = 25;
  //Interger digits
  private static final int _INT_DIGITS = 15;
  //Zero value
  private static final int _ZERO = 0;
  private static final String _EMPTY_STRING = "";
  //Trama message
  private String strMsg = null;
  
  //TRAMA CONSTANTS
  
  ///TYPE fields
  //Type length
  private static final int _TYPE_STR_SIZE  = 2;
  //Type order
  private static final int _TYPE_ORDER = 1;
  
  ///WO STATUS fields
  //WO status length
  private static final int _WO_STAT_STR_SIZ  = 1; 
  // Work order status order
  private static final int _WO_STATUS_ORDER = 2;
  
  ///WORK ORDER NUMBER fields
  //work order number length
  private static final int _WO_NUMBER_SIZE  = 9;
  // Work order number order
  private static final int _WO_NUMBER_ORDER = 3;
  
  ///INCIDENCE CODE fields
  //Incidence code length
  private static final int _INC_COD_STR_SIZ  = 8;
  // Incidence code order
  private static final int _INC_CODE_ORDER = 4;
  
  //CenManResourceBundle constants
  private static final String _ERROR_BAD_MES = "ErrBadFormatMessage";
  private static final String _ERR_BAD_INI_MES = "ErrBadInitializationField";
  private static final String _ERR_NOT_INI_FLD = "ErrNotInitializedField";
  
  
////Public methods
  public CenManEmIWOIncidenceAssignHelper(ExecuteObject objDomain, String strMesage) throws CenBusinessRuleException {

    // The bundle must be a CenManResourceBundle, or the cast throws ClassCastException before the
    // frame is checked.
    objBundle  = (CenManResourceBundle) objDomain.getBundle();
    if(checkMsg(strMesage)){
      strMsg = strMesage;
    }	
    //If strMesage string incoming is not in a correct format, we launch an exception
    else{
      // Both the exception key and its message are the localized text of ErrBadFormatMessage.
      throw new CenBusinessRuleException(-100, objBundle.getString(_ERROR_BAD_MES)
                                                ,objBundle.getString(_ERROR_BAD_MES));
    }
  }
  // Main object class constructor
  public CenManEmIWOIncidenceAssignHelper(ResourceBundle resourceBundle) throws CenBusinessRuleException {

    // Nothing is checked here; objBundle supplies every later error message, so a null bundle only
    // fails when an error is raised.
    objBundle = resourceBundle;

    StringBuffer strBuffer = null;
    int iMsgSize = (_TYPE_STR_SIZE + _WO_STAT_STR_SIZ + _WO_NUMBER_SIZE + _INC_COD_STR_SIZ);
    //We set the buffer size to a default fixed value
    strBuffer = new StringBuffer(_BUFFER_SIZE);
    //fill the buffer with spaces
    for(int i=0;i<iMsgSize;i++){
      strBuffer.append(_STR_SPACE);
    }
    // checkMsg rejects this all-space frame as blank, so getMessage and the getters throw until a
    // setter writes a non-space character. A numeric setter does so even for an empty value, which
    // it pads with zeros.
    strMsg = strBuffer.toString();
  }
  
  public String toString() {
    String strReturn = null;
    StringBuffer strBuffReturn = null;
   	
		String strLineSep = System.getProperty("line.separator");
		strBuffReturn = new StringBuffer(1000);
    // Any getter failure yields an empty string rather than a partial dump. The
    // NumberFormatException comes from getWorkOrderNumber when that field is still spaces.
    try{
  		strBuffReturn.append(getType());
  		strBuffReturn.append(strLineSep);
  		strBuffReturn.append(getWoStatus());
  		strBuffReturn.append(strLineSep);
  		strBuffReturn.append(getWorkOrderNumber());
  		strBuffReturn.append(strLineSep);
  		strBuffReturn.append(getIncidenceCode());
      strReturn = strBuffReturn.toString();
    } catch (CenBusinessRuleException e) {
      strReturn = "";
    } catch (NumberFormatException e) {
      strReturn = "";
    }

    return strReturn;
  }
    
  public String getMessage() throws CenBusinessRuleException {
    String strReturn = null;
    strReturn = strMsg;
    // The whole frame is validated again on read, because the setters check only their own field.
    if(!checkMsg(strReturn)){
        throw new CenBusinessRuleException(-100, objBundle.getString(_ERROR_BAD_MES)
                                                    ,objBundle.getString(_ERROR_BAD_MES));
    }	
    return strReturn;
  }
  
  public String getType() throws CenBusinessRuleException {
    String strReturn = null;
    
    int iStartIndex = getStartIndex(_TYPE_ORDER);
    int iEndIndex   = getEndIndex(_TYPE_ORDER);
    
    if(checkMsg(strMsg)){
      strReturn = strMsg.substring(iStartIndex,iEndIndex);
    }
    else{
      throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI_FLD)
                                                    ,objBundle.getString(_ERR_NOT_INI_FLD));
    }
    return strReturn;
  }
  
  public String getWoStatus() throws CenBusinessRuleException {
    
    String strReturn = null;

    int iStartIndex = getStartIndex(_WO_STATUS_ORDER);
    int iEndIndex   = getEndIndex(_WO_STATUS_ORDER);

    if(checkMsg(strMsg)){
      strReturn = strMsg.substring(iStartIndex,iEndIndex);
    }
    else{
      throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI_FLD)
                                                    ,objBundle.getString(_ERR_NOT_INI_FLD));
    }
    return strReturn;
  }
  
  public String getWorkOrderNumber() throws CenBusinessRuleException {
     
    String strValue = null;
    long  lPartInt = 0;

    int iStartIndex = getStartIndex(_WO_NUMBER_ORDER);
    int iEndIndex   = getEndIndex(_WO_NUMBER_ORDER);

    if(checkMsg(strMsg)){
      // The nine characters are parsed as a long, which drops leading zeros: 000001234 gives 1234.
      // The 15-digit limit never shortens a nine-character field.
      strValue = strMsg.substring(iStartIndex,iEndIndex);

      //Normalize (delete initial 0's) field
      lPartInt = Long.valueOf(strValue.substring(_ZERO, Math.min(_INT_DIGITS, strValue.length()))); 
    }
    else{
      throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI_FLD)
                                                    ,objBundle.getString(_ERR_NOT_INI_FLD));
    }
    return String.valueOf(lPartInt);
  }
  
  public String getIncidenceCode() throws CenBusinessRuleException {
    String strReturn = null;
    
    int iStartIndex = getStartIndex(_INC_CODE_ORDER);
    int iEndIndex   = getEndIndex(_INC_CODE_ORDER);

    if(checkMsg(strMsg)){
      strReturn = strMsg.substring(iStartIndex,iEndIndex);
    }
    else{
      throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI_FLD)
                                                    ,objBundle.getString(_ERR_NOT_INI_FLD));
    }
    return strReturn;
  }
  
  public void setType(String strParam) throws CenBusinessRuleException {

    String strProc = null;
 
    int iStartIndex = getStartIndex(_TYPE_ORDER);
    int iEndIndex   = getEndIndex(_TYPE_ORDER);

    // The type is right-aligned with spaces, e.g. A becomes a space followed by A; a null or
    // three-character value throws ErrBadInitializationField.
    strProc = normalizeStr(strParam,iEndIndex-iStartIndex,objBundle);
    strMsg = insertField(strMsg,strProc,iStartIndex,iEndIndex);
  }
  
  public void setStatus(String str) throws CenBusinessRuleException {
    
    int iStartIndex = getStartIndex(_WO_STATUS_ORDER);
    int iEndIndex   = getEndIndex(_WO_STATUS_ORDER);

    // The one-character status slot accepts an empty value, stored as a single space.
    str = normalizeStr(str,iEndIndex-iStartIndex,objBundle);
    strMsg = insertField(strMsg,str,iStartIndex,iEndIndex);
  }
  
  public void setWoNumber(String str) throws CenBusinessRuleException {
    
    int iStartIndex = getStartIndex(_WO_NUMBER_ORDER);
    int iEndIndex   = getEndIndex(_WO_NUMBER_ORDER);

    // Work order numbers are zero-padded on the left, e.g. 1234 becomes 000001234. A value of ten
    // or more characters, or one with any non-digit, throws.
    str = normalizeNum(str,iEndIndex-iStartIndex,objBundle);
    strMsg = insertField(strMsg,str,iStartIndex,iEndIndex);
  }
  
  public void setIncidenceCode(String str) throws CenBusinessRuleException {
    
    int iStartIndex = getStartIndex(_INC_CODE_ORDER);
    int iEndIndex   = getEndIndex(_INC_CODE_ORDER);

    // The incidence code follows the same rule with width 8, e.g. 56 becomes 00000056.
    str = normalizeNum(str,iEndIndex-iStartIndex,objBundle);
    strMsg = insertField(strMsg,str,iStartIndex,iEndIndex);
  }

  //Private methods
  private static boolean checkMsg(String strMsg){
    
    // A frame is valid only if it is non-null, holds a non-whitespace character and is exactly 20
    // characters long.
    boolean boValid = true;
    long loSize = 0;
    long loAux = 0;
    
    //Check if incoming string is null or void
    if(strMsg == null || strMsg.trim().equals(_EMPTY_STRING)){
      boValid = false;
    }
    //Check if incoming string has the fixed size
    if(boValid){
    	//test correct message size
      loSize = strMsg.length();
      loAux = (_TYPE_STR_SIZE + _WO_STAT_STR_SIZ + _WO_NUMBER_SIZE + _INC_COD_STR_SIZ);
      if(loSize != loAux){
        boValid = false;
      }
    }

    return boValid;
  }
  
 
  private static int getStartIndex(int iField){
   
    int iReturn = 0;

    // Fields are numbered 1 to 4 in frame order. getStartIndex and getEndIndex must agree, so that
    // end minus start equals the field width.
    switch (iField){
      case _TYPE_ORDER:
      	iReturn += _ZERO;//0
      	break;
      case _WO_STATUS_ORDER:
      	iReturn += _TYPE_STR_SIZE;//2
      	break;
      case _WO_NUMBER_ORDER:
      	iReturn += (_TYPE_STR_SIZE + _WO_STAT_STR_SIZ);//3
      	break;
      case _INC_CODE_ORDER:
      	iReturn += (_TYPE_STR_SIZE + _WO_STAT_STR_SIZ + _WO_NUMBER_SIZE);//12
      	break;
      // An unknown field number yields 0 here and in getEndIndex, which gives an empty range.
      default:
      	iReturn = _ZERO;//0
    }
    return iReturn;
  }
  
  
  private static int getEndIndex(int iField){
  
    int iReturn = 0;

    switch (iField){
      case _TYPE_ORDER:
      	iReturn += _TYPE_STR_SIZE;//2
      	break;
      case _WO_STATUS_ORDER:
      	iReturn += (_TYPE_STR_SIZE + _WO_STAT_STR_SIZ);//3
      	break;
      case _WO_NUMBER_ORDER:
      	iReturn += (_TYPE_STR_SIZE + _WO_STAT_STR_SIZ + _WO_NUMBER_SIZE);//12
      	break;
      case _INC_CODE_ORDER:
      	iReturn += (_TYPE_STR_SIZE + _WO_STAT_STR_SIZ + _WO_NUMBER_SIZE + _INC_COD_STR_SIZ);//20
      	break;
      default:
      	iReturn = _ZERO;//0
    }
    return iReturn;
  } 
   
  private static String normalizeStr(String str, int iSize, ResourceBundle bun) throws CenBusinessRuleException {
  	
  	String strRetorno = str;
  	
  	if(strRetorno == null || strRetorno.length() > iSize){
      throw new CenBusinessRuleException(-100, bun.getString(_ERR_BAD_INI_MES)
                                                    ,bun.getString(_ERR_BAD_INI_MES));
  	}
  	
  	// One space is prepended per pass, so shorter values end up right-aligned.
  	for( int i = strRetorno.length() ; i < iSize; i++ ){
      strRetorno = _STR_SPACE + strRetorno;
  	}
  	return strRetorno;
  }
   
   
  private static String normalizeNum(String str, int iSize, ResourceBundle bun) throws CenBusinessRuleException {
  	
  	if(str == null || str.length() > iSize){
      throw new CenBusinessRuleException(-100, bun.getString(_ERR_BAD_INI_MES)
                                                    ,bun.getString(_ERR_BAD_INI_MES));
  	}
		// check if incoming string is a number	 
		int strLenght = str.length();
		for( int i=0 ; i < strLenght; i++ ){
			if ( Character.isDigit(str.charAt(i)) == false ){
				throw new CenBusinessRuleException(-100, bun.getString(_ERR_BAD_INI_MES)
                                                    					,bun.getString(_ERR_BAD_INI_MES));
			}
		}
		for( int i = str.length(); i < iSize; i++ ){
      // The int constant 0 is concatenated with the string, which prepends the character 0.
      str = _ZERO + str;
  	}
  	return str;
  } 
  
 
  private static String insertField(String strMsg, String str, 
                                    int loStartIndex, int loEndIndex) throws CenBusinessRuleException {
    // Replaces the characters from start to end of the frame with str. The frame keeps length 20
    // only because callers pass a value already padded to exactly end minus start characters.
    StringBuffer strBuff = new StringBuffer(_BUFFER_SIZE);
    
    strBuff.append(strMsg.substring(_ZERO,loStartIndex));
    strBuff.append(str);
    strBuff.append(strMsg.substring(loEndIndex));
    return strBuff.toString();
  }
}
