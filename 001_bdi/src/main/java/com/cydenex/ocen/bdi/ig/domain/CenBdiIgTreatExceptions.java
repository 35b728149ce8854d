/*
 * Turns the exceptions raised in this domain into CenBusinessRuleException with error code -100.
 * Each overload chooses a resource bundle key and builds the message from it. Java picks the
 * overload from the exception's static type at the call site, so a catch of InvalidResult reaches
 * the InvalidResult variant. The Exception overload applies only when no narrower one fits. Some
 * variants wrap the cause through Exception_helper, while others construct the exception directly
 * from key and message without it. ResourceBundle.getString throws MissingResourceException when a
 * key is absent from the bundle.
 */
package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenDynamicQueryTimeOutException;
import com.cydenex.ocen.util.CenDynamicQueryTooManyRowsException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.String_helper;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.util.GcqsQuerySystemException;

import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JRException;

public class CenBdiIgTreatExceptions
{
	/**
	 * Bundle key for the catch-all Exception overload.
	 */
	private static final String EXCEPTION = "ErrorGeneric";
	
	private static final String INVALID_XML_FORMAT = "InvalidXMLFormat";
	
	/**
	 * Formatting argument for the InvalidXMLFormat message when the request could not be read.
	 */
	private static final int XML_INPUT = 0;
	
	/**
	 * Formatting argument for the same message when the result could not be built.
	 */
	private static final int XML_OUTPUT = 1;

	private static final String CORRUPTED_REGISTER = "RegisterWasModified";
	
	private static final String SQL_EXCEPTION = "ErrorWhileOperatingDatabase";
	
	/**
	 * Error code carried by every exception this class produces.
	 */
	private static final int ERROR_BUSSINES_CODE = -100;
	
	private static final String CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
	
	private static final String ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
	
	private static final String ILLEGAL_ARGUMENT = "IllegalArgument";
	
	private static final String ILLEGAL_ACCESS = "IllegalAccess";
	
	private static final String INVOCATION_TARGET = "InvocationTarget";
	
	private static final String SECUTITY_EXC = "SecurityExc";
	
	private static final String NOT_SUCH_METHOD = "NotSuchMethod";
	
	private static final String INSTANTIATION_CLASS = "InstantiationClass";
	
	private static final String CLASS_NOT_FOUND = "ClassNotFound";
	
	private static final String JR_EXCEPTION = "JRException";
	
	private static final String NUMBER_FORMAT_EXCEPTION = "CantConvertFromString2Integer";
	
	@Override
	public String toString()
	{
		return ObjectAnalyzer.toString(this, false, true);
	}
	
