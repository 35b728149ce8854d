package com.cydenex.ocen.mam.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;

/**
 * Used to build a exception with information about the exception and with
 * the right configured translation. 
 */
public class CenMamTreatExceptions {
    /**
     * Every key below is looked up in the errorBundle the caller passes in, and every result
     * carries the same business code. A key missing from the bundle makes getString throw
     * MissingResourceException.
     */
    private static final String _INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * _XML_INPUT and _XML_OUTPUT are the argument for the InvalidXMLFormat message. 0 marks a bad
     * request and 1 marks a bad result, so both cases share one bundle entry.
     */
    private static final int _XML_INPUT = 0; 
    private static final int _XML_OUTPUT = 1; 
    /**
     * Used only when no operation or table is known. With them, the CantMakeTheActionInTable key
     * is used instead.
     */
    private static final String _CORRUPTED_REGISTER = "RegisterWasModified"; 
    private static final String _SQL_EXCEPTION = "ErrorWhileOperatingDatabase"; 

    
    //Error type of the exceptions used.
    private static final int _ERROR_BUSSINES_CODE = -100;
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
    private static final String _MISSING_MANDATORY = "MissingMandatoryParameters";
    /**
     * This names the same bundle key as the literal in the NumberFormatException overload, so both
     * exception types give the same text.
     */
    private static final String _INVALID_VALUE_FORMAT = "ErrorNumberFormat";

    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }
    
    
    /**
     * Build the exception. 
     * @param e The exception thrown.
     * @return  A new convert CenBusinessRuleException.
     */
    public static CenBusinessRuleException getBusinessRuleException(InvalidRequest e, ResourceBundle errorBundle) {                                
        String key = _INVALID_XML_FORMAT;
        // The message template gets one argument, 0, to mark the XML as input.
        String message = String_helper.format(errorBundle.getString(key), new Integer(_XML_INPUT));
        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
    }
    
    
    /**
     * Build the exception. 
     * @param e The exception thrown.
     * @return  A new convert CenBusinessRuleException.
     */
    public static CenBusinessRuleException getBusinessRuleException(InvalidResult e, ResourceBundle errorBundle) {                                
        String key = _INVALID_XML_FORMAT;
        // Same key as the InvalidRequest overload, but the argument is 1 to mark the XML as
        // output.
        String message = String_helper.format(errorBundle.getString(key), new Integer(_XML_OUTPUT));
        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
    }
    

    
    /**
     * Build a exception for GcgcCorruptedRegisterException with the configured error description. 
     * @param e The exception to convert.
     * @param errorBundle The bundle (properties file of all erros).
     * @return Return a CenBusinessRuleException with the information of the GcgcCorruptedRegisterException.
     */
    public static CenBusinessRuleException getBusinessRuleException(GcgcCorruptedRegisterException e, ResourceBundle errorBundle) {                                
        
        String key = _CORRUPTED_REGISTER;
        String message = errorBundle.getString(key);
        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
    }


    /**
     * Build a exception for GcgcCorruptedRegisterException with the configured error description. 
     * @param e The exception to convert.
     * @param errorBundle The bundle (properties file of all errors).
     * @param strOperation Name of the operation where the GcgcCorruptedRegisterException was thrown.
     * @param strTableName Table where was thrown the exception.
     * @return Return a CenBusinessRuleException with the information of the GcgcCorruptedRegisterException.
     */
    public static CenBusinessRuleException getBusinessRuleException(GcgcCorruptedRegisterException e, ResourceBundle errorBundle, String strOperation, String strTableName) {                                
        
        // The corrupted-register and SQLException overloads that take an operation and table share
        // this key. A caller cannot tell them apart by key alone.
        String key = _CANT_MAKE_ACTION_IN_TABLE;
        // The operation fills the template's first argument and the table fills the second.
        // Swapping them swaps the words in the message.
        String message = String_helper.format(errorBundle.getString(key), strOperation, strTableName);
        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);
    }
    
    
    /**
     * Build a exception for SQLException with the configured error description. 
     * @param e The exception to convert.
     * @param errorBundle The bundle (properties file of all errors).
     * @param strOperation Name of the operation where the SQLException was thrown.
     * @param strTableName Table where was thrown the exception.
     * @return Return a CenBusinessRuleException with the information of the SQLException.
     */
    public static CenBusinessRuleException getBusinessRuleException(SQLException e, ResourceBundle errorBundle, String strOperation, String strTableName) {                                
        
        String key = _CANT_MAKE_ACTION_IN_TABLE;
        String message = String_helper.format(errorBundle.getString(key), strOperation, strTableName);
        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);        
    }
    
    
    /**
     * The overload without operation or table gives the general database message instead of the
     * per-table one.
     */
    public static CenBusinessRuleException getBusinessRuleException(SQLException e, ResourceBundle errorBundle) {                                
        
        String key = _SQL_EXCEPTION;
        String message = errorBundle.getString(key);
        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message);        
    }


    public static CenBusinessRuleException getBusinessRuleException(GcqsQuerySystemException e, ResourceBundle errorBundle) {                                
        
        String key = _ERROR_QUERY_SYSTEM;
        String message = errorBundle.getString(key);
        
        return Exception_helper.convertToCenBusinessRuleException(e ,_ERROR_BUSSINES_CODE, key, message);        
    }
    
    /**
     * It's used to enhance information of the BusinessRuleException.
     * @param e An exception thrown. 
     * @return A CenBusinessRuleExceptionThe BusinessRuleException. 
     */
    public static CenBusinessRuleException getBusinessRuleException(BusinessRuleException e)  {
        //Return a cleaner exception but with the description key.
        return new CenBusinessRuleException (_ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());
    }
    
    
    public static CenBusinessRuleException getBusinessRuleException(MissingMandatoryFieldException e, ResourceBundle errorBundle)  {
        
        String key = _MISSING_MANDATORY;
        // The template gets a fixed argument of 0. The missing field is not named in the message.
        String message = String_helper.format(errorBundle.getString(key), new Integer(0));
        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message); 
    }
    
    
    public static CenBusinessRuleException getBusinessRuleException(InvalidValueFormatException e, ResourceBundle errorBundle)  {
        
        String key = _INVALID_VALUE_FORMAT;
        // As with missing fields, a fixed 0 is passed, so the message does not say which value was
        // wrong.
        String message = String_helper.format(errorBundle.getString(key), new Integer(0));

        return Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, key, message); 
    }    
    
    
    public static CenBusinessRuleException getBusinessRuleException(ParseException e, ResourceBundle bundle)  {
        String key = "ErrorDateFormat";
        String message = bundle.getString(key);
        
        // Built with the constructor, not through Exception_helper, so e is not handed on to the
        // result.
        return new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
    }
    
    
    public static CenBusinessRuleException getBusinessRuleException(NumberFormatException e, ResourceBundle bundle)  {
        String key = "ErrorNumberFormat";
        String message = bundle.getString(key);
        
        // Built with the constructor, not through Exception_helper, so e is not handed on to the
        // result.
        return new CenBusinessRuleException(_ERROR_BUSSINES_CODE, key, message);
    }
    

}
