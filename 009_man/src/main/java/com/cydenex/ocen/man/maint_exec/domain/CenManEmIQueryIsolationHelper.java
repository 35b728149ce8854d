/*
 * Holds an 11-character fixed-length request message: a 2-character company field at offsets 0–2,
 * then a 9-character work order number at offsets 2–11. Each field is read or written in place. A
 * message arrives either ready-made through the ExecuteObject constructor, which rejects it unless
 * checkMsg accepts it, or as 11 spaces from the bundle constructor, to be filled by setCompany and
 * setWoNumber. Both getters and both setters find their field through getStartIndex and
 * getEndIndex. Setters pad each value to its exact width before insertField splices it in, so the
 * message keeps its length of 11.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

import java.util.ResourceBundle;

public class CenManEmIQueryIsolationHelper{


    /**
     * Builds an instance of CenManEmIQueryIsolationHelper
     *
     * @param objEJB The ExecuteObject (ExecuteObject) 
     * @param in The fixed-length message
     * @throws CenBusinessRuleException
     */
    public CenManEmIQueryIsolationHelper(ExecuteObject objEJB, String in)
    throws CenBusinessRuleException {
        // Launch a NullPointer Exception
         _bundle =(CenManResourceBundle) objEJB.getBundle();
        // The message is kept only when checkMsg accepts it: not null, not blank after trimming,
        // and exactly 11 characters long; anything else raises ErrBadFormatMessage with code -100
        // and no instance is built.
        if ( checkMsg(in) ){
            _strMsg = in;
        }else{
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrBadFormatMessage"), 
            _bundle.getString("ErrBadFormatMessage"));
        }
        return;
    }
    
    
    /**
     * Ctor with bundle.
     * Initializes the message with blanks so the fields can be set afterwards.
     */
    public CenManEmIQueryIsolationHelper(CenManResourceBundle bundle)
    throws CenBusinessRuleException {
        // The 11-space message built here does not pass checkMsg, because it trims to an empty
        // string, so getMessage and both getters throw until a setter has written at least one
        // non-space character.
        _bundle = bundle;
        StringBuffer strBuffer     = null;
        // iMsgSize must match the length checkMsg demands and the sum of the two field widths (2 +
        // 9); changing one without the others breaks validation.
        final int    iMsgSize      = 11;
        // _STRBUFF_INITIAL_CAPACITY (25) is only a starting capacity; the buffer grows as needed.
        strBuffer = new StringBuffer(_STRBUFF_INITIAL_CAPACITY);
        for (int icont=0; icont < iMsgSize ;icont++){
            strBuffer.append(_STR_SPACE);
        }        
        _strMsg = strBuffer.toString();
    }
    
    
    /**
     * Returns the helper as a readable string.
     * @returns a readable string.
     * 
     */
    public String toString(){
        String              strReturn       = null;
        StringBuffer        strBuffReturn   = null;
        String              strLineSep      = System.getProperty("line.separator");
        
        strBuffReturn   = new StringBuffer(_STRBUFF_INITIAL_CAPACITY);
        // Produces the company, a platform line separator, then the work order number, for example
        // " A" and "000000123" on separate lines; if the message fails checkMsg the getter throws
        // and an empty string is returned instead.
        try{
            strBuffReturn.append(getCompany());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getWorkOrderNumber());
            strReturn   = strBuffReturn.toString();
        }catch (CenBusinessRuleException e){
            strReturn   = "";
        }
        return strReturn;
    }
    
    
    public String getMessage()
    throws CenBusinessRuleException{
        String          strReturn   = null;

        // The stored message is re-checked before it is handed out, so a helper still holding the
        // blank template from the bundle constructor raises ErrBadFormatMessage here.
        strReturn   = _strMsg;
        if (checkMsg(strReturn) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrBadFormatMessage"), _bundle.getString("ErrBadFormatMessage"));
        }
        return strReturn;
    }


    // ************************************
    //               Getters
    // ************************************

    public String getCompany()
    throws CenBusinessRuleException{
        String          strReturn   = null;

        // Company occupies [0, 2); substring runs only on a message that passed checkMsg, whose
        // 11-character length keeps the range in bounds. A failed check reports
        // ErrNotInitializedField rather than ErrBadFormatMessage.
        int START_INDEX = getStartIndex(_COMPANY_ORDER);
        int END_INDEX   = getEndIndex(_COMPANY_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }

    public String getWorkOrderNumber()
    throws CenBusinessRuleException{
        String          strReturn   = null;

        // The work order number occupies [2, 11), the tail of the message, and is returned as
        // stored, leading zeros included.
        int START_INDEX = getStartIndex(_WO_NUMBER_STR_ORDER);
        int END_INDEX   = getEndIndex(_WO_NUMBER_STR_ORDER);
        if(checkMsg(_strMsg) == false){
            throw new CenBusinessRuleException(-100, _bundle.getString("ErrNotInitializedField"), _bundle.getString("ErrNotInitializedField"));
        }
        strReturn   = _strMsg.substring(START_INDEX,END_INDEX);
        return strReturn;
    }


    // ************************************
    //               Setters
    // ************************************

    public void setCompany(String value)
    throws CenBusinessRuleException{

        // The company is right-aligned in its 2 characters, so "A" becomes " A" before insertion;
        // null or more than 2 characters raises ErrBadInitializationField and leaves the message
        // unchanged.
        int START_INDEX = getStartIndex(_COMPANY_ORDER);
        int END_INDEX   = getEndIndex(_COMPANY_ORDER);
        value   = normalizeStr(value, END_INDEX - START_INDEX,  _bundle);
        _strMsg = insertField(_strMsg,value,START_INDEX,END_INDEX);
    }
    
    public void setWoNumber(String value)
    throws CenBusinessRuleException{

        // Digits only, at most 9, left-padded with zeros: "123" becomes "000000123" and fills
        // offsets 2–11, so a blank message whose company is " A" becomes " A000000123".
        int START_INDEX = getStartIndex(_WO_NUMBER_STR_ORDER);
        int END_INDEX   = getEndIndex(_WO_NUMBER_STR_ORDER);
        value   = normalizeNum(value, END_INDEX - START_INDEX,  _bundle);
        _strMsg = insertField(_strMsg,value,START_INDEX,END_INDEX);
    }

     
    // *************************************************
    //             Auxiliary Static Methods
    // *************************************************     

    private static boolean checkMsg(String strMsg){
        // Only null, blank and length are checked; the field contents of an incoming message, such
        // as non-digits in the work order number, are not validated.
        boolean boValid     = true;
        long    loSize      = 0;
        long    loAux       = 0;

/*
* Revisa errores comunes en la construccion del mensaje.
* Se pre avisa que no hara un control en profundidad, solo Not null y size.
*/

        if (strMsg == null || strMsg.trim().equals(_EMPTY_STRING) ){
            // Because of trim(), a message made only of spaces counts as empty and is rejected,
            // which includes the template from the bundle constructor.
            boValid = false;
        }
        if (boValid == true){
            loSize  = strMsg.length();
            // 11 is the fixed message length, equal to _COMPANY_STR_SIZE + _WO_NUMBER_STR_SIZE.
            loAux  = 11;
            if ( loSize != loAux ){
                boValid   = false;
            }
        }
        return boValid ;
    }


    /**
     *  @param iField is static int that indicates the field
     *  @return iReturn is the position to start searching in the String
     *
     */
    private static int getStartIndex(int iField){
        // With no break, each case runs into the cases below it, so a field's start is the sum of
        // the sizes of the fields before it: for _WO_NUMBER_STR_ORDER 2 + 0 = 2, for
        // _COMPANY_ORDER 0. An unknown field number returns 0.
        int iReturn = _ZERO;
        //-------------------------------------------------------------
        //      Suma hacia alante the sizes backwards
        //-------------------------------------------------------------
        switch (iField) {
            case _WO_NUMBER_STR_ORDER:   iReturn += _COMPANY_STR_SIZE;
            case _COMPANY_ORDER:   iReturn += _ZERO;
        }
        return iReturn;
    }

    /**
     *  @param iField is static int that indicates the field
     *  @return iReturn is the final index for this String field
     *
     */
    private static int getEndIndex(int iField){
        // Falling through adds the field's own size to the sizes before it: work order 9 + 2 = 11,
        // company 2. A new field needs a case above the existing ones in both switches, so the
        // descending order is kept.
        int     iReturn = _ZERO;
        //-------------------------------------------------------------
        //                  Sumar size!!!!!
        //-------------------------------------------------------------
        switch (iField) {
            case _WO_NUMBER_STR_ORDER: iReturn += _WO_NUMBER_STR_SIZE;
            case _COMPANY_ORDER: iReturn += _COMPANY_STR_SIZE;
        }
        return iReturn;
    }
    
    /**
     * Normalizes value length (for strings)
     * @returns the normalized value (String)
     */
    private static String normalizeStr(String value, int iSize, CenManResourceBundle bundle)
            throws CenBusinessRuleException{
        // Longer values are rejected rather than truncated; shorter ones, including the empty
        // string, get leading spaces, so "" becomes two spaces in the company field.
        if (value == null || value.length() > iSize){
            throw new CenBusinessRuleException(-100, bundle.getString("ErrBadInitializationField"),
                                               bundle.getString("ErrBadInitializationField"));
        }
        for (int i = value.length(); i < iSize; i++) {
            value = _STR_SPACE + value;
        }
        return value;
    }
    
    
    /**
     * Normalizes value length (for numeric values)
     * @returns the normalized value (String)
     */
    private static String normalizeNum(String value, int iSize, ResourceBundle bundle)
            throws CenBusinessRuleException{

        boolean check   = true;

        // Checks run in order: first null or too long, then every character must satisfy
        // Character.isDigit, which also accepts non-ASCII Unicode digits. An empty string passes
        // both checks and pads to nine zeros.
        if (value == null || value.length() > iSize){
            throw new CenBusinessRuleException(-100, bundle.getString("ErrBadInitializationField"), 
                                            bundle.getString("ErrBadInitializationField"));
        }
        int STR_LENGTH  = value.length();
        for (int i=0; i < STR_LENGTH;i++){
            if ( !Character.isDigit(value.charAt(i)) ){
                check   = false;
                break;
            }
        }
        if (check == false){
            throw new CenBusinessRuleException(-100, bundle.getString("ErrBadInitializationField"),
                                               bundle.getString("ErrBadInitializationField"));
        }
        // Left zero-padding keeps the numeric value: "42" with size 9 becomes "000000042".
        for (int i = value.length(); i < iSize; i++) {
            value = String.valueOf(0) + value;
        }
        return value;
    }
    
    
    
    /**
     * Replaces [loStartIndex, loEndIndex) with value; the message keeps its length only when value
     * is exactly loEndIndex - loStartIndex long, which both normalize methods ensure. Example: 11
     * spaces with " A" at [0, 2) gives " A" followed by the original nine spaces.
     */
    private static String insertField(String strMsg, String value, int loStartIndex, int loEndIndex)
    throws CenBusinessRuleException{
        StringBuffer            strBuff     = new StringBuffer(_STRBUFF_INITIAL_CAPACITY);
        strBuff.append(strMsg.substring(0,loStartIndex));
        strBuff.append(value);
        strBuff.append(strMsg.substring(loEndIndex));
        return strBuff.toString();
    }

    // *************************************************
    //                   Attributes
    // *************************************************     
    
    private CenManResourceBundle _bundle    = null;

    /**
     * String formating constants:
     */
    private final static String    _STR_COMMA                   = ",";
    private final static String    _STR_SPACE                   = " ";
    private final static int    _VECTOR_SIZE                    = 1000;
    private final static int    _STRBUFF_INITIAL_CAPACITY       = 25;
    private final static int    _INT_DIGITS                     = 15;
    private final static int    _DEC_DIGITS                     = 4;
    private final static int    _ZERO                           = 0;
    /**
     * Message formating constants:
     */
    private final static String    _EMPTY_STRING                = "";

    /**
     * The whole message; every accessor reads this one string, and each setter replaces it with a
     * newly built one.
     */
    private String  _strMsg        = null;


    //----------------------------------------------
    // COMPANY                  Array Order:
    private final static int    _COMPANY_STR_SIZE               = 2;
    /**
     * Field numbers serve only as switch keys for getStartIndex and getEndIndex; offsets come from
     * summing the size constants, not from these values.
     */
    private final static int    _COMPANY_ORDER                  = 1;

    //----------------------------------------------
    // WO_NUMBER                Array Order:
    private final static int    _WO_NUMBER_STR_SIZE             = 9;
    private final static int    _WO_NUMBER_STR_ORDER            = 2;
    //----------------------------------------------
}
