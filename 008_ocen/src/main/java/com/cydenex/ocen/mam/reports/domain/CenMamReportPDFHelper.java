package com.cydenex.ocen.mam.reports.domain;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.reports.persistence.CenmamRepConfElementPai;
import com.cydenex.ocen.mam.reports.persistence.CenmamReportPaiHeader;
import com.cydenex.ocen.util.ByteArrayDataSource;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;
import isf.xml.XMLHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.URLEncoder;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.activation.MimetypesFileTypeMap;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.fop.apps.Driver;
import org.apache.fop.messaging.MessageHandler;
import org.w3c.dom.Document;

/**
 * Builds report PDFs from an XML document and an XSLT template stored in the documents table, and
 * delivers the result by mail, to a file or in an HTTP response.
 */
public class CenMamReportPDFHelper {
	
	private static final String _STR_HOST_SMTP = "mail.smtp.host";
	private static final int _INITIAL_SIZE = 10;
	private static final Long PARAMETER_KEY = new Long(-1);
	
	/**
	 * When objSend is not null it must be a ByteArrayOutputStream, or the cast throws
	 * ClassCastException. strName must not be null even without an attachment, because the MIME
	 * type is always derived from it. Every entry of vDestination must be a String address.
	 */
	public void sendMail(String strHost, List vDestination, String strSource, String strSubject, String strText, Object objSend, String strName)throws MessagingException{
			
		// These are the JVM-wide system properties, so the SMTP host set here stays in effect for
		// every later mail session in the process.
		Properties properties = System.getProperties();
		// Setup mail server
		properties.put(_STR_HOST_SMTP, strHost);

		// Get session
		Session session = Session.getInstance(properties, null);
		
		// Define message
		MimeMessage mimemessage = new MimeMessage(session);
		MimetypesFileTypeMap map = new MimetypesFileTypeMap();
		String sTipoMime="";
		// The type comes from the lowercased file extension, so "Informe.PDF" is looked up as
		// "informe.pdf". An unknown extension gives the map's default type,
		// application/octet-stream.
		sTipoMime =  map.getContentType(strName.toLowerCase());		
		
		// set the from and to address
		mimemessage.setFrom(new InternetAddress(strSource));
		
		// Add all the receivers to address list
		int intSize = vDestination.size();
		// Each address is parsed here, so one malformed entry aborts the send before anything goes
		// out.
		for(int i=0; i<intSize; i++){
			mimemessage.addRecipient(Message.RecipientType.TO,new InternetAddress((String)vDestination.get(i)));
		}
		
		// Set the subject and text in the message
		if(strSubject != null)
			mimemessage.setSubject(strSubject);
		
		else
			mimemessage.setSubject("");
			
		// The text part is always the first part, so the attachment, when present, is always the
		// second.
		MimeBodyPart mimebodypart = new MimeBodyPart();
		if(strText != null)
		  mimebodypart.setText(strText);
		else
			mimebodypart.setText("");

		MimeMultipart mimemultipart = new MimeMultipart();
		mimemultipart.addBodyPart(mimebodypart);

		// Adjuntamos el objeto a enviar.
		if(objSend != null){
			MimeBodyPart mimebodypart1 = new MimeBodyPart();
			DataSource source = new ByteArrayDataSource(((ByteArrayOutputStream)objSend).toByteArray(), sTipoMime);
			mimebodypart1.setDataHandler(new DataHandler(source));
			mimebodypart1.setFileName(strName);
			mimemultipart.addBodyPart(mimebodypart1);
		}
		
		//Aquí se le asigna a la cabecera de SENT DATE la fecha actual.
		mimemessage.setSentDate(new Date()); 
		
		//Se crea el mensaje con contenido
		mimemessage.setContent(mimemultipart);
		
		//Mandamos.
		Transport.send(mimemessage);
	} 

	 /**
	 * M&eacute;todo para grabar en un fichero el resultado devuelto en un ByteArrayOutputStream
	 * @param out ByteArrayOutputStream resultante de pasar el XSL y XML
	 * @param fileName String ruta y nombre del fichero a obtener
	 */
	public static void saveFile(ByteArrayOutputStream out, String fileName) throws IOException{
		// Open and write errors are printed and rethrown to the caller, as is a failing close in
		// finally.
		byte[] byteResultado = null;
		byteResultado = out.toByteArray();				
		FileOutputStream fichSalida = null;
		try{
			fichSalida = new FileOutputStream(fileName);
			for(int i = 0;i < byteResultado.length; i++) 
				fichSalida.write(byteResultado[i]);
			fichSalida.flush();
			// The stream is closed here and again in finally. A second close on a FileOutputStream
			// has no effect.
			fichSalida.close();
			byteResultado = null;
		}catch(FileNotFoundException ex){
			ex.printStackTrace();
			throw ex;
		}catch(IOException ex){
			ex.printStackTrace();
			throw ex;
		}finally{
			if ( fichSalida != null ){
				fichSalida.close();
			}
		}
	}
	
