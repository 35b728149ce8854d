/*
 * Closes a batch action: the constructor hands fixed user, profile and program constants to the
 * base class and pairs a request over an empty content document with the end service. treatResult
 * turns the numeric result into a status result, mapping 0 to ANOMALO and any other value to OK.
 */
package com.cydenex.ocen.man.maint_exec.batch;

import com.cydenex.ocen.man.maint_exec.domain.CenmanBatchEndBasicService;
import com.cydenex.ocen.man.maint_exec.servlets.CenManEmBatchEndActionRequestRequestDOMImpl;

import isf.domain.gcwa.GcwaBasicActivity;
import isf.domain.gcwa.GcwaBasicActivityResult;
import isf.xml.DOMHelper;
import isf.xml.XMLHelper;

import org.w3c.dom.Document;

/**
 * Basic activity closing a batch action; a service result of 0 is
 * reported as ANOMALO, any other result as OK.
 */
public class CenmanBatchEndBasicActivity extends GcwaBasicActivity {

	private long targetActivityCode_ = 0;
	private static final String str_XML = 
	"<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> " +
	"<content />";
	private static final long LON_ACTIVITYID=0;
	private static final int USER_ID = 0 ;
	private static final String USER = "SBE" ;
	private static final int PROFILE = 0;
	private static final String PROGRAM = "0";
	private static final String DOMAIN_CLASS_NAME = " " ;
	private static final String REQUEST_CLASS_NAME  = " " ;
	private static final String OK = "OK" ;
	private static final String ANOMALO = "ANOMALO" ;
	private static final String BORRAR = "BORRAR" ;


	/**
	 * The request is built from the bare content element in str_XML.
	 */
	public CenmanBatchEndBasicActivity() throws Exception {
		super(DOMAIN_CLASS_NAME, USER_ID, USER, PROFILE, PROGRAM);
		Document document = DOMHelper.stringToDOM(str_XML);
		request_ = new  CenManEmBatchEndActionRequestRequestDOMImpl(document);
		domain_ = new CenmanBatchEndBasicService(); 
	}

	public GcwaBasicActivityResult treatResult(Long result){
		GcwaBasicActivityResult activityResult = null  ;
		Document documento=null;
		String Str_documento = "";
		documento = request_.getDocument();
		Str_documento = XMLHelper.getDocumentXML(documento); 
		// The Long is narrowed to int before the switch, so only its low 32 bits count: 0 gives
		// ANOMALO, 1 or -1 give OK, and 4294967296 narrows to 0 and gives ANOMALO. A null result
		// throws a NullPointerException here.
		int int_resultado = (int)result.longValue() ;
    	switch(int_resultado)
    	{
    		case 0 :  activityResult = new GcwaBasicActivityResult(ANOMALO);
    		break;
    		default : activityResult = new GcwaBasicActivityResult(OK);
    		break;
    	}
    	return activityResult;
	}
}