	/**
	 * Invalid requests use the shared XML-format message formatted with 0; the original exception
	 * is passed to the converter.
	 */
	public static CenBusinessRuleException getBusinessRuleException(InvalidRequest e,
																	ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = INVALID_XML_FORMAT;
		message = String_helper.format(errorBundle.getString(key), new Integer(XML_INPUT));
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Same key as the request variant, formatted with 1 so the message can tell output failures
	 * from input failures.
	 */
	public static CenBusinessRuleException getBusinessRuleException(InvalidResult e,
																	ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = INVALID_XML_FORMAT;
		message = String_helper.format(errorBundle.getString(key), new Integer(XML_OUTPUT));
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Corrupted-register failures without operation details get a fixed bundle message.
	 */
	public static CenBusinessRuleException getBusinessRuleException(GcgcCorruptedRegisterException e,
																	ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = CORRUPTED_REGISTER;
		message = errorBundle.getString(key);
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * With an operation and table name, the message is formatted with both, in that order, under
	 * CantMakeTheActionInTable.
	 */
	public static CenBusinessRuleException getBusinessRuleException(GcgcCorruptedRegisterException e,
																	ResourceBundle errorBundle,
																	String strOperation,
																	String strTableName)
	{
		String key;
		String message;
		
		key = CANT_MAKE_ACTION_IN_TABLE;
		message = String_helper.format(errorBundle.getString(key),
									   strOperation,
									   strTableName);
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Shares the operation and table message with the corrupted-register variant, so both failure
	 * kinds read the same to the user.
	 */
	public static CenBusinessRuleException getBusinessRuleException(SQLException e,
																   ResourceBundle errorBundle,
																   String strOperation,
																   String strTableName)
	{
		String key;
		String message;
		
		key = CANT_MAKE_ACTION_IN_TABLE;
		message = String_helper.format(errorBundle.getString(key),
									   strOperation,
									   strTableName);
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Without operation details, SQL failures use the generic database message.
	 */
	public static CenBusinessRuleException getBusinessRuleException(SQLException e,
																   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = SQL_EXCEPTION;
		message = errorBundle.getString(key);
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Query-system failures get their own bundle key and keep the cause.
	 */
	public static CenBusinessRuleException getBusinessRuleException(GcqsQuerySystemException e, ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = ERROR_QUERY_SYSTEM;
		message = errorBundle.getString(key);

		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Needs no bundle: the exception's error description serves as both key and message.
	 */
	public static CenBusinessRuleException getBusinessRuleException(BusinessRuleException e)
	{
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE,
											e.getErrorDescription(),
											e.getErrorDescription());
	}
	
	/**
	 * The key is a literal rather than a constant, and the cause is not attached.
	 */
	public static CenBusinessRuleException getBusinessRuleException(ParseException e, ResourceBundle bundle)
	{
		String key;
		String message;
		
		key = "ErrorDateFormat";
		message = bundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Too many rows is reported with the same database message as an SQLException, and the cause
	 * is dropped.
	 */
	public static CenBusinessRuleException getBusinessRuleException(CenDynamicQueryTooManyRowsException e, ResourceBundle bundle)
	{
		String key;
		String message;
		
		key = SQL_EXCEPTION;
		message = bundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Timeouts are reported with that same database message, so a timeout and a too-many-rows
	 * failure look identical to the caller.
	 */
	public static CenBusinessRuleException getBusinessRuleException(CenDynamicQueryTimeOutException e, ResourceBundle bundle)
	{
		String key;
		String message;
		
		key = SQL_EXCEPTION;
		message = bundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Because NumberFormatException has its own overload below, this one is chosen only for other
	 * IllegalArgumentException static types.
	 */
	public static CenBusinessRuleException getBusinessRuleException(IllegalArgumentException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = ILLEGAL_ARGUMENT;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	public static CenBusinessRuleException getBusinessRuleException(IllegalAccessException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = ILLEGAL_ACCESS;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	public static CenBusinessRuleException getBusinessRuleException(InvocationTargetException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = INVOCATION_TARGET;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	public static CenBusinessRuleException getBusinessRuleException(SecurityException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = SECUTITY_EXC;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Failed method lookups get their own bundle key; the cause is not attached.
	 */
	public static CenBusinessRuleException getBusinessRuleException(NoSuchMethodException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = NOT_SUCH_METHOD;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	public static CenBusinessRuleException getBusinessRuleException(InstantiationException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = INSTANTIATION_CLASS;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	public static CenBusinessRuleException getBusinessRuleException(ClassNotFoundException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = CLASS_NOT_FOUND;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	public static CenBusinessRuleException getBusinessRuleException(JRException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = JR_EXCEPTION;
		message = errorBundle.getString(key);
		
		return new CenBusinessRuleException(ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Catch-all for a static type of Exception. It prints the stack trace to standard error before
	 * converting, keeping the cause.
	 */
	public static CenBusinessRuleException getBusinessRuleException(Exception e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = EXCEPTION;
		message = errorBundle.getString(key);
		
		e.printStackTrace();
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
	
	/**
	 * Chosen over the IllegalArgumentException variant when the static type is
	 * NumberFormatException, because it is the more specific overload. It prints the stack trace
	 * and keeps the cause.
	 */
	public static CenBusinessRuleException getBusinessRuleException(NumberFormatException e,
			 													   ResourceBundle errorBundle)
	{
		String key;
		String message;
		
		key = NUMBER_FORMAT_EXCEPTION;
		message = errorBundle.getString(key);
		
		e.printStackTrace();
		
		return Exception_helper.convertToCenBusinessRuleException(e, ERROR_BUSSINES_CODE, key, message);
	}
}
