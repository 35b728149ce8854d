/*
 * Every method is static and keeps no state, so the overloads can be called from any catch block
 * with just the exception and the error bundle. Each one picks a bundle key, reads its text with
 * ResourceBundle.getString, and fills any placeholders with String_helper.format. Two ways of
 * building the result are used: most overloads hand the caught exception to
 * Exception_helper.convertToCenBusinessRuleException, while the ParseException, dynamic-query,
 * reflection, JRException and BusinessRuleException overloads call the CenBusinessRuleException
 * constructor directly, without passing the exception on. A key missing from the bundle makes
 * getString throw MissingResourceException instead of returning a converted exception.
 */
package com.cydenex.ocen.emi.common.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.util.GcqsQuerySystemException;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JRException;

/**
 * Converts the exceptions caught by the emissions services into CenBusinessRuleException, with
 * the message taken from the error bundle. Every result carries code -100. The overload is chosen
 * at compile time from the declared type; types with no overload of their own go to the
 * Exception one.
 */
public class CenEmiTreatExceptions
{
	private static final String EXCEPTION = "ErrorGeneric";

	/**
	 * One key serves both the request and the result overloads; the pattern is expected to branch
	 * on its argument, XML_INPUT or XML_OUTPUT, to say which side failed.
	 */
	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";

	/** Format argument of InvalidXMLFormat: the request (0) or the result (1) failed. */
	private static final int XML_INPUT = 0;

	private static final int XML_OUTPUT = 1;

	private static final String CORRUPTED_REGISTER = "RegisterWasModified";

	private static final String SQL_EXCEPTION = "ErrorWhileOperatingDatabase";

	private static final int ERROR_BUSSINES_CODE = -100;

	/**
	 * The pattern of this key takes two arguments: {0} is the operation and {1} the table name, in
	 * the order the four-argument overloads pass them.
	 */
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";

	private static final String ERROR_QUERY_SYSTEM = "ErrorQuerySystem";

	private static final String MISSING_MANDATORY = "MissingMandatoryParameters";

	private static final String INVALID_VALUE_FORMAT = "ErrorNumberFormat";

	private static final String ILLEGAL_ARGUMENT = "IllegalArgument";

	private static final String ILLEGAL_ACCESS = "IllegalAccess";

	private static final String INVOCATION_TARGET = "InvocationTarget";

	private static final String SECUTITY_EXC = "SecurityExc";

	private static final String NOT_SUCH_METHOD = "NotSuchMethod";

	private static final String INSTANTIATION_CLASS = "InstantiationClass";

	private static final String CLASS_NOT_FOUND = "ClassNotFound";

	private static final String JR_EXCEPTION = "JRException";

	private static final String NUMBER_FORMAT_EXCEPTION = "CantConvertFromString2Integer";

