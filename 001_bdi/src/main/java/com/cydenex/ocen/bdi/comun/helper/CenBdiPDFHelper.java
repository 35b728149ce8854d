/*
 * Rewrites a PDF held in memory into a fully compressed copy with the same pages in the same
 * order. It first trims the reader (unused objects dropped, named destinations consolidated), then
 * imports each page through PdfCopy, carries over any bookmarks, and returns the new bytes.
 * Unreadable input surfaces as an IOException from PdfReader.
 */
package com.cydenex.ocen.bdi.comun.helper;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.SimpleBookmark;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Description: Funcionalidad del helper para el manejo de los PDF.
 * @file CenBdiPDFHelper.java
 */
public class CenBdiPDFHelper {

    public static byte[] compressPDF(byte[] byteout) throws IOException, DocumentException {
		  
		  byte[] byteoutCompr = null;
		  
		  List bookmarks = new ArrayList();
		  
		  //Para comprimir el PDF
		  PdfReader pdfReader = new PdfReader(byteout);
		  
		  int numPages = pdfReader.getNumberOfPages();
		  pdfReader.removeUnusedObjects();
		  pdfReader.consolidateNamedDestinations();
		  // For a five-page file this selects "1-5", which keeps every page.
		  pdfReader.selectPages("1-" + numPages);
		  
		  Document documentCompr = new Document();
		  ByteArrayOutputStream outwriterCompr = new ByteArrayOutputStream();
		          
		  PdfCopy pdfCompr = new PdfCopy(documentCompr, outwriterCompr);
		  pdfCompr.setFullCompression();
		  
		  documentCompr.open();
		  
		  // Page numbers in the reader start at 1, so the loop runs from 1 through numPages
		  // inclusive.
		  for (int count=1; count <= numPages; count++) {
			  pdfCompr.addPage(pdfCompr.getImportedPage(pdfReader, count));
		  }
			  
		  pdfCompr.freeReader(pdfReader);
		  
		  // Bookmarks are only set when the source has some, so the copy gets no outline when the
		  // source has none.
		  bookmarks = SimpleBookmark.getBookmark( pdfReader );
		   if(bookmarks!=null&&!bookmarks.isEmpty())
			   pdfCompr.setOutlines(bookmarks);
		  
		  pdfReader.close();
		  // The output bytes are complete only after the document is closed, so toByteArray has to
		  // run after this step.
		  documentCompr.close();
		  
		  outwriterCompr.flush();
		  outwriterCompr.close();
		  
		  byteoutCompr = outwriterCompr.toByteArray(); 
		    
		  return byteoutCompr;
		  
	  }
}
