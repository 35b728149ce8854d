package com.cydenex.ocen.combustibles.domain.reports;

import com.cydenex.ocen.bdi.persistence.CenbdtDocumentos;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;
import isf.xml.XMLHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import oracle.jdbc.OracleResultSet;
import oracle.sql.BLOB;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.avalon.framework.logger.Logger;
import org.apache.commons.io.output.NullOutputStream;
import org.apache.fop.apps.Driver;
import org.apache.fop.messaging.MessageHandler;
import org.w3c.dom.Document;

/**
 * Static helpers that read documents stored as Oracle BLOBs and render XML through an XSL template
 * into PDF with FOP.
 */
public class CenCmbReportHelper {

    public CenCmbReportHelper() {
    }

    /**
     * Only the starting capacity of the StringBuffer, which grows as needed.
     */
    static private final int _INITIAL_SIZE = 10;

    /**
     * Obtiene el contenido binario de un documento a partir de su codigo.
     * @param conn
     *            Conexion de base de datos
     * @param sId
     *            Codigo del documento a obtener
     * @return InputStream con el contenido del documento, o null si no existe.
     * @throws SQLException
     */

    public static InputStream getDocument(Connection conn, String sId)
            throws SQLException {

        InputStream input = null;
        String sIdDocum = "";
        // The code goes into the condition as a quoted literal, so it is escaped first.
        String sWhere = "COD_DOCUM = '" + escaparLiteral(sId) + "'";
        long idDocum = 0;
        List list = CenbdtDocumentos.search(conn, sWhere, null);
        int size = list.size();

        if (size > 0) {
            // If several documents share the code, only the first one returned by the search is
            // used.
            CenbdtDocumentos doc = (CenbdtDocumentos) list.get(0);
            idDocum = doc.getIdDocum();
            sIdDocum = String.valueOf(idDocum);
            // The numeric id needs no quoting. The result is null when no row matches or the BLOB
            // column is null.
            input = obtenerCampoBinario(conn, "CENBDT_DOCUMENTOS",
                    "DOC_BYTES", "ID_DOCUM =" + sIdDocum);
        }
        // Null when no document has this code.
        return input;
    }

    /**
     * Realiza el render del XML a un fichero PDF.
     * 
     * @param report
     *            : Documento XML con el XML.
     * @param xslTemplate
     *            : Plantilla XSL a aplicar.
     * @return ByteArrayOutputStream con el fichero PDF generado.
     * @throws IOException
     *             Si se produce algun error
     */

    public static ByteArrayOutputStream renderXMLToPDF(Document report,
            InputStream xslTemplate) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {

            Driver driver = new Driver();
            Logger log = null;

            // Setup logger
            log = new ConsoleLogger(ConsoleLogger.LEVEL_WARN);
            // The screen logger is set through a static call, so it is shared by every render in
            // the process.
            MessageHandler.setScreenLogger(log);
            driver.setLogger(log);
            driver.setRenderer(Driver.RENDER_PDF);
            // The renderer and the output stream are set before getContentHandler is called,
            // because that handler feeds them.
            driver.setOutputStream(out);

            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer(new StreamSource(
                    xslTemplate));
            // The DOM is serialized to text and read back as a stream source for the transformer.
            Source src = new StreamSource(new StringReader(XMLHelper
                    .getDocumentXML(report)));

            // The XSLT output goes as SAX events straight into FOP, so no intermediate XSL-FO text
            // is built.
            Result res = new SAXResult(driver.getContentHandler());
            transformer.transform(src, res);

        }
        catch (Exception ex) {
            ex.printStackTrace();
            // The original exception is only printed. The IOException thrown carries no cause or
            // message.
            throw new java.io.IOException();
        }

        finally {
            // Closing a ByteArrayOutputStream has no effect, so the returned stream still holds
            // the PDF bytes.
            out.close();
        }