	public static CenBusinessRuleException getBusinessRuleException(InvalidRequest e, ResourceBundle errorBundle)
	{
		String key = INVALID_XML_FORMAT;
		// The Integer fills the first placeholder of the InvalidXMLFormat pattern; this overload
		// always passes XML_INPUT (0), whatever the request held.
		String message = String_helper.format(errorBundle.getString(key), new Integer(XML_INPUT));

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(InvalidResult e, ResourceBundle errorBundle)
	{
		String key = INVALID_XML_FORMAT;
		// Same key as for InvalidRequest, told apart only by the argument XML_OUTPUT (1).
		String message = String_helper.format(errorBundle.getString(key), new Integer(XML_OUTPUT));

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(GcgcCorruptedRegisterException e, ResourceBundle errorBundle)
	{
		String key = CORRUPTED_REGISTER;
		// The three-argument form uses the fixed RegisterWasModified text with no arguments, so
		// the message does not name the table.
		String message = errorBundle.getString(key);

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	/**
	 * Reports the operation and the table instead of the register message.
	 */
	public static CenBusinessRuleException getBusinessRuleException(GcgcCorruptedRegisterException e, ResourceBundle errorBundle,
																	String strOperation, String strTableName)
	{
		String key = CANT_MAKE_ACTION_IN_TABLE;
		// The operation comes first and the table second, matching {0} and {1} of the
		// CantMakeTheActionInTable pattern.
		String message = String_helper.format(errorBundle.getString(key), strOperation, strTableName);

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	/**
	 * Same key and arguments as the four-argument corrupted-register overload, so both failures
	 * read the same text to the user; only the wrapped exception differs.
	 */
	public static CenBusinessRuleException getBusinessRuleException(SQLException e, ResourceBundle errorBundle,
																	String strOperation, String strTableName)
	{
		String key = CANT_MAKE_ACTION_IN_TABLE;
		String message = String_helper.format(errorBundle.getString(key), strOperation, strTableName);

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(SQLException e, ResourceBundle errorBundle)
	{
		// With no operation or table given, the general database error text is used instead of the
		// per-table message.
		String key = SQL_EXCEPTION;
		String message = errorBundle.getString(key);

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(GcqsQuerySystemException e, ResourceBundle errorBundle)
	{
		String key = ERROR_QUERY_SYSTEM;
		String message = errorBundle.getString(key);

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	/**
	 * No bundle lookup: the error description is used as both key and message.
	 */
	public static CenBusinessRuleException getBusinessRuleException(BusinessRuleException e)
	{
		// The exception's description becomes both the key and the message, so callers that look
		// the key up in a bundle get the raw description back rather than a bundle key.
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, e.getErrorDescription(), e.getErrorDescription());
	}

	/**
	 * A business error keeps its own description, as in the one-argument form; the bundle is not
	 * needed.
	 */
	public static CenBusinessRuleException getBusinessRuleException(BusinessRuleException e, ResourceBundle errorBundle)
	{
		// Delegates so the bundle argument is accepted and ignored; both forms give identical
		// results.
		return getBusinessRuleException(e);
	}

	public static CenBusinessRuleException getBusinessRuleException(MissingMandatoryFieldException e, ResourceBundle errorBundle)
	{
		String key = MISSING_MANDATORY;
		// The argument is always 0, so the message never names which mandatory field was missing.
		String message = String_helper.format(errorBundle.getString(key), new Integer(0));

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(InvalidValueFormatException e, ResourceBundle errorBundle)
	{
		String key = INVALID_VALUE_FORMAT;
		// As with the missing-field case, the placeholder is filled with 0 and not with anything
		// taken from the exception.
		String message = String_helper.format(errorBundle.getString(key), new Integer(0));

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(ParseException e, ResourceBundle bundle)
	{
		// The key is written literally here rather than through a constant; the parse exception
		// itself is not passed to the result, only the key and the bundle text.
		String key = "ErrorDateFormat";
		String message = bundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	/**
	 * Too many rows and timeout use the database error key, like a plain SQLException.
	 */
	public static CenBusinessRuleException getBusinessRuleException(CenDynamicQueryTooManyRowsException e, ResourceBundle bundle)
	{
		// Uses the same key and text as a plain SQLException, so a caller cannot tell a
		// too-many-rows failure apart by key or message.
		String key = SQL_EXCEPTION;
		String message = bundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(CenDynamicQueryTimeOutException e, ResourceBundle bundle)
	{
		// Timeout also reuses the database error key; the three dynamic-query cases end up with
		// identical results.
		String key = SQL_EXCEPTION;
		String message = bundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(IllegalArgumentException e, ResourceBundle errorBundle)
	{
		// This and the reflection overloads below each use their own key and build the result
		// directly, dropping the caught exception.
		String key = ILLEGAL_ARGUMENT;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(IllegalAccessException e, ResourceBundle errorBundle)
	{
		String key = ILLEGAL_ACCESS;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(InvocationTargetException e, ResourceBundle errorBundle)
	{
		String key = INVOCATION_TARGET;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(SecurityException e, ResourceBundle errorBundle)
	{
		String key = SECUTITY_EXC;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(NoSuchMethodException e, ResourceBundle errorBundle)
	{
		String key = NOT_SUCH_METHOD;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(InstantiationException e, ResourceBundle errorBundle)
	{
		String key = INSTANTIATION_CLASS;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(ClassNotFoundException e, ResourceBundle errorBundle)
	{
		String key = CLASS_NOT_FOUND;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	public static CenBusinessRuleException getBusinessRuleException(JRException e, ResourceBundle errorBundle)
	{
		// Report generation failures get one fixed text; the JRException details are not carried
		// into the result.
		String key = JR_EXCEPTION;
		String message = errorBundle.getString(key);

		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}

	/**
	 * NumberFormatException extends IllegalArgumentException; a NumberFormatException argument
	 * picks this overload.
	 */
	public static CenBusinessRuleException getBusinessRuleException(NumberFormatException e, ResourceBundle errorBundle)
	{
		// Unlike the IllegalArgumentException overload, this one wraps the exception through
		// Exception_helper, so the cause is handed on.
		String key = NUMBER_FORMAT_EXCEPTION;
		String message = errorBundle.getString(key);

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}

	/**
	 * Catch-all for the types with no overload of their own. Prints the stack trace to standard
	 * error.
	 */
	public static CenBusinessRuleException getBusinessRuleException(Exception e, ResourceBundle errorBundle)
	{
		String key = EXCEPTION;
		// Only exception types with no more specific overload reach here, for example a
		// RuntimeException held in a variable of type Exception.
		String message = errorBundle.getString(key);

		// The trace is printed after the bundle lookup, so a missing ErrorGeneric key throws
		// before anything is printed.
		e.printStackTrace();

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
}
