/*
 * Turns the kinds of exception raised by XML handling, persistence, SQL and the query system into
 * CenBusinessRuleException, always with error code -100. Each overload picks a message key, reads
 * the text from the given ResourceBundle and, where needed, fills it with parameters through
 * String_helper.format. The overload is chosen from the static type of the argument at compile
 * time, so a SQLException held in a variable of type Exception goes to the generic overload. All
 * overloads except the BusinessRuleException one print the stack trace before converting. A key
 * missing from the bundle makes getString throw MissingResourceException instead of returning a
 * message.
 */
package com.cydenex.ocen.lab.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;

import java.sql.SQLException;
import java.util.ResourceBundle;

public class CenLabTreatExceptions
{
	@Override
	public String toString()
	{
	       return ObjectAnalyzer.toString(this, false, true);
	}

    //Constantes usadas como identificador del error.
    private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
    /**
     * XML_INPUT and XML_OUTPUT fill the same InvalidXMLFormat message, so the text tells whether
     * the request (0) or the result (1) was malformed.
     */
    private static final int XML_INPUT = 0;
    private static final int XML_OUTPUT = 1;
    private static final String CORRUPTED_REGISTER = "RegisterWasModified";
    private static final String SQL_EXCEPTION = "ErrorWhileOperatingDatabase";
    private static final String EXCEPTION = "ErrorGeneric";

    //Codigo de error usado en las excepciones de negocio.
    private static final int ERROR_BUSSINES_CODE = -100;

    //Identificador del mensaje, constante de tipo cadena para ser usada por la Exception.
    private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

    //Constante de tipo cadena para devolver los errores de la QuerySystem
    private static final String ERROR_QUERY_SYSTEM = "ErrorQuerySystem";

	/**
	 *Recibe una excepcion para ser tratada
	 *
	 * <p>
	 *
	 * @return La correspondiente excepcion tratada.
	 */
    // Posibles excepciones provenientes de los XML.
	public static CenBusinessRuleException getBusinessRuleException
		(InvalidRequest e, ResourceBundle errorBundle)
	{
		String key = INVALID_XML_FORMAT;
		String message = String_helper.format(errorBundle.getString(key),
				new Integer(XML_INPUT));
		e.printStackTrace();
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

    public static CenBusinessRuleException getBusinessRuleException
    	(InvalidResult e, ResourceBundle errorBundle)
    {
        String key = INVALID_XML_FORMAT;
		String message = String_helper.format(errorBundle.getString(key), new Integer(XML_OUTPUT));
        e.printStackTrace();
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }

    // Posibles excepciones: error en registro, en BD, ...
    public static CenBusinessRuleException getBusinessRuleException
    	(GcgcCorruptedRegisterException e, ResourceBundle errorBundle)
    {
        String key = CORRUPTED_REGISTER;
        String message = errorBundle.getString(key);
        e.printStackTrace();
        return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }

    /**
     * Same exception type as the previous overload, but the message names the failed operation and
     * table, for example the operation and table filled into CantMakeTheActionInTable.
     */
    public static CenBusinessRuleException getBusinessRuleException
    	(GcgcCorruptedRegisterException e, ResourceBundle errorBundle,
    			String strOperation, String strTableName)
    {
      String key = CANT_MAKE_ACTION_IN_TABLE;
      String message = String_helper.format(errorBundle.getString(key),
    		  strOperation, strTableName);
      e.printStackTrace();
      return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }

    public static CenBusinessRuleException getBusinessRuleException
    	(SQLException e, ResourceBundle errorBundle, String strOperation,
    			String strTableName)
    {
      String key = CANT_MAKE_ACTION_IN_TABLE;
      String message = String_helper.format(errorBundle.getString(key),
    		  strOperation, strTableName);
      e.printStackTrace();
      return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }

    /**
     * Without operation and table the SQL error gets the general ErrorWhileOperatingDatabase text
     * instead.
     */
    public static CenBusinessRuleException getBusinessRuleException
    	(SQLException e, ResourceBundle errorBundle)
    {
        String key = SQL_EXCEPTION;
        String message = errorBundle.getString(key);
        e.printStackTrace();
        return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }

    public static CenBusinessRuleException getBusinessRuleException
    	(GcqsQuerySystemException e, ResourceBundle errorBundle)
    {
        String key = ERROR_QUERY_SYSTEM;
        String message = errorBundle.getString(key);
        e.printStackTrace();
        return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

    public static CenBusinessRuleException getBusinessRuleException
    	(BusinessRuleException e)
    {
        // No bundle lookup and no stack trace here: the error description from the original
        // exception becomes both the key and the message.
        return new CenBusinessRuleException(ERROR_BUSSINES_CODE,
        		e.getErrorDescription(), e.getErrorDescription());
    }

    /**
     * Fallback for any other exception type, always mapped to the ErrorGeneric text with no
     * parameters.
     */
    public static CenBusinessRuleException getBusinessRuleException
    	(Exception e, ResourceBundle errorBundle)
    {
        String key = EXCEPTION;
        String message = errorBundle.getString(key);
        e.printStackTrace();
        return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
    }
}