	 /**
	 * M&eacute;todo para grabar en un fichero el resultado devuelto en un arry de bytes (byte[])
	 * @param byteResultado byte[] resultante de pasar el XSL y XML
	 * @param fileName String ruta y nombre del fichero a obtener
	 */
	public static void saveFile(byte[] byteResultado, String fileName) throws IOException{
		// As in the other overload, open and write errors are printed and rethrown. A null array throws
		// NullPointerException inside the try and is not caught.
		FileOutputStream fichSalida = null;
		try{
			fichSalida = new FileOutputStream(fileName);
			for(int i = 0;i < byteResultado.length; i++) 
				fichSalida.write(byteResultado[i]);
			fichSalida.flush();
		}catch(FileNotFoundException ex){
			ex.printStackTrace();
			throw ex;
		}catch(IOException ex){
			ex.printStackTrace();
			throw ex;
		}finally{
			if ( fichSalida != null ){
				fichSalida.close();
			}
		}
	}
	
	 /**
	 * M&eacute;todo para enviar la respuesta en un arry de bytes (byte[])
	 * @param byteResultado byte[] resultante de pasar el XSL y XML
	 * @param res HttpServletResponse al que se escribe la respuesta
	 */
	public static void returnResponse(byte[] byteResultado, HttpServletResponse res) throws IOException{
		ServletOutputStream sOutStream = null;
		try{
			sOutStream = res.getOutputStream();
			// A null array writes nothing, but the response stream is still flushed and closed, so
			// nothing more can be written to it.
			if (byteResultado != null){
				for(int i = 0;i < byteResultado.length; i++) 
					sOutStream.write(byteResultado[i]);
			}			
		}finally{
			if (sOutStream != null){
				sOutStream.flush();
				sOutStream.close();
			}
		}
	}	
	
	/**
	 * M&eacute;todo para convertir el documento XML de un informe en un PDF
	 * @param report Document
	 * @param xslTemplate InputStream
	 * @param out OutputStream
	 */
	public static void renderXMLToPDF(Document report, InputStream xslTemplate, OutputStream out) throws IOException{
		// Transform errors are printed and rethrown as IOException, and out is always closed. The
		// caller must not write to out afterwards.
		try{	  
			// instantiate and set up drivers
			Driver driver = new Driver();
			Logger log = null;

			// setting up logger
			log = new ConsoleLogger(2);

			// This setter is static, so the logger applies to every FOP run in the JVM, not just
			// this driver.
			MessageHandler.setScreenLogger(log);

			// succcessive binding
			driver.setLogger(log);
			driver.setRenderer(Driver.RENDER_PDF);
			driver.setOutputStream(out);

			// creating xslt resolver and transformer and setting up a result
			TransformerFactory factory = TransformerFactory.newInstance();
			Transformer transformer = factory.newTransformer(new StreamSource(xslTemplate));
			Source src = new StreamSource(new StringReader(XMLHelper.getDocumentXML(report)));
			// FOP receives SAX events straight from the transform, so the renderer and output
			// stream must be set on the driver before transform runs.
			Result res = new SAXResult(driver.getContentHandler());
			
			transformer.transform(src,res);
			
		}catch(TransformerException ex){
			ex.printStackTrace();
			IOException ioEx = new IOException(ex.getMessage());
			ioEx.initCause(ex);
			throw ioEx;
		}finally{
			out.close();
		}		
	}