        return out;
    }

    /**
     * Realiza el render del XML a PDF sin guardar el resultado, para contar
     * las paginas.
     * 
     * @param report
     *            : Documento XML con el XML.
     * @param xslTemplate
     *            : Plantilla XSL a aplicar.
     * @return Numero de paginas del PDF generado.
     * @throws IOException
     *             Si se produce algun error
     */

    public static long preRenderXMLToPDF(Document report,
            InputStream xslTemplate) throws IOException {
        // The PDF bytes are discarded. Only the page count from this render is kept.
        NullOutputStream out = new NullOutputStream();
        long loPages = 0;
        try {

            Driver driver = new Driver();
            Logger log = null;

            // Setup logger
            log = new ConsoleLogger(ConsoleLogger.LEVEL_WARN);
            MessageHandler.setScreenLogger(log);
            driver.setLogger(log);
            driver.setRenderer(Driver.RENDER_PDF);
            driver.setOutputStream(out);

            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer(new StreamSource(
                    xslTemplate));
            Source src = new StreamSource(new StringReader(XMLHelper
                    .getDocumentXML(report)));

            Result res = new SAXResult(driver.getContentHandler());
            transformer.transform(src, res);

            // The page count is read only after transform has finished feeding the driver.
            loPages = driver.getResults().getPageCount();
            Log.getInstance().trace("P\u00e1ginas -->" + loPages);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new java.io.IOException();
        }

        finally {
            out.close();
        }

        return loPages;
    }

    /**
     * Obtiene un campo binario desde la base de datos
     * 
     * @param conn
     * @param strTabla
     * @param strCampo
     * @param strCondicion
     * @return InputStream con el contenido binario del campo
     * @throws SQLException
     */

    private static InputStream obtenerCampoBinario(Connection conn,
            String strTabla, String strCampo, String strCondicion)
            throws SQLException {
        Statement sentencia = null;
        ResultSet resultado = null;
        InputStream blobInputStream = null;
        String strSentencia = null;

        try {

            sentencia = conn.createStatement();

            strSentencia = "SELECT " + strCampo + " FROM " + strTabla
                    + " WHERE " + strCondicion;

            resultado = sentencia.executeQuery(strSentencia);

            if (resultado.next()) {
                // The cast to OracleResultSet means this works only with a connection from the
                // Oracle JDBC driver.
                BLOB blob = ((OracleResultSet) resultado).getBLOB(strCampo);
                if (blob != null) {
                    blobInputStream = blob.getBinaryStream();
                }
            }

        }

        catch (SQLException e) {
            // Se registra la excepcion
            e.printStackTrace();
            // Se lanza la excepcion hacia la capa superior
            throw e;

        }

        finally {
            // Se cierra la sentencia solo si se llego a crear
            if (sentencia != null) {
                sentencia.close();
            }
            // Se cierra el resultado de la consulta solo si se ejecuto.
            if (resultado != null) {
                resultado.close();
            }
        }

        return blobInputStream;
    }

    /**
     * Obtiene el logo a cargar en el documento.
     * 
     * @param conn
     *            Conexion de base de datos
     * @param sIdLogo
     *            Codigo del logo a obtener
     * @param sLogoServletPath
     *            Path del servlet que carga el logo.
     * @return String con la url completa para acceder al logo.
     * @throws CenBusinessRuleException
     * @throws SQLException
     * @throws InvalidRequest
     */

    public static String getLogoPath(Connection conn, String sIdLogo,
            String sLogoServletPath) throws CenBusinessRuleException,
            SQLException, InvalidRequest {

        StringBuffer strLogoPath = new StringBuffer(_INITIAL_SIZE);
        long idDocum = 0;
        List list = CenbdtDocumentos.search(conn, "COD_DOCUM = '"
                + escaparLiteral(sIdLogo) + "'", null);
        int size = list.size();

        // With no matching document, idDocum stays 0 and the URL still gets built, ending in
        // ID_DOCUM=0.
        if (size > 0) {
            CenbdtDocumentos cenbdtDoc = (CenbdtDocumentos) list.get(0);
            idDocum = cenbdtDoc.getIdDocum();
        }

        // Se construye la URL
        strLogoPath.append(sLogoServletPath);
        strLogoPath.append("?");
        strLogoPath.append("ID_DOCUM=");
        // For example, a servlet path of /logo and id 42 give /logo?ID_DOCUM=42.
        strLogoPath.append(URLEncoder.encode(Long.toString(idDocum)));

        return strLogoPath.toString();
    }

    /**
     * Convierte inputStream en ByteArrayOutputStream.
     * 
     * @param in
     *            : InputStream del PDF.
     * @return ByteArrayOutputStream con el fichero PDF.
     * @throws IOException
     *             Si se produce algun error
     */

    public static ByteArrayOutputStream inputStreamToByteArrayOutputStream(
            InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];

        int len;
        // read returns -1 at end of stream. A read of 0 bytes just loops again.
        while ((len = in.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }
        // The caller's stream is closed here, so it cannot be reused after this call.
        in.close();
        out.close();
        return out;
    }

    /**
     * Convierte inputStream en array de bytes.
     * 
     * @param in
     *            : InputStream del PDF.
     * @return byte[] con el fichero PDF.
     * @throws IOException
     *             Si se produce algun error
     */

    public static byte[] inputStreamToBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];

        int len;
        while ((len = in.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }
        in.close();
        out.close();
        return out.toByteArray();
    }

    /**
     * Guarda un array de bytes a disco.
     * 
     * @param out
     *            : ByteArrayOutputStream con el fichero PDF.
     * @param fileName
     *            : Nombre del fichero PDF.
     *  
     */
    public void saveFile(ByteArrayOutputStream out, String fileName) {

        byte[] byteResultado = null;

        byteResultado = out.toByteArray();

        try {
            FileOutputStream fichSalida = new FileOutputStream(fileName);

            // Bytes are written one per call. Errors are printed and passed on to the caller as
            // unchecked exceptions.
            for (int i = 0; i < byteResultado.length; i++) {
                fichSalida.write(byteResultado[i]);
            }
            fichSalida.flush();
            fichSalida.close();

            // This clears only the local reference. The caller's stream and its bytes are
            // untouched.
            byteResultado = null;

        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

    }

    /**
     * Guarda un fichero desde un array de bytes.
     * 
     * @param byteResultado
     *            : Array de bytes con el fichero PDF
     * @param fileName
     *            : Nombre del fichero PDF.
     *  
     */
    public static void saveFile(byte[] byteResultado, String fileName) {

        try {
            FileOutputStream fichSalida = new FileOutputStream(fileName);

            // Errors are printed and passed on to the caller as unchecked exceptions.
            for (int i = 0; i < byteResultado.length; i++) {
                fichSalida.write(byteResultado[i]);
            }
            fichSalida.flush();
            fichSalida.close();

            byteResultado = null;

        }
        catch (Exception ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }

    }

    /**
     * Duplica las comillas simples para usar el valor dentro de un literal SQL.
     */
    private static String escaparLiteral(String valor) {
        // Doubling each single quote keeps the value inside one SQL string literal, so O'Brien
        // becomes O''Brien.
        return valor == null ? null : valor.replace("'", "''");
    }
}
