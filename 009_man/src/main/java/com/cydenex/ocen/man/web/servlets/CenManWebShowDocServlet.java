package com.cydenex.ocen.man.web.servlets;

import com.cydenex.ocen.man.web.domain.CenManWebViewExternalDocument;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.io.IOException;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This servlet is in charge of receiving external requests to load
 * and send as http responses documents represented by their Id documentos.
 * It uses mainly functionality provided by the class:
 * <ul>
 *    <li>com.cydenex.ocen.man.web.domain.CenManWebViewExternalDocument</li>
 * </ul>
 * Relevant parameter received:
 * <ul>
 *    <li>doc:    id_documentos to be loaded.</li>
 * </ul>
 *
 */
public final class CenManWebShowDocServlet extends HttpServlet {

     private static final String _PARAM = "doc";

     public String toString() {
         return ObjectAnalyzer.toString(this, false, true);
     }

     /**
      * Only POST is handled, and GET falls to the HttpServlet default. A missing or non-numeric
      * doc parameter makes Long.parseLong throw NumberFormatException out of this method.
      */
     public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException {

         ServletOutputStream out = res.getOutputStream();

         String strIdDoc = req.getParameter(_PARAM);

         CenManWebViewExternalDocument viewDoc = null;

         // Both headers stop caching. They are set before the document is written because headers
         // cannot change once the response is committed.
         res.setHeader("pragma", "no-cache");
         res.setHeader("expires", "0");

         viewDoc = new CenManWebViewExternalDocument();

         viewDoc.requestDocument(Long.parseLong(strIdDoc), res, out );

         out.flush();
         out.close();

     }
     
 }
