/*
 * Plain HTTP servlet exposing three of the time-zone cache operations outside the service
 * framework: clear all, clear one user, and reload one user. The METHOD parameter selects the
 * operation, and USER_ID supplies the user for the per-user ones. Each operation writes one line
 * of text back and closes the output stream, and GET is handled exactly like POST.
 */
package com.cydenex.ocen.bdi.comun.domain;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;

public class CenBdiResetTimeZoneDataServlet extends HttpServlet{


	 public void doGet(HttpServletRequest req, HttpServletResponse res)
	      throws IOException{
	    doPost(req,res);
	 }

	 public void doPost(HttpServletRequest req, HttpServletResponse res)
	      throws IOException	{
		 
		 String methodName = req.getParameter("METHOD");
		 // Matching is exact and case-sensitive. Any other value, including CenBdiGetTimeZoneData,
		 // writes nothing to the response.
		 if(methodName.equals("CenBdiResetTimeZoneData")) {
			 this.resetTimeZoneData(req, res);
		 } else if(methodName.equals("CenBdiResetTimeZoneDataByUser")) {
			 this.resetTimeZoneDataByUser(req, res);
		 } else if(methodName.equals("CenBdiReloadTimeZoneDataByUser")) {
			 this.reloadTimeZoneDataByUser(req, res);
		 }
		
	 }

	 private void resetTimeZoneData(HttpServletRequest req, HttpServletResponse res) throws IOException {
		 ServletOutputStream output = null;
		 int iBorrados = -1;
		 
		 try {
			// The cache is cleared before the output stream is opened, so an error while writing
			// the reply leaves the reset already done.
			iBorrados = CenBdiTimeZoneHelper.resetHashTableValues();				
		 
			 output = res.getOutputStream();
			 res.setContentType("text/html;charset=ISO-8859-15");
			 output.println(""+iBorrados+" registers deleted from cache");
			 output.flush();
		 } finally {
             // closeQuietly accepts a null stream and swallows close errors, so an exception
             // thrown earlier in the try still propagates unchanged.
             IOUtils.closeQuietly(output);
         }
	}

	 private void resetTimeZoneDataByUser(HttpServletRequest req, HttpServletResponse res) throws IOException {
		 ServletOutputStream output = null;
		 long userId = -1;
		 int iBorrados = -1;
		 
		 try {
			// A missing or non-numeric USER_ID makes parseLong throw before the cache is touched,
			// and nothing is written.
			userId = Long.parseLong(req.getParameter("USER_ID"));
			iBorrados = CenBdiTimeZoneHelper.resetHashTableValues(userId);				
		 
			 output = res.getOutputStream();
			 res.setContentType("text/html;charset=ISO-8859-15");
			 output.println(""+iBorrados+" registers deleted for user "+userId);
			 output.flush();
		 } finally {
             IOUtils.closeQuietly(output);
         }
	}

	 private void reloadTimeZoneDataByUser(HttpServletRequest req, HttpServletResponse res) throws IOException {
		 ServletOutputStream output = null;
		 long userId = -1;
		 long idZona = -1;
		 
		 try {
			userId = Long.parseLong(req.getParameter("USER_ID"));
			// The zone id returned by the reload is echoed as the value now held in the cache for
			// that user.
			idZona = CenBdiTimeZoneHelper.getInstance().reloadUserZone(userId);
			
			 output = res.getOutputStream();
			 res.setContentType("text/html;charset=ISO-8859-15");
			 output.println("Information refreshed for user "+userId+". Current zone at cache: "+idZona);
			 output.flush();
		 } finally {
             IOUtils.closeQuietly(output);
         }
	}


}
