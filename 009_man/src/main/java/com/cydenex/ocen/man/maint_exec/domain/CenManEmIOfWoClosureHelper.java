package com.cydenex.ocen.man.maint_exec.domain;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.bundle.CenManResourceBundle;

/**
 * Fixed-width record of 14 fields held as one 248-character string. Text fields are padded with
 * spaces on the right and numeric fields with zeros on the left. Each getter slices out one field
 * by its position, and each setter rewrites only that field's slice.
 */
public class CenManEmIOfWoClosureHelper {

    /**
     * This field is static. All instances share one bundle, and each constructor call replaces it
     * for every instance.
     */
    private static CenManResourceBundle objBundle = null;
    private static final String _STR_COMMA = ",";
    private static final String _STR_SPACE = " ";
    private static final int _VECTOR_SIZE = 1000;
    /**
     * 15 + 4 must equal the 19-character width of each cost field, because the cost getters slice
     * by these two values.
     */
    private static final int _INT_COST_DIGITS = 15; // Number of integer digits for costs
    private static final int _DEC_COST_DIGITS = 4;    // Number of decimal digits for costs
    private static final int _ZERO = 0;
    private static final String _EMPTY_STRING = "";
    // The available attributes of this object are stored in one single String
    // with the correct format.
    // The static methods defined in this class are the responsible to format
    // properly the String that stores all attributes.
    private String strMsg = null;
    /*
     * Initializing constants.
     */
    // Company. An alphanumeric String 2 character width.
    private static final int _COMPANY_STR_SIZE = 2;
    /**
     * Field orders 1 to 14 serve as case labels in getStartIndex and getEndIndex. They must stay
     * distinct and follow the sequence in which the fields sit in the message.
     */
    private static final int _COMPANY_ORDER = 1;
    // WO number. An integer of 9 digits.
    private static final int _WO_NUM_STR_SIZE = 9;
    private static final int _WO_NUMBER_ORDER = 2;
    // Indicator of expense or investment charge. A String 1 character width.
    private static final int _EXP_INV_STR_SIZE = 1;
    private static final int _EXP_INV_ORDER = 3;
    // Project number. An alphanumeric String 25 character width.
    private static final int _PRY_NUM_STR_SIZ = 25;
    private static final int _PRY_NUMBER_ORD = 4;
    // Business unit. An alphanumeric String 25 character width.
    private static final int _BUS_UNT_STR_SIZ = 25;
    private static final int _BUS_UNIT_ORDER = 5;
    // Cost center. An alphanumeric String 10 character width.
    private static final int _COST_CENTER_STR_SIZE = 10;
    private static final int _COST_CENTER_ORDER = 6;
    // Total cost for the cost center. A real number stored as an integer with four decimals implied.
    // 19 width, in which 15 are for integer values and 4 for decimals.
    private static final int _TOT_COST_NUM_SIZ = 19;
    private static final int _TOTAL_COST_ORDER = 7;
    // Es la cuenta en que se debita el gasto. Un Alfanumérico de 25 de longitud
    private static final int _EXP_DEB_ACC_STR_SIZ = 25;
    private static final int _EXP_DEB_ACC_ORD = 8;
    // El total de costos propios de mano de obra. Un número real representado como un entero con cuatro decimales implícitos.
    // 19 de longitud, en los cuales 15 son para la parte entera y 4 para los decimales.
    private static final int _TOT_OWN_COST_SIZ = 19;
    private static final int _OWN_LAB_COST_ORD = 9;
    // Es la cuenta de mano de obra. Un Alfanumérico de 25 de longitud.
    private static final int _OWN_LAB_ACC_STR_SIZ = 25;
    private static final int _OWN_LAB_ACC_ORD = 10;
    // El total de costos propios de otro tipo. Un número real representado como un entero con cuatro decimales
    //implícitos. 19 de longitud, en los cuales 15 son para la parte entera y 4 para los decimales.
    private static final int _TOTAL_OWN_OTHER_COST_NUM_SIZE = 19;
    private static final int _OWN_OTHER_COST_ORDER = 11;
    // es la cuenta de otros gastos propios. Un Alfanumérico de 25
    private static final int _OWN_OTHER_ACCOUNT_STR_SIZE = 25;
    private static final int _OWN_OTHER_ACCOUNT_ORDER = 12;
    // El total de gastos propios por transporte. Un número real representado como un entero con cuatro decimales implícitos.
    // 19 de longitud, en los cuales 15 son para la parte entera y 4 para los decimales.
    private static final int _TOTAL_OWN_TRANSPORT_COST_NUM_SIZE = 19;
    private static final int _OWN_TRANSPORT_COST_ORDER = 13;
    // Es la cuenta de gastos de transporte.
    private static final int _OWN_TRANSP_ACCOUNT_STR_SIZE = 25;
    private static final int _OWN_TRANSP_ACCOUNT_ORDER = 14;
    /*
     * Constant for the default strings.
     */
    // Error message.
    private static final String _ERR_NOT_INI = "ErrNotInitializedField";
    private static final String _ERR_BAD_FRMT = "ErrBadFormatMessage";
    private static final String _ERR_BAD_INI = "ErrBadInitializationField";