	 /**
	 * M&eacute;todo para obtener la plantilla XSLT correspondiente con el tipo de documento que se quiere obtener.
	 * @return InputStream
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static InputStream getXSLT(Connection conn, Long idReportPai, Long idRepElement, boolean boTer, HashMap<Long, Long> hashParameters) throws SQLException,CenBusinessRuleException{		
		// The template is chosen in two steps. boTer picks the quarterly family, otherwise the
		// cycles family, and a value of 1 under key -1 picks the "2" variant. A draft element in a
		// report that is not yet consolidated then switches to the matching "Copy" variant.
		// hashParameters must hold key -1, or unboxing throws NullPointerException. Returns null
		// when no document has the chosen code.
		CenmamRepConfElementPai pElementPai = null;
		CenmamReportPaiHeader pHeader = null;
		List vListElementPai = null;
		String sIdXSL = "";
		
		if(boTer){//Trimestral
			if(hashParameters.get(PARAMETER_KEY).longValue() == 1){
				sIdXSL = CenMamShared.getIdDocumXslPAI2();
			}
			else{
				sIdXSL = CenMamShared.getIdDocumXslPAI();
			}
		}else{//Ciclos
			if(hashParameters.get(PARAMETER_KEY).longValue() == 1){
				sIdXSL = CenMamShared.getIdDocumXslPAICiclos2();
			}
			else{
				sIdXSL = CenMamShared.getIdDocumXslPAICiclos();
			}
		}
		
		// Only the first matching configuration row is used. With no row the draft override below
		// never applies.
		vListElementPai = CenmamRepConfElementPai.search(conn, "id_rep_element = "+idRepElement, "");
		if(vListElementPai != null && !vListElementPai.isEmpty())
			pElementPai = (CenmamRepConfElementPai) vListElementPai.get(0);
		
		pHeader = CenmamReportPaiHeader.read(conn, idReportPai);

		//Si el elemento es borrador y el informe aun no se ha consolidado se tiene que presentar una marca
		if(pElementPai != null && pHeader != null && pElementPai.getDraft() && !pHeader.getConsolidated()){
			if(boTer){//Trimestral
				if(hashParameters.get(PARAMETER_KEY).longValue() == 1){
					sIdXSL = CenMamShared.getIdDocumXslPAICopy2();
				}
				else{
					sIdXSL = CenMamShared.getIdDocumXslPAICopy();
				}
			}else{//Ciclos
				if(hashParameters.get(PARAMETER_KEY).longValue() == 1){
					sIdXSL = CenMamShared.getIdDocumXslPAICiclosCopy2();
				}
				else{
					sIdXSL = CenMamShared.getIdDocumXslPAICiclosCopy();
				}
			}
		}
		
		InputStream input = null;				
		
		String sIdDocum = "";
		// The code is quoted as a SQL literal, with embedded quotes doubled.
		String sWhere = "COD_DOCUM = '" + escapeLiteral(sIdXSL) + "'";
		long idDocum = 0;
		List list = CenbdtDocumentos.search(conn, sWhere, null);
		int size = list.size();
		
	 	if(size > 0) {
			CenbdtDocumentos doc = (CenbdtDocumentos) list.get(0);
			// Se recupera el identificador del documento
			idDocum = doc.getIdDocum();
			sIdDocum = String.valueOf(idDocum);
			
			// Only the first document with that code is read.
			input = obtenerCampoBinario(conn,"CENBDT_DOCUMENTOS","DOC_BYTES","ID_DOCUM =" + sIdDocum);					
		} // Fichero encontrado
		
		return input;
	}
	
	 /**
	 * M&eacute;todo para obtener el logotipo que acompa&ntilde;a a un documento
	 * @param sIdLogo String
	 * @return String
	 * @throws SQLException
	 * @throws CenBusinessRuleException
	 */
	public static String getLogoPath(Connection conn, String sIdLogo, String sLogoServletPath) throws CenBusinessRuleException, SQLException, InvalidRequest{

		// 10 is only the starting capacity. The buffer grows as the path is appended.
		StringBuffer strLogoPath = new StringBuffer(_INITIAL_SIZE);

		long idDocum = 0;
		// When no logo matches, idDocum stays 0 and the URL still ends in "?ID_DOCUM=0".
		List list = CenbdtDocumentos.search(conn, "COD_DOCUM = '" + escapeLiteral(sIdLogo) + "'", null);
		int size = list.size();

		if (size > 0){
			CenbdtDocumentos cenbdtDoc = (CenbdtDocumentos) list.get(0);
			// Se recupera el identificador del documento
			idDocum = cenbdtDoc.getIdDocum();
		}

		strLogoPath.append(sLogoServletPath);
		strLogoPath.append("?ID_DOCUM=");
		// For servlet path "p" and document 42 the result is "p?ID_DOCUM=42". Digits and a minus
		// sign pass through encoding unchanged.
		strLogoPath.append(URLEncoder.encode(Long.toString(idDocum)));		

		return strLogoPath.toString();
	}
	
	@Override
	public String toString(){
   	return ObjectAnalyzer.toString(this, false, true);
   }

	/**
	 * Duplica las comillas simples para usar el valor dentro de un literal SQL.
	 */
	private static String escapeLiteral(String sValue){
		// A null value becomes the text "null". For example "it's" becomes "it''s".
		return String.valueOf(sValue).replace("'", "''");
	}
   
   /**
    * M&eacute;todo para obtener un campo binario de una tabla por la condici&oacute;n impuesta por otro.
    * @param conexion Connection
    * @param strTabla String
    * @param strCampo String
    * @param strCondicion String 
    * @return InputStream
    */
   private static InputStream obtenerCampoBinario(Connection conexion, String strTabla, String strCampo, String strCondicion) throws SQLException{
         // Returns the blob of the first row only, or null when no row matches or the column is
         // null. The condition is appended verbatim, so callers must pass only numeric or
         // already-quoted values.
         Statement sentencia = null;
         ResultSet resultado = null;
         InputStream blobInputStream = null;
         String strSentencia = null;
         
         try{
            sentencia = conexion.createStatement();

            strSentencia = "SELECT " + strCampo + " FROM " + strTabla + " WHERE " + strCondicion;

            resultado = sentencia.executeQuery(strSentencia);
			   if (resultado.next()){
					Blob blob = resultado.getBlob(strCampo);
					if(blob != null)
			 			blobInputStream = blob.getBinaryStream();
			  	}			  
         }catch(SQLException eSql){
				eSql.printStackTrace();
				// The error is printed and then rethrown, so callers still see the failure.
				throw eSql;
			}finally{
				if (sentencia!=null)
					sentencia.close();
				if (resultado!=null)
					resultado.close();
			}
         return blobInputStream;
   }	
}