    /** Constructor of the object. It receives as argument a format message to properly
     * initialize the object.
     * @param strMsgParam: The format message as a String.
     * @throws CenBusinessRuleException: Exception if the message does not have the specified format.
     */
    public CenManEmIOfWoClosureHelper(ExecuteObject object, String strMsgParam) throws CenBusinessRuleException {
        objBundle = (CenManResourceBundle) object.getBundle();
        // objBundle is assigned before the check so that the error text can be read if the check
        // fails. On failure, the message is not stored.
        if (checkMsg(strMsgParam)) {
            strMsg = strMsgParam;
        } else {
            // The same bundle key is passed as both message and detail, and every failure in this
            // class uses code -100.
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_BAD_FRMT), objBundle.getString(_ERR_BAD_FRMT));
        }
    }

    /** Constructor of the object without a message; the message is initialized with blank spaces.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the initialization of the object.
     */
    public CenManEmIOfWoClosureHelper(ExecuteObject object) throws CenBusinessRuleException {
        objBundle = (CenManResourceBundle) object.getBundle();
        StringBuffer strBuffer = null;
        // 248 is the sum of all field widths: 2+9+1+25+25+10+19+25+19+25+19+25+19+25. It must
        // match the length that checkMsg expects.
        int iMsgSize = 248;

        /*
         * El valor por defecto es una cadena de 248 espacios.
         * */
        strBuffer = new StringBuffer();
        for (int i = 0; i < iMsgSize; i++) {
            strBuffer.append(_STR_SPACE);
        }
        strMsg = strBuffer.toString();
    }

    /** This method returns the contents of the object as a message decoded as a String.
     * @return strReturn: The contents of the object decoded as a String.
     */
    @Override
    public String toString() {
        String strReturn = null;
        StringBuffer strBuffReturn = null;
        // Line separator
        String strLineSep = System.getProperty("line.separator");

        // Each field goes on its own line, separated by the platform line separator. The capacity
        // of 1000 covers the 248 message characters plus 13 separators.
        strBuffReturn = new StringBuffer(_VECTOR_SIZE);
        try {
            strBuffReturn.append(getCompany());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getWorkOrder());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getExpInvFlag());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getProyectNumber());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getBusinessUnit());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getCostCenter());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getTotalCostCenter());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getExpDebitAccount());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getTotalOwnLaborCost());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getOwnLaborAccount());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getTotalOwnOtherCost());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getOwnOtherAccount());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getTotalOwnTranspCost());
            strBuffReturn.append(strLineSep);
            strBuffReturn.append(getOwnTranspAccount());

            strReturn = strBuffReturn.toString();
        } catch (CenBusinessRuleException e) {
            // If any getter throws CenBusinessRuleException, the whole result is the empty string;
            // this includes the all-blank initial message. A NumberFormatException from a cost
            // field gives the empty string as well.
            strReturn = _EMPTY_STRING;
        } catch (NumberFormatException e) {
            strReturn = _EMPTY_STRING;
        }
        return strReturn;
    }

    /** This method returns the contents of the object as a message encoded as a String.
     * @return strReturn: The contents of the object encoded as a String.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the formatting of the message.
     */
    public String getMessage() throws CenBusinessRuleException {
        String strReturn = null;
        strReturn = strMsg;
        // This applies the same length and non-blank check as the getters, so the all-blank
        // message from the no-argument constructor is never returned.
        if (!checkMsg(strReturn)) {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_BAD_FRMT), objBundle.getString(_ERR_BAD_FRMT));
        }
        return strReturn;
    }

    /** This method returns the company code.
     * @return strReturn: A String with the company code.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getCompany() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_COMPANY_ORDER);
        loEndIndex = getEndIndex(_COMPANY_ORDER);

        // The indices are computed before this check, but substring runs only on a message of the
        // expected length, so they always fall inside it.
        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the work order number.
     * @return strReturn: A String with the work order number.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getWorkOrder() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_WO_NUMBER_ORDER);
        loEndIndex = getEndIndex(_WO_NUMBER_ORDER);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the expense charge flag.
     * @return strReturn: A String with the expense charge flag.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getExpInvFlag() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_EXP_INV_ORDER);
        loEndIndex = getEndIndex(_EXP_INV_ORDER);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the project number.
     * @return strReturn: A String with the project number.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getProyectNumber() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_PRY_NUMBER_ORD);
        loEndIndex = getEndIndex(_PRY_NUMBER_ORD);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the business unit code.
     * @return strReturn: A String with the business unit code.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getBusinessUnit() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_BUS_UNIT_ORDER);
        loEndIndex = getEndIndex(_BUS_UNIT_ORDER);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the cost center.
     * @return strReturn: A String with the cost center.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getCostCenter() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_COST_CENTER_ORDER);
        loEndIndex = getEndIndex(_COST_CENTER_ORDER);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the total cost for the cost center.
     * @return strReturn: A String with the total cost for the cost center.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getTotalCostCenter() throws CenBusinessRuleException {
        String strValue = null;
        long lPartInt = 0;
        long lPartDec = 0;

        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_TOTAL_COST_ORDER);
        loEndIndex = getEndIndex(_TOTAL_COST_ORDER);

        if (checkMsg(strMsg)) {
            strValue = strMsg.substring(loStartIndex, loEndIndex);
            // The 19-character cost field splits into 15 integer digits and 4 implied decimals,
            // and the two parts are joined with a comma. Example: "0000000000012342500" gives 1234
            // and 2500 and is returned as "1234,2500". The integer part loses its leading zeros. A
            // field holding non-digits throws NumberFormatException, which is unchecked and is not
            // turned into CenBusinessRuleException.
            lPartInt = Long.valueOf(strValue.substring(0, _INT_COST_DIGITS));
            lPartDec = Integer.valueOf(strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS)).intValue();
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return (lPartInt + _STR_COMMA + strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS));
    }

    /** This method returns the account in which the expenses are debited.
     * @return strReturn: A String with the account in which the expenses are debited.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getExpDebitAccount() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_EXP_DEB_ACC_ORD);
        loEndIndex = getEndIndex(_EXP_DEB_ACC_ORD);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the total labour own cost.
     * @return strReturn: A String with the total labour own cost.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getTotalOwnLaborCost() throws CenBusinessRuleException {
        String strValue = null;
        long lPartInt = 0;
        long lPartDec = 0;

        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_OWN_LAB_COST_ORD);
        loEndIndex = getEndIndex(_OWN_LAB_COST_ORD);

        if (checkMsg(strMsg)) {
            strValue = strMsg.substring(loStartIndex, loEndIndex);
            // Same 15 + 4 split and comma join as in getTotalCostCenter.
            lPartInt = Long.valueOf(strValue.substring(0, _INT_COST_DIGITS));
            lPartDec = Integer.valueOf(strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS)).intValue();
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return (lPartInt + _STR_COMMA + strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS));
    }

    /** This method returns the labour account.
     * @return strReturn: A String with the labour account.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getOwnLaborAccount() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_OWN_LAB_ACC_ORD);
        loEndIndex = getEndIndex(_OWN_LAB_ACC_ORD);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the total own other cost.
     * @return strReturn: A String with the total own other cost.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getTotalOwnOtherCost() throws CenBusinessRuleException {
        String strValue = null;
        long lPartInt = 0;
        long lPartDec = 0;

        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_OWN_OTHER_COST_ORDER);
        loEndIndex = getEndIndex(_OWN_OTHER_COST_ORDER);

        if (checkMsg(strMsg)) {
            strValue = strMsg.substring(loStartIndex, loEndIndex);
            // Same 15 + 4 split and comma join as in getTotalCostCenter.
            lPartInt = Long.valueOf(strValue.substring(0, _INT_COST_DIGITS));
            lPartDec = Integer.valueOf(strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS)).intValue();
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return (lPartInt + _STR_COMMA + strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS));
    }

    /** This method returns the own other account.
     * @return strReturn: A String with the own other account.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getOwnOtherAccount() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_OWN_OTHER_ACCOUNT_ORDER);
        loEndIndex = getEndIndex(_OWN_OTHER_ACCOUNT_ORDER);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method returns the total transport own cost.
     * @return strReturn: A String with the total transport own cost.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getTotalOwnTranspCost() throws CenBusinessRuleException {
        String strValue = null;
        long lPartInt = 0;
        long lPartDec = 0;

        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_OWN_TRANSPORT_COST_ORDER);
        loEndIndex = getEndIndex(_OWN_TRANSPORT_COST_ORDER);

        if (checkMsg(strMsg)) {
            strValue = strMsg.substring(loStartIndex, loEndIndex);
            // Same 15 + 4 split and comma join as in getTotalCostCenter.
            lPartInt = Long.valueOf(strValue.substring(0, _INT_COST_DIGITS));
            lPartDec = Integer.valueOf(strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS)).intValue();
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return (lPartInt + _STR_COMMA + strValue.substring(_INT_COST_DIGITS, _INT_COST_DIGITS + _DEC_COST_DIGITS));
    }

    /** This method returns the own transport account.
     * @return strReturn: A String with the own transport acount.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public String getOwnTranspAccount() throws CenBusinessRuleException {
        String strReturn = null;
        // Variables Definition
        int loStartIndex;
        int loEndIndex;
        // Variables Initialization
        loStartIndex = getStartIndex(_OWN_TRANSP_ACCOUNT_ORDER);
        loEndIndex = getEndIndex(_OWN_TRANSP_ACCOUNT_ORDER);

        if (checkMsg(strMsg)) {
            strReturn = strMsg.substring(loStartIndex, loEndIndex);
        } else {
            throw new CenBusinessRuleException(-100, objBundle.getString(_ERR_NOT_INI), objBundle.getString(_ERR_NOT_INI));
        }
        return strReturn;
    }

    /** This method sets the company code attribute.
     * @param strParam: A String with the company code.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setCompany(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_COMPANY_ORDER);
        loEndIndex = getEndIndex(_COMPANY_ORDER);

        // Setters do not call checkMsg, so they also work on the all-blank message from the
        // no-argument constructor. Fields not yet set stay as spaces.
        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the work order number attribute.
     * @param loNumOt: A long with the work order number.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setWorkOrder(long loNumOt) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String strAux;
        loStartIndex = getStartIndex(_WO_NUMBER_ORDER);
        loEndIndex = getEndIndex(_WO_NUMBER_ORDER);

        strAux = String.valueOf(loNumOt);
        // A negative number carries a '-' that normalizeNum rejects, and more than 9 digits exceed
        // the field. Example: 12345 is stored as "000012345".
        strAux = normalizeNum(strAux, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, strAux, loStartIndex, loEndIndex);
    }

    /** This method sets the expense charge flag attribute.
     * @param strParam: A String with the expense charge flag.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setExpInvFlag(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_EXP_INV_ORDER);
        loEndIndex = getEndIndex(_EXP_INV_ORDER);

        // This field is one character wide, so only a value of length 0 or 1 is accepted.
        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the project number attribute.
     * @param strParam: A String with the project number.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setProyectNumber(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_PRY_NUMBER_ORD);
        loEndIndex = getEndIndex(_PRY_NUMBER_ORD);

        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the business unit attribute.
     * @param strParam: A String with the business unit code.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setBusinessUnit(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_BUS_UNIT_ORDER);
        loEndIndex = getEndIndex(_BUS_UNIT_ORDER);

        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the cost center attribute.
     * @param strParam: A String with the cost center.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setCostCenter(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_COST_CENTER_ORDER);
        loEndIndex = getEndIndex(_COST_CENTER_ORDER);

        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the total cost for the cost center attribute.
     * @param strParam: A String with the total cost for the cost center.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setTotalCost(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_TOTAL_COST_ORDER);
        loEndIndex = getEndIndex(_TOTAL_COST_ORDER);

        // The value must already be scaled by 10000 and contain no point or sign. For example,
        // 1234.25 is passed as "12342500" and stored as "0000000000012342500". At most 19 digits
        // fit.
        str = normalizeNum(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the account in which the expenses are debited attribute.
     * @param strParam: A String with the account in which the expenses are debited.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setExpDebitAccount(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_EXP_DEB_ACC_ORD);
        loEndIndex = getEndIndex(_EXP_DEB_ACC_ORD);

        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the total own labour cost attribute.
     * @param strParam: A String with the total own labour cost.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setTotalOwnLaborCost(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_OWN_LAB_COST_ORD);
        loEndIndex = getEndIndex(_OWN_LAB_COST_ORD);

        // The value follows the same scaled-integer rule as setTotalCost.
        str = normalizeNum(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the own labour account attribute.
     * @param strParam: A String with the own labour account.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setOwnLaborAccount(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_OWN_LAB_ACC_ORD);
        loEndIndex = getEndIndex(_OWN_LAB_ACC_ORD);

        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the total own other cost attribute.
     * @param strParam: A String with the total own other cost.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setTotalOwnOtherCost(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_OWN_OTHER_COST_ORDER);
        loEndIndex = getEndIndex(_OWN_OTHER_COST_ORDER);

        // The value follows the same scaled-integer rule as setTotalCost.
        str = normalizeNum(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the own other account attribute.
     * @param strParam: A String with the own other account.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setOwnOtherAccount(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_OWN_OTHER_ACCOUNT_ORDER);
        loEndIndex = getEndIndex(_OWN_OTHER_ACCOUNT_ORDER);

        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the total own transport cost attribute.
     * @param strParam: A String with the total own transport cost.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setTotalOwnTranspCost(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_OWN_TRANSPORT_COST_ORDER);
        loEndIndex = getEndIndex(_OWN_TRANSPORT_COST_ORDER);

        // The value follows the same scaled-integer rule as setTotalCost.
        str = normalizeNum(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method sets the own transport account attribute.
     * @param strParam: A String with the own transport account code.
     * @throws CenBusinessRuleException: Exception if an inconvenience arises during the method execution.
     */
    public void setOwnTranspAccount(String strParam) throws CenBusinessRuleException {
        // Variables Definition
        int loStartIndex;
        int loEndIndex;

        String str;
        loStartIndex = getStartIndex(_OWN_TRANSP_ACCOUNT_ORDER);
        loEndIndex = getEndIndex(_OWN_TRANSP_ACCOUNT_ORDER);

        str = normalizeStr(strParam, loEndIndex - loStartIndex, objBundle);

        strMsg = insertField(strMsg, str, loStartIndex, loEndIndex);
    }

    /** This method returns a boolean indicating whether the contents of an "already formatted" message is correct.
     * @param strMsg. The String with the formatted message.
     * @return boValid. A boolean with value true if the format is correct, false in other case.
     */
    private static boolean checkMsg(String strMsg) {

        // Variables Definition
        boolean boValid = true;
        long loSize = _ZERO;
        long loAux = _ZERO;

        // Format checking
        // 1 - Check if it is empty.
        if ((strMsg == null) || (strMsg.trim().equals(_EMPTY_STRING))) {
            // A message of only spaces counts as invalid. This includes the one the no-argument
            // constructor builds. Every getter and getMessage throw until some setter writes a
            // nonblank character.
            boValid = false;
        }
        // 2 - Check if the string length is correct.
        if (boValid) {
            loSize = strMsg.length();
            loAux = 0;
            loAux = loAux + _COMPANY_STR_SIZE;      // Company
            loAux = loAux + _WO_NUM_STR_SIZE;   // WO number
            loAux = loAux + _EXP_INV_STR_SIZE;  // Expense charge flag
            loAux = loAux + _PRY_NUM_STR_SIZ;   // Project number
            loAux = loAux + _BUS_UNT_STR_SIZ;    // Business unit
            loAux = loAux + _COST_CENTER_STR_SIZE;  // Cost center
            loAux = loAux + _TOT_COST_NUM_SIZ;  // Total cost for the cost center
            loAux = loAux + _EXP_DEB_ACC_STR_SIZ;   // Account in which the expenses are debited
            loAux = loAux + _TOT_OWN_COST_SIZ;   // Own labour cost
            loAux = loAux + _OWN_LAB_ACC_STR_SIZ;   // Own labour account
            loAux = loAux + _TOTAL_OWN_OTHER_COST_NUM_SIZE;   // Own other cost
            loAux = loAux + _OWN_OTHER_ACCOUNT_STR_SIZE;   // Own other account
            loAux = loAux + _TOTAL_OWN_TRANSPORT_COST_NUM_SIZE;   // Own transport cost
            loAux = loAux + _OWN_TRANSP_ACCOUNT_STR_SIZE;   // Own transport account
            // Only the total length is compared, against the 248 built up above; the field
            // contents are not checked. A numeric field holding spaces passes here and fails later
            // when a cost getter parses it.
            if (loSize != loAux) {
                boValid = false;
            }
        }
        return boValid;
    }

    /** Method that returns an integer which corresponds with the start index of a specified field in the "formatted message".
     * If the field order is unknown it returns 0.
     *
     * @param iField. An integer with the order of the field.
     * @return iReturn. An integer with the start index of the specified field.
     */
    private static int getStartIndex(int iField) {
        // Index definition
        int iReturn = 0;

        // Falls through, adding the sizes of all preceding fields
        switch (iField) {
            // The cases run in descending field order. Each label adds the width of the field just
            // before it, then falls through down to the company. Example: the cost center (order
            // 6) collects 25+25+1+9+2 = 62. A new field needs a case here and in getEndIndex at
            // the same position, plus its width in checkMsg and in the no-argument constructor.
            case _OWN_TRANSP_ACCOUNT_ORDER:
                iReturn = iReturn + _TOTAL_OWN_TRANSPORT_COST_NUM_SIZE;
            case _OWN_TRANSPORT_COST_ORDER:
                iReturn = iReturn + _OWN_OTHER_ACCOUNT_STR_SIZE;
            case _OWN_OTHER_ACCOUNT_ORDER:
                iReturn = iReturn + _TOTAL_OWN_OTHER_COST_NUM_SIZE;
            case _OWN_OTHER_COST_ORDER:
                iReturn = iReturn + _OWN_LAB_ACC_STR_SIZ;
            case _OWN_LAB_ACC_ORD:
                iReturn = iReturn + _TOT_OWN_COST_SIZ;
            case _OWN_LAB_COST_ORD:
                iReturn = iReturn + _EXP_DEB_ACC_STR_SIZ;
            case _EXP_DEB_ACC_ORD:
                iReturn = iReturn + _TOT_COST_NUM_SIZ;
            case _TOTAL_COST_ORDER:
                iReturn = iReturn + _COST_CENTER_STR_SIZE;
            case _COST_CENTER_ORDER:
                iReturn = iReturn + _BUS_UNT_STR_SIZ;
            case _BUS_UNIT_ORDER:
                iReturn = iReturn + _PRY_NUM_STR_SIZ;
            case _PRY_NUMBER_ORD:
                iReturn = iReturn + _EXP_INV_STR_SIZE;
            case _EXP_INV_ORDER:
                iReturn = iReturn + _WO_NUM_STR_SIZE;
            case _WO_NUMBER_ORDER:
                iReturn = iReturn + _COMPANY_STR_SIZE;
            case _COMPANY_ORDER:
                // The company starts at 0, and every fall-through ends at this case.
                iReturn = iReturn + _ZERO;
                break;
            // An unknown order yields 0 here and in getEndIndex, which is a zero-width field.
            // normalizeStr and normalizeNum then reject any nonempty value for it.
            default:
                iReturn = _ZERO;
                break;
        }

        return iReturn;
    }

    /** Método que devuelve un entero que corresponde con el índice final de un campo especificado en el "mensaje formateado".
     * Si el orden del campo es desconocido devuelve 0.
     * @param iField. Un entero con el orden del campo.
     * @return iReturn. Un entero con el índice final del campo especificado.
     */
    private static int getEndIndex(int iField) {
        // Variables Definition
        int iReturn = 0;
        // This switch falls through like getStartIndex, but each case adds its own field's width
        // first. The result is the field's start plus its width, used as the exclusive end for
        // substring. Example: the cost center ends at 62 + 10 = 72, and the last account ends at
        // 223 + 25 = 248.
        switch (iField) {
            case _OWN_TRANSP_ACCOUNT_ORDER:
                iReturn = iReturn + _OWN_TRANSP_ACCOUNT_STR_SIZE;
            case _OWN_TRANSPORT_COST_ORDER:
                iReturn = iReturn + _TOTAL_OWN_TRANSPORT_COST_NUM_SIZE;
            case _OWN_OTHER_ACCOUNT_ORDER:
                iReturn = iReturn + _OWN_OTHER_ACCOUNT_STR_SIZE;
            case _OWN_OTHER_COST_ORDER:
                iReturn = iReturn + _TOTAL_OWN_OTHER_COST_NUM_SIZE;
            case _OWN_LAB_ACC_ORD:
                iReturn = iReturn + _OWN_LAB_ACC_STR_SIZ;
            case _OWN_LAB_COST_ORD:
                iReturn = iReturn + _TOT_OWN_COST_SIZ;
            case _EXP_DEB_ACC_ORD:
                iReturn = iReturn + _EXP_DEB_ACC_STR_SIZ;
            case _TOTAL_COST_ORDER:
                iReturn = iReturn + _TOT_COST_NUM_SIZ;
            case _COST_CENTER_ORDER:
                iReturn = iReturn + _COST_CENTER_STR_SIZE;
            case _BUS_UNIT_ORDER:
                iReturn = iReturn + _BUS_UNT_STR_SIZ;
            case _PRY_NUMBER_ORD:
                iReturn = iReturn + _PRY_NUM_STR_SIZ;
            case _EXP_INV_ORDER:
                iReturn = iReturn + _EXP_INV_STR_SIZE;
            case _WO_NUMBER_ORDER:
                iReturn = iReturn + _WO_NUM_STR_SIZE;
            case _COMPANY_ORDER:
                iReturn = iReturn + _COMPANY_STR_SIZE;
                break;
            default:
                iReturn = _ZERO;
                break;
        }
        return iReturn;
    }

    /** This method normalizes an alfanumeric string to the specified lenght, filling with blank spaces at the right.
     * @param strParam. The String that will be normalized.
     * @param iSize. The desired lenght.
     * @return str. The String normalized with "_STR_SPACES".
     * @exception CenBusinessRuleException: initialization exception if the parameters are incorrect.
     */
    private static String normalizeStr(String strParam, int iSize, CenManResourceBundle bundle) throws CenBusinessRuleException {
        // Variables Definition
        StringBuffer str;

        // A null value or one wider than the field is rejected, never truncated. Shorter values
        // are padded with spaces on the right, so "AB" in the 10-wide cost center becomes "AB"
        // followed by 8 spaces. An empty string is accepted and leaves the field blank.
        if ((strParam == null) || (strParam.length() > iSize)) {
            throw new CenBusinessRuleException(-100, bundle.getString(_ERR_BAD_INI), bundle.getString(_ERR_BAD_INI));
        } else {
            str = new StringBuffer(strParam);
            while (str.length() < iSize) {
                str = str.append(_STR_SPACE);
            }
            return str.toString();
        }

    }

    /** This method normalizes a numeric string to the specified lenght, filling with zeroes at the left.
     * @param str. The string that will be nomalized.
     * @param iSize. The desired lenght.
     * @return str. The String normalized with "0".
     * @exception CenBusinessRuleException: initialization exception if the parameters are incorrect.
     */
    private static String normalizeNum(String str, int iSize, CenManResourceBundle bundle) throws CenBusinessRuleException {
        // A null value, one wider than the field, or any non-digit character is rejected, so
        // signs, points and spaces never reach the message. An empty string passes and becomes all
        // zeros.
        if ((str == null) || (str.length() > iSize)) {
            throw new CenBusinessRuleException(-100, bundle.getString(_ERR_BAD_INI), bundle.getString(_ERR_BAD_INI));
        } else {
            for (int i = 0; i < str.length(); i++) {
                if (!Character.isDigit(str.charAt(i))) {
                    throw new CenBusinessRuleException(-100, bundle.getString(_ERR_BAD_INI), bundle.getString(_ERR_BAD_INI));
                }

            }

            // Padding goes on the left with zeros, so "42" in a width of 9 becomes "000000042".
            while (str.length() < iSize) {
                str = "0" + str;
            }
            return str;
        }

    }

    /** This method inserts a given value into the specified position in the message
     * that represents the object.
     * @param strMsg. The message that represents the object.
     * @param str. The value to be inserted in the string.
     * @param loStartIndex. The position in which "str" will be inserted.
     * @param loEndIndex. The end position of "str" in "strMsg".
     * @return strBuff.toString(). The String "strMsg" updated with the new value.
     */
    private static String insertField(String strMsg, String str, int loStartIndex, int loEndIndex) throws CenBusinessRuleException {
        // Variables Definition
        StringBuffer strBuff;
        strBuff = new StringBuffer();
        // This keeps the text before the start and everything from the end onward. The length
        // stays 248 only because normalizeStr and normalizeNum return exactly end - start
        // characters.
        strBuff.append(strMsg.substring(0, loStartIndex));
        strBuff.append(str);
        strBuff.append(strMsg.substring(loEndIndex));
        return strBuff.toString();
    }
}
